/*
 * Base screen for editing a gift card recipient's mobile number. The number field can be filled
 * from a contact picked in the contacts app, and the screen closes once a submit succeeds.
 * onContactPicked reads the picked phone row and keeps it only if it is a mobile or work-mobile
 * number. It then passes it through normalizePhone and shows it in mobileEditText with localized
 * digits. onSubmitResult hides the progress indicator, then either reports the error or shows a
 * success message whose button finishes the activity.
 */
package app.giftcard.history;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppHelper;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesCustomerInquiry;

public abstract class ContactPickerActivity extends BaseActivity {

    public SpEditTextNumberPure mobileEditText;

    public String mobileNumber;
    public String previousMobile;

    public ActivityResultLauncher<Intent> contactPickerLauncher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_change_mobile_numer);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set in onResume rather than onCreate, so it is reapplied each time the
        // screen comes back to the foreground, before setupToolbar uses it.
        titleText = AppHelper.getLocalizedString(this, "bottom_sheet_edit_recipient_mobile");
        setupToolbar();
    }

    public void onContactPicked(ActivityResult result) {
        // A cancelled pick, or a result without an intent, leaves the field untouched.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) return;
        Uri contactUri = result.getData().getData();
        if (contactUri == null) return;
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.TYPE
        };

        // Only the first row of the query is read. Try-with-resources closes the cursor even when
        // getColumnIndexOrThrow throws for a missing column.
        try (Cursor cursor = getContentResolver()
                .query(contactUri, projection, null, null, null)) {

            if (cursor != null && cursor.moveToFirst()) {

                int type = cursor.getInt(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE));
                // Any other phone type, such as home, is dropped silently and the field keeps its
                // old value.
                if (type == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE ||
                        type == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {
                    String mobileNumber = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER));

                    String contactName = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));

                    mobileNumber = normalizePhone(mobileNumber);

                    Log.d("ContactPicker", contactName + " : " + mobileNumber);

                    // The normalized number uses Latin digits; localizeNumbers converts them for
                    // display.
                    mobileEditText.setText(AppHelper.localizeNumbers(this, mobileNumber));
                }

            }
        }
    }

    /**
     * The progress indicator is hidden first so it closes on both the error path and the success
     * path.
     */
    public void onSubmitResult(OutBouncedChequesCustomerInquiry out, ErrorInfo g) {
        ProgressHelper.hide();

        if (g.hasException()) {
            AlertTemplate.handleException(this, g.exception);
            return;
        }

        AlertTemplate.showMessageWithCallback(
                this,
                AppHelper.getLocalizedString(this, "info_sign_submit_success"),
                (dialog, which) -> finish()
        );
    }

    /**
     * Turns a number into national form starting with 0. Digits become Latin, everything except
     * digits and '+' is removed, and a +98, 0098 or 98 prefix becomes a single 0. Each prefix
     * variant followed by 0 is checked first so the zero is not doubled. Example: "+98 912 345
     * 6789" becomes "+989123456789", then "09123456789". Null gives "".
     */
    public final String normalizePhone(String mobileNumber) {
        if (mobileNumber == null) return "";

        mobileNumber = AppHelper.toEnglishDigits(this, mobileNumber);
        // حذف همه غیر از عدد و +
        mobileNumber = mobileNumber.replaceAll("[^+0-9]", "");

        // +98xxx -> 0xxx
        if (mobileNumber.startsWith("+980")) {
            mobileNumber = "0" + mobileNumber.substring(4);
        } else if (mobileNumber.startsWith("+98")) {
            mobileNumber = "0" + mobileNumber.substring(3);
        }
        // 0098xxx -> 0xxx
        else if (mobileNumber.startsWith("00980")) {
            mobileNumber = "0" + mobileNumber.substring(5);
        } else if (mobileNumber.startsWith("0098")) {
            mobileNumber = "0" + mobileNumber.substring(4);
        }
        // 98xxx -> 0xxx
        else if (mobileNumber.startsWith("980")) {
            // Any number still starting with 98 is treated as carrying the country code:
            // "989121234567" becomes "09121234567".
            mobileNumber = "0" + mobileNumber.substring(3);
        } else if (mobileNumber.startsWith("98")) {
            mobileNumber = "0" + mobileNumber.substring(2);
        }

        // A ten-digit number starting with 9, such as "9121234567", gets its leading 0 added.
        // Anything else is returned as built, with no length check.
        if (mobileNumber.matches("^9\\d{9}$")) {
            mobileNumber = "0" + mobileNumber;
        }


        return mobileNumber;

    }

}
