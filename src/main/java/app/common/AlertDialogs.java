/*
 * Shows SweetAlert dialogs and toasts. showCustomDialog builds a two-button dialog whose clicks go
 * through OkDialogListener and CancelDialogListener. showTypedDialog builds a one-button dialog of
 * the given type whose click goes through NetworkErrorDialogListener. Both register the shown
 * dialog in a BaseActivity's dialogs collection, and the listeners remove it on click. showToast
 * uses the global AppHelper.appContext rather than a passed context.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.ui.BaseActivity;
import app.util.AppHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AlertDialogs {

    public static void showCustomDialog(Context ctx, String options, String no, String title, String message, ICallBack<String> callback) {
        if (ctx == null)
            return;

        // ctx must be an Activity, because it is cast before the finishing check.
        if (!((Activity) ctx).isFinishing()) {
            final SweetAlertDialog localPopupDialog = new SweetAlertDialog(ctx, 3);
            localPopupDialog.setTitleText(title);
            localPopupDialog.setContentText(message);
            // Also sets the confirm button's text once the button exists.
            localPopupDialog.setConfirmText(options);
            localPopupDialog.setCancelText(no);

            localPopupDialog.setConfirmClickListener(new OkDialogListener(ctx, callback));
            localPopupDialog.setCancelClickListener(new CancelDialogListener(ctx, callback));
            // The dialog is not cancelable, so it closes only through its buttons, and the
            // callback receives either "ok" or "cancel".
            localPopupDialog.setCancelable(false);
            localPopupDialog.show();

            // Registering the dialog lets the click listeners find it and remove it from the
            // activity's collection.
            if (ctx instanceof BaseActivity) {
                ((BaseActivity) ctx).dialogs.add(localPopupDialog);
            }
        }
    }

    /** Other name of showCustomDialog: yes/no buttons, title and message, one callback for both. */
    public static void showConfirmDialog(Context ctx, String yes, String no, String title, String message, ICallBack callback) {
        showCustomDialog(ctx, yes, no, title, message, callback);
    }

    /**
     * Any exception while creating or showing the toast, such as a null global context, is printed
     * and swallowed.
     */
    public static void showToast(final String text) {
        try {
            Toast.makeText(AppHelper.appContext, text, Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The button text is the localized "ok" string.
     */
    public void showDialog(Context context, int type, final String title, final String message, final ICallBack<String> callback) {
        showTypedDialog(context, type, AppHelper.getLocalizedString(context, "ok"), title, message, callback);
    }

    public void showTypedDialog(Context ctx, int type, String buttonString, String title, String message, ICallBack<String> callback) {
        if (ctx == null)
            return;
        // When the activity is finishing, the method shows a "title:message" toast instead, and
        // the callback is never invoked.
        if (!((Activity) ctx).isFinishing()) {

            final SweetAlertDialog localPopupDialog = new SweetAlertDialog(ctx, type);
            localPopupDialog.setTitleText(title);
            localPopupDialog.setContentText(message);
            // Also sets the confirm button's text once the button exists.
            localPopupDialog.setConfirmText(buttonString);

            localPopupDialog.setConfirmClickListener(new NetworkErrorDialogListener(this, callback, ctx));
            localPopupDialog.setCancelable(false);
                // If show() throws, the method returns before registering, so the activity's
                // collection only gets dialogs that were shown.
                try {
                    localPopupDialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

            if (ctx instanceof BaseActivity) {
                ((BaseActivity) ctx).dialogs.add(localPopupDialog);
            }
        } else
            AlertDialogs.showToast(title + ":" + message);
    }


}
