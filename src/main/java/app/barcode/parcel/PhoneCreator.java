/*
 * Rebuilds a Barcode.Phone from a parcel: an int type under id 2 and the number string under id 3,
 * read up to the header's end position with unknown ids skipped.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class PhoneCreator implements Parcelable.Creator {
    public PhoneCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // type stays 0 and number stays null when their fields are absent; ContactInfoCreator also
        // reaches phone data through Barcode.Phone.CREATOR for its phones array.
        int type = 0;
        int x = ParcelReader.readHeader(parcel);
        String number = null;

        while (parcel.dataPosition() < x) {
            // y is the field header here, while x, from readHeader, is the bound.
            int y = parcel.readInt();

            switch (0xffff & y) {
                case 2:
                    type = ParcelReader.readInt(parcel, y);
                    break;

                case 3:
                    number = ParcelReader.readString(parcel, y);
                    break;

                default:
                    ParcelReader.skipField(parcel, y);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        return new Barcode.Phone(type, number);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Phone[size];
    }
}
