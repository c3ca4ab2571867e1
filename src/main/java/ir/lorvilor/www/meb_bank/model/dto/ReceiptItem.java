/*
 * Parcelable value object carrying three texts, a success flag and an optional status code, so it
 * can be passed between Android components in an Intent or Bundle.
 */
package ir.lorvilor.www.meb_bank.model.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiptItem implements Parcelable {
    public String primaryText;
    public String valueText;
    public String secondaryText;
    public boolean isSuccessful;
    public Integer statusCode;

    public ReceiptItem(String primaryText, String valueText, String secondaryText, boolean isSuccessful, Integer statusCode) {
        this.primaryText = primaryText;
        this.valueText = valueText;
        this.secondaryText = secondaryText;
        this.isSuccessful = isSuccessful;
        this.statusCode = statusCode;
    }

    public ReceiptItem(Parcel in) {
        primaryText = in.readString();
        valueText = in.readString();
        secondaryText = in.readString();
        isSuccessful = in.readByte() != 0;
        // Fields must be read in exactly the order writeToParcel writes them; the presence byte
        // tells whether an int follows.
        if (in.readByte() == 0) {
            statusCode = null;
        } else {
            statusCode = in.readInt();
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and typed arrays from a
     * parcel.
     */
    public static final Creator<ReceiptItem> CREATOR = new Creator<ReceiptItem>() {
        @Override
        public ReceiptItem createFromParcel(Parcel in) {
            return new ReceiptItem(in);
        }

        @Override
        public ReceiptItem[] newArray(int size) {
            return new ReceiptItem[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(primaryText);
        dest.writeString(valueText);
        dest.writeString(secondaryText);
        dest.writeByte((byte) (isSuccessful ? 1 : 0));
        // Example: null writes the single byte 0, while a code of 200 writes byte 1 and then the
        // int 200. The boolean likewise travels as one byte.
        if (statusCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(statusCode);
        }
    }
}
