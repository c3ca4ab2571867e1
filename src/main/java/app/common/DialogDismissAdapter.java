package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import f.a.a.k_2;

/**
 * Unregisters the sheet from a BaseActivity's list. The sheet is dismissed for any context.
 */
public final class DialogDismissAdapter extends k_2.a {
    public final Context context;

    public DialogDismissAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void a(final k_2 bottomSheetDialog) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).sheets.remove(bottomSheetDialog);
            bottomSheetDialog.dismiss();
        }
        bottomSheetDialog.dismiss();
    }
}
