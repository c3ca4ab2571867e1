/*
 * Reject counterpart of PichakClickListener. For the "pichak" table it calls showConfirmAlert with
 * false, otherwise it calls showPopupReject. tableName must be non-null, because equals is called
 * on it.
 */
package app.ui;

import android.view.View;

public class PichakRejectClickListener implements View.OnClickListener {
    public final TransactionDetailsActivity activity;

    public PichakRejectClickListener(TransactionDetailsActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        if (activity.tableName.equals("pichak")) {
            TransactionDetailsActivity.showConfirmAlert(activity, v, false);
        } else {
            activity.showPopupReject(v);
        }
    }
}
