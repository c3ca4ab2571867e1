/*
 * An immutable value holder whose five final fields are set once by the constructor without
 * checks, so callers supply valid resource ids and strings.
 */
package app.receipt;

/**
 * One occasion receipt theme: its key, display name and title, and the icon drawable and header
 * color resource ids.
 */
public class Occasion {
    public final String key;
    public final String name;
    public final String title;
    public final int iconRes;
    public final int colorRes;

    public Occasion(String key, String name, String title, int iconRes, int colorRes) {
        this.key = key;
        this.name = name;
        this.title = title;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }
}
