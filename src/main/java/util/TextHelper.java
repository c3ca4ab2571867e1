/*
 * Static pass-throughs to AppHelper: getString looks up a localized string by its key, and
 * toRawValue localizes the digits in a value.
 */
package util;

import android.content.Context;

import app.util.AppHelper;

/** Localized string and digit helpers under this package's name. */
public class TextHelper {

    public static String getString(Context context, String key) {
        return AppHelper.getLocalizedString(context, key);
    }

    /** The display form of a raw value: its digits localized. */
    public static String toRawValue(Context context, String value) {
        return AppHelper.localizeNumbers(context, value);
    }
}
