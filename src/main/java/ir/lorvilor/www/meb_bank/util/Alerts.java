/*
 * Static helpers that show MaterialDialog alerts, a delayed progress dialog and a delayed
 * full-screen waiting popup, with a toast as the fallback when no live Activity is given. Dialogs
 * and popups built on a BaseActivity are registered with it, and the hide methods dismiss them
 * through AppContext.currentActivity rather than through the original context. showProgress and
 * showWaiting post their display 600 ms ahead on a shared main-thread handler, and each hide
 * method clears that handler's queue. A short operation that finishes within the delay therefore
 * shows neither. Failures while building or showing are caught and printed.
 */
package ir.lorvilor.www.meb_bank.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.wang.avi.AVLoadingIndicatorView;

import ir.lorvilor.www.fontcontrol.SpTextViewOutline;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.app.AppContext;
import ir.lorvilor.www.meb_bank.ui.BaseActivity;

public class Alerts {
    /**
     * The single progress dialog. The delayed runnable sets it, and hideProgress clears it on the
     * main thread.
     */
    private static MaterialDialog progress;
    /**
     * Stops showProgress from stacking dialogs; only hideProgress clears it.
     */
    private static boolean isshowing;
    private static boolean isWaitingShowed;
    private static long showedTime;
    /**
     * Created lazily on the main looper and shared by showProgress and showWaiting.
     */
    private static Handler handler;
    /**
     * The latest waiting popup; each showWaiting call replaces it.
     */
    private static PopupWindow popupWindow;
    /**
     * Delay in milliseconds before a progress dialog or waiting popup appears.
     */
    private static final long WIAT_TIME = 600;

    public static void showAlert(final Context context,String title,String content,String positiveText) {
        if(context == null) return;
        try
        {
            // Unlike showAlert2, this also requires the activity's window to have focus; without
            // focus the content is shown as a toast.
            if(context instanceof Activity && !((Activity) context).isFinishing() && ((Activity)context).hasWindowFocus()){
                MaterialDialog m =new MaterialDialog.Builder(context)
                    .title(title)
                    .content(content)
                    .positiveText(positiveText)
                    .cancelable(false)
                    .callback(new MaterialDialog.ButtonCallback()
                              {
                                  @Override
                                  public void onAny(MaterialDialog dialog)
                                  {
                                      // Unregistered from the activity before dismissal, so the
                                      // activity no longer tracks a closed dialog.
                                      if(context instanceof BaseActivity)
                                          ((BaseActivity)context).dismissMaterialDialog(dialog);
                                      dialog.dismiss();

                                  }

                              }
                    )
                    .show();
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).addMaterialDialog(m);
            }
            else
                showToast(content);
        }
        catch (Exception e)
        {
            // A failure while building or showing is only printed and the call returns normally,
            // so callers get no signal that nothing appeared.
            e.printStackTrace();
        }


    }

    public static void showAlert2(final Context context,String title,String content,String positiveText) {
        if(context == null) return;
        try
        {
            // Same as showAlert without the window-focus check, so the dialog still shows on an
            // activity that is not finishing even if its window lacks focus.
            if(context instanceof Activity && !((Activity) context).isFinishing()){
                MaterialDialog m =new MaterialDialog.Builder(context)
                        .title(title)
                        .content(content)
                        .positiveText(positiveText)
                        .cancelable(false)
                        .callback(new MaterialDialog.ButtonCallback()
                                  {
                                      @Override
                                      public void onAny(MaterialDialog dialog)
                                      {
                                          if(context instanceof BaseActivity)
                                            ((BaseActivity)context).dismissMaterialDialog(dialog);
                                          dialog.dismiss();

                                      }

                                  }
                        )
                        .show();
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).addMaterialDialog(m);
            }
            else
                showToast(content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    public static void showToast(String message) {
        try{
            // Uses the application context, so it works with or without an activity.
            Toast.makeText(AppContext.appContext,message,Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showAlert(final Context context, String title, String content, String positiveText, String negativeText, final MaterialDialog.ButtonCallback callBack) {

        if(context == null) return;
        try
        {
            if(context instanceof Activity && !((Activity) context).isFinishing()){
                // autoDismiss is off, so pressing a button does not close the dialog by itself;
                // onAny below is what closes it.
                MaterialDialog m = new MaterialDialog.Builder(context)
                        .title(title)
                        .autoDismiss(false)
                        .cancelable(false)
                        .content(content)
                        .positiveText(positiveText)
                        .negativeText(negativeText)
                        .callback(new MaterialDialog.ButtonCallback()
                        {

                            @Override
                            public void onAny(MaterialDialog dialog)
                            {
                                super.onAny(dialog);
                                if(context instanceof BaseActivity)
                                    ((BaseActivity)context).dismissMaterialDialog(dialog);
                                dialog.dismiss();
                                // The caller's onAny runs after the dialog has been unregistered
                                // and dismissed; onPositive and onNegative are forwarded without
                                // dismissing.
                                callBack.onAny(dialog);

                            }

                            @Override
                            public void onPositive(MaterialDialog dialog)
                            {
                                callBack.onPositive(dialog);
                            }

                            @Override
                            public void onNegative(MaterialDialog dialog)
                            {
                                callBack.onNegative(dialog);
                            }
                        })

                        .show();
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).addMaterialDialog(m);
            }
            else
                showToast(content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    public static void showError(final Context context,String message) {
        if(context == null) return;
        try
        {
            if(context instanceof Activity && !((Activity) context).isFinishing()){
                // Example: a message of "Timeout" shows as the localized "problem" text, a line
                // break, then "Timeout". This dialog keeps the default cancelable setting, unlike
                // showAlert.
                MaterialDialog m =new MaterialDialog.Builder(context)
                        .title(TextLocalizer.localize(context,"attention"))
                        .content(TextLocalizer.localize(context,"problem") + "\r\n" + message)
                        .positiveText(TextLocalizer.localize(context,"confirm"))
                        .show();
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).addMaterialDialog(m);
            }
            else
                showToast(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void showErrorSimple(final Context context,String message) {
        if(context == null) return;
        try
        {
            if(context instanceof Activity && !((Activity)context).isFinishing()){
                // Shows the message alone under the "attention" title with an "ok" button, and
                // falls back to a toast of the bare message.
                MaterialDialog m =new MaterialDialog.Builder(context)
                        .title(TextLocalizer.localize(context,"attention"))
                        .content(message)
                        .positiveText(TextLocalizer.localize(context,"ok"))
                        .show();
                if(context instanceof BaseActivity)
                    ((BaseActivity)context).addMaterialDialog(m);
            }
            else
                showToast(message);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public static void showProgress(final Context context) {
        // A second call while a dialog is pending or shown returns at once.
        if(isshowing) return;
        // Set before the null check, so even a call with a null context blocks later calls until
        // hideProgress clears the flag.
        isshowing = true;
        if(context == null) return;

        // Texts are resolved now, on the calling thread, and captured by the delayed runnable.
        final String title = TextLocalizer.localize(context, "please_wait");
        final String content = TextLocalizer.localize(context, "retriving_info");


        try
        {
            if (context instanceof Activity && !((Activity) context).isFinishing())
            {
                // Shares one handler with showWaiting. hideProgress and hideWaiting each clear
                // every pending callback on it.
                if (handler == null)
                    handler = new Handler(Looper.getMainLooper());
                // The dialog appears only if hideProgress has not run within WIAT_TIME. Example: a
                // request answered in 400 ms never shows it, while one answered in 900 ms shows it
                // for about 300 ms.
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                      final MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                              .title(title)
                              .content(content)
                              .progress(true, 0)
                              .cancelable(false);
                        try
                        {
                            // progress holds the shown dialog so that hideProgress can dismiss it
                            // later.
                            progress = builder.show();
                            if(context instanceof BaseActivity)
                                ((BaseActivity)context).addMaterialDialog(progress);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                },WIAT_TIME);
            }
            else
                showToast(title + ":"  + content);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }





    }

    public static void hideProgress() {
        // Cleared first so that a showProgress call made right after this is not blocked.
        isshowing = false;
        if (handler!=null){
            try
            {
                // This cancellation is what stops a dialog that has not appeared yet from showing
                // after the work is done.
                handler.removeCallbacksAndMessages(null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // Dismissal is posted to the main thread, so hideProgress may be called from any thread.
        Handler ha=new Handler(Looper.getMainLooper());
        ha.post(new Runnable()
        {
            @Override
            public void run()
            {
                if(progress !=null) {
                    try
                    {
                        // The dialog is dismissed through the current activity's tracking; if the
                        // current activity is not a BaseActivity, nothing here closes it.
                        if(AppContext.currentActivity instanceof BaseActivity)
                            ((BaseActivity)AppContext.currentActivity).dismissMaterialDialog(progress);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    // Cleared in every case, so a later hide call does nothing for this dialog.
                    progress = null;
                }
            }
        });

    }



    public static void showWaiting(final Context context) {
        if(context == null) return;
        try
        {
            if (context instanceof Activity && !((Activity) context).isFinishing())
            {

                // The popup is anchored at the bottom of the activity's root view and, being
                // MATCH_PARENT in both directions, covers the whole window.
                final View rootView = ((Activity) context).getWindow().getDecorView().getRootView();
                LayoutInflater inflater = (LayoutInflater)
                        ((Activity) context).getLayoutInflater();
                final View popupView = inflater.inflate(R.layout.popup_wait_progress, null);

                // Built now but shown only after the delay, so a hideWaiting call within WIAT_TIME
                // cancels it before it appears.
                popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                popupWindow
                        .setFocusable(true);
                popupWindow.setAnimationStyle(R.style.AnimationInOut);

                if (handler == null)
                    handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        try
                        {
                        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
                        // Depends on popup_wait_progress: a RelativeLayout root whose first child
                        // is a LinearLayout, with the indicator at index 0 and the text at index
                        // 1. These casts run inside the delayed runnable, under its own try.
                        AVLoadingIndicatorView progress = (AVLoadingIndicatorView) ((LinearLayout)((RelativeLayout) popupView).getChildAt(0)).getChildAt(0);
                        progress.a();
                        SpTextViewOutline wai = (SpTextViewOutline) ((LinearLayout)((RelativeLayout) popupView).getChildAt(0)).getChildAt(1);
                        // The label is set after the popup is shown, to the localized
                        // "please_wait" text.
                        wai.setText(TextLocalizer.localize(context, "please_wait"));

                        // Registered only once shown, so the activity never tracks a cancelled
                        // popup.
                        if(context instanceof BaseActivity)
                            ((BaseActivity)context).addPopup(popupWindow);
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                },WIAT_TIME);



            }
            else
                showToast(TextLocalizer.localize(context, "please_wait"));
        }
        catch (Exception e)
        {
            // Any failure while building the popup falls back to a toast, itself guarded because
            // localizing could fail too.
            try
            {
                showToast(TextLocalizer.localize(context,"please_wait"));
            }
            catch (Exception x)
            {
                x.printStackTrace();
            }

        }


    }

    public static void hideWaiting() {
        // Clears the shared queue, which also cancels a pending showProgress dialog.
        if (handler!=null){
            try
            {
                handler.removeCallbacksAndMessages(null);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        // Dismissal goes through the current BaseActivity, and the popupWindow field still holds
        // its reference afterwards.
        if (popupWindow!=null){
            if(AppContext.currentActivity instanceof BaseActivity) {
                try
                {
                    ((BaseActivity) AppContext.currentActivity).dismissPopup(popupWindow);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

            }

        }
    }
}
