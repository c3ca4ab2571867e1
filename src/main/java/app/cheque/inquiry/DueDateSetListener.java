/*
 * Handles the Gregorian dialog's pick: it updates the fragment's calendar and shows the date as
 * yyyy/MM/dd with localized digits. It then writes the yyyyMMdd digits and the calendar's millis
 * to the activity, so the inquiry and a rebuilt details page keep them.
 */
package app.cheque.inquiry;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import app.util.AppHelper;

import java.util.Calendar;

public class DueDateSetListener implements DatePickerDialog.OnDateSetListener {

    public final ChequeDetailsBaseFragment fragment;

    public DueDateSetListener(ChequeDetailsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

        fragment.calendar.set(Calendar.YEAR, year);
        fragment.calendar.set(Calendar.MONTH, monthOfYear);
        fragment.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);


        // The dialog's month is zero-based, so 5 March 2024 arrives as month 2 and yields
        // "2024/03/05" and "20240305".
        int month = fragment.calendar.get(Calendar.MONTH) + 1;
        fragment.dueDateText.setText(AppHelper.localizeNumbers(fragment.getContext(), year + "/" + (month < 10 ? "0" + month : month) + "/" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth)));

        fragment.dueDateValue = year + "" + (month < 10 ? "0" + month : month) + "" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);


        fragment.activity.dueDateValue = fragment.dueDateValue;
        fragment.activity.inquiryInfo.setDueDate(fragment.calendar.getTimeInMillis());

    }
}
