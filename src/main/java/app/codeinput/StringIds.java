/*
 * Holds fixed integer ids for the app name string and three digit-set name strings.
 */
package app.codeinput;

public final class StringIds {
    public final static int app_name = 2131820587;
    public final static int arabic_numbers = 2131820591;
    public final static int english_numbers = 2131820684;
    public final static int persian_numbers = 2131820894;
}
