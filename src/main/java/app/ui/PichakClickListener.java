/*
 * Click handler for TransactionDetailsActivity. When tableName is "pichak" it shows the confirm
 * alert with true, where the reject listener passes false; otherwise it opens showPopup for the
 * clicked view.
 */
package app.ui;

import android.view.View;

public class PichakClickListener implements View.OnClickListener {
    public final TransactionDetailsActivity activity;

    public PichakClickListener(TransactionDetailsActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onClick(View v) {
        if (activity.tableName.equals("pichak")) {
            TransactionDetailsActivity.showConfirmAlert(activity, v, true);
        } else {
            activity.showPopup(v);
        }
    }
}
