/*
 * Base class for the repayment step fragments. It holds the request and selected account passed
 * from step to step and routes navigation through the hosting CreditRepayActivity.
 */
package app.credit.repay;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

public class CreditRepayFragment extends BaseFragment {

    public InpCreditCardRepay repayRequest;
    public OutAccountInner selectedAccount;

    public void showNextStep(CreditRepayFragment fragment) {
        // Does nothing when the host is not a CreditRepayActivity.
        if (getActivity() instanceof CreditRepayActivity) {

            ((CreditRepayActivity) getActivity()).showStep(fragment);
        }
    }

    public void goToStep(int index) {
        // Unlike showNextStep, this cast assumes the host is a CreditRepayActivity and throws if
        // it is not. The new step receives this fragment's request and account.
        CreditRepayActivity activity = (CreditRepayActivity) getActivity();
        activity.showStep(activity.createStepFragment(index, repayRequest, selectedAccount));
    }
}
