/*
 * Dismiss handler for the deney-transaction alert in RepayCallback: it ignores the response and
 * the error and sends the confirm fragment back to step 0.
 */
package app.credit.repay.step;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DeniedTransactionCallback implements ICallBack {
    public final RepayCallback fragment;

    public DeniedTransactionCallback(RepayCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object, ErrorInfo error) {
        final String result = (String) object;
        CreditConfirmFragmentBase.navigateToStart(fragment.fragment, 0);
    }
}
