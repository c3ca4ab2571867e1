/*
 * Ignores both result and error: it fills passwordField from the first stored record when that
 * setting is on, then validates and submits the step.
 */
package app.ralvovia.pass;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class PassCallBack implements ICallBack {

    public final QuateLorFragment owner;

    public PassCallBack(QuateLorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        QuateLorFragment.fillDefaultAccount(owner);
        owner.validateAndSubmit();
    }
}
