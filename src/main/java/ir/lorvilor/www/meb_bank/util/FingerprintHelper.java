package ir.lorvilor.www.meb_bank.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;

import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.fingerprint.FingerprintAuth;
import ir.lorvilor.www.meb_bank.ui.fingerprint.FingerprintDialogBuilder;

/**
 * Shows a fingerprint dialog when fingerprint authentication is active and available.
 * The start method of the object actually starts the process
 */

public class FingerprintHelper {
    private ICallBack<Void> mSuccessCallBack;
    private String mTitle;
    private View mRootView;
    private boolean mIsActive;
    private Activity mActivity;

    /**
     * Constructor for creating an object of this class
     *
     * @param activity        The activity that creates this class
     * @param isActive        In case of activation, it will detect conditions
     * @param title           The title of the message displayed in the message box
     * @param rootView        View shown while fingerprint is usable; clicking it opens the dialog again
     * @param successCallBack Called when the fingerprint is recognized
     */
    public FingerprintHelper(Activity activity, boolean isActive, String title, View rootView, ICallBack<Void> successCallBack) {
        mActivity = activity;
        mIsActive = isActive;
        mTitle = title;
        mRootView = rootView;
        mSuccessCallBack = successCallBack;
    }

    /**
     * Actual start of the process
     */
    public void startFinger() {
        // When the feature is off or fingerprint auth is unavailable, the entry view is hidden and
        // the success callback is never called.
        if (!mIsActive || !FingerprintAuth.isAvailable(mActivity)) {
            mRootView.setVisibility(View.GONE);
            return;
        }
        mRootView.setVisibility(View.VISIBLE);

        // Tapping the entry view reopens the dialog after it has been dismissed.
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                displayFingerprint();
            }
        });
        // The dialog is also shown right away, not only on tap.
        displayFingerprint();
    }

    private void displayFingerprint() {
        // Not cancelable, with a limit of 5 tries passed to the builder. The negative button has
        // no listener of its own.
        FingerprintDialogBuilder fingerprintDialogBuilder = new FingerprintDialogBuilder(mActivity).setTitle(mTitle)
                .setCancelable(false)
                .setMaxTries(5)
                .setNegativeButton(TextLocalizer.getString(mActivity, "quavaria_dialog_negetive_button"), null)
                .setCallback(new FingerprintAuth.Callback() {
                    @Override
                    public void onSuccess() {
                        // The success callback always receives null for both arguments.
                        mSuccessCallBack.response(null, null);
                    }

                    @Override
                    public void onFailure() {
                        // Vibrates for 100 ms on a failed match. API 26 and later use
                        // VibrationEffect, and older versions use vibrate(long). This requires the
                        // VIBRATE permission.
                        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(100);
                        }
                    }

                    @Override
                    public void onError() {
                        // The same 100 ms vibration on an error.
                        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
                        } else {
                            vibrator.vibrate(100);
                        }
                    }
                });
        fingerprintDialogBuilder.show();
    }
}
