package app.common;

import java.util.Calendar;

/**
 * The Persian (Jalali) date and the local time of an instant; month and day count from 1.
 */
public class PersianDateTime {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;

    public PersianDateTime(Long millis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        hour = cal.get(Calendar.HOUR_OF_DAY);
        minute = cal.get(Calendar.MINUTE);
        second = cal.get(Calendar.SECOND);
        // Days since 1 January of Gregorian year 1, then counted in Persian years from 1 Farvardin 1.
        long days = Math.floorDiv(millis + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET), 86400000L) + 719162L;
        long persianDays = days - 226894L;
        int y = (int) (persianDays * 33 / 12053) + 1;
        while (startOfYear(y + 1) <= persianDays) {
            y++;
        }
        while (startOfYear(y) > persianDays) {
            y--;
        }
        int dayOfYear = (int) (persianDays - startOfYear(y));
        year = y;
        month = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        day = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
    }

    /**
     * Days from 1 Farvardin of year 1 to 1 Farvardin of the given year, by the 33-year leap rule.
     */
    private static long startOfYear(int year) {
        long y = year - 1;
        return 365L * y + Math.floorDiv(8 * y + 29, 33);
    }
}
