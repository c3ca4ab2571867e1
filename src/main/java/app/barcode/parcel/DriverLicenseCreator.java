/*
 * Rebuilds a Barcode.DriverLicense from a parcel whose fields are all strings, with ids 2 to 15.
 * They cover document type, name parts, gender, address parts, three dates, the license number and
 * the issuing country. Dates stay as the raw strings read from the parcel, and nothing here parses
 * them. The loop reads headers up to the bound from readHeader and skips unknown ids, so each
 * absent field stays null.
 */
package app.barcode.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.vision.barcode.Barcode;

import util.parcel.ParcelReader;

public final class DriverLicenseCreator implements Parcelable.Creator {
    public DriverLicenseCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // x is the end position of this object's data and is read first, before any field header.
        int x = ParcelReader.readHeader(parcel);
        String firstName = null;
        String middleName = null;
        String gender = null;
        String addressState = null;
        String documentType = null;
        String licenseNumber = null;
        String expiryDate = null;
        String lastName = null;
        String addressStreet = null;
        String birthDate = null;
        String issuingCountry = null;
        String addressCity = null;
        String addressZip = null;
        String issueDate = null;

        while (parcel.dataPosition() < x) {
            int header = parcel.readInt();

            // With fourteen string fields, only the id tells them apart; a header whose low 16
            // bits are 12 fills issueDate, and 13 fills expiryDate.
            switch (0xffff & header) {
                case 2:
                    documentType = ParcelReader.readString(parcel, header);
                    break;

                case 3:
                    firstName = ParcelReader.readString(parcel, header);
                    break;

                case 4:
                    middleName = ParcelReader.readString(parcel, header);
                    break;

                case 5:
                    lastName = ParcelReader.readString(parcel, header);
                    break;

                case 6:
                    gender = ParcelReader.readString(parcel, header);
                    break;

                case 7:
                    addressStreet = ParcelReader.readString(parcel, header);
                    break;

                case 8:
                    addressCity = ParcelReader.readString(parcel, header);
                    break;

                case 9:
                    addressState = ParcelReader.readString(parcel, header);
                    break;

                case 10:
                    addressZip = ParcelReader.readString(parcel, header);
                    break;

                case 11:
                    // birthDate, issueDate and expiryDate are kept as strings, so any format check
                    // is left to whoever reads the built object.
                    birthDate = ParcelReader.readString(parcel, header);
                    break;

                case 12:
                    issueDate = ParcelReader.readString(parcel, header);
                    break;

                case 13:
                    expiryDate = ParcelReader.readString(parcel, header);
                    break;

                case 14:
                    licenseNumber = ParcelReader.readString(parcel, header);
                    break;

                case 15:
                    issuingCountry = ParcelReader.readString(parcel, header);
                    break;

                default:
                    ParcelReader.skipField(parcel, header);
            }
        }

        ParcelReader.checkEnd(parcel, x);
        // The fourteen arguments follow id order 2 to 15, which differs from the order the locals
        // are declared in; keep this call and the switch in step when adding a field.
        return new Barcode.DriverLicense(documentType, firstName, middleName, lastName, gender, addressStreet, addressCity, addressState, addressZip, birthDate, issueDate, expiryDate, licenseNumber, issuingCountry);
    }

    @Override
    public final Object[] newArray(int size) {
        return new Barcode.DriverLicense[size];
    }
}
