/*
 * Dismiss handler for the error-code 1040 alert in RepayCallback: it ignores its arguments and
 * moves the confirm fragment to step 4.
 */
package app.credit.repay.step;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ErrorMessageCallback implements ICallBack {
    public final RepayCallback fragment;

    public ErrorMessageCallback(RepayCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object, ErrorInfo error) {
        final String result = (String) object;
        CreditConfirmFragmentBase.navigateToStep4(fragment.fragment, 4);
    }
}
