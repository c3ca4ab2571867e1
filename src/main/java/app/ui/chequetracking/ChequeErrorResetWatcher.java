/*
 * Clears the error on chequeNoLayout whenever the watched text changes, so a message from
 * searchCheque disappears as soon as the input is edited. The other two callbacks do nothing.
 */
package app.ui.chequetracking;

import android.text.Editable;
import android.text.TextWatcher;

public class ChequeErrorResetWatcher implements TextWatcher {

    public final BaseChequeStatusActivity activity;

    public ChequeErrorResetWatcher(final BaseChequeStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        activity.chequeNoLayout.setError("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable text) {

    }
}
