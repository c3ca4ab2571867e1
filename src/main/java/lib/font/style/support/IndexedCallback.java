/*
 * Has exactly one abstract method, so a lambda or a method reference can implement it.
 */
package lib.font.style.support;

/**
 * Callback of the Sp* input views: gets a value (null for the keyboard's Done action) and the id
 * or index it belongs to.
 */
public interface IndexedCallback {
    void invoke(Object value, int index);
}
