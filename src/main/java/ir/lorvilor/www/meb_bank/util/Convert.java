/*
 * Static helpers that convert and check the app's text values: parsing ints, dp-to-pixel scaling,
 * grouping 18-digit account numbers with Config.ACCOUNT_DELIMETER, a mod-97 check for IBAN-style
 * numbers, trimming currency text and boxing chars. Most methods first strip '/' and ','. They
 * pass results through Others.toGlobalNumbers and catch any exception, printing it and returning
 * "" or false instead of throwing. wiseAccount chooses between the IBAN form and the grouped
 * account form.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.Context;

import ir.lorvilor.www.meb_bank.app.AppContext;

import java.math.BigInteger;

import org.springframework.util.StringUtils;

public class Convert {

    // string to int
    public static Integer toInteger(String i) {
        // Unlike the other helpers nothing is caught here, so null or non-numeric text throws
        // NumberFormatException.
        return Integer.valueOf(i);
    }

    public static String toString(int i) {
        return String.valueOf(i);
    }

    //DP to PX
    public static int toPixel(int dp) {
        // Reads the density from AppContext.context, so that context must be set before the first
        // call. Adding 0.5 before the cast rounds positive values to nearest: 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px.
        float scale = AppContext.context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    public static String toFormalAccountNo(Context context, String accountNo) {
        try {
            if (accountNo == null || accountNo.equals(""))
                return "";
            // Stripping old separators lets already-formatted input regroup the same way. Digits
            // split 4-2-3-rest, so "123456789012345678" becomes 1234, 56, 789 and 012345678 joined
            // by the delimiter. Input shorter than 9 characters makes substring throw, and the
            // catch returns "".
            accountNo = accountNo.replace("/", "").replace(",", "");
            String account = accountNo.substring(0, 4) + Config.ACCOUNT_DELIMETER
                    + accountNo.substring(4, 6) + Config.ACCOUNT_DELIMETER
                    + accountNo.substring(6, 9) + Config.ACCOUNT_DELIMETER
                    + accountNo.substring(9);
            return Others.toGlobalNumbers(context, account);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isConvertableToAccount(String accountNo) {
        try {
            // Only the length after removing '/' and ',' is checked, not whether the characters
            // are digits; null throws inside the try and yields false.
            accountNo = accountNo.replace("/", "").replace(",", "");
            return accountNo.length() == 18;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static boolean isConvertableToISN(Context context, String accountNo) {
        try {
            // Mod-97 check as used for IBANs. The first four characters move to the end, with the
            // two check digits placed after "1827", and the number passes when the remainder is 1.
            // Input without the "IR" prefix is taken to start with its check digits. Anything
            // BigInteger cannot parse is caught and returns false.
            accountNo = Others.xtoEnglishNumbers(context, accountNo);
            String result = "";
            if (accountNo.startsWith("IR"))
                result = accountNo.substring(4) + "1827" + accountNo.substring(2, 4);
            else
                result = accountNo.substring(2) + "1827" + accountNo.substring(0, 2);
            BigInteger bi = new BigInteger(result).remainder(BigInteger.valueOf(97));
            return bi.equals(BigInteger.ONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public static String toStandarNumbers(Context context, String input) {
        try {
            return Others.toGlobalNumbers(context, input.replace("/", "").replace(",", "").replace(" ", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static String toFormalAccountNoEnglish(Context context, String accountNo) {
        try {
            accountNo = accountNo.replace("/", "").replace(",", "");
            // Same 4-2-3-rest grouping as toFormalAccountNo but without the null/empty guard, so
            // null or short input ends in the catch and returns "".
            String account = accountNo.substring(0, 4) + Config.ACCOUNT_DELIMETER
                    + accountNo.substring(4, 6) + Config.ACCOUNT_DELIMETER
                    + accountNo.substring(6, 9) + Config.ACCOUNT_DELIMETER
                    + accountNo.substring(9);
            return Others.toGlobalNumbers(context, account);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String wiseAccount(Context context, String accountNo) {
        try {
            if (accountNo == null || accountNo.equals(""))
                return "";
            // Text longer than two characters that starts with "IR" in any case is converted
            // without grouping. Otherwise only an 18-character account number is grouped, and any
            // other input returns "".
            if (accountNo.length() > 2 && accountNo.toUpperCase().startsWith("IR")) {
                return Others.toGlobalNumbers(context, accountNo);
            } else if (isConvertableToAccount(accountNo)) {
                return toFormalAccountNo(context, accountNo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static int ordinalIndexOf(String str, String substr, int n) {
        // Each search restarts one past the previous hit. For "a b c" with n = 2, the first hit is
        // 1 and the search from 2 finds 3. An n of 1 or less returns the first hit, and fewer than
        // n occurrences gives -1.
        int pos = str.indexOf(substr);
        while (--n > 0 && pos != -1)
            pos = str.indexOf(substr, pos + 1);
        return pos;
    }

    public static String toNormalCcy(String string) {
        try {
            // With two or more spaces, keeps the text before the second one, so "12 345 XYZ"
            // becomes "12 345". With fewer spaces the trimmed string comes back whole, and null
            // returns "" through the catch.
            int tmpIndex = StringUtils.countOccurrencesOf(string.trim(), " ");
            if (tmpIndex > 1) {
                tmpIndex = ordinalIndexOf(string.trim(), " ", 2);
                return string.trim().substring(0, tmpIndex);
            } else
                return string.trim();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Character[] toCharacterArray(String word) {

        if (word == null)
            return new Character[0];

        try {
            char[] array = word.toCharArray();
            Character[] characters = new Character[array.length];
            for (int i = 0; i < array.length; i++) {
                characters[i] = array[i];
            }
            return characters;
        } catch (Exception e) {
            e.printStackTrace();
            return new Character[0];
        }

    }

}
