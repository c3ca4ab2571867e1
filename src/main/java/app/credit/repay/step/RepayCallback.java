/*
 * Handles the payment response for the confirm step, refreshing the host first on every outcome.
 * On success it clears the BankApi cache and passes the result to handleRepayResult. On failure it
 * checks three error codes in order, each showing an alert whose dismiss handler moves to another
 * step, and falls back to handleException.
 */
package app.credit.repay.step;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutCreditCardRepay;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class RepayCallback implements ICallBack {
    public final CreditConfirmFragmentBase fragment;

    /**
     * Shows the payment receipt or reports the error.
     */
    public RepayCallback(CreditConfirmFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object, ErrorInfo error) {
        OutCreditCardRepay result = (OutCreditCardRepay) object;
        fragment.refreshHost();
        if (!error.hasException()) {
            BankApi.clearCache();
            CreditConfirmFragmentBase.handleRepayResult(fragment, result);
        } else {
            // Each code check sits in its own try, so a null errorCode throws inside it, is
            // printed, and falls through to the next check and finally to handleException.
            try {
                if (error.errorCode.equals("111721")) {
                    AlertTemplate.showConnectionError(fragment.getContext(), new DeniedTransactionCallback(this), AppHelper.getLocalizedString(fragment.getContext(), "deney-transaction"));

                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (error.errorCode.equals("111041")) {
                    AlertTemplate.showConnectionError(fragment.getContext(), new InvalidAmountCallback(this), AppHelper.getLocalizedString(fragment.getContext(), "invalid-amount"));

                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //error message
            try {
                if (error.errorCode.equals("1040")) {
                    // For 1040, the server's exception message is shown as is instead of a
                    // localized string.
                    AlertTemplate.showConnectionError(fragment.getContext(), new ErrorMessageCallback(this), error.exception.getMessage());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AlertTemplate.handleException(fragment.getActivity(), error.exception);
        }
    }
}
