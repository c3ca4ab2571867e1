/*
 * Bridges a network reply to the AccountsActivity stored at construction, passing the result and
 * its error info to a static display method.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Accounts reply of the home screen: hands it to AccountsActivity.showAccounts.
 */
public class AccountCallBack implements ICallBack {
    public final AccountsActivity activity;

    public AccountCallBack(AccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        // A null result passes this cast unchanged, while a non-null result of any other type
        // throws ClassCastException here.
        AccountsActivity.showAccounts(activity, (OutAccount) result, errorInfo);
    }
}
