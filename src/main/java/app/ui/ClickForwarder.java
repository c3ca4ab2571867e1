/*
 * Forwards any click to the screen's itemCallbacks, passing the clicked view as data and 0 as the
 * id. Nothing happens when no callback is set.
 */
package app.ui;

import android.view.View;

public class ClickForwarder implements View.OnClickListener {
    public final ScrollScreen owner;

    public ClickForwarder(ScrollScreen activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (owner.itemCallbacks != null) {
            owner.itemCallbacks.onSelect(view, 0);
        }
    }
}
