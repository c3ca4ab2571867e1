/*
 * Click listener that finishes the given ScrollScreen when a view it is attached to is tapped.
 */
package app.ui;

import android.view.View;

public class CloseListener implements View.OnClickListener {

    public final ScrollScreen activity;

    public CloseListener(ScrollScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CloseListener.class.toString();
        activity.finish();
    }
}
