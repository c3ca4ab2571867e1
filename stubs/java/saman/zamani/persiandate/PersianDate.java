package saman.zamani.persiandate;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Date;

// Replacement for the PersianDate library (saman.zamani.persiandate, not served by Maven Central):
// a point in time with its Jalali (Shamsi) and Gregorian date, by the 33-year leap rule. Only the
// members the app calls: the constructors, the Sh/Grg getters and setters, isLeap, getTime, toDate.
public class PersianDate {

    // Days from 1 January of Gregorian year 1 to 1 Farvardin of Jalali year 1, minus the days
    // from 1 January of year 1 to 1 January 1970.
    private static final long EPOCH_OFFSET = 719162L - 226894L;

    private long time;
    private int shYear, shMonth, shDay;
    private int grgYear, grgMonth, grgDay;

    public PersianDate() {
        this(System.currentTimeMillis());
    }

    public PersianDate(Long timeInMilliSecond) {
        setTime(timeInMilliSecond);
    }

    public PersianDate(Date date) {
        this(date.getTime());
    }

    private void setTime(long millis) {
        time = millis;
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        grgYear = cal.get(Calendar.YEAR);
        grgMonth = cal.get(Calendar.MONTH) + 1;
        grgDay = cal.get(Calendar.DAY_OF_MONTH);
        long persianDays = LocalDate.of(grgYear, grgMonth, grgDay).toEpochDay() + EPOCH_OFFSET;
        int y = (int) (persianDays * 33 / 12053) + 1;
        while (startOfYear(y + 1) <= persianDays) {
            y++;
        }
        while (startOfYear(y) > persianDays) {
            y--;
        }
        int dayOfYear = (int) (persianDays - startOfYear(y));
        shYear = y;
        shMonth = dayOfYear < 186 ? dayOfYear / 31 + 1 : (dayOfYear - 186) / 30 + 7;
        shDay = dayOfYear < 186 ? dayOfYear % 31 + 1 : (dayOfYear - 186) % 30 + 1;
    }

    private static long startOfYear(int year) {
        long y = year - 1;
        return 365L * y + Math.floorDiv(8 * y + 29, 33);
    }

    // Keeps the time of day and moves to the given Gregorian date.
    private void moveToGregorian(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        cal.set(year, month - 1, 1);
        cal.set(Calendar.DAY_OF_MONTH, Math.min(day, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        setTime(cal.getTimeInMillis());
    }

    // The Jalali fields keep the values given, even a day past the month's end; the Gregorian
    // date and the time follow from them.
    private void moveToJalali(int year, int month, int day) {
        long persianDays = startOfYear(year) + (month <= 7 ? (month - 1) * 31 : 186 + (month - 7) * 30) + day - 1;
        LocalDate date = LocalDate.ofEpochDay(persianDays - EPOCH_OFFSET);
        moveToGregorian(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
        shYear = year;
        shMonth = month;
        shDay = day;
    }

    public PersianDate setShYear(int year) {
        moveToJalali(year, shMonth, shDay);
        return this;
    }

    public PersianDate setShMonth(int month) {
        moveToJalali(shYear, month, shDay);
        return this;
    }

    public PersianDate setShDay(int day) {
        moveToJalali(shYear, shMonth, day);
        return this;
    }

    public PersianDate setGrgYear(int year) {
        moveToGregorian(year, grgMonth, grgDay);
        return this;
    }

    public PersianDate setGrgMonth(int month) {
        moveToGregorian(grgYear, month, grgDay);
        return this;
    }

    public PersianDate setGrgDay(int day) {
        moveToGregorian(grgYear, grgMonth, day);
        return this;
    }

    public int getShYear() {
        return shYear;
    }

    public int getShMonth() {
        return shMonth;
    }

    public int getShDay() {
        return shDay;
    }

    public int getGrgYear() {
        return grgYear;
    }

    public int getGrgMonth() {
        return grgMonth;
    }

    public int getGrgDay() {
        return grgDay;
    }

    public boolean isLeap() {
        return isLeap(shYear);
    }

    public boolean isLeap(int year) {
        return startOfYear(year + 1) - startOfYear(year) == 366;
    }

    public Long getTime() {
        return time;
    }

    public Date toDate() {
        return new Date(time);
    }
}
