/*
 * Holds one static boolean, which is false until some code sets it.
 */
package ui.list;

/**
 * Global flag shared across the app.
 */
public abstract class GlobalFlags {
    public static boolean enabled;
}
