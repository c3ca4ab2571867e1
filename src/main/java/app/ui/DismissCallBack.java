/*
 * Callback that closes the password screen's popup whenever it is invoked, ignoring both the
 * result and the error; it reaches that screen through PasswordChangeCallBack's owner chain.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DismissCallBack implements ICallBack {
    public final PasswordChangeCallBack owner;

    public DismissCallBack(PasswordChangeCallBack owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        owner.owner.popupWindow.dismiss();
    }
}
