/*
 * Runs after a captcha image has loaded and schedules a ShowKeyboardRunnable on the owning
 * RegisterFragment's captcha input a further 100 ms later.
 */
package app.transfer.ui;

import android.os.Handler;

import com.github.glomadrian.codeinputlib.CodeInput;

import app.codeinput.ShowKeyboardRunnable;

public class CodeFocusRunnable implements Runnable {
    public final RegisterFragment.CaptchaCallback owner;

    public CodeFocusRunnable(RegisterFragment.CaptchaCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {
        CodeInput captchaInput = this.owner.fragment.captchaInput;
        // new Handler() binds to the current thread's looper. That is the main looper here,
        // because CaptchaCallback posts this runnable through Looper.getMainLooper().
        new Handler().postDelayed(new ShowKeyboardRunnable(captchaInput), 100L);
    }
}
