/*
 * Static pass-throughs with no logic of their own. Each method hands its arguments to the matching
 * AppHelper method and returns that result unchanged, so null and empty input behave as AppHelper
 * defines.
 */
package app.util;

import android.content.Context;

/**
 * Text helpers of the transaction-details and reprint screens; they forward to AppHelper.
 */
public final class AppUtils {

    /**
     * The private constructor keeps this a holder of static members only.
     */
    private AppUtils() {
    }

    public static String getString(Context context, String key) {
        return AppHelper.getLocalizedString(context, key);
    }

    public static String localizeDigits(Context context, String input) {
        return AppHelper.localizeDigits(context, input);
    }

    public static String formatAmount(long amount) {
        return AppHelper.formatInteger(amount);
    }

    public static String formatUnit(String unit) {
        return AppHelper.currencyLabel(unit);
    }

    public static String charsToString(Character[] characters) {
        return AppHelper.joinCharacters(characters);
    }
}
