/*
 * A one-method callback that receives a single untyped result.
 */
package app.ui;

public interface ValueCallback {
    void onResult(Object result);
}
