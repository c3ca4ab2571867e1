/*
 * Confirm handler for showCustomDialog's two-button dialog. It dismisses and unregisters the
 * dialog first, then reports "ok" with a new ErrorInfo, mirroring CancelDialogListener, which
 * reports "cancel".
 */
package app.common;

import android.content.Context;

import app.ui.BaseActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public final class OkDialogListener implements SweetAlertDialog.OnSweetClickListener {
    public final Context context;
    public final ICallBack callback;

    public OkDialogListener(Context context, ICallBack callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onClick(SweetAlertDialog localPopupDialogg) {
        localPopupDialogg.dismissWithAnimation();
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dialogs.remove(localPopupDialogg);
            try {
                localPopupDialogg.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Cleanup happens before the callback here, the reverse of NetworkErrorDialogListener and
        // ErrorDialogListener.
        if (callback != null) {
            callback.onResult("ok", new ErrorInfo());
        }
    }
}
