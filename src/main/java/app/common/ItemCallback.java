/*
 * Callback that receives a selected item as a plain Object with an integer id.
 */
package app.common;

public interface ItemCallback {

    void onSelect(Object object, int id);
}
