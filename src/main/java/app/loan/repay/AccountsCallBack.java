/*
 * Sets the fragment's debitAccount to the returned account whose number equals the request's debit
 * account, for LoanAmountFragment's balance check.
 */
package app.loan.repay;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AccountsCallBack implements ICallBack {
    public final LoanCalcFragment fragment;

    public AccountsCallBack(LoanCalcFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object response, ErrorInfo errorInfo) {
        OutAccount result = (OutAccount) response;
        if (!errorInfo.hasException()) {

            for (OutAccountInner account : result.getResult()) {
                // With duplicate numbers the last match wins. With no match, or on error,
                // debitAccount keeps its earlier value, so the balance check in LoanAmountFragment
                // stays off while it is null.
                if (account.getAccountno().equals(fragment.request.getDebit())) {
                    fragment.debitAccount = account;
                }
            }

        }
    }
}
