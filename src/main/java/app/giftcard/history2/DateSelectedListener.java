/*
 * Turns a date string from the date picker, in the form "year/month/day", into the host's stored
 * yyyyMMdd value and its shown text. isFrom decides whether the from-date or the to-date fields of
 * the host are written.
 */
package app.giftcard.history2;

import app.util.AppHelper;
import app.datepicker.ui.dialog.DateSelectionListener;

import java.util.Locale;

/**
 * Receives the date chosen in the date picker fragment as "year/month/day"
 * and stores it on the host as the from-date or the to-date.
 */
public class DateSelectedListener implements DateSelectionListener {

    public final GiftCardFullHistoryBase host;
    public final boolean isFrom;

    public DateSelectedListener(GiftCardFullHistoryBase host, boolean isFrom) {
        this.host = host;
        this.isFrom = isFrom;
    }

    @Override
    public void onDateSelected(String date) {
        // Input without "/" or without exactly three parts is ignored. So is any part that is not
        // a positive integer, because parseIntOrZero turns text it cannot parse into 0.
        if (date == null || !date.contains("/")) return;
        String[] parts = date.split("/");
        if (parts.length != 3) return;

        int dateYear = GiftCardFullHistoryBase.parseIntOrZero(host, parts[0]);
        int dateMonth = GiftCardFullHistoryBase.parseIntOrZero(host, parts[1]);
        int dateDay = GiftCardFullHistoryBase.parseIntOrZero(host, parts[2]);

        if (dateYear <= 0 || dateMonth <= 0 || dateDay <= 0) return;

        // Each part is zero-padded but the shown text keeps the picker's own string. For example
        // "1402/3/7" is stored as "14020307" and displayed as "1402/3/7" with localized digits.
        String datYear   = String.format(Locale.US, "%04d", dateYear);
        String datMonth  = String.format(Locale.US, "%02d", dateMonth);
        String datDay    = String.format(Locale.US, "%02d", dateDay);

        String fromDate = datYear + datMonth + datDay;
        Integer.parseInt(fromDate); // validates the numeric form

        if (isFrom) {
            host.fromDateValue = fromDate;
            host.fromDateText.setText(AppHelper.localizeNumbers(host, date));
        } else {
            host.toDateValue = fromDate;
            host.toDateText.setText(AppHelper.localizeNumbers(host, date));
        }
    }
}
