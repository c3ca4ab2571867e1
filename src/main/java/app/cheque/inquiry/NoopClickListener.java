/*
 * Click listener that keeps no reference to its owner and does nothing when clicked.
 */
package app.cheque.inquiry;

import android.view.View;

public class NoopClickListener implements View.OnClickListener {
    public NoopClickListener(DynamicInfoViews owner) {
    }

    @Override
    public void onClick(View v) {
    }

}
