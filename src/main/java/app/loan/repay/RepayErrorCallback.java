/*
 * Given to the dialog that LoanRepayCallback shows for error code "1040". When called, it asks the
 * step activity, through the confirm fragment, for repay option 3 with the current request.
 */
package app.loan.repay;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class RepayErrorCallback implements ICallBack {

    public final LoanRepayCallback owner;

    public RepayErrorCallback(LoanRepayCallback onLoanRepayCallbackCallback) {
        this.owner = onLoanRepayCallbackCallback;
    }

    @Override
    public void onResult(Object value, ErrorInfo errorInfo) {

        String result = (String) value;
        owner.owner.selectRepayOption(3);
    }
}
