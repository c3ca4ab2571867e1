/*
 * Re-enables PayIdFragment's submit and cancel buttons when a request completes, whatever its
 * result or error. If either button is null, neither is touched, and any exception is printed
 * rather than thrown.
 */
package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ButtonEnableCallback implements ICallBack {

    public final PayIdFragment owner;

    public ButtonEnableCallback(PayIdFragment payIdFragment) {
        owner = payIdFragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo res) {
        try {
            if(owner.submitButton != null && owner.cancelButton != null) {
                owner.submitButton.setEnabled(true);
                owner.cancelButton.setEnabled(true);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
