/*
 * Maps the library interface's invoke to onSelected, so implementers write only onSelected and
 * library calls still reach it.
 */
package app.callback;

/**
 * The Sp* input views' callback (value, index) as its implementers here name it: onSelected.
 */
public interface IndexedCallback extends lib.font.style.support.IndexedCallback {
    void onSelected(Object value, int index);

    @Override
    default void invoke(Object value, int index) {
        onSelected(value, index);
    }
}
