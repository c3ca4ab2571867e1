/*
 * Always opens TransactionSecretActivity's reject popup for the clicked view, with no table check,
 * unlike PichakRejectClickListener.
 */
package app.ui;

import android.view.View;

public class RejectPopupClickListener implements View.OnClickListener {
    public final TransactionSecretActivity activity;

    public RejectPopupClickListener(TransactionSecretActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        activity.showPopupReject(v);
    }
}
