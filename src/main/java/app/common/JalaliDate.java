/*
 * Holds one date in several forms: raw fields, matching jalali* fields, the derived Gregorian date
 * and its local-midnight instant. The no-argument constructor, the millis constructor and every
 * setter go through setJalali. The three-int constructor only stores its values and leaves the
 * derived fields at 0 and timeInMillis null.
 */
package app.common;

import java.util.GregorianCalendar;

/**
 * A date as year, zero-based month and day; PersianCalendar.toGregorian turns a Persian one into a
 * Gregorian one in place.
 * Built with no arguments it is today's Jalali date with month and day counting from 1; its
 * setters take such a Jalali date and keep the jalali*, gregorian* and timeInMillis fields in step.
 */
public class JalaliDate {
    public int year;
    public int month;
    public int day;
    public int jalaliYear;
    public int jalaliMonth;
    public int jalaliDay;
    public int gregorianYear;
    public int gregorianMonth;
    public int gregorianDay;
    public Long timeInMillis;

    public JalaliDate() {
        PersianDateTime today = new PersianDateTime(System.currentTimeMillis());
        setJalali(today.year, today.month, today.day);
    }

    /** The Jalali date (month from 1) of the given instant. */
    public JalaliDate(Long millis) {
        // A null millis throws NullPointerException when PersianDateTime unboxes it.
        PersianDateTime date = new PersianDateTime(millis);
        setJalali(date.year, date.month, date.day);
    }

    public JalaliDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setYear(int year) {
        // The parameter shadows the field, so setYear(y) rebuilds every derived field from y with
        // the stored month and day.
        setJalali(year, month, day);
    }

    public void setMonth(int month) {
        setJalali(year, month, day);
    }

    public void setDay(int day) {
        setJalali(year, month, day);
    }

    public void setJalaliYear(int year) {
        setYear(year);
    }

    public void setJalaliMonth(int month) {
        setMonth(month);
    }

    public void setJalaliDay(int day) {
        setDay(day);
    }

    /** Sets the Jalali date (month from 1) and derives the Gregorian date and its local midnight. */
    public void setJalali(int year, int month, int day) {
        this.year = jalaliYear = year;
        this.month = jalaliMonth = month;
        this.day = jalaliDay = day;
        // toGregorian takes a zero-based month, hence month - 1; for example, Jalali month 1 is
        // passed as 0.
        JalaliDate g = PersianCalendar.toGregorian(new JalaliDate(year, month - 1, day));
        gregorianYear = g.year;
        // g.month is zero-based, so gregorianMonth adds 1 while GregorianCalendar takes g.month
        // unchanged; a g.month of 2 stores gregorianMonth 3.
        gregorianMonth = g.month + 1;
        gregorianDay = g.day;
        // Midnight in the default time zone, because no time fields are given.
        timeInMillis = new GregorianCalendar(g.year, g.month, g.day).getTimeInMillis();
    }
}
