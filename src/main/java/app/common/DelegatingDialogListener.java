/*
 * Wraps another MaterialDialog.ButtonCallback. A positive click removes the dialog from a
 * BaseActivity's sheets collection and dismisses it before forwarding the click. Negative and
 * neutral clicks are forwarded unchanged, without any dismissal.
 */
package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DelegatingDialogListener extends MaterialDialog.ButtonCallback {
    public final MaterialDialog.ButtonCallback delegate;
    public final Context context;

    public DelegatingDialogListener(Context context, MaterialDialog.ButtonCallback delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void onPositive(final MaterialDialog bottomSheetDialog) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).sheets.remove(bottomSheetDialog);
            bottomSheetDialog.dismiss();
        }
        // This dismiss also covers contexts that are not a BaseActivity.
        bottomSheetDialog.dismiss();
        // The delegate receives a dialog that has already been dismissed, so it must not expect
        // the dialog to still be showing.
        delegate.onPositive(bottomSheetDialog);
    }

    @Override
    public void onNegative(MaterialDialog bottomSheetDialog) {
        delegate.onNegative(bottomSheetDialog);
    }

    @Override
    public void onNeutral(MaterialDialog bottomSheetDialog) {
        delegate.onNeutral(bottomSheetDialog);
    }
}
