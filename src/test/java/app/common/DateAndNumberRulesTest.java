/*
 * Checks two pure conversions the app relies on: Persian dates to Gregorian ones, and the text
 * watcher that formats account and Sheba numbers while they are typed. `gregorian` builds a
 * `JalaliDate` with a zero-based month and turns the result into `year-month-day` with a one-based
 * month, so that cases can be written as plain strings.
 */
package app.common;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import app.AppProcessTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateAndNumberRulesTest extends AppProcessTest {

    private static String gregorian(int year, int zeroBasedMonth, int day) {
        JalaliDate date = PersianCalendar.toGregorian(new JalaliDate(year, zeroBasedMonth, day));
        // The result's month is zero-based as well, so one is added. Month 0 of 1403 comes out as
        // month 3 of 2024.
        return date.year + "-" + (date.month + 1) + "-" + date.day;
    }

    @Test
    public void persianDatesTurnIntoGregorianOnesAcrossYearsAndLeapDays() {
        // These cases cover a year start, a year end, a 30th of the last month (which only exists
        // in a leap year), and a late-year date.
        assertEquals("2024-3-20", gregorian(1403, 0, 1));
        assertEquals("2024-3-19", gregorian(1402, 11, 29));
        assertEquals("2021-3-20", gregorian(1399, 11, 30));
        assertEquals("2026-12-14", gregorian(1405, 8, 23));
    }

    @Test
    public void accountNumbersAreGroupedForInternalTransfersAndCappedOtherwise() {
        EditText internal = new EditText(RuntimeEnvironment.getApplication());
        internal.addTextChangedListener(new CardNumberFormatWatcher(internal, "internal"));
        // The separators are dropped and the 14 digits are regrouped into 4, 2, 3 and 5:
        // `12345678901234` becomes `1234/56/789/01234`.
        internal.setText("1234-567 8901234");
        assertEquals("1234/56/789/01234", internal.getText().toString());

        EditText sheba = new EditText(RuntimeEnvironment.getApplication());
        sheba.addTextChangedListener(new CardNumberFormatWatcher(sheba, "sheba"));
        sheba.setText("IR12 3456 7890 1234 5678 9012 3456");
        // The prefix and spaces are removed, and of the 26 digits typed only the first 24 are
        // kept, so the trailing `56` is cut.
        assertEquals("123456789012345678901234", sheba.getText().toString());
    }
}
