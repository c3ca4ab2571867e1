/*
 * Handles the account list response on the loan repayment source screen: hides the loading
 * indicator, then passes the accounts to SourceAccountFragment.populateAccounts or shows the error
 * alert using the fragment's host context.
 */
package app.loan.repay;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AccountCallback implements ICallBack {
    public final SourceAccountFragment fragment;

    public AccountCallback(SourceAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data, ErrorInfo callbackResult) {
        OutAccount accountResponse = (OutAccount) data;
        // Hiding first makes the indicator disappear on both outcomes.
        fragment.hideLoading();
        if (!callbackResult.hasException()) {
            SourceAccountFragment.populateAccounts(fragment, accountResponse);

        } else {
            AlertTemplate.handleException(fragment.getHostContext(), callbackResult.exception);
        }

    }
}
