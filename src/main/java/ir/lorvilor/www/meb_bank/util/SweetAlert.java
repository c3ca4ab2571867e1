/*
 * Shows modal alert and yes/no question dialogs built on SweetAlertDialog, or falls back to a
 * short toast when the hosting activity is finishing. Each public method casts the given context
 * to Activity, builds a non-cancelable dialog and shows it. When the context is a BaseActivity,
 * the dialog is registered with addSweetAlert. The button listeners close the dialog, unregister
 * it through dismissSweetAlert and report to the optional ICallBack. Alerts report an empty string
 * and questions report "ok" or "cancel", each paired with a new ErrorBox. Button labels arrive
 * either as resource ids resolved through Resources.getString or as ready strings.
 */
package ir.lorvilor.www.meb_bank.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.app.AppContext;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.BaseActivity;

public class SweetAlert {

    /**
     * Uses the text localized for the key "ok" as the single button label, then hands over to the
     * six-argument overload that matches that label's type.
     */
    public void showAlert(final Context context, final int type, final String title, final String content, final ICallBack<String> callback) {
        showAlert(context, type, TextLocalizer.getText(context, "ok"), title, content, callback);
    }

    public void showAlert(final Context context, final int type, final int buttonTextId,
                          final String title, final String content, final ICallBack<String> callback) {


            // A null context yields no dialog and no toast, and the callback is never invoked.
            if(context == null)
                return;

            // The outer try turns any failure while building the dialog into the toast fallback,
            // including the ClassCastException thrown when the context is not an Activity.
            try {

                // A finishing activity should not get a new window, so the message goes to a toast
                // instead, formatted as title:content, e.g. title "Error" and content "Timeout"
                // give "Error:Timeout".
                if (!((Activity)context).isFinishing()) {
                    SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, type);
                    sweetAlertDialog.a(title)
                            .b(content)
                            .d(Resources.getString(context, buttonTextId))
                            .b(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog dialog) {
                                    dialog.a();

                                    // Here the callback runs before the dialog is unregistered
                                    // from the activity, which is the reverse of the order used in
                                    // showQuestion.
                                    if (callback != null)
                                        callback.response("", new ErrorBox());

                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).dismissSweetAlert(dialog);
                                    }
                                }
                            });

                    // Non-cancelable, so a back press or an outside touch cannot close it, and the
                    // callback is reached only through the button.
                    sweetAlertDialog.setCancelable(false);

                    // If show fails, this return skips both the activity registration and the
                    // toast fallback, so the user sees nothing.
                    try {
                        sweetAlertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // Registration happens only after show has succeeded.
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).addSweetAlert(sweetAlertDialog);
                    }
                }
                else{
                    showToast(title + ":" + content);
                }

            }
            catch (Exception ex) {
                // The toast fallback is guarded as well, so no exception leaves this method from
                // the fallback path.
                try {
                    showToast(title + ":" + content);
                }
                catch (Exception exx) {
                    exx.printStackTrace();
                }

            }
    }

    /**
     * Follows the same flow as the resource-id overload but has no outer try, so a non-Activity
     * context throws ClassCastException to the caller instead of falling back to a toast.
     */
    public void showAlert(final Context context, final int type, final String buttonText,
                          final String title, final String content, final ICallBack<String> callback) {

        if (context == null)
            return;



        if (!((Activity)context).isFinishing()) {

            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, type);
            sweetAlertDialog.a(title)
                    .b(content)
                    .d(buttonText)
                    .b(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.a();

                            if (callback != null)
                                callback.response("", new ErrorBox());

                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).dismissSweetAlert(dialog);
                            }
                        }
                    });

            sweetAlertDialog.setCancelable(false);
            try {
                sweetAlertDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            if (context instanceof BaseActivity) {
                ((BaseActivity) context).addSweetAlert(sweetAlertDialog);
            }
        }
        else{
            showToast(title + ":" + content);
        }

    }

    /**
     * Uses the application-wide context rather than the activity, so the toast can still appear
     * while the activity is finishing; any failure is only logged.
     */
    private static void showToast(String msg){
        try {
            Toast.makeText(AppContext.applicationContext, msg, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Two-button question in which both buttons first close and unregister the dialog, then report
     * "ok" or "cancel". Unlike showAlert, a finishing activity gets no toast fallback, and
     * failures from the cast or from show propagate to the caller.
     */
    public static void showQuestion(final Context context, final int okBtnTextId, final int cancelBtnTextId,
                                    final String title, final String content, final ICallBack<String> callback){

        if (context == null)
            return;

        if (!((Activity)context).isFinishing()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, 3);
            sweetAlertDialog.a(title)
                    .b(content)
                    .d(Resources.getString(context, okBtnTextId))
                    .c(Resources.getString(context, cancelBtnTextId))
                    .b(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.a();

                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).dismissSweetAlert(dialog);
                            }

                            if (callback != null)
                                callback.response("ok", new ErrorBox());
                        }
                    })
                    .a(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.a();

                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).dismissSweetAlert(dialog);
                            }

                            if (callback != null)
                                callback.response("cancel", new ErrorBox());
                        }
                    });

            sweetAlertDialog.setCancelable(false);
            // Not wrapped in a try, so an exception from show reaches the caller and the dialog is
            // never registered with the activity.
            sweetAlertDialog.show();
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).addSweetAlert(sweetAlertDialog);
            }
        }

    }

    /**
     * Same flow as the resource-id variant, but it takes ready-made button labels.
     */
    public static void showQuestion(final Context context, final String okBtnText, final String cancelBtnText,
                                    final String title, final String content, final ICallBack<String> callback){

        if (context == null)
            return;

        if (!((Activity)context).isFinishing()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(context, 3);
            sweetAlertDialog.a(title)
                    .b(content)
                    .d(okBtnText)
                    .c(cancelBtnText)
                    .b(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.a();

                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).dismissSweetAlert(dialog);
                            }

                            if (callback != null)
                                callback.response("ok", new ErrorBox());
                        }
                    })
                    .a(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            dialog.a();

                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).dismissSweetAlert(dialog);
                            }

                            if (callback != null)
                                callback.response("cancel", new ErrorBox());
                        }
                    });

            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).addSweetAlert(sweetAlertDialog);
            }
        }

    }

}
