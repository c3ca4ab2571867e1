/*
 * Abstract host for the five-step loan repayment flow. It swaps step fragments into one container
 * and keeps the step indicator, the current step and shared request state. createStep builds the
 * fragment for a step index with the request under "mRequest". showStep maps a fragment's type
 * back to its index, moves the indicator and replaces the container. onBackPressed rebuilds the
 * previous step from the current fragment's request, and onResume reloads the localized step
 * labels and toolbar title.
 */
package app.loan.repay;

import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentTransaction;

import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;
import java.util.List;

public abstract class LoanStepActivity extends BaseActivity {

    /**
     * Step on screen; onBackPressed takes its request to build the previous step.
     */
    public LoanRepayBase currentFragment;
    public StepView stepView;
    /**
     * Index, 0 to 4, of the step on screen, kept in line with the indicator by showStep.
     */
    public int currentStep;
    public InpLoanRepay repayRequest;
    /**
     * Account whose balance LoanAmountFragment shows as remaining; it must be set before that step
     * is shown.
     */
    public OutAccountInner selectedAccount;

    public void showStep(LoanRepayBase fragment) {
        // Checks run in order and the first matching type wins; a fragment of none of these types
        // falls back to index 0.
        int index = 0;
        if (fragment instanceof SourceAccountFragment) {
            index = 0;
        } else if (fragment instanceof LoanAccountsBase) {
            index = 1;
        } else if (fragment instanceof LoanCalcFragment) {
            index = 2;
        } else if (fragment instanceof LoanRepayPasswordBase) {
            index = 3;
        } else if (fragment instanceof LoanRepayConfirmBase) {
            index = 4;
        }


        // Moves the indicator, with animation, before the fragment swap.
        stepView.go(index, true);

        currentFragment = fragment;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        getResources().getConfiguration();
        currentStep = index;
        // Replaces whatever step is in the container. commitAllowingStateLoss lets the swap run
        // even after state is saved, though the change may then be lost if the activity is
        // restored.
        ft.replace(R.id.container, fragment, null);
        ft.commitAllowingStateLoss();
    }

    /**
     * Each case puts the request under "mRequest", the key the step fragments read in onCreate;
     * any index outside 0 to 4 returns null.
     */
    public LoanRepayBase createStep(int step, InpLoanRepay request) {
        switch (step) {
            case 0:
                LoanSourceFragment.LoanSourceFragmentBuilder b = LoanSourceFragment.newBuilder();
                b.args().putSerializable("mRequest", request);
                LoanSourceFragment accountsFragment = new LoanSourceFragment();
                accountsFragment.setArguments(b.args());
                return accountsFragment;

            case 1:
                LoanAccountsFragment.LoanAccountsFragmentBuilder b2 = LoanAccountsFragment.newBuilder();
                b2.args().putSerializable("mRequest", request);
                LoanAccountsFragment accountsFragment1 = new LoanAccountsFragment();
                accountsFragment1.setArguments(b2.args());
                return accountsFragment1;
            case 2:
                LoanAmountFragment.LoanAmountFragmentBuilder b3 = LoanAmountFragment.newBuilder();
                b3.args().putSerializable("mRequest", request);
                LoanAmountFragment accountsFragment2 = new LoanAmountFragment();
                accountsFragment2.setArguments(b3.args());
                return accountsFragment2;
            case 3:
                LoanRepayPasswordFragment.LoanRepayPasswordFragmentBuilder b4 = LoanRepayPasswordFragment.newBuilder();
                b4.args().putSerializable("mRequest", request);
                LoanRepayPasswordFragment accountsFragment3 = new LoanRepayPasswordFragment();
                accountsFragment3.setArguments(b4.args());
                return accountsFragment3;
            case 4:
                LoanRepayConfirmFragment.LoanRepayConfirmFragmentBuilder b5 = LoanRepayConfirmFragment.newBuilder();
                b5.args().putSerializable("mRequest", request);
                LoanRepayConfirmFragment accountsFragment5 = new LoanRepayConfirmFragment();
                accountsFragment5.setArguments(b5.args());
                return accountsFragment5;
            default:
                return null;


        }
    }

    @Override
    public void onBackPressed() {
        // Steps 1 to 4 go back one step with a fresh fragment, for example from the amount step
        // (2) to step 1 carrying the current request; step 0 closes the activity.
        if (currentStep > 0 && currentStep < 5) {
            int step = currentStep - 1;
            showStep(createStep(step, currentFragment.request));
        } else {
            finish();
        }
    }

    @Override
    public boolean isSecureScreen() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Labels are localized on every resume, so a language change shows when the user returns.
        String[] array = getResources().getStringArray(R.array.loan_steps);
        List<String> strings = new ArrayList<>();
        for (String s : array) {
            strings.add(AppHelper.getLocalizedString(this, s));
        }
        stepView.setSteps(strings);
        stepView.setDirection(AppHelper.getDirection());
        // The localized title is set before setupToolbar runs.
        titleText = AppHelper.getLocalizedString(this, "loan_transaction_title");
        setupToolbar();
    }
}
