/*
 * Reacts to a tap on an account in the credit card list. The account's first card is shown and
 * written, with the account number, onto the shared repay request, and then the billing step
 * opens. Unlike the automatic single-account path in populateCards, this path sets skipPlanStep on
 * the host activity to false.
 */
package app.credit.repay.step;

import app.credit.repay.CreditRepayActivity;
import app.ui.ValueCallback;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

/**
 * Credit card selection event
 */
public class CardSelectCallback implements ValueCallback {
    public final CreditCardSelectBaseFragment fragment;

    public CardSelectCallback(CreditCardSelectBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object account) {
        OutAccountInner outAccountInner = (OutAccountInner) account;
        // Only the first entry of getCards is used, and an empty array throws
        // ArrayIndexOutOfBoundsException.
        String selectedCard = outAccountInner.getCards()[0];
        fragment.fromView.setText(AppHelper.localizeNumbers(fragment.getContext(), selectedCard));
        fragment.repayRequest.setToCrdAccount(outAccountInner.getAccountno());
        fragment.repayRequest.setToCrdCard(selectedCard);
        fragment.openConfirmation();

        if (fragment.getActivity() instanceof CreditRepayActivity) {
            ((CreditRepayActivity) fragment.getActivity()).skipPlanStep = false;
        }
    }
}
