/*
 * Handles the card-validation response for the confirm step. The host is refreshed on either
 * outcome; then success fills the card through showValidatedCard, and a failure goes to
 * handleException with the activity.
 */
package app.credit.repay.step;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutValidateCreditCard;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ValidateCardCallback implements ICallBack {
    public final CreditConfirmFragmentBase fragment;

    /**
     * Shows screen with information about the target card.
     */
    public ValidateCardCallback(CreditConfirmFragmentBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object object, ErrorInfo error) {
        OutValidateCreditCard result = (OutValidateCreditCard)object;
        fragment.refreshHost();
        if (!error.hasException())
            CreditConfirmFragmentBase.showValidatedCard(fragment, result);
        else
            AlertTemplate.handleException(fragment.getActivity(), error.exception);
    }
}
