/*
 * Receives the account list response for the loan account step and either fills that list or shows
 * the error.
 */
package app.credit.repay.step;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class LoanAccountListCallback implements ICallBack {
    public final LoanAccountSelectBaseFragment fragment;

    public LoanAccountListCallback(LoanAccountSelectBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object output, final ErrorInfo err) {
        OutAccount outAccounts = (OutAccount) output;

        // The host is refreshed on both outcomes, before the error check.
        fragment.refreshHost();

        // The response is used only when err carries no exception.
        if (!err.hasException()) {
            LoanAccountSelectBaseFragment.populateLoanAccounts(fragment, outAccounts);
        } else {
            AlertTemplate.handleException(fragment.getActivity(), err.exception);
        }
    }

}
