/*
 * Rebuilds a Barcode.UrlBookmark from a parcel, reading the title under id 2 and the url under id
 * 3 up to the header's end position.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class UrlBookmarkCreator implements Parcelable.Creator {
    public UrlBookmarkCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String url = null;
        int x = ParcelReader.readHeader(parcel);
        String title = null;

        while (parcel.dataPosition() < x) {
            int y = parcel.readInt();

            // Title comes before url both by id and in the constructor, even though url is
            // declared first; a header with low 16 bits of 2 sets title.
            switch (0xffff & y) {
                case 2:
                    title = ParcelReader.readString(parcel, y);
                    break;

                case 3:
                    url = ParcelReader.readString(parcel, y);
                    break;

                default:
                    ParcelReader.skipField(parcel, y);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // A parcel with only id 3 present yields a bookmark with a null title.
        return new Barcode.UrlBookmark(title, url);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.UrlBookmark[size];
    }
}
