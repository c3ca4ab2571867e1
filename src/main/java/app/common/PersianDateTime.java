/*
 * Splits an instant into a Jalali date, read from the PersianDate getSh* getters, and an hour,
 * minute and second read from a Calendar in the default time zone, with the hour running 0 to 23.
 * A null millis throws NullPointerException on unboxing.
 */
package app.common;

import java.util.Calendar;

import saman.zamani.persiandate.PersianDate;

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
        PersianDate date = new PersianDate(millis);
        year = date.getShYear();
        month = date.getShMonth();
        day = date.getShDay();
    }
}
