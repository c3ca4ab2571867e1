/*
 * Clears the error shown on the owner's account input layout on every text change, so the error
 * disappears as soon as the user edits the field.
 */
package app.ui;

import android.text.Editable;
import android.text.TextWatcher;

public class ClearErrorWatcher implements TextWatcher {
    public final BeneficiaryAddActivity owner;
    public ClearErrorWatcher(BeneficiaryAddActivity owner){
        this.owner=owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        owner.accountInputLayout.setError("");
    }

    @Override
    public void afterTextChanged(Editable s) {}

}
