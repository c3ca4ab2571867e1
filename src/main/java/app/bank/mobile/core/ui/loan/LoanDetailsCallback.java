/*
 * An ICallBack that passes the network result and error box unchanged to the activity's own
 * detailsCallback field. All handling stays in the activity.
 */
package app.bank.mobile.core.ui.loan;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Passes a loan details reply to the loan screen, which stops the refresh spinner and shows the
 * tabs or the error.
 */
public class LoanDetailsCallback implements ICallBack {
    public final AccountDetailLoanActivity activity;

    public LoanDetailsCallback(AccountDetailLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        // detailsCallback is read when the reply arrives, not at construction, so it must be set
        // by then.
        activity.detailsCallback.onResult(result, errorInfo);
    }
}
