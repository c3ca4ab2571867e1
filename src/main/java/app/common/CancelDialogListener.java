/*
 * Handles the cancel button of a two-button SweetAlert dialog. It dismisses the dialog, removes it
 * from the owning BaseActivity's dialogs collection, and then reports "cancel" to the callback
 * with a new ErrorInfo.
 */
package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public final class CancelDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final Context context;
    public final ICallBack callback;

    public CancelDialogListener(Context context, ICallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog localPopupDialogg) {
        // The animated dismissal starts first. For BaseActivity contexts a direct dismiss()
        // follows, and any exception from it is printed and ignored.
        localPopupDialogg.dismissWithAnimation();

        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dialogs.remove(localPopupDialogg);
            try {
                localPopupDialogg.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // The callback is optional and runs only after the dialog has been dismissed.
        if (callback != null) {
            callback.onResult("cancel", new ErrorInfo());
        }
    }
}
