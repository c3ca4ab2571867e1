/*
 * Static entry points for the app's error, success and info alerts, all sharing one AlertDialogs
 * instance. Most methods pick localized strings through AppHelper.getLocalizedString plus a dialog
 * type value, then delegate to showTypedDialog or showDialog. The exception handlers route to
 * showConnectionError when an error message is available and to showErrorDialog otherwise.
 * showConnectionError checks for an active network to choose between a generic error and a network
 * error. Failures fall back to toasts whose text comes from getMessage.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import app.ui.BaseActivity;
import app.util.AppHelper;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.lang.reflect.InvocationTargetException;

public abstract class AlertTemplate {
    /**
     * A shared instance; AlertDialogs has no fields, and its dialog methods are instance methods.
     */
    public static AlertDialogs dialogs = new AlertDialogs();

    public static void showErrorDialog(Context ctx, ICallBack<String> callback) {
        if (ctx == null)
            return;

        // Only a non-finishing Activity gets a dialog. A plain Context or a finishing activity
        // gets a toast, and the callback is not called.
        if (ctx instanceof Activity && !((Activity) ctx).isFinishing())
            dialogs.showTypedDialog(ctx, 1,
                    AppHelper.getLocalizedString(ctx, "ok"),
                    AppHelper.getLocalizedString(ctx, "errorTitle"),
                    AppHelper.getLocalizedString(ctx, "an_error_occured"), callback);
        else
            AlertTemplate.showToast(ctx, getMessage(ctx, "noresponse"));
    }

    /**
     * The title and message are read from CTX, but the dialog is shown on AppHelper.appContext.
     * Confirming it runs ExitCallback, which ends the process.
     */
    public static void showCriticalError(Context CTX) {
        Context appContext = AppHelper.appContext;
        String title = CTX.getString(R.string.critical_errortitle);
        String message = CTX.getString(R.string.critical_cause_close);
        ExitCallback exitCallback = new ExitCallback();
        // CTX must be non-null, since its strings are read before this check.
        if (appContext == null)
            return;
        try {
            // appContext is cast to Activity here; if that cast or the dialog setup throws, the
            // catch below shows a toast instead.
            if (!((Activity) appContext).isFinishing()) {
                final SweetAlertDialog localPopupDialog = new SweetAlertDialog(appContext, 1);
                localPopupDialog.setTitleText(title);
                localPopupDialog.setContentText(message);
                localPopupDialog.setConfirmText(appContext.getString(R.string.ok));
                localPopupDialog.setConfirmClickListener(new ErrorDialogListener(dialogs, exitCallback, appContext));
                localPopupDialog.setCancelable(false);
                try {
                    localPopupDialog.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }
                if (appContext instanceof BaseActivity) {
                    ((BaseActivity) appContext).dialogs.add(localPopupDialog);
                }
            } else
                AlertDialogs.showToast(title + ":" + message);
        } catch (Exception ex) {
            try {
                AlertDialogs.showToast(title + ":" + message);
            } catch (Exception err) {
                err.printStackTrace();
            }
        }
    }

    /**
     * Like showDoneDialog, but the title is the localized "message" string and there is no
     * callback.
     */
    public static void showDoneMessage(Context ctx) {
        dialogs.showTypedDialog(ctx, 2,
                AppHelper.getLocalizedString(ctx, "ok"),
                AppHelper.getLocalizedString(ctx, "message"),
                AppHelper.getLocalizedString(ctx, "done"), null);
    }

    public static void showDoneDialog(Context ctx, ICallBack callback) {
        dialogs.showTypedDialog(ctx, 2,
                AppHelper.getLocalizedString(ctx, "ok"),
                AppHelper.getLocalizedString(ctx, "done_title"),
                AppHelper.getLocalizedString(ctx, "done"), callback);
    }

    /**
     * A non-empty errMessage is shown as given. With a null or empty message, the active-network
     * check decides: when connected it shows a generic error, otherwise a network error dialog
     * whose button reads the localized "retry" text.
     */
    public static void showConnectionError(Context ctx, ICallBack<String> callback, String errMessage) {
        if (errMessage != null && !errMessage.equals(""))
            dialogs.showDialog(ctx, 1,
                    AppHelper.getLocalizedString(ctx, "errortitle"), errMessage, callback);
        else {
            boolean hasInternetAccess = false;
            ConnectivityManager cm = null;
            boolean lookupFailed = false;
            // Only a NullPointerException is caught, for example from a null ctx; that case is
            // then treated as having no connection.
            try {
                cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            } catch (NullPointerException e) {
                lookupFailed = true;
            }
            if (!lookupFailed)
                hasInternetAccess = cm.getActiveNetworkInfo() != null;
            if (hasInternetAccess)
                AlertTemplate.showGenericError(ctx, callback);
            else
                dialogs.showTypedDialog(ctx, 1,
                        AppHelper.getLocalizedString(ctx, "retry"),
                        AppHelper.getLocalizedString(ctx, "errortitle"),
                        AppHelper.getLocalizedString(ctx, "network_error"),

                        callback);

        }
    }

    /**
     * Routing traced case by case. A message goes to showConnectionError. With no message, e is
     * cast to InvocationTargetException: a target with a null message goes to showConnectionError
     * with a null message, while a target with a message goes to showErrorDialog. If e is not an
     * InvocationTargetException, the ClassCastException lands in the catch, which shows the
     * "noresponse" toast. A null e goes to showErrorDialog.
     */
    public static void handleException(Context ctx, Exception e) {
        try {
            if (e != null && (e.getMessage() != null || ((InvocationTargetException) e).getTargetException().getLocalizedMessage() == null)) {
                // ctx is null on this path, so showToast and getMessage fall back to
                // AppHelper.appContext.
                if (ctx == null)
                    AlertTemplate.showToast(ctx, getMessage(ctx, "noresponse"));
                else
                    AlertTemplate.showConnectionError(ctx, null, e.getMessage());
            } else
                AlertTemplate.showErrorDialog(ctx, null);
        } catch (Exception ex) {
            AlertTemplate.showToast(ctx, getMessage(ctx, "noresponse"));
        }
    }

    /**
     * Same routing as handleException, but the callback is passed on, and there is no separate
     * null-ctx branch.
     */
    public static void handleExceptionWithCallback(Context ctx, Exception e, ICallBack<String> callback) {
        try {
            if (e != null && (e.getMessage() != null || ((InvocationTargetException) e).getTargetException().getLocalizedMessage() == null))
                AlertTemplate.showConnectionError(ctx, callback, e.getMessage());
            else
                AlertTemplate.showErrorDialog(ctx, callback);
        } catch (Exception ex) {
            AlertTemplate.showToast(ctx, getMessage(ctx, "noresponse"));
        }
    }

    /**
     * context must be non-null, since both strings are read from it directly.
     */
    public static void showGenericError(Context context, ICallBack<String> callback) {
        dialogs.showDialog(context, 1, context.getString(R.string.errortitle), context.getString(R.string.error),callback);
    }

    public static void showPleaseFillDialog(Context ctx) {
        dialogs.showTypedDialog(ctx, 1,
                AppHelper.getLocalizedString(ctx, "ok"),
                AppHelper.getLocalizedString(ctx, "errortitle"),
                AppHelper.getLocalizedString(ctx, "please_fill"), null);
    }

    /**
     * Looks up the key with ctx first, then with the global appContext. It keeps the fixed English
     * text when both contexts are null or the lookup throws.
     */
    public static String getMessage(Context ctx, String key) {
        String msg = "No response from server";
        try {
            if (ctx != null)
                msg = AppHelper.getLocalizedString(ctx, key);
            else if (AppHelper.appContext != null)
                msg = AppHelper.getLocalizedString(AppHelper.appContext, key);
        } catch (Exception err) {
            Log.e("AlertTemplate", "Failed to get message for key: " + key, err);
        }
        return msg;
    }

    public static void showInfoDialog(Context context, String message, ICallBack<String> callback) {
        dialogs.showTypedDialog(context, 1,
                AppHelper.getLocalizedString(context, "ok"),
                AppHelper.getLocalizedString(context, "message"),
                message, callback);
    }

    /**
     * msgKey is shown as the message text itself; it is not looked up as a key.
     */
    public static void showMessageDialog(Context ctx, String msgKey) {
        dialogs.showTypedDialog(ctx, 2,
                AppHelper.getLocalizedString(ctx, "ok"),
                AppHelper.getLocalizedString(ctx, "message"),
                msgKey, null);
    }

    public static void showMessageWithCallback(Context ctx, String msgKey, ICallBack<String> callback) {
        dialogs.showTypedDialog(ctx, 2,
                AppHelper.getLocalizedString(ctx, "ok"),
                AppHelper.getLocalizedString(ctx, "message"),
                msgKey, callback);
    }

    public static void showTitledDialog(Context context, String title, String message, ICallBack<String> callback) {
        dialogs.showTypedDialog(context, 2,
                AppHelper.getLocalizedString(context, "ok"),
                title, message, callback);
    }

    /**
     * Blank text is logged and dropped. The toast uses the application context of ctx, or of the
     * global appContext when ctx is null; when neither exists, it logs and returns.
     */
    public static void showToast(Context context, String message) {
        if (message == null || message.trim().isEmpty()) {
            Log.d("TEST_NOTIF", "Toast text is null or empty");
            return;
        }

        Context appContext = null;
        if (context != null) {
            appContext = context.getApplicationContext();
        } else if (AppHelper.appContext != null) {
            appContext = AppHelper.appContext.getApplicationContext();
        }

        if (appContext == null) {
            Log.e("AlertTemplate", "Cannot show toast because context and Inner.APPCONTEXT are null. Text: " + message);
            return;
        }

        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /** Other names callers use for showConnectionError and handleException. */
    public static void showAlert(Context ctx, ICallBack<String> callback, String errMessage) { showConnectionError(ctx, callback, errMessage); }
    public static void showError(Context ctx, Exception e) { handleException(ctx, e); }
}
