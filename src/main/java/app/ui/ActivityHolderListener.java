package app.ui;

import app.arcmenu.ArcMenuListener;

public class ActivityHolderListener implements ArcMenuListener {
    public final ScrollScreen screen;

    public ActivityHolderListener(ScrollScreen screen) {
        this.screen = screen;
    }
}
