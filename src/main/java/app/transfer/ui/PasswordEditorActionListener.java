/*
 * Lets the keyboard action on the password field submit the login form.
 */
package app.transfer.ui;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginFragment fragment;

    public PasswordEditorActionListener(LoginFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only action id 6 is handled; other ids return false and leave the event to default
        // handling. For 6, the soft keyboard is hidden before submitLogin, and returning true
        // marks the event consumed.
        if (i != 6) {
            return false;
        }
        ((InputMethodManager) this.fragment.getContext().getSystemService("input_method")).hideSoftInputFromWindow(this.fragment.passwordField.getWindowToken(), 0);
        this.fragment.submitLogin();
        return true;
    }
}
