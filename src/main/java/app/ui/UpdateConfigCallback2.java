/*
 * Handles the reply to the account-config update. An error shows an error dialog and leaves the
 * screen open. Success clears BankApi's cache and shows a done dialog whose callback finishes the
 * screen.
 */
package app.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class UpdateConfigCallback2 implements ICallBack {
    
    public final AccountConfigScreen owner;
    
    public UpdateConfigCallback2(AccountConfigScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result_, ErrorInfo cr_) {

        if (cr_.hasException()) {
            AlertTemplate.showErrorDialog(owner, null);
        } else {

            BankApi.clearCache();

            AlertTemplate.showDoneDialog(owner, new FinishActivityCallback(this));
        }

    }
}
