/*
 * Holds a ScrollScreen reference for arc-menu events; it defines no callback behaviour of its own.
 */
package app.ui;

import app.arcmenu.ArcMenuListener;

public class ActivityHolderListener implements ArcMenuListener {
    public final ScrollScreen activity;

    public ActivityHolderListener(ScrollScreen screen) {
        this.activity = screen;
    }
}
