package app.loan.repay;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

public class LoanRepayBase extends BaseFragment {

    public InpLoanRepay request;

    public void navigateTo(LoanRepayBase fragment) {
        if (getActivity() instanceof LoanStepActivity)
            ((LoanStepActivity) getActivity()).showStep(fragment);
    }

    public void selectRepayOption(int type)
    {
        final LoanStepActivity activity = ((LoanStepActivity)getActivity());
        activity.showStep(activity.createStep(type, request));
    }

}
