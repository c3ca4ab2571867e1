/*
 * Listener attached to the fingerprint dialog by FingerprintAuthHelper. onSuccess passes two nulls
 * to the helper's callback, and onFailure and onCancel each give a 100 ms vibration.
 */
package app.common;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import app.quavaria.FingerprintListener;

/**
 * Fingerprint dialog listener: vibrates on failure or cancel events and
 * reports success to the helper's callback.
 */
public class VibrationFeedback implements FingerprintListener {

    public final FingerprintAuthHelper helper;

    public VibrationFeedback(FingerprintAuthHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSuccess() {
        helper.callback.onResult(null, null);
    }

    @Override
    public void onFailure() {
        Vibrator v = (Vibrator) helper.activity.getSystemService(Context.VIBRATOR_SERVICE);

        // API 26 and later use a one-shot VibrationEffect at the default amplitude, while older
        // versions call vibrate(long) with the same 100 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    @Override
    public void onCancel() {
        Vibrator v = (Vibrator) helper.activity.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }
}
