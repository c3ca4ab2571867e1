/*
 * Positive-button callback for a MaterialDialog that only closes it. When the context is a
 * BaseActivity, it removes the dialog from the sheets collection; it then dismisses the dialog in
 * every case. Negative and neutral clicks keep the base class behavior.
 */
package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import com.afollestad.materialdialogs.MaterialDialog;

public final class DialogDismissAdapter extends MaterialDialog.ButtonCallback {
    public final Context context;

    public DialogDismissAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onPositive(final MaterialDialog bottomSheetDialog) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).sheets.remove(bottomSheetDialog);
            bottomSheetDialog.dismiss();
        }
        bottomSheetDialog.dismiss();
    }
}
