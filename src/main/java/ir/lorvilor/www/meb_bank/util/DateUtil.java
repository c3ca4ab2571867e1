/*
 * Splits date strings whose first ten characters hold three '/'-separated parts, and maps day
 * indexes to fixed day-name strings.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.Context;

public class DateUtil {

    public static String[] splitDate(String dateInput) {
        // Characters after the tenth, such as a time part, are ignored; input shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        String date = dateInput.substring(0, 10);
        return date.split("/");
    }

    public static int[] splitDateInt(Context context, String dateInput) {
        String date = dateInput.substring(0, 10);
        // Digits go through Others.toGlobalNumbers before parsing, and any part Integer.valueOf
        // cannot read throws NumberFormatException.
        String[] ss = Others.toGlobalNumbers(context, date).split("/");
        return new int[]{Integer.valueOf(Others.toGlobalNumbers(context, ss[0])), Integer.valueOf(Others.toGlobalNumbers(context, ss[1])), Integer.valueOf(Others.toGlobalNumbers(context, ss[2]))};
    }

    public static String getDayFormatted(int day) {
        String output = "";
        // Indexes 0 to 6 each return one fixed name; any other value returns an empty string.
        switch (day) {
            case 0:
                output = "\u064a\u06a9\u0634\u0646\u0628\u0647";
                break;
            case 1:
                output = "دوشنبه";
                break;
            case 2:
                output = "سه شنبه";
                break;
            case 3:
                output = "چهارشنبه";
                break;
            case 4:
                output = "پنج شنبه";
                break;
            case 5:
                output = "جمعه";
                break;
            case 6:
                output = "شنبه";
                break;
        }
        return output;
    }

    public static String getMonthYearFormatted(String date) {
        return "";
    }

}
