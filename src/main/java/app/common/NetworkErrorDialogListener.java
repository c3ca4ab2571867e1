package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import e.a.a.o_2;
import e.a.a.p_2;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * This is the confirm handler of every dialog shown by AlertDialogs.showTypedDialog, not only
 * network errors. The callback gets "" before the dialog is dismissed.
 */
public class NetworkErrorDialogListener implements o_2 {
    public final ICallBack callback;
    public final Context context;

    public NetworkErrorDialogListener(AlertDialogs dialogs, ICallBack callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void a(p_2 localPopupDialogg) {
        localPopupDialogg.d(false);
        if (callback != null) {
            callback.onResult("", new CallbackResult());
        }

        // Dialogs are tracked only by a BaseActivity, so only then is the dialog removed and
        // dismissed.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dialogs.remove(localPopupDialogg);
            try {
                localPopupDialogg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
