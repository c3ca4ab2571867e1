package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import e.a.a.o_2;
import e.a.a.p_2;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * On confirm, the callback receives "" first. Only a BaseActivity context gets the dialog
 * unregistered and dismissed.
 */
public class ErrorDialogListener implements o_2 {
    public final ICallBack callback;
    public final Context context;

    public ErrorDialogListener(AlertDialogs dialogs, ICallBack callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void a(p_2 popupDialog) {
        popupDialog.d(false);
        if (callback != null) {
            // When this is the ExitCallback from showCriticalError, the process ends here, before
            // the dismiss below.
            callback.onResult("", new CallbackResult());
        }

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dialogs.remove(popupDialog);
            try {
                popupDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
