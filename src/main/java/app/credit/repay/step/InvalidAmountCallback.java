/*
 * Dismiss handler for the invalid-amount alert in RepayCallback: it ignores its arguments and
 * moves the confirm fragment back to step 2.
 */
package app.credit.repay.step;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class InvalidAmountCallback implements ICallBack {
    public final RepayCallback fragment;

    public InvalidAmountCallback(RepayCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object, ErrorInfo error) {
        final String result = (String) object;
        CreditConfirmFragmentBase.navigateToStep2(fragment.fragment, 2);
    }
}
