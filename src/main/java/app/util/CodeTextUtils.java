/*
 * Nine names over three AppHelper calls. normalize, convertCode, convertText and toLatinDigits all
 * go through transform to toEnglishDigits. sanitize goes through cleanText to digitsOnly, and
 * formatCode goes through codeToText to joinCharacters.
 */
package app.util;

import android.content.Context;

/**
 * Text helpers of the code-input views: digits of typed or pasted codes to Latin form, pasted
 * text down to its digits, and a code's characters back to a string. The CodeTextUtils classes of
 * other packages extend this one.
 */
public class CodeTextUtils {

    /**
     * The single point where digit conversion is chosen. Changing it changes all four aliases that
     * call it.
     */
    public static String transform(Context context, String text) {
        return AppHelper.toEnglishDigits(context, text);
    }

    public static String normalize(Context context, String text) {
        return transform(context, text);
    }

    public static String convertCode(Context context, String text) {
        return transform(context, text);
    }

    public static String convertText(Context context, String text) {
        return transform(context, text);
    }

    public static String toLatinDigits(Context context, String text) {
        return transform(context, text);
    }

    /**
     * Needs no Context, unlike transform, so it can run where no Context is at hand.
     */
    public static String cleanText(String text) {
        return AppHelper.digitsOnly(text);
    }

    public static String sanitize(String text) {
        return cleanText(text);
    }

    public static String codeToText(Character[] code) {
        return AppHelper.joinCharacters(code);
    }

    public static String formatCode(Character[] code) {
        return codeToText(code);
    }
}
