/*
 * Rebuilds a Barcode.ContactInfo from a parcel. It combines a nested person name, organization and
 * title strings, a string array of urls, and typed arrays of phones, emails and addresses. Each
 * array element is decoded by its element type's CREATOR. One contact read can therefore run many
 * nested reads before checkEnd is called with the bound x.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class ContactInfoCreator implements Parcelable.Creator {
    public ContactInfoCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        String organization = null;
        int x = ParcelReader.readHeader(parcel);
        Barcode.PersonName name = null;
        Barcode.Phone[] phones = null;
        Barcode.Address[] addresses = null;
        String title = null;
        String[] urls = null;
        Barcode.Email[] emails = null;

        while (parcel.dataPosition() < x) {
            int header = parcel.readInt();

            // The ids (phones 5, emails 6, urls 7, addresses 8) differ from the order in which the
            // locals are declared; the switch, not the declarations, fixes the mapping.
            switch (0xffff & header) {
                case 2:
                    name = ParcelReader.readParcelable(parcel, header, Barcode.PersonName.CREATOR);
                    break;

                case 3:
                    organization = ParcelReader.readString(parcel, header);
                    break;

                case 4:
                    title = ParcelReader.readString(parcel, header);
                    break;

                case 5:
                    // Typed arrays stay null here when their field is absent; this method never
                    // substitutes an empty array.
                    phones = ParcelReader.readTypedArray(parcel, header, Barcode.Phone.CREATOR);
                    break;

                case 6:
                    emails = ParcelReader.readTypedArray(parcel, header, Barcode.Email.CREATOR);
                    break;

                case 7:
                    urls = ParcelReader.readStringArray(parcel, header);
                    break;

                case 8:
                    addresses = ParcelReader.readTypedArray(parcel, header, Barcode.Address.CREATOR);
                    break;

                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // The argument order matches ids 2 to 8: name, organization, title, phones, emails, urls
        // and addresses.
        return new Barcode.ContactInfo(name, organization, title, phones, emails, urls, addresses);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.ContactInfo[size];
    }
}
