package app.common;

/**
 * A date as year, zero-based month and day; PersianCalendar.toGregorian turns a Persian one into a
 * Gregorian one in place.
 */
public class JalaliDate {
    public int year;
    public int month;
    public int day;

    public JalaliDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
