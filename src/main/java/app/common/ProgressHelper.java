/*
 * Keeps one delayed progress dialog and a list of open message dialogs in static fields shared
 * across screens. show arms a main-looper post that builds the progress after WAIT_TIME. hide
 * cancels that post and dismisses any dialog already built. reset does hide and then dismisses
 * every message dialog still listed. Every message and error method ends in alert, which builds a
 * non-cancelable MaterialDialog, records it in openDialogs and removes it on dismiss.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;

/**
 * Static progress and message dialogs shared by the whole app. The progress dialog appears only
 * after WAIT_TIME, so a hide within that time shows nothing. Without a usable Activity, the text
 * goes to a toast. The many method names are aliases used by different screens.
 */
public final class ProgressHelper {
    /**
     * Milliseconds passed to postDelayed. A hide within this time removes the post, so the dialog
     * is never built.
     */
    private static final long WAIT_TIME = 600;

    private static MaterialDialog progress;
    /**
     * True from an accepted show until the next hide, so at most one progress is pending or shown
     * at a time.
     */
    private static boolean isShowing;
    /**
     * The handler from the latest show. isShowing blocks a second show before hide, so this
     * handler holds the only pending post.
     */
    private static Handler handler;
    /**
     * Filled by alert and emptied by each dialog's dismiss listener or by reset.
     */
    private static final List<DialogInterface> openDialogs = new ArrayList<>();

    private ProgressHelper() {
    }

    // ---- progress ----

    /**
     * Ignored while a progress is pending or shown, until hide resets the flag. A context that is
     * not an Activity is replaced by the current activity.
     */
    public static void show(Context context) {
        if (isShowing) return;
        final Context host = context instanceof Activity ? context : currentActivity();
        // With no activity available, show returns before setting isShowing, so a later call can
        // still succeed.
        if (host == null) return;
        isShowing = true;
        final String title = AppHelper.getLocalizedString(host, "please_wait");
        final String content = AppHelper.getLocalizedString(host, "retriving_info");
        // A finishing activity gets a toast instead, but isShowing stays true, so later show calls
        // are ignored until hide.
        if (((Activity) host).isFinishing()) {
            showToast(title + ":" + content);
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        // For example, show at 0 ms and hide at 400 ms drops this post and nothing appears. A hide
        // at 800 ms finds the built dialog and dismisses it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    progress = new MaterialDialog.Builder(host)
                            .title(title)
                            .content(content)
                            .progress(true, 0)
                            .cancelable(false)
                            .show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, WAIT_TIME);
    }

    public static void show() {
        show(currentActivity());
    }

    public static void showProgress() {
        show();
    }

    public static void showProgress(Context context) {
        show(context);
    }

    public static void showLoading(Context context) {
        show(context);
    }

    /**
     * Cancels a pending show and dismisses a shown progress on the main thread. The flag is reset
     * first, so a new show is allowed at once.
     */
    public static void hide() {
        isShowing = false;
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        // progress is taken and cleared before posting, so a second hide finds null and returns at
        // once.
        final MaterialDialog shown = progress;
        progress = null;
        if (shown == null) return;
        // Posted to the main looper, so hide may be called from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    shown.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void hideProgress() {
        hide();
    }

    public static void dismiss() {
        hide();
    }

    public static void dismissProgress() {
        hide();
    }

    public static void hideLoader() {
        hide();
    }

    public static void hideLoading() {
        hide();
    }

    public static void dismissLoading() {
        hide();
    }

    public static void hideProgressDialog() {
        hide();
    }

    public static void cancelProgress() {
        hide();
    }

    public static void stop() {
        hide();
    }

    // ---- reset: progress and the message dialogs opened here ----

    public static void reset() {
        // hide runs first so no pending progress appears after the message dialogs are closed.
        hide();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Iterates over a copy because each dismiss triggers the listener that removes
                // from openDialogs, which would otherwise modify the list during iteration.
                List<DialogInterface> dialogs = new ArrayList<>(openDialogs);
                // Cleared before dismissing, so the listeners' remove calls find nothing left to
                // remove.
                openDialogs.clear();
                for (DialogInterface dialog : dialogs) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void clear() {
        reset();
    }

    public static void resetProgress() {
        reset();
    }

    public static void resetLoading() {
        reset();
    }

    public static void clearProgressState() {
        reset();
    }

    public static void onError() {
        reset();
    }

    public static void dismissAll() {
        reset();
    }

    public static void dismissDialog() {
        reset();
    }

    public static void dismissDialogs() {
        reset();
    }

    public static void hideAll() {
        reset();
    }

    public static void prepareSession(Context context) {
        reset();
    }

    // ---- messages ----

    public static void showMessage(String message) {
        // Without a current activity the text goes to a toast; otherwise it is shown under the
        // localized "message" title with an "ok" button.
        Context context = currentActivity();
        if (context == null) {
            showToast(message);
            return;
        }
        showMessage(context, message);
    }

    public static void showMessage(Context context, String message) {
        alert(context, AppHelper.getLocalizedString(context, "message"), message,
                AppHelper.getLocalizedString(context, "ok"), null, null);
    }

    public static void showMessage(Context context, String title, String message, String positiveText) {
        alert(context, title, message, positiveText, null, null);
    }

    /**
     * A plain error text under the "attention" title.
     */
    public static void showError(String message) {
        Context context = currentActivity();
        if (context == null) {
            showToast(message);
            return;
        }
        alert(context, AppHelper.getLocalizedString(context, "attention"), message,
                AppHelper.getLocalizedString(context, "ok"), null, null);
    }

    /**
     * The message goes on a new line under the localized "problem" text.
     */
    public static void showError(Context context, String message) {
        // A null context returns silently, with no toast fallback, unlike the one-argument
        // variant.
        if (context == null) return;
        // The parts are joined with "\r\n", so the localized problem text and the message appear
        // on separate lines, with a "confirm" button.
        alert(context, AppHelper.getLocalizedString(context, "attention"),
                AppHelper.getLocalizedString(context, "problem") + "\r\n" + message,
                AppHelper.getLocalizedString(context, "confirm"), null, null);
    }

    public static void showErrorMessage(Context context, String message) {
        showError(context, message);
    }

    public static void showAlert(String message) {
        Context context = currentActivity();
        if (context == null) {
            showToast(message);
            return;
        }
        alert(context, AppHelper.getLocalizedString(context, "attention"), message,
                AppHelper.getLocalizedString(context, "ok"), null, null);
    }

    public static void showAlert(Context context, String title, String message, String positiveText) {
        alert(context, title, message, positiveText, null, null);
    }

    public static void showAlertDialog(Context context, String title, String message, String positiveText) {
        alert(context, title, message, positiveText, null, null);
    }

    public static void showInfoDialog(Context context, String title, String message, String positiveText) {
        alert(context, title, message, positiveText, null, null);
    }

    public static void showResult(Context context, String title, String message, String positiveText) {
        alert(context, title, message, positiveText, null, null);
    }

    /**
     * onClose runs when the button is pressed.
     */
    public static void showErrorDialog(Context context, String title, String message, Runnable onClose) {
        // Only the positive button exists, and runOnPositive turns a null onClose into a callback
        // that does nothing.
        alert(context, title, message, AppHelper.getLocalizedString(context, "ok"), null, runOnPositive(onClose));
    }

    public static void showSuccessDialog(Context context, String title, String message, Runnable onClose) {
        alert(context, title, message, AppHelper.getLocalizedString(context, "ok"), null, runOnPositive(onClose));
    }

    /**
     * Two buttons; the dialog closes on either, then the callback gets the press.
     */
    public static void showConfirmDialog(Context context, String title, String message, String positiveText, String negativeText, MaterialDialog.ButtonCallback callback) {
        alert(context, title, message, positiveText, negativeText, callback);
    }

    public static void showUpdateDialog(Context context, String title, String message, String positiveText, String negativeText, MaterialDialog.ButtonCallback callback) {
        alert(context, title, message, positiveText, negativeText, callback);
    }

    public static void showToast(String message) {
        // Passes a null context and the message unchanged.
        AlertTemplate.showToast(null, message);
    }

    // ---- internals ----

    private static Context currentActivity() {
        // Null when the static reference is unset or its get returns null.
        return AppHelper.currentActivity != null ? AppHelper.currentActivity.get() : null;
    }

    /**
     * Only onPositive is overridden, so other button presses do nothing here.
     */
    private static MaterialDialog.ButtonCallback runOnPositive(final Runnable action) {
        return new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                if (action != null)
                    action.run();
            }
        };
    }

    /**
     * Shown on an Activity whose window is still there (a finishing one keeps it until destroyed);
     * otherwise the content goes to a toast.
     * The dialog is kept until it is dismissed so reset can close it.
     */
    private static void alert(Context context, String title, String content, String positiveText, String negativeText, MaterialDialog.ButtonCallback callback) {
        // A null context shows nothing, not even a toast.
        if (context == null) return;
        try {
            // Non-Activity contexts and destroyed activities go to the toast branch.
            if (context instanceof Activity && !((Activity) context).isDestroyed()) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                        .title(title)
                        .content(content)
                        .positiveText(positiveText)
                        .cancelable(false);
                if (negativeText != null)
                    builder.negativeText(negativeText);
                if (callback != null)
                    builder.callback(callback);
                final MaterialDialog dialog = builder.show();
                // Recorded only after show succeeds; the dismiss listener below removes the dialog
                // again, so the list holds only dialogs still open.
                openDialogs.add(dialog);
                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface d) {
                        openDialogs.remove(d);
                    }
                });
            } else
                showToast(content);
        } catch (Exception e) {
            // An exception while building is printed and swallowed, with no toast fallback.
            e.printStackTrace();
        }
    }
}
