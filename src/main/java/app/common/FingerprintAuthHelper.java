package app.common;

import android.app.Activity;
import android.view.View;

import app.quavaria.QuavaRiaDialog;
import app.quavaria.FingerprintHelper;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Handles fingerprint authentication dialog logic.
 *
 * This is an instance-based class that encapsulates the fingerprint dialog flow.
 */
public class FingerprintAuthHelper {

    public Activity activity;
    public boolean enabled;
    public String message;
    public View anchorView;
    public ICallBack<Void> callback;

    public FingerprintAuthHelper(Activity activity, boolean enabled, String message, View anchorView, ICallBack<Void> callback) {
        this.activity = activity;
        this.enabled = enabled;
        this.message = message;
        this.anchorView = anchorView;
        this.callback = callback;
    }

    /**
     * Shows the anchor view and the fingerprint dialog if enabled and supported;
     * hides the anchor view otherwise.
     */
    public void updateVisibility() {
        // The anchor is shown only when enabled and the device supports fingerprint. In that case
        // the dialog opens at once, and tapping the anchor opens it again.
        if (enabled && FingerprintHelper.isAvailable(activity)) {
            anchorView.setVisibility(View.VISIBLE);
            anchorView.setOnClickListener(new RetryClickListener(this));
            showDialog();
        } else {
            anchorView.setVisibility(View.GONE);
        }
    }

    /** Same as updateVisibility; the names some callers use. */
    public void authenticate() {
        updateVisibility();
    }

    public void show() {
        updateVisibility();
    }

    public void start() {
        updateVisibility();
    }

    /**
     * Displays the fingerprint authentication dialog.
     */
    public final void showDialog() {
        // A new dialog object is built on every call.
        QuavaRiaDialog dialog = new QuavaRiaDialog(activity);
        dialog.builder.setMessage(message);
        dialog.builder.setCancelable(false);
        FingerprintHelper fingerprintHelper = dialog.helper;
        // The limit of 5 attempts applies only when the dialog has a fingerprint helper.
        if (fingerprintHelper != null) {
            fingerprintHelper.maxAttempts = 5;
        }
        String negativeText = AppHelper.getLocalizedString(activity, "quavaria_dialog_negetive_button");
        dialog.builder.setNegativeButton(negativeText, null);
        dialog.listener = new VibrationFeedback(this);
        // The alert is built once from the builder. Every setting above must be written before
        // this point to take effect.
        if (dialog.dialog == null) {
            dialog.dialog = dialog.builder.create();
        }
        dialog.dialog.show();
    }
}
