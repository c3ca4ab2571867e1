/*
 * Receives the loan accounts response, refreshes the host, and then either shows the accounts or
 * reports the exception through AlertTemplate.
 */
package app.loan.repay;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class LoanAccountsCallback implements ICallBack {

    public final LoanAccountsBase owner;

    public LoanAccountsCallback(LoanAccountsBase owner) {
        this.owner = owner;
    }


    @Override
    public void onResult(Object value, ErrorInfo errorInfo) {
        OutAccount result = (OutAccount) value;
        // Runs on success and failure alike, before either branch.
        owner.refreshHost();
        // errorInfo must not be null; on failure the result is not used.
        if (!errorInfo.hasException()) {
            LoanAccountsBase.showAccounts(owner, result);
        } else {
            AlertTemplate.handleException(owner.getActivity(), errorInfo.exception);
        }
    }

}
