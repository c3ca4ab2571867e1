/*
 * Typed selection callback that delivers the chosen value of type T with an integer id.
 */
package app.common;

public interface ValueCallback<T> {

    void onSelect(T value, int id);
}
