/*
 * Clears the local data first and restarts authentication second. The error argument is never
 * read, and any answer other than "ok" leaves everything unchanged.
 */
package app.transfer.ui;

import app.bank.client.core.ui.AuthenticationActivity;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Answer of the forgotten-password question on the login screen: "ok" resets the activation as a
 * failed registration does (saved data erased) and starts the registration again, which sets a
 * new password.
 */
public class ForgotPasswordConfirmListener implements ICallBack {
    public final LoginFragment3 owner;

    public ForgotPasswordConfirmListener(LoginFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo err) {
        // Comparing from the literal makes a null result a plain non-match. The instanceof test
        // also covers a detached fragment, whose getActivity is null.
        if ("ok".equals(result) && this.owner.getActivity() instanceof AuthenticationActivity) {
            ((AuthenticationActivity) this.owner.getActivity()).clearLocalData();
            ((AuthenticationActivity) this.owner.getActivity()).restartAuthentication();
        }
    }
}
