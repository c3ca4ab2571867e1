/*
 * Click handler of the second-code popup on the transaction detail screen. It reads the typed code
 * and passes it to approveTransaction.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public class SecondCodeClickListener2 implements View.OnClickListener {
    public final TransactionDetailsActivity presenter;
    public final View codeView;

    public SecondCodeClickListener2(TransactionDetailsActivity activity, View codeView) {
        this.presenter = activity;
        this.codeView = codeView;
    }

    @Override
    public void onClick(View view) {
        // The input is looked up inside the popup view, not the activity layout, and stored on the
        // activity, from where the next line reads it.
        presenter.secondCodeInput = codeView.findViewById(R.id.second_code);
        TransactionDetailsActivity presenter = this.presenter;
        // The typed digits are converted to English form, then to characters, before the static
        // call.
        TransactionDetailsActivity.approveTransaction(presenter, AppHelper.toCharacters(AppHelper.toEnglishDigits(presenter.context, presenter.secondCodeInput.getText().toString())));
    }
}
