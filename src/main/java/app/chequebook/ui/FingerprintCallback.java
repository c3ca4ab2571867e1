/*
 * Runs when fingerprint authentication reports back: it first fills the code field from the stored
 * record, then submits it the same way the next button does. If nothing was filled in, submission
 * shows the empty-field alert.
 */
package app.chequebook.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FingerprintCallback implements ICallBack<Void> {
    public final ConfirmCodeBaseFragment confirmFragment;

    public FingerprintCallback(ConfirmCodeBaseFragment fragment) {
        confirmFragment = fragment;
    }

    @Override
    public void onResult(Void value, ErrorInfo e) {
        ConfirmCodeBaseFragment.prefillSavedCode(confirmFragment);
        confirmFragment.submitCode();
    }
}
