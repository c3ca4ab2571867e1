/*
 * Confirm handler that AlertDialogs.showTypedDialog attaches to every one-button dialog, not only
 * network errors. It starts the animated dismissal and calls the callback with "" and a new
 * ErrorInfo. It then removes the dialog from a BaseActivity's collection and dismisses it
 * directly.
 */
package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class NetworkErrorDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final ICallBack callback;
    public final Context context;

    public NetworkErrorDialogListener(AlertDialogs dialogs, ICallBack callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(SweetAlertDialog localPopupDialogg) {
        localPopupDialogg.dismissWithAnimation();
        // The callback runs before the dialog is unregistered, so any dialog the callback opens is
        // added while the old one is still listed.
        if (callback != null) {
            callback.onResult("", new ErrorInfo());
        }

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
