/*
 * Handles the confirm button: it reads year, month and day from the fragment, formats them as
 * year/MM/dd, optionally passes the string through the fragment's convertDate, hands it to the
 * selection listener and then dismisses the dialog.
 */
package app.datepicker.ui.dialog;

import android.view.View;

/**
 * <p>A callback which passes the selected date to the listener and dismisses the dialog.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final DatePickerFragment fragment;

    public ConfirmClickListener(DatePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int year = fragment.yearPicker.getCurrentYear();
        int month = fragment.getSelectedMonth();
        int day = fragment.dayPicker.getCurrentYear();
        // Zero-pads only values below 10, so month 3 and day 14 give year + "/03/14".
        String date = year + "/" + (month < 10 ? "0" + month : String.valueOf(month)) + "/" + (day < 10 ? "0" + day : String.valueOf(day));
        if (fragment.shouldConvertDate()) {
            String g_date = fragment.convertDate(date);
            fragment.selectionListener().onDateSelected(g_date);
        } else
            fragment.selectionListener().onDateSelected(date);
        // Runs after the listener call, so the listener receives the date before the dialog
        // closes.
        fragment.dismissInternal(false, false);
    }
}
