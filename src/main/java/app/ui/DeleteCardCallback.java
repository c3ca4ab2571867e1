/*
 * Callback for a delete-beneficiary-card request that keeps neither the passed activity nor the
 * response. On error it only sets the static AccountManagementActivity.isRunning flag to true.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutDeleteBenCard;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DeleteCardCallback implements ICallBack {

    public DeleteCardCallback(AccountManagementActivity accountManagementActivity) {
    }

    @Override
    public void onResult(Object response, ErrorInfo exception) {
        OutDeleteBenCard result = (OutDeleteBenCard) response;
        if (exception.hasException()) {
            AccountManagementActivity.isRunning = true;
        }
    }
}
