/*
 * Receives the answer to a delete confirmation. Only when the answer equals the string "ok" does
 * it ask BankApi to delete the beneficiary card benId, passing a DeleteBenCardCallback that later
 * uses owner and cardView to update the screen.
 */
package app.transfer.ui;

import android.view.View;

import app.common.net.BankApi;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BenCardDeleteCallback implements ICallBack {
    public final BeneficiaryCardFragment owner;
    public final String benId;
    public final View cardView;

    public BenCardDeleteCallback(BeneficiaryCardFragment beneficiaryCardFragment, String str, View view) {
        this.owner = beneficiaryCardFragment;
        this.benId = str;
        this.cardView = view;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        if (((String) obj).equals("ok")) {
            BankApi.deleteBenCard(this.owner.getContext(), this.benId, new DeleteBenCardCallback(this));
        }
    }
}
