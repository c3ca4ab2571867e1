package app.cheque.transfer;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * After fingerprint authentication calls back, fills the second-code field from the stored account
 * and submits it, whatever result or error is passed in.
 */
public class FingerprintLoginCallBack implements ICallBack {
    private final SecondCodeFragment owner;

    public FingerprintLoginCallBack(SecondCodeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object o, ErrorInfo error) {
        SecondCodeFragment.fillSecondCodeFromDb(owner);

        owner.submitSecondCode();

    }
}
