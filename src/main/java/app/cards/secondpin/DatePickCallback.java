/*
 * Takes a date chosen in DatePickerFragment and stores it in the from or the to field of
 * BonCardStatementActivity, chosen at construction. It accepts only "y/m/d" text with three
 * positive numeric parts. It builds a zero-padded yyyyMMdd compact value and shows the picker's
 * own text with localized digits.
 */
package app.cards.secondpin;

import app.util.AppHelper;
import app.datepicker.ui.dialog.DateSelectionListener;

import java.util.Locale;

public class DatePickCallback implements DateSelectionListener
{

    public final BonCardStatementActivity screen;
    public final boolean isFromDate;

    public DatePickCallback(BonCardStatementActivity screen, boolean isFromDate)
    {
        this.screen = screen;
        this.isFromDate = isFromDate;
    }

    @Override
    public void onDateSelected(String selectedDate)
    {
        // Null or malformed selections are ignored silently, leaving the previous value in place.
        if(selectedDate == null || !selectedDate.contains("/"))
            return;
        String[] parts = selectedDate.split("/");
        if(parts.length != 3)
            return;
        int year = BonCardStatementActivity.parseIntOrZero(screen, parts[0] /* dateStr */);
        int month = BonCardStatementActivity.parseIntOrZero(screen, parts[1] /* dateStr */);
        int day = BonCardStatementActivity.parseIntOrZero(screen, parts[2] /* dateStr */);
        // parseIntOrZero gives 0 for a non-numeric part, so this test also rejects unparsable
        // text.
        if(year <= 0 || month <= 0 || day <= 0)
            return;
        // Parts "7" and "9" for month and day become 07 and 09 in the compact form.
        String compact = String.format(
                Locale.US,
                "%04d%02d%02d",
                year,
                month,
                day
        );
        Integer.parseInt(compact);
        if(isFromDate)
        {
            screen.fromDateCompact = compact;
            // The displayed text keeps the picker's own string, not the padded compact form.
            screen.fromDateText.setText(AppHelper.localizeNumbers(
                    screen,
                    selectedDate
            ));
        } else
        {
            screen.toDateCompact = compact;
            screen.toDateText.setText(AppHelper.localizeNumbers(
                    screen,
                    selectedDate
            ));
        }
    }

}
