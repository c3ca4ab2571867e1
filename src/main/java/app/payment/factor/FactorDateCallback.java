/*
 * Receives the Jalali picker's choice and stores it on the owning form.
 */
package app.payment.factor;

import app.util.AppHelper;

import app.datepicker.ui.dialog.DateSelectionListener;

public class FactorDateCallback implements DateSelectionListener{
    public final FactorFormFragment owner;

    public FactorDateCallback(FactorFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDateSelected(String dateTimeToCalendar) {

        // Text without a slash is ignored. Otherwise it is shown as given and stored with every
        // slash removed, the form showDatePicker later splits.
        if (dateTimeToCalendar.contains("/")) {
            owner.dateField.setText(AppHelper.localizeNumbers(owner.getContext(), dateTimeToCalendar));
            owner.selectedDate = dateTimeToCalendar.replaceAll("/", "");

        }
    }
}
