/*
 * Receives the date chosen in the Android date picker and writes it to the owning form, once for
 * display and once in compact form for the invoice.
 */
package app.payment.factor;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.util.AppHelper;

import java.util.Calendar;

public class DateSetListener implements DatePickerDialog.OnDateSetListener {
    public final FactorFormFragment owner;

    public DateSetListener(FactorFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        owner.calendar.set(Calendar.YEAR, year);
        owner.calendar.set(Calendar.MONTH, month);
        owner.calendar.set(Calendar.DAY_OF_MONTH, day);
        // The picker's month is zero-based, so one is added. Month index 2 and day 5 give Y/03/05
        // on screen and Y0305 in selectedDate.
        int monthTemp = owner.calendar.get(Calendar.MONTH) + 1;
        String dateShowFormat = String.valueOf(year) + "/" + (monthTemp < 10 ? "0" + monthTemp : monthTemp) + "/" + (day < 10 ? "0" + day : day);
        owner.dateField.setText(AppHelper.localizeNumbers(owner.getContext(), dateShowFormat));
        owner.selectedDate = String.valueOf(year) + "" + (monthTemp < 10 ? "0" + monthTemp : monthTemp) + "" + (day < 10 ? "0" + day : day);

    }
}
