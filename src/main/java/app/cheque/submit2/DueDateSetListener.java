/*
 * Applies a date picked in the platform date picker to the owning cheque form. It updates the
 * form's calendar, shows a slash-separated date with localized digits, stores a digits-only form,
 * and sets the due date in milliseconds on the submit input.
 */
package app.cheque.submit2;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

import app.util.AppHelper;

public class DueDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ChequeFormBase owner;

    public DueDateSetListener(ChequeFormBase owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        owner.calendar.set(Calendar.YEAR, year);
        owner.calendar.set(Calendar.MONTH, month);
        owner.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Calendar months start at zero, so index 2 becomes month 3 and is padded to 03; day 5 is
        // padded to 05, and the year is left as is.
        int monthInt = owner.calendar.get(Calendar.MONTH) + 1;
        String dateAsString = year + "/" + (monthInt < 10 ? "0" + monthInt : monthInt) + "/" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
        owner.dueDateText.setText(AppHelper.localizeNumbers(owner.getContext(), dateAsString));

        owner.dueDateValue = "" + year + "" + (monthInt < 10 ? "0" + monthInt : monthInt) + "" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
        owner.chequeData.getSubmitInput().setDueDate(owner.calendar.getTimeInMillis());
    }
}
