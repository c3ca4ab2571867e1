package app.transfer.ui;

import app.codeinput.OnInputCompleteListener;

/** Reloads the captcha of the owning register fragment when the callback fires. */
public class RefreshCallBackAdapter implements OnInputCompleteListener {
    public final RegisterFragment owner;
    public RefreshCallBackAdapter(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object params, int location) {
        // params and location are ignored, so every call reloads the captcha.
        RegisterFragment.reloadCaptcha(owner);
    }
}
