/*
 * Reads the second code from the voucher popup and keeps its field on RejectScreen. It converts
 * the code with toEnglishDigits and then toCharacters, and passes the result to
 * confirmTransaction.
 */
package app.ui;

import android.view.View;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

public class SecondCodeClick implements View.OnClickListener {
    
    public final RejectScreen owner;
    public final View detailVoucherPopupView;
    
    public SecondCodeClick(RejectScreen owner, View detailVoucherPopupView) {
        this.owner = owner;
        this.detailVoucherPopupView = detailVoucherPopupView;
    }

    @Override
    public void onClick(View v) {

        owner.secondCodeField = detailVoucherPopupView.findViewById(R.id.second_code);

        owner.confirmTransaction(AppHelper.toCharacters(AppHelper.toEnglishDigits(owner.context, owner.secondCodeField.getText().toString())));
    }
}
