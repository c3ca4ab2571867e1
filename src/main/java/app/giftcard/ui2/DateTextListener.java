/*
 * Handles a date string from the app's own date selection dialog, showing it localized in the
 * fragment's dateText2 and storing it with the slashes removed in dateValue.
 */
package app.giftcard.ui2;

import app.common.JalaliDate;
import app.datepicker.ui.dialog.DateSelectionListener;
import app.util.AppHelper;

public class DateTextListener implements DateSelectionListener {
    public final GiftCardReceiverInfoFragment fragment;

    public DateTextListener(GiftCardReceiverInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSelected(String date) {
        // A string with no slash is ignored, so the label and dateValue keep their previous
        // values.
        if (date.contains("/")) {
            fragment.dateText2.setText(AppHelper.localizeNumbers(fragment.requireContext(), date));
            // A part that is not a whole number throws NumberFormatException, and fewer than three
            // parts throw ArrayIndexOutOfBoundsException; either way the label is already updated
            // but dateValue is not.
            String[] d = date.split("/");
            int y = Integer.parseInt(d[0]);
            int m = Integer.parseInt(d[1]);
            int dy = Integer.parseInt(d[2]);
            JalaliDate jd = new JalaliDate();
            jd.setYear(y);
            jd.setMonth(m);
            jd.setDay(dy);

            fragment.dateValue = date.replaceAll("/", "");
        }
    }
}
