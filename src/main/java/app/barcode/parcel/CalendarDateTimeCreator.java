/*
 * Rebuilds a Barcode.CalendarDateTime from a parcel by reading the bounding header and then the
 * tagged fields up to it. Ids 2 to 7 carry year, month, day, hours, minutes and seconds as ints,
 * id 8 carries the UTC flag and id 9 the raw string. When this object sits inside a larger parcel,
 * stopping at the bound keeps the read from consuming the enclosing object's fields.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class CalendarDateTimeCreator implements Parcelable.Creator {
    public CalendarDateTimeCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Numeric parts default to 0 and isUtc to false when their field is absent, and this
        // method applies no range check, so a month of 13 is passed on as read.
        int year = 0;
        int x = ParcelReader.readHeader(parcel);
        int month = 0;
        int day = 0;
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        boolean isUtc = false;
        String rawValue = null;

        while (parcel.dataPosition() < x) {
            int header = parcel.readInt();

            switch (0xffff & header) {
                case 2:
                    year = ParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    month = ParcelReader.readInt(parcel, header);
                    break;

                case 4:
                    day = ParcelReader.readInt(parcel, header);
                    break;

                case 5:
                    hours = ParcelReader.readInt(parcel, header);
                    break;

                case 6:
                    minutes = ParcelReader.readInt(parcel, header);
                    break;

                case 7:
                    seconds = ParcelReader.readInt(parcel, header);
                    break;

                case 8:
                    isUtc = ParcelReader.readBoolean(parcel, header);
                    break;

                case 9:
                    rawValue = ParcelReader.readString(parcel, header);
                    break;

                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        // This call is reached only after the loop exits, that is, once the position has reached
        // or passed x.
        ParcelReader.checkEnd(parcel, x);
        return new Barcode.CalendarDateTime(year, month, day, hours, minutes, seconds, isUtc, rawValue);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.CalendarDateTime[size];
    }
}
