/*
 * Shared state for the amount step: the views its subclass binds, the card detail set by
 * CreditDetailCallback, and the matching account set by AccountLookupCallback. getRepayRequest is
 * the static accessor the callbacks use to reach the request.
 */
package app.credit.repay.step;

import android.widget.TextView;

import app.common.ProgressHelper;
import app.credit.repay.CreditRepayFragment;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCreditCardDetailInner;

public class CreditDetailFragment extends CreditRepayFragment {
    public SpTextView fromAccountView, toAccountView, totalView;

    public SpButton nextButton;
    public SpEditTextNumber amountInput;
    public TextView titleView;

    /**
     * Null until the detail response arrives. The next button ignores clicks while it is null.
     */
    public OutCreditCardDetailInner cardDetail;
    /**
     * Stays null if no returned account matches the request's credit-card account.
     */
    public OutAccountInner toAccount;


    public CreditDetailFragment() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called by CreditDetailCallback on failure to dismiss the shared progress indicator.
     */
    public void hideProgress() {
        ProgressHelper.hideProgress();
    }

    public static InpCreditCardRepay getRepayRequest(CreditDetailFragment fragment) {
        return fragment.repayRequest;
    }
}
