/*
 * Receives the day picked in a platform DatePickerDialog and writes it into the
 * GiftCardReceiverInfoFragment it holds. It updates the fragment's shared calendar, shows a
 * slashed, localized form in the dateText2 label, and stores the same parts with no separators in
 * dateValue.
 */
package app.giftcard.ui2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.support.ViewUtils;
import app.util.AppHelper;

import java.util.Calendar;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final GiftCardReceiverInfoFragment fragment;

    public DateSetListener(GiftCardReceiverInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, month);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Calendar.MONTH counts from zero, so one is added; the third month arrives as 2 and is
        // written as 3.
        int jMonth = (fragment.calendar.get(Calendar.MONTH)+1);

        String date = ViewUtils.numberBuilder(year, "/").append(jMonth < 10 ? ViewUtils.padLeft("0", jMonth) : jMonth).append(
                "/").append(dayOfMonth < 10 ? ViewUtils.padLeft("0", dayOfMonth) : dayOfMonth).toString();

        fragment.dateText2.setText(AppHelper.localizeNumbers(fragment.requireContext(), date));

        // Uses the same year, month and day as the label, joined with empty separators, so the
        // stored value is the compact form without slashes.
        fragment.dateValue = ViewUtils.numberBuilder(year, "").append(jMonth < 10 ? ViewUtils.padLeft("0", jMonth) : jMonth).append("").append(dayOfMonth < 10 ? ViewUtils.padLeft("0", dayOfMonth) : dayOfMonth).toString();

    }
}
