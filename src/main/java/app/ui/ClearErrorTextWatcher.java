/*
 * Clears activity.ibanLayout's error on every change of the watched text, so an error set by
 * ValidateCallback disappears on the next edit; the other two hooks do nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class ClearErrorTextWatcher implements TextWatcher {
    public final BaseIbanActivity activity;


    public ClearErrorTextWatcher(BaseIbanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.ibanLayout.setError("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
