package app.giftcard.history;

import app.util.AppHelper;
import app.datepicker.ui.dialog.k_2;

import o.a.a.a;

public class DatePickerCallback implements k_2 {
    public final ChangeScheduledSmsActivity activity;

    public DatePickerCallback(ChangeScheduledSmsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(String selectedDate) {
        // Input without "/" is ignored. Otherwise it must be yyyy/MM/dd with numeric parts, or
        // parseInt or parts[2] throws.
        if (selectedDate.contains("/")) {
            activity.dateText.setText(
                    AppHelper.localizeNumbers(activity.dateText.getContext(), selectedDate)
            );

            // فرض: تاریخ به شکل yyyy/MM/dd
            String[] parts = selectedDate.split("/");
            int year = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            int day = Integer.parseInt(parts[2]);

            a jalali = new a();
            jalali.j(year);
            jalali.i(month);
            jalali.h(day);

            // The date is stored without separators: yyyy/MM/dd becomes yyyyMMdd.
            activity.selectedDate = selectedDate.replaceAll("/", "");
        }
    }
}
