/*
 * Rebuilds a Barcode.Address from a parcel. It reads a header that gives the end position of this
 * object's data, then walks tagged fields up to that position. Field 2 holds the type and field 3
 * holds the address lines. Other field ids go to skipField, so absent fields keep their defaults
 * of 0 and null.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class AddressCreator implements Parcelable.Creator {
    public AddressCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = 0;
        int x = ParcelReader.readHeader(parcel);
        String[] addressLines = null;

        while (parcel.dataPosition() < x) {
            int header = parcel.readInt();

            // The low 16 bits of each header are the field id, while the whole header is still
            // passed to the reader calls; a header of 0x00040002 selects id 2.
            switch (0xffff & header) {
                case 2:
                    type = ParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    addressLines = ParcelReader.readStringArray(parcel, header);
                    break;

                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        return new Barcode.Address(type, addressLines);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Address[size];
    }
}
