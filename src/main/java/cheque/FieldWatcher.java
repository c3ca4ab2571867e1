/*
 * TextWatcher that does nothing before or during a change and calls the fragment's
 * refreshValidation after each edit.
 */
package cheque;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watches the IBAN and payment id fields and re-runs the payment details validation after each
 * edit.
 */
public class FieldWatcher implements TextWatcher {
    public final ChequePaymentDetailsFragment fragment;

    public FieldWatcher(ChequePaymentDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Also fires for programmatic setText calls, so the validation state follows every change
        // to the field, not only typing.
        fragment.refreshValidation();
    }
}
