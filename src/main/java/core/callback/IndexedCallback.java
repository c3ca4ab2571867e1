/*
 * Implementers write onCallback, and the default invoke that the parent interface requires
 * forwards both arguments to it unchanged.
 */
package core.callback;

/**
 * The Sp* input views' callback (value, index) as its implementers here name it: onCallback.
 */
public interface IndexedCallback extends lib.font.style.support.IndexedCallback {
    void onCallback(Object value, int index);

    @Override
    default void invoke(Object value, int index) {
        onCallback(value, index);
    }
}
