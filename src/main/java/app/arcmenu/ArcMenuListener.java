/*
 * A listener whose toggle callback does nothing by default.
 */
package app.arcmenu;

/**
 * Callback set on the arc menu with ArcMenu.setCallBack. Told when the menu opens or closes.
 */
public interface ArcMenuListener {
    default void onMenuToogle(boolean opened) {
    }
}
