/*
 * Network callback that ignores the response and the error. It fills the owner's saved secret,
 * hides the soft keyboard for the code input, and then submits the code.
 */
package app.transfer.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class HideKeyboardCallback implements ICallBack {
    public final OtpFragment owner;

    public HideKeyboardCallback(OtpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object response, ErrorInfo error) {
        OtpFragment.fillSavedSecret(owner);

        // hide virtual keyboard
        EditText input = owner.codeInput;
        Context c = input.getContext();
        // With no context the keyboard step is skipped, but submitCode still runs.
        if (c != null) {
            InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
        owner.submitCode();
    }
}
