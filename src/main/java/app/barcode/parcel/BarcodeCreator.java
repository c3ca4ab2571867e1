/*
 * Rebuilds a full Barcode from a parcel. It reads a bounding header, then loops over tagged fields
 * until the parcel position reaches that bound. Each nested value is handed to the CREATOR of the
 * matching Barcode sub-type: email, phone, SMS, WiFi, URL, geo point, calendar event, contact and
 * driver license. After the loop, checkEnd is called with the bound, and all sixteen collected
 * values go to the Barcode constructor in one call.
 */
package app.barcode.parcel;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class BarcodeCreator implements Parcelable.Creator {
    public BarcodeCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Locals start at 0, null or false, and a field absent from the parcel leaves that default
        // in the built Barcode.
        int format = 0;
        String rawValue = null;
        String displayValue = null;
        int valueFormat = 0;
        Point[] cornerPoints = null;
        Barcode.Email email = null;
        Barcode.Phone phone = null;
        Barcode.Sms sms = null;
        Barcode.WiFi wifi = null;
        Barcode.UrlBookmark url = null;
        Barcode.GeoPoint geoPoint = null;
        Barcode.CalendarEvent calendarEvent = null;
        Barcode.ContactInfo contactInfo = null;
        Barcode.DriverLicense driverLicense = null;
        byte[] rawBytes = null;
        boolean tODO = false;
        // x is the position where this object's data ends; both the loop condition and checkEnd
        // use it as the bound.
        int x = ParcelReader.readHeader(parcel);

        // Only the reads on parcel move dataPosition forward, so each pass must consume one field
        // for the loop to finish.
        while (parcel.dataPosition() < x) {
            int header = parcel.readInt();

            // Field ids 2 to 17 map one-to-one onto constructor arguments; a header whose low 16
            // bits are 6 selects the corner point array, and one with 16 selects rawBytes.
            switch (0xffff & header) {
                case 2:
                    format = ParcelReader.readInt(parcel, header);
                    break;

                case 3:
                    rawValue = ParcelReader.readString(parcel, header);
                    break;

                case 4:
                    displayValue = ParcelReader.readString(parcel, header);
                    break;

                case 5:
                    valueFormat = ParcelReader.readInt(parcel, header);
                    break;

                case 6:
                    // Corner points are read as an array of android Point objects built by
                    // Point.CREATOR.
                    cornerPoints = ParcelReader.readTypedArray(parcel, header, Point.CREATOR);
                    break;

                case 7:
                    email = ParcelReader.readParcelable(parcel, header, Barcode.Email.CREATOR);
                    break;

                case 8:
                    phone = ParcelReader.readParcelable(parcel, header, Barcode.Phone.CREATOR);
                    break;

                case 9:
                    sms = ParcelReader.readParcelable(parcel, header, Barcode.Sms.CREATOR);
                    break;

                case 10:
                    wifi = ParcelReader.readParcelable(parcel, header, Barcode.WiFi.CREATOR);
                    break;

                case 11:
                    url = ParcelReader.readParcelable(parcel, header, Barcode.UrlBookmark.CREATOR);
                    break;

                case 12:
                    geoPoint = ParcelReader.readParcelable(parcel, header, Barcode.GeoPoint.CREATOR);
                    break;

                case 13:
                    calendarEvent = ParcelReader.readParcelable(parcel, header, Barcode.CalendarEvent.CREATOR);
                    break;

                case 14:
                    contactInfo = ParcelReader.readParcelable(parcel, header, Barcode.ContactInfo.CREATOR);
                    break;

                case 15:
                    driverLicense = ParcelReader.readParcelable(parcel, header, Barcode.DriverLicense.CREATOR);
                    break;

                case 16:
                    rawBytes = ParcelReader.readByteArray(parcel, header);
                    break;

                case 17:
                    tODO = ParcelReader.readBoolean(parcel, header);
                    break;

                // Any id outside 2 to 17 is handed to skipField rather than stored or treated as
                // an error.
                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // Arguments are passed in the constructor's order, which here runs in the same sequence as
        // ids 2 to 17; a new field must be added in both places.
        return new Barcode(format, rawValue, displayValue, valueFormat, cornerPoints, email, phone, sms, wifi, url, geoPoint, calendarEvent, contactInfo, driverLicense, rawBytes, tODO);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode[size];
    }
}
