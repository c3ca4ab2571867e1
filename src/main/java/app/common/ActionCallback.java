/*
 * Callback with a single no-argument action method and no result.
 */
package app.common;

public interface ActionCallback {
    void onAction();
}
