/*
 * Rebuilds a Barcode.Sms from a parcel holding the message under id 2 and the phone number under
 * id 3, read up to the end position from the header.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class SmsCreator implements Parcelable.Creator {
    public SmsCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = ParcelReader.readHeader(parcel);
        String message = null;
        String phoneNumber = null;

        while (parcel.dataPosition() < x) {
            int y = parcel.readInt();

            // Both fields are strings, so only the id tells them apart; a header with low 16 bits
            // of 3 sets phoneNumber.
            switch (0xffff & y) {
                case 2:
                    message = ParcelReader.readString(parcel, y);
                    break;

                case 3:
                    phoneNumber = ParcelReader.readString(parcel, y);
                    break;

                default:
                    ParcelReader.skipField(parcel, y);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // Either value is null if its field never appeared before position x.
        return new Barcode.Sms(message, phoneNumber);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.Sms[size];
    }
}
