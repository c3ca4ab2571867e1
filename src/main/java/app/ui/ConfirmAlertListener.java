/*
 * Answer handler of the pichak sign alert, holding the detail screen, the choice and the view to
 * pass on.
 */
package app.ui;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Positive answer to the pichak sign alert: opens the second-code popup for approve or reject.
 */
public class ConfirmAlertListener extends MaterialDialog.ButtonCallback {
    public final TransactionDetailsActivity activity;
    public final boolean isAccepted;
    public final View view;

    public ConfirmAlertListener(TransactionDetailsActivity activity, boolean isAccepted, View view) {
        this.activity = activity;
        this.isAccepted = isAccepted;
        this.view = view;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // isAccepted picks the approve popup, otherwise the reject popup. The same view is handed
        // to either one.
        if (isAccepted)
            activity.showPopup(view);
        else
            activity.showPopupReject(view);
    }
}
