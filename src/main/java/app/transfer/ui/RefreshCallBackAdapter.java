package app.transfer.ui;

import app.codeinput.OnInputCompleteListener;

/** Sends the owning register fragment's typed captcha when the code input reports Done. */
public class RefreshCallBackAdapter implements OnInputCompleteListener {
    public final RegisterFragment owner;
    public RefreshCallBackAdapter(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Object params, int location) {
        // params and location are ignored: the keyboard's Done sends the typed captcha, as the
        // login button does.
        owner.onRegisterClicked();
    }
}
