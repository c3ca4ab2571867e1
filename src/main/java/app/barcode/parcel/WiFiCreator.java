/*
 * Rebuilds a Barcode.WiFi from a parcel: ssid and password strings under ids 2 and 3 and an int
 * encryption type under id 4, read up to the header's end position.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class WiFiCreator implements Parcelable.Creator {
    public WiFiCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // encryptionType defaults to 0 when id 4 is absent; this method gives the int no meaning
        // and passes it on as read.
        int encryptionType = 0;
        int x = ParcelReader.readHeader(parcel);
        String ssid = null;
        String password = null;

        while (parcel.dataPosition() < x) {
            int y = parcel.readInt();

            switch (0xffff & y) {
                case 2:
                    ssid = ParcelReader.readString(parcel, y);
                    break;

                case 3:
                    password = ParcelReader.readString(parcel, y);
                    break;

                case 4:
                    encryptionType = ParcelReader.readInt(parcel, y);
                    break;

                default:
                    ParcelReader.skipField(parcel, y);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // The int comes last in the constructor, matching id 4, even though it is declared first
        // here.
        return new Barcode.WiFi(ssid, password, encryptionType);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.WiFi[size];
    }
}
