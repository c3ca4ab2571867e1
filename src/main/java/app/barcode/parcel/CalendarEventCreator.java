/*
 * Rebuilds a Barcode.CalendarEvent from a parcel. The event has five strings (summary,
 * description, location, organizer and status) and two nested date-times for start and end. Both
 * date-times are decoded through Barcode.CalendarDateTime.CREATOR. The loop runs until dataEnd,
 * the bound from the header, and field ids outside 2 to 8 are skipped.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class CalendarEventCreator implements Parcelable.Creator {
    public CalendarEventCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        Barcode.CalendarDateTime end = null;
        String location = null;
        String status = null;
        String summary = null;
        Barcode.CalendarDateTime start = null;
        String description = null;
        // dataEnd is read before any field, because the loop condition needs it on the first pass.
        int dataEnd = ParcelReader.readHeader(parcel);
        String organizer = null;

        while (parcel.dataPosition() < dataEnd) {
            // Here x is the field header, not the end position it names in the sibling creators;
            // its low 16 bits select the field.
            int x = parcel.readInt();

            switch (0xffff & x) {
                case 2:
                    summary = ParcelReader.readString(parcel, x);
                    break;

                case 3:
                    description = ParcelReader.readString(parcel, x);
                    break;

                case 4:
                    location = ParcelReader.readString(parcel, x);
                    break;

                case 5:
                    organizer = ParcelReader.readString(parcel, x);
                    break;

                case 6:
                    status = ParcelReader.readString(parcel, x);
                    break;

                case 7:
                    // Ids 7 and 8 use the same creator, and only the id decides whether the value
                    // becomes start or end, so swapping them would swap the event's times.
                    start = ParcelReader.readParcelable(parcel, x, Barcode.CalendarDateTime.CREATOR);
                    break;

                case 8:
                    end = ParcelReader.readParcelable(parcel, x, Barcode.CalendarDateTime.CREATOR);
                    break;

                default:
                    ParcelReader.skipField(parcel, x);
            }
        }

        ParcelReader.checkEnd(parcel, dataEnd);
        // The constructor order is summary, description, location, organizer, status, start and
        // end, the same as ids 2 to 8.
        return new Barcode.CalendarEvent(summary, description, location, organizer, status, start, end);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.CalendarEvent[size];
    }
}
