/*
 * Handles the repayment reply. On success it clears the API cache and shows the receipt. On
 * failure it maps three error codes to dialogs whose callbacks reopen a repay option; any other
 * failure goes to the generic exception handler.
 */
package app.loan.repay;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutLoanRepay;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class LoanRepayCallback implements ICallBack {

    public final LoanRepayConfirmBase owner;

    public LoanRepayCallback(LoanRepayConfirmBase owner) {
        this.owner = owner;
    }


    @Override
    public void onResult(Object value, ErrorInfo errorInfo) {
        OutLoanRepay result = (OutLoanRepay) value;
        // Loading is cleared first, so it goes away on every outcome.
        owner.refreshHost();
        if (!errorInfo.hasException()) {
            // Cached data is dropped after a successful repayment, so later screens fetch fresh
            // data.
            BankApi.clearCache();
            LoanRepayConfirmBase.processRepay(owner, result);
        } else {
            // Each code check sits in its own try block. If errorCode is null, the exception is
            // printed and the next check runs, and handleException is reached at the end. For
            // example, with code "111041" the first check fails, and the second shows the
            // invalid-amount dialog and returns.
            try {

                if (errorInfo.errorCode.equals("111721")) {
                    AlertTemplate.showConnectionError(owner.getContext(), new RepayTransactionCallback(this),
                            AppHelper.getLocalizedString(owner.getContext(), "deney-transaction"));

                    return;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                if (errorInfo.errorCode.equals("111041")) {

                    AlertTemplate.showConnectionError(owner.getContext(), new RepayInvalidAmountCallback(this),
                            AppHelper.getLocalizedString(owner.getContext(), "invalid-amount"));

                    return;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            try {

                if (errorInfo.errorCode.equals("1040")) {


                    // For this code, the server's exception message is shown as is rather than a
                    // localized string.
                    AlertTemplate.showConnectionError(owner.getContext(), new RepayErrorCallback(this),
                            errorInfo.exception.getMessage());

                    return;
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertTemplate.handleException(owner.getActivity(), errorInfo.exception);
        }
    }
}
