/*
 * Receives the "validateLoan" reply and clears the loading state for every outcome. On success it
 * fills the confirmation card; otherwise it passes the exception to the generic handler.
 */
package app.loan.repay;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutValidateLoan;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ValidateLoanCallback implements ICallBack {


    public final LoanRepayConfirmBase owner;

    public ValidateLoanCallback(LoanRepayConfirmBase owner){
        this.owner = owner;

    }

    @Override
    public void onResult(Object value, ErrorInfo errorInfo) {
        OutValidateLoan result = (OutValidateLoan) value;
        owner.refreshHost();
        if (!errorInfo.hasException()) {
            // showValidatedLoan also stores the reply and copies its transaction id onto the
            // request, and the confirm button's repay call sends that id.
            LoanRepayConfirmBase.showValidatedLoan(owner, result);
        } else {
            AlertTemplate.handleException(owner.getActivity(), errorInfo.exception);
        }
    }


}
