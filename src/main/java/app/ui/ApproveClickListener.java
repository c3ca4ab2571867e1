/*
 * Forwards every click on the view it is attached to into
 * TransactionSecretActivity.showPopupApprove, passing along the clicked view.
 */
package app.ui;

import android.view.View;

public class ApproveClickListener implements View.OnClickListener {
    public final TransactionSecretActivity approval;

    public ApproveClickListener(TransactionSecretActivity approval) {
        this.approval = approval;
    }

    @Override
    public void onClick(View view) {
        approval.showPopupApprove(view);
    }
}
