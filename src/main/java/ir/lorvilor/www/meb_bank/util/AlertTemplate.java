/*
 * Static helpers that show SweetAlertDialog messages, errors and confirmations, plus one shared
 * progress dialog. Texts come from TextLocalizer keys, string resources or the caller. Message
 * dialogs go through one shared SweetAlert instance, which receives the optional callback. The
 * progress dialog is a single static instance: showProgress builds and shows it on the UI thread
 * and sets preparedForShow. hideProgress reads that flag to set triggerFordismiss rather than
 * dismissing the dialog itself.
 */
package ir.lorvilor.www.meb_bank.util;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.app.AppContext;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.BaseActivity;

public class AlertTemplate {

    /**
     * One instance serves every alert method in this class.
     */
    private static SweetAlert sweetAlert = new SweetAlert();
    /**
     * Holds the most recent progress dialog; each showProgress call replaces it.
     */
    private static SweetAlertDialog sweetAlertProgress;
    private static boolean preparedForShow;


    /**
     * Set by hideProgress once a progress dialog has been prepared.
     */
    private static boolean triggerFordismiss;



    public static void noNetworkRetry(Context activity, ICallBack<String> callback){
        sweetAlert.showAlert(activity, SweetAlertDialog.ERROR_TYPE,
                TextLocalizer.localize(activity, "retry"),
                TextLocalizer.localize(activity, "errortitle"), TextLocalizer.localize(activity, "network_error"), callback);
    }

    public static void anErrorOccured(Context activity, ICallBack<String> callback) {
        // A null context shows nothing at all.
        if(activity == null) return;
        // In this method a dialog is built only on an Activity that is not finishing; a finishing
        // Activity or a plain Context gets a short toast instead.
        if(activity instanceof  Activity && !((Activity) activity).isFinishing()){

            sweetAlert.showAlert(activity, SweetAlertDialog.ERROR_TYPE,
                    TextLocalizer.localize(activity, "ok"),
                    TextLocalizer.localize(activity, "errorTitle"),
                    TextLocalizer.localize(activity, "an_error_occured"), callback);
        }else {
            showToast(TextLocalizer.localize(activity, "noresponse"));
        }
    }

    private static void showToast(String message) {
        // Uses the application context, so it needs no live activity.
        Toast.makeText(AppContext.appContext,message,Toast.LENGTH_SHORT).show();
    }

    public static void errorAlert(Context activity, Exception e) {
        // An exception with a null or empty message falls through to the generic error dialog in
        // the overload below.
        errorAlert(activity, null, e.getMessage());

    }

    public static void errorAlert(Context activity, ICallBack<String> callback, String error){
        // Null and empty messages both fall back to anErrorOccured, which makes its own null and
        // finishing checks.
        if(error == null || error.equals("")){
            anErrorOccured(activity, callback);
            return;

        }
            // Only the title is localized here; the error text is shown exactly as given.
            sweetAlert.showAlert(activity, SweetAlertDialog.ERROR_TYPE,
                    TextLocalizer.localize(activity, "errortitle"),
                    error
                    , callback);

    }

    public static void errorRetry(Context context, ICallBack<String> callback){
        // Texts come from string resources rather than from TextLocalizer keys.
        sweetAlert.showAlert(context, SweetAlertDialog.ERROR_TYPE,
                Resources.getString(context, R.string.errortitle),
                context.getString(R.string.error), callback);
    }

    /**
     * Posted to the UI thread so it can be called from background threads. Only one progress
     * dialog exists: any previous one is dismissed before it is replaced, so two never stack. The
     * dialog is built on the given activity.
     */
    public static void showProgress(Activity context) {


        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (sweetAlertProgress == null) {

                    sweetAlertProgress = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                }
                else
                {
                    // The old dialog is dismissed before the field is overwritten; otherwise
                    // nothing would still hold a reference that could close it.
                    sweetAlertProgress.dismiss();
                    sweetAlertProgress = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
                }
                sweetAlertProgress.b().a(R.color.meb_white);


                sweetAlertProgress.a(TextLocalizer.localize(context, "loading"));
                sweetAlertProgress.b(TextLocalizer.localize(context, "please_wait"));
                // Not cancelable, so the user cannot close it; code must hide it.
                sweetAlertProgress.setCancelable(false);
                // Set before show, so that a later hideProgress knows a dialog was prepared.
                preparedForShow = true;
                sweetAlertProgress.show();
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).addSweetAlert(sweetAlertProgress);
            }
        });

    }

    public static void hideProgress() {


        // Registers the dialog with whichever BaseActivity is current when hiding, which may
        // differ from the activity the dialog was built on.
        if (sweetAlertProgress != null){
            if(AppContext.currentActivity instanceof BaseActivity)
                ((BaseActivity)AppContext.currentActivity).addSweetAlert(sweetAlertProgress);
        }

        if  (preparedForShow){
            // Only the flag is set here; this method does not dismiss the dialog itself.
            triggerFordismiss=true;
        }
    }

    public static void fillAllField(Context activity) {
        sweetAlert.showAlert(activity, SweetAlertDialog.ERROR_TYPE, TextLocalizer.localize(activity, "ok"), TextLocalizer.localize(activity, "errortitle"), TextLocalizer.localize(activity, "please_fill"), null);
    }

    public static void criticalError(Context activity, Exception e) {

        // Built on the application context, not on the given activity, which is used only to look
        // up texts.
        sweetAlert.showAlert(AppContext.appContext, SweetAlertDialog.ERROR_TYPE,
                R.string.ok,
                Resources.getString(activity, R.string.critical_errortitle),
                Resources.getString(activity, R.string.critical_cause_close), new ICallBack<String>() {
                    @Override
                    public void response(String s, ErrorBox e) {
                        // Acknowledging the dialog ends the whole process with exit status 0.
                        System.exit(0);
                    }
                });
    }

    public static void done(Context activity) {
        sweetAlert.showAlert(activity,SweetAlertDialog.SUCCESS_TYPE,TextLocalizer.localize(activity, "ok"),TextLocalizer.localize(activity, "message"),TextLocalizer.localize(activity, "done"),null);
    }

    public static void done(Context activity, ICallBack callBack) {
        // Differs from the overload above only in using the "done_title" key for the title and in
        // passing callBack on.
        sweetAlert.showAlert(activity,SweetAlertDialog.SUCCESS_TYPE,TextLocalizer.localize(activity, "ok"),TextLocalizer.localize(activity, "done_title"),TextLocalizer.localize(activity, "done"),callBack);
    }

    public static void ok(Context activity, String s) {
        sweetAlert.showAlert(activity,SweetAlertDialog.SUCCESS_TYPE,TextLocalizer.localize(activity, "ok"),TextLocalizer.localize(activity, "message"),s,null);
    }

    public static void ok(Context activity, String s, ICallBack<String> callBack) {
        sweetAlert.showAlert(activity,SweetAlertDialog.SUCCESS_TYPE,TextLocalizer.localize(activity, "ok"),TextLocalizer.localize(activity, "message"),s,callBack);
    }

    public static void no(Context activity, String s, ICallBack<String> callBack) {
        sweetAlert.showAlert(activity,SweetAlertDialog.ERROR_TYPE,TextLocalizer.localize(activity, "ok"),TextLocalizer.localize(activity, "message"),s,callBack);

    }

    public static void getAccess(Context context, ICallBack<String> callback){
        // Shows the permission prompt as a success-style dialog through ok and passes callback on.
        ok(context,TextLocalizer.localize(context, "permission_alert"),callback);
    }

    public static void netWorkError(Context context, ICallBack<String> back) {
        sweetAlert.showAlert(context, SweetAlertDialog.ERROR_TYPE, TextLocalizer.localize(context, "network_error"), TextLocalizer.localize(context, "message"),back);
    }
}
