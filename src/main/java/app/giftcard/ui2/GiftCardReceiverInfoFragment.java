/*
 * Collects the recipient's phone number and an optional send schedule for a gift card, then
 * returns all order choices to the hosting GiftCardCreateActivity as its result. The phone is
 * either typed or picked from contacts through onContactPicked, and both paths go through
 * normalizePhone. The date comes from DateSetListener or DateTextListener, which write the label,
 * calendar and dateValue fields here, and the hour comes from onTimeSelected. submit reads the
 * inputs, copies them into the activity's fields and finishes the activity, so the views and
 * orderState must be set before it runs.
 */
package app.giftcard.ui2;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.SwitchCompat;

import androidx.activity.result.ActivityResultLauncher;
import app.support.ViewUtils;
import app.transfer.ui.BaseFragment;
import app.giftcard.flow.GiftCardCreateActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.Calendar;
import java.util.Locale;

public class GiftCardReceiverInfoFragment extends BaseFragment{
    public SpEditTextNumberPure phoneInput;

    public LinearLayout scheduleLayout;
    public SwitchCompat scheduleSwitch;

    public SpTextView dateText2;
    public SpTextView timeText2;
    /**
     * DateSetListener in this package implements this interface and writes into calendar and
     * dateValue.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener;


    public ActivityResultLauncher<Intent> contactPicker;
    /**
     * The hosting activity, which also holds the order's shared state; submit writes into its
     * fields and then finishes it.
     */
    public GiftCardCreateActivity orderState;
    /**
     * Shared with DateSetListener, which sets its year, month and day from the picker.
     */
    public final Calendar calendar = Calendar.getInstance();

    public String dateValue;



    // Adds the given number of days to a Jalali date written as yyyy/MM/dd
    public String addDays(String dateStr, int daysToAdd) {
        // parseDate throws on a malformed string before any arithmetic is done.
        int[] d = parseDate(dateStr);
        int y = d[0];
        int m = d[1];
        int day = d[2];

        // Each pass either lands inside the current month or moves to day 1 of the next month, and
        // a zero or negative count skips the loop. Example: month 6, day 30, plus 3. Month 6 has
        // 31 days, so remaining is 1; two days reach month 7, day 1, leaving 1; the next pass
        // gives month 7, day 2.
        while (daysToAdd > 0) {
            int daysInMonth;
            // Months 1 to 6 have 31 days, months 7 to 11 have 30, and month 12 gets 30 or 29 from
            // the test below.
            if (m <= 6) daysInMonth = 31;
            else if (m <= 11) daysInMonth = 30;
            else {
                // the last month has 30 days in a leap year
                int cycleYear = (y > 0 ? y - 474 : 473) % 2820 + 474 + 38;
                daysInMonth = cycleYear * 682 % 2816 < 682 ? 30 : 29;
            }

            int remaining = daysInMonth - day;
            if (daysToAdd <= remaining) {
                day += daysToAdd;
                break;
            } else {
                // Uses up remaining + 1 days: remaining to reach the month's last day, and one
                // more to step to day 1 of the next month.
                daysToAdd -= (remaining + 1);
                day = 1;
                m++;
                // After month 12 the year rolls over: month 12, day 29, plus 1 in a year whose
                // last month has 29 days gives month 1, day 1 of the next year.
                if (m > 12) { m = 1; y++; }
            }
        }
        // Month and day values below 10 go through ViewUtils.padLeft with "0"; the year is written
        // as it is.
        return y + "/" + (m < 10 ? ViewUtils.padLeft("0", m) : String.valueOf(m)) + "/" + (day < 10 ? ViewUtils.padLeft("0",day) : String.valueOf(day));
    }

    /**
     * A cancelled result, a missing intent or a missing URI does nothing.
     */
    public void onContactPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri contactUri = data.getData();
                if (contactUri != null) {
                    // Requests only the number, display name and type columns for the picked URI.
                    Cursor cursor = getActivity().getContentResolver().query(contactUri, new String[]{
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.TYPE
                    }, null, null, null);

                    if (cursor != null) {
                        try {
                            // Only the first row is read; an empty cursor leaves the input
                            // unchanged.
                            if (cursor.moveToFirst()) {
                                int phoneType = cursor.getInt(
                                        cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.TYPE)
                                );
                                // Numbers whose type is neither mobile nor work mobile are
                                // ignored, so picking a home number leaves the field as it was.
                                if (phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                                        || phoneType == ContactsContract.CommonDataKinds.Phone.TYPE_WORK_MOBILE) {

                                    int numberIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER);
                                    int nameIndex = cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                                    String phoneNumber = cursor.getString(numberIndex);
                                    String name = cursor.getString(nameIndex);

                                    phoneNumber = normalizePhone(phoneNumber);

                                    Log.d("ContactPicker", name + " : " + phoneNumber);
                                    phoneInput.setText(AppHelper.localizeNumbers(getContext(), phoneNumber));
                                }
                            }
                        } finally {
                            // The cursor is closed in finally, so it is released even when a
                            // column lookup throws.
                            cursor.close();
                        }
                    }
                }
            }
        }
    }

    /**
     * Splits a y/m/d string on slashes into three ints; fewer than three parts, or a part that is
     * not a number, throws.
     */
    public final int[] parseDate(String dateStr) {
        String[] parts = dateStr.split("/");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    /**
     * Shows the schedule inputs only while the switch is on; hiding them does not clear the chosen
     * date or time.
     */
    public void onScheduleToggled(CompoundButton buttonView, boolean isChecked) {
        scheduleLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }

    public void onTimeSelected(int i) {
        // Locale.US keeps the digits ASCII, so localizeNumbers alone decides which digits are
        // shown; hour 9 becomes "09:00".
        String timeStr = String.format(Locale.US, "%02d:00", i);
        timeText2.setText(AppHelper.localizeNumbers(getContext(), timeStr));
    }

    public void submit() {
        // A number typed by hand is normalized the same way as a picked contact.
        orderState.phoneNumber = normalizePhone(phoneInput.getText().toString());
        orderState.isScheduled = scheduleSwitch.isChecked();
        // Stores the label texts as shown, with localized digits, rather than dateValue; these are
        // sent even when the schedule switch is off.
        orderState.dateText = dateText2.getText();
        orderState.timeText = timeText2.getText();

        Intent intent = new Intent();
        intent.putExtra("OutGiftCardImageDto", orderState.imageDto);
        intent.putExtra("selectedAmount", orderState.selectedAmount);
        intent.putExtra("selectedText", orderState.selectedText);
        intent.putExtra("phoneNumber", orderState.phoneNumber);
        intent.putExtra("isScheduleSmsSend", orderState.isScheduled);
        intent.putExtra("date", orderState.dateText);
        intent.putExtra("time", orderState.timeText);
        // The intent carries every choice made in the flow under these keys; setResult runs before
        // finish so the caller receives it.
        orderState.setResult(Activity.RESULT_OK, intent);
        orderState.finish();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_gift_card_receiver_info, container, false);
        return rootView;
    }

    /**
     * Returns "" for null. Otherwise it converts localized digits to ASCII, keeps only '+' and
     * digits, and passes a recognised country prefix with its length to ViewUtils.replacePrefix
     * together with a "0" prefix. Finally, a ten-digit number starting with 9 gets a leading "0".
     */
    public final String normalizePhone(String phone) {
        if (phone == null) return "";

        phone = AppHelper.toEnglishDigits(getContext() , phone);

        // Removes spaces, dashes and parentheses, but keeps '+' wherever it appears.
        phone = phone.replaceAll("[^+0-9]", "");

        // Each longer form is tested before the shorter form it starts with: "+980…" also starts
        // with "+98", and the two cases strip different lengths, 4 and 3.
        if (phone.startsWith("+980")) {
            phone = ViewUtils.replacePrefix(phone, 4, ViewUtils.toPrefix("0"));
        } else if (phone.startsWith("+98")) {
            phone = ViewUtils.replacePrefix(phone, 3, ViewUtils.toPrefix("0"));
        } else if (phone.startsWith("00980")) {
            phone = ViewUtils.replacePrefix(phone, 5, ViewUtils.toPrefix("0"));
        } else if (phone.startsWith("0098")) {
            phone = ViewUtils.replacePrefix(phone, 4, ViewUtils.toPrefix("0"));
        } else if (phone.startsWith("980")) {
            phone = ViewUtils.replacePrefix(phone, 3, ViewUtils.toPrefix("0"));
        } else if (phone.startsWith("98")) {
            phone = ViewUtils.replacePrefix(phone, 2, ViewUtils.toPrefix("0"));
        }

        // Only exactly ten digits led by 9 gets a leading 0; eleven digits, or a leftover '+',
        // does not match and passes through unchanged.
        if (phone.matches("^9\\d{9}$")) {
            phone = ViewUtils.prepend("0", phone);
        }

        return phone;
    }
}
