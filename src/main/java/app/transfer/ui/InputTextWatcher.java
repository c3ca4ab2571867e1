/*
 * Watches PayIdFragment's account input. It shows behalfButton and accountLabel while the text is
 * non-empty and hides them when it is empty.
 */
package app.transfer.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public class InputTextWatcher implements TextWatcher {
    public final PayIdFragment off;

    public InputTextWatcher(PayIdFragment s) {
        this.off = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            this.off.behalfButton.setVisibility(View.GONE);
            this.off.accountLabel.setVisibility(View.GONE);
        } else {
            this.off.behalfButton.setVisibility(View.VISIBLE);
            this.off.accountLabel.setVisibility(View.VISIBLE);
        }
        // Clears the input layout's error on every edit, including deletions, so a stale message
        // disappears once the user types.
        this.off.accountInputLayout.setError("");
    }
}
