/*
 * Handles the Jalali picker's selection: it shows the date with localized digits and stores it
 * without slashes as dueDateValue on the fragment and the activity. It also sets the inquiry's due
 * date from a JalaliDate built from the parts.
 */
package app.cheque.inquiry;

import app.util.AppHelper;
import app.common.JalaliDate;
import app.datepicker.ui.dialog.DateSelectionListener;

public class PersianDateSelectListener implements DateSelectionListener {

    public final ChequeDetailsBaseFragment fragment;

    public PersianDateSelectListener(ChequeDetailsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String dateString) {

        // A string without "/" is ignored. "1402/05/03" gives year 1402, month 5, day 3 and
        // dueDateValue "14020503". Non-numeric or missing parts throw.
        if (dateString.contains("/")) {

            fragment.dueDateText.setText(AppHelper.localizeNumbers(fragment.getContext(), dateString));

            int day;
            int month;
            int year;

            String[] dateParts = dateString.split("/");
            year = Integer.parseInt(dateParts[0]);
            month = Integer.parseInt(dateParts[1]);
            day = Integer.parseInt(dateParts[2]);

            JalaliDate calendar = new JalaliDate();
            calendar.setYear(year);
            calendar.setMonth(month);
            calendar.setDay(day);

            fragment.dueDateValue = dateString.replaceAll("/", "");

            fragment.activity.dueDateValue = fragment.dueDateValue;
            fragment.activity.inquiryInfo.setDueDate(calendar.timeInMillis);
        }
    }
}
