/*
 * Confirm-button handler, used by AlertTemplate.showCriticalError. It dismisses the dialog, then
 * calls the callback with an empty string and a new ErrorInfo, and finally removes the dialog from
 * the BaseActivity's dialogs collection. The AlertDialogs constructor argument is ignored.
 */
package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ErrorDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final ICallBack callback;
    public final Context context;

    public ErrorDialogListener(AlertDialogs dialogs, ICallBack callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onClick(SweetAlertDialog popupDialog) {
        popupDialog.dismissWithAnimation();
        // The callback runs before the dialog is unregistered. With ExitCallback the process ends
        // here, so the cleanup steps below do not run.
        if (callback != null) {
            callback.onResult("", new ErrorInfo());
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
