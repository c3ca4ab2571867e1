package app.datepicker.ui.dialog;

/**
 * Receives one string per confirm; its format depends on the fragment's conversion setting.
 */
public interface DateSelectionListener {

    /**
     * <p>Handling method for the date selected events.
     * @param date: The date that the user selected
     */
    void onDateSelected(String date);
}
