/*
 * Rebuilds a Barcode.PersonName from a parcel holding seven optional strings under ids 2 to 8:
 * formatted name, pronunciation, prefix, first, middle, last and suffix. The loop reads tagged
 * headers up to the bound from readHeader and skips unknown ids. It then passes the collected
 * strings to the constructor, and any absent part stays null.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class PersonNameCreator implements Parcelable.Creator {
    public PersonNameCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int x = ParcelReader.readHeader(parcel);
        String middleName = null;
        String pronunciation = null;
        String prefix = null;
        String lastName = null;
        String formattedName = null;
        String first = null;
        String suffix = null;

        while (parcel.dataPosition() < x) {
            int header = parcel.readInt();

            // Ids follow the constructor's parameter order, not the order the locals are declared
            // in; a header whose low 16 bits are 5 sets first, and 7 sets lastName.
            switch (0xffff & header) {
                case 2:
                    formattedName = ParcelReader.readString(parcel, header);
                    break;

                case 3:
                    pronunciation = ParcelReader.readString(parcel, header);
                    break;

                case 4:
                    prefix = ParcelReader.readString(parcel, header);
                    break;

                case 5:
                    first = ParcelReader.readString(parcel, header);
                    break;

                case 6:
                    middleName = ParcelReader.readString(parcel, header);
                    break;

                case 7:
                    lastName = ParcelReader.readString(parcel, header);
                    break;

                case 8:
                    suffix = ParcelReader.readString(parcel, header);
                    break;

                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // formattedName is taken only from id 2 and is not built from the other parts here, so it
        // may be null while first and lastName are set.
        return new Barcode.PersonName(formattedName, pronunciation, prefix, first, middleName, lastName, suffix);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.PersonName[size];
    }
}
