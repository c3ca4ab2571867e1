/*
 * Applies a date chosen in the Jalali date picker to the owning cheque form as text, as a
 * digits-only value and as milliseconds on the submit input.
 */
package app.cheque.submit2;

import app.util.AppHelper;

import app.datepicker.ui.dialog.DateSelectionListener;

import app.common.JalaliDate;

public class DueDateTextListener implements DateSelectionListener {

    public final ChequeFormBase owner;

    public DueDateTextListener(ChequeFormBase owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String dueDate) {
        // Text without a slash is ignored; otherwise it must hold year, month and day as three
        // slash-separated integers.
        if (dueDate.contains("/")) {
            owner.dueDateText.setText(AppHelper.localizeNumbers(owner.getContext(), dueDate));

            String[] date = dueDate.split("/");
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            JalaliDate datetime = new JalaliDate();
            datetime.setYear(year);
            datetime.setMonth(month);
            datetime.setDay(day);
            // The stored value is the same text with its slashes removed, keeping whatever padding
            // the picker gave.
            owner.dueDateValue = dueDate.replaceAll("/", "");
            owner.chequeData.getSubmitInput().setDueDate(datetime.timeInMillis);
        }
    }
}
