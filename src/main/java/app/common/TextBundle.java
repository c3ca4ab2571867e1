/*
 * Immutable holder of three display strings, set once in the constructor.
 */
package app.common;

public class TextBundle {
    public final String primary;
    public final String secondary;
    public final String tertiary;

    public TextBundle(String primary, String secondary, String tertiary, ChartOptions options) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
