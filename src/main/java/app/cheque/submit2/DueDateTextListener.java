package app.cheque.submit2;

import app.util.AppHelper;

import app.datepicker.ui.dialog.k_2;

import o.a.a.a;

/**
 * Receives the due date as a "/"-separated string. Input without "/" is ignored.
 */
public class DueDateTextListener implements k_2 {

    public final ChequeFormBase owner;

    public DueDateTextListener(ChequeFormBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(String dueDate) {
        if (dueDate.contains("/")) {
            owner.dueDateText.setText(AppHelper.localizeNumbers(owner.getContext(), dueDate));

            String[] date = dueDate.split("/");
            // Parts are read as year, month, day in that order. Non-numeric parts or fewer than
            // three parts throw.
            int year = Integer.parseInt(date[0]);
            int month = Integer.parseInt(date[1]);
            int day = Integer.parseInt(date[2]);
            a datetime = new a();
            datetime.j(year);
            datetime.i(month);
            datetime.h(day);
            // Same digits-only form that DueDateSetListener stores.
            owner.dueDateValue = dueDate.replaceAll("/", "");
            owner.chequeData.getSubmitInput().setDueDate(datetime.a_3);
        }
    }
}
