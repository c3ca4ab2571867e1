/*
 * Rebuilds a Barcode.Email from a parcel: an int type under id 2 and the address, body and subject
 * strings under ids 3 to 5, read in a loop bounded by the header's end position.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class EmailCreator implements Parcelable.Creator {
    public EmailCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int type = 0;
        int x = ParcelReader.readHeader(parcel);
        String address = null;

        String subject = null;
        String body = null;

        while (parcel.dataPosition() < x) {
            int header = parcel.readInt();

            // Body is id 4 and subject is id 5, and the constructor takes body before subject, so
            // a header with low 16 bits of 5 fills subject, which becomes the fourth argument.
            switch (0xffff & header) {
                case 2:
                    type = ParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    address = ParcelReader.readString(parcel, header);
                    break;

                case 4:
                    body = ParcelReader.readString(parcel, header);
                    break;

                case 5:
                    subject = ParcelReader.readString(parcel, header);
                    break;

                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // type stays 0 when id 2 is absent, and any missing string stays null.
        return new Barcode.Email(type, address, body, subject);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Email[size];
    }
}
