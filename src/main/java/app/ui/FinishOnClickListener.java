/*
 * Click listener that closes the ScrollScreen it is given by calling finish() on every click.
 */
package app.ui;

import android.view.View;

public class FinishOnClickListener implements View.OnClickListener {

    public final ScrollScreen activity;

    public FinishOnClickListener(ScrollScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
