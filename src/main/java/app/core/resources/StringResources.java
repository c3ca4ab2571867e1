/*
 * Names the three digit-string resource ids for the Persian, English and Arabic scripts.
 */
package app.core.resources;

import ir.lorvilor.www.meb_bank.R;

/**
 * The digit strings used to convert numbers between scripts.
 */
public final class StringResources {
    /**
     * These are resource ids, not the strings; resolve them through Resources.
     */
    public static final int persian_numbers = R.string.persian_numbers;
    public static final int english_numbers = R.string.english_numbers;
    public static final int arabic_numbers = R.string.arabic_numbers;

    private StringResources() {
    }
}
