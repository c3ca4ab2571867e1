package calendar.jalali;

import saman.zamani.persiandate.PersianDate;

/**
 * The Jalali and Gregorian date parts of an instant (now by default); months and days count
 * from 1.
 */
public class JalaliDate {
    public int jalaliYear;
    public int jalaliMonth;
    public int jalaliDay;
    public int gregorianYear;
    public int gregorianMonth;
    public int gregorianDay;

    public JalaliDate() {
        this(System.currentTimeMillis());
    }

    public JalaliDate(Long millis) {
        PersianDate date = new PersianDate(millis);
        jalaliYear = date.getShYear();
        jalaliMonth = date.getShMonth();
        jalaliDay = date.getShDay();
        gregorianYear = date.getGrgYear();
        gregorianMonth = date.getGrgMonth();
        gregorianDay = date.getGrgDay();
    }
}
