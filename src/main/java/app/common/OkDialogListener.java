package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import e.a.a.o_2;
import e.a.a.p_2;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Confirm button of showCustomDialog. It shares its callback with CancelDialogListener, which
 * tells the two apart by "ok" or "cancel".
 */
public final class OkDialogListener implements o_2 {
    public final Context context;
    public final ICallBack callback;

    public OkDialogListener(Context context, ICallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void a(p_2 localPopupDialogg) {
        localPopupDialogg.d(false);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dialogs.remove(localPopupDialogg);
            try {
                localPopupDialogg.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (callback != null) {
            callback.onResult("ok", new CallbackResult());
        }
    }
}
