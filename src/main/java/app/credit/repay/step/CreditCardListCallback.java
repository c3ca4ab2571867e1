/*
 * Receives the getCreditCardList response and either fills the card list or shows the error alert.
 */
package app.credit.repay.step;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Handles the credit card list response.
 */
public class CreditCardListCallback implements ICallBack {
    public final CreditCardSelectBaseFragment fragment;

    public CreditCardListCallback(CreditCardSelectBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object output, final ErrorInfo err) {
        OutAccount outAccounts = (OutAccount)output;

        // The host is refreshed before the branch, so this happens on success and on failure
        // alike.
        fragment.refreshHost();

        // The response is read only when err carries no exception, and outAccounts is not touched
        // on failure.
        if (!err.hasException()) {
            CreditCardSelectBaseFragment.populateCards(fragment, outAccounts);
        } else {
            AlertTemplate.handleException(fragment.getActivity(), err.exception);
        }
    }

}
