package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import f.a.a.k_2;

/**
 * Dismisses and unregisters the sheet before forwarding a. b and c are forwarded unchanged, so
 * delegate must be non-null.
 */
public final class DelegatingDialogListener extends k_2.a {
    public final k_2.a delegate;
    public final Context context;

    public DelegatingDialogListener(Context context, k_2.a delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    @Override
    public void a(final k_2 bottomSheetDialog) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).sheets.remove(bottomSheetDialog);
            bottomSheetDialog.dismiss();
        }
        bottomSheetDialog.dismiss();
        delegate.a(bottomSheetDialog);
    }

    @Override
    public void b(k_2 bottomSheetDialog) {
        delegate.b(bottomSheetDialog);
    }

    @Override
    public void c(k_2 bottomSheetDialog) {
        delegate.c(bottomSheetDialog);
    }
}
