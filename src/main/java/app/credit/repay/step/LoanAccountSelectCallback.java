/*
 * Handles the choice of a source account. It shows the account number and records it as both the
 * request's source account and the fragment's selected account. It then opens the card selection
 * step with both passed as arguments. A missing request is created here, so this is where a fresh
 * repay request starts.
 */
package app.credit.repay.step;

import app.ui.ValueCallback;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Account click item event
 */
public class LoanAccountSelectCallback implements ValueCallback {
    public final LoanAccountSelectBaseFragment fragment;

    public LoanAccountSelectCallback(LoanAccountSelectBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object account) {
        OutAccountInner outAccountInner = (OutAccountInner) account;

        fragment.fromView.setText(AppHelper.localizeNumbers(fragment.getContext(), outAccountInner.getAccountno()));

        // The request may not exist yet on this first step, so a new one is made to give
        // setFromAccount a target.
        if (fragment.repayRequest == null) {
            fragment.repayRequest = new InpCreditCardRepay();
        }

        fragment.repayRequest.setFromAccount(outAccountInner.getAccountno());
        fragment.selectedAccount = outAccountInner;

        // The builder only provides the argument bundle. The next fragment is built directly and
        // reads mRequest and outAccountInner in its onCreate.
        FragmentBuilder builder = CreditCardSelectFragment.newBuilder();
        builder.args().putSerializable("mRequest", fragment.repayRequest);
        builder.args().putSerializable("outAccountInner", fragment.selectedAccount);

        CreditCardSelectFragment fragment2 = new CreditCardSelectFragment();
        fragment2.setArguments(builder.args());
        fragment.showNextStep(fragment2);

    }
}
