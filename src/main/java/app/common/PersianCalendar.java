package app.common;

import java.util.Calendar;
import java.util.TimeZone;

public abstract class PersianCalendar extends Calendar {

    /**
     * The number of days in each month in Gregorian.
     */
	public static int[] gregorianMonthLengths = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * The number of days in each month in Persian.
     */
	public static int[] persianMonthLengths = {31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29};

    /**
     * Converts a Persian date to a Gregorian one. The year and day of the given date are shifted in place.
     */
    public static JalaliDate toGregorian(JalaliDate pd) {
        // Month is a zero-based index into persianMonthLengths and must lie within -11..11.
        if ((pd.month > 11) || (pd.month < -11)) throw new IllegalArgumentException();
        pd.year += -979;
        pd.day += -1;
        // days elapsed since the Persian epoch
        int dayNumber = (pd.year / 33) * 8 + 365 * pd.year + (int) Math.floor(((pd.year % 33) + 3) / 4);
        for (int i = 0; i < pd.month; i++)
            dayNumber += persianMonthLengths[i];
        dayNumber += pd.day + 79;
        // A Gregorian 400-year cycle has 146097 days. The count is reduced into cycles that start
        // at 1600.
        int gYear = 400 * (int) Math.floor(dayNumber / 146097) + 1600;
        dayNumber = dayNumber % 146097;

        boolean leap = true;
        // The first century of a cycle has 36525 days, because its first year is a leap year. Each
        // later century has 36524 days.
        if (dayNumber >= 36525)
        {
            dayNumber--;
            gYear += 100 * (int) Math.floor(dayNumber / 36524);
            dayNumber = dayNumber % 36524;
            if (dayNumber >= 365) dayNumber++;
            else leap = false;
        }
        // A 4-year block has 1461 days, and its first year is the 366-day leap year.
        gYear += 4 * (int) Math.floor(dayNumber / 1461);
        dayNumber %= 1461;
        if (dayNumber >= 366) {
            leap = false;
            dayNumber--;
            gYear += (int) Math.floor(dayNumber / 365);
            dayNumber = dayNumber % 365;
        }
        int i;
        // The extra day (i == 1) is added only to February, and only in a leap year.
        for (i = 0; dayNumber >= gregorianMonthLengths[i] + (((i == 1) && (leap == true)) ? i : 0); i++)
            dayNumber -= gregorianMonthLengths[i] + (((i == 1) && (leap == true)) ? i : 0);
        int day = dayNumber + 1;
        // Month i is zero-based, and the fields hold Gregorian values.
        return new JalaliDate(gYear, i, day);
    }

    static {
        TimeZone.getDefault();
    }
}
