/*
 * Handles the server reply to deleting a beneficiary card, reaching the fragment and the card view
 * through the BenCardDeleteCallback that created it.
 */
package app.transfer.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.common.net.BankApi;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutDeleteBenCard;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DeleteBenCardCallback implements ICallBack {
    public final BenCardDeleteCallback callback;

    public DeleteBenCardCallback(BenCardDeleteCallback benCardDeleteCallback) {
        this.callback = benCardDeleteCallback;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutDeleteBenCard outDeleteBenCard = (OutDeleteBenCard) obj;
        // A null reply, a null errorInfo or an error shows the error message and returns without
        // removing the row or dismissing the loading indicator.
        if (outDeleteBenCard == null || errorInfo == null || errorInfo.hasException()) {
            ProgressHelper.showMessage(this.callback.owner.appContext, errorInfo.getErrorMessage());
            return;
        }
        ProgressHelper.dismissLoading();
        ProgressHelper.dismissLoading();
        // Removes the card row from its list container.
        ((LinearLayout) this.callback.cardView.getParent().getParent().getParent()).removeView((View) this.callback.cardView.getParent().getParent());
    }
}
