/*
 * Handles the account-list response for the amount step. It picks the account whose number equals
 * the request's credit-card account and stores it on the owner as toAccount.
 */
package app.credit.repay.step;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AccountLookupCallback implements ICallBack {
    public final CreditDetailFragment owner;

    public AccountLookupCallback(CreditDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o, ErrorInfo errorInfo) {
        OutAccount result = (OutAccount) o;

        // On an error nothing is stored, and toAccount keeps its earlier value.
        if (!errorInfo.hasException()) {
            // The loop has no break, so if several accounts match, the last one wins. If none
            // match, toAccount is left unchanged.
            for (OutAccountInner account : result.getResult()) {

                if (account.getAccountno().equals(CreditDetailFragment.getRepayRequest(owner).getToCrdAccount())) {
                    owner.toAccount = account;

                }
            }
        }
    }
}
