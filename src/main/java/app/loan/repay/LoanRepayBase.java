/*
 * Shared base for the loan-repayment steps. It holds the InpLoanRepay request that travels from
 * step to step and forwards navigation and loading calls to the host.
 */
package app.loan.repay;

import android.content.Context;

import app.prefs.Prefs;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

public class LoanRepayBase extends BaseFragment {

    public InpLoanRepay request;
    public Prefs prefs;

    /**
     * Does nothing when the host activity is not a LoanStepActivity, so a step shown elsewhere
     * does not navigate.
     */
    public void navigateTo(LoanRepayBase fragment) {
        if (getActivity() instanceof LoanStepActivity)
            ((LoanStepActivity) getActivity()).showStep(fragment);
    }

    public void selectRepayOption(int type)
    {
        // Unlike navigateTo, this casts without a check, so the host must be a LoanStepActivity.
        final LoanStepActivity activity = ((LoanStepActivity)getActivity());
        activity.showStep(activity.createStep(type, request));
    }

    public void showLoading() {
        triggerHostUpdate();
    }

    public void hideLoading() {
        refreshHost();
    }

    public Context getHostContext() {
        return getActivity();
    }
}
