package app.transfer.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Watches PayIdFragment's pay-id input. It shows payIdButton and payIdLabel while the text is
 * non-empty and hides them when it is empty.
 */
public class TransferTextWatcher implements TextWatcher {
    public final PayIdFragment off;

    public TransferTextWatcher(PayIdFragment s) {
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
            this.off.payIdButton.setVisibility(View.GONE);
            this.off.payIdLabel.setVisibility(View.GONE);
        } else {
            this.off.payIdButton.setVisibility(View.VISIBLE);
            this.off.payIdLabel.setVisibility(View.VISIBLE);
        }
        // Clears the input layout's error on every edit, so a stale message disappears as soon as
        // the user changes the text.
        this.off.payIdInputLayout.setError("");
    }
}
