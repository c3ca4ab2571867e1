/*
 * Rebuilds a Barcode.GeoPoint from a parcel by reading two doubles, latitude under id 2 and
 * longitude under id 3, up to the end position given by the header.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class GeoPointCreator implements Parcelable.Creator {
    public GeoPointCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Both coordinates default to 0.0, so a parcel missing either field yields a point on the
        // equator or the prime meridian rather than an error.
        double lng = 0.0D;
        int x = ParcelReader.readHeader(parcel);
        double lat = 0.0D;

        while (parcel.dataPosition() < x) {
            int y = parcel.readInt();

            switch (0xffff & y) {
                case 2:
                    lat = ParcelReader.readDouble(parcel, y);
                    break;

                case 3:
                    lng = ParcelReader.readDouble(parcel, y);
                    break;

                default:
                    ParcelReader.skipField(parcel, y);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // Latitude goes first in the constructor, even though lng is declared first here.
        return new Barcode.GeoPoint(lat, lng);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.GeoPoint[size];
    }
}
