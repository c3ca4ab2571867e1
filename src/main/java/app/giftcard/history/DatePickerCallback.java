/*
 * Listener that copies a date picked in the date dialog into ChangeScheduledSmsActivity. It shows
 * the date in the activity's dateText with localized digits and stores it in selectedDate with the
 * slashes removed.
 */
package app.giftcard.history;

import app.util.AppHelper;
import app.common.JalaliDate;
import app.datepicker.ui.dialog.DateSelectionListener;

public class DatePickerCallback implements DateSelectionListener {
    public final ChangeScheduledSmsActivity activity;

    public DatePickerCallback(ChangeScheduledSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSelected(String selectedDate) {
        // A string without a slash is ignored, leaving both the field and selectedDate unchanged.
        if (selectedDate.contains("/")) {
            activity.dateText.setText(
                    AppHelper.localizeNumbers(activity.dateText.getContext(), selectedDate)
            );

            // فرض: تاریخ به شکل yyyy/MM/dd
            String[] parts = selectedDate.split("/");
            // Each part must be numeric or parseInt throws; fewer than three parts throws an index
            // exception.
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);

            JalaliDate jalali = new JalaliDate();
            jalali.setYear(year);
            jalali.setMonth(month);
            jalali.setDay(day);

            // A yyyy/MM/dd value is stored as yyyyMMdd.
            activity.selectedDate = selectedDate.replaceAll("/", "");
        }
    }
}
