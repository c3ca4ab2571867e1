/*
 * Base for the payment-flow step fragments, each holding the payment being built and able to move
 * the host activity to another step.
 */
package app.credit.scm;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;

public class ScmStepFragment extends BaseFragment
{
    public InpCcPayment payment;

    /**
     * Requires the host to be a ScmPaymentStepsActivity; the cast fails otherwise.
     */
    public void goToStep(final int step)
    {
        ScmPaymentStepsActivity activity = (ScmPaymentStepsActivity)getActivity();
        ScmStepFragment fragment = activity.createStepFragment(step, payment);
        activity.showStepFragment(fragment);
    }
}
