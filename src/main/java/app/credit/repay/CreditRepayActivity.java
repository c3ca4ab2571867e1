/*
 * Hosts the credit-card repayment flow as a series of step fragments shown in one container, with
 * a StepView marking progress. showStep maps a fragment's class to an index from 0 to 5, moves the
 * indicator, records the index and fragment, and swaps the fragment in. createStepFragment builds
 * the fragment for an index, with the repayment request and selected account as arguments. Back
 * navigation uses the current fragment's data to rebuild the previous step. onResume refreshes the
 * step titles, layout direction and toolbar title in the current language.
 */
package app.credit.repay;

import android.content.res.Configuration;

import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentTransaction;

import app.credit.repay.step.CreditAmountFragment;
import app.credit.repay.step.CreditBillingFragment;
import app.credit.repay.step.CreditBillingFragmentBase;
import app.credit.repay.step.CreditCardSelectBaseFragment;
import app.credit.repay.step.CreditCardSelectFragment;
import app.credit.repay.step.CreditConfirmFragment;
import app.credit.repay.step.CreditConfirmFragmentBase;
import app.credit.repay.step.CreditDetailFragment;
import app.credit.repay.step.CreditPasswordFragment;
import app.credit.repay.step.CreditRepayBaseFragment;
import app.credit.repay.step.LoanAccountSelectBaseFragment;
import app.credit.repay.step.SourceAccountsFragment;

import app.ui.BaseActivity;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public abstract class CreditRepayActivity extends BaseActivity {
    /**
     * Index of the step now shown, from 0 to 5; onBackPressed works from it.
     */
    public int currentStep;
    /**
     * When set, back from step 2 goes to step 0, passing over step 1: currentStep drops to 1 and
     * the target becomes 0.
     */
    public boolean skipPlanStep = false;
    /**
     * When set, back from step 4 goes to step 2, passing over step 3. It is checked only when the
     * skipPlanStep case did not apply.
     */
    public boolean skipReviewStep = false;
    /**
     * The fragment last passed to showStep. Its request and account are reused to rebuild the
     * previous step on back.
     */
    public CreditRepayFragment currentFragment;
    public StepView stepView;
    public InpCreditCardRepay repayRequest;
    public OutAccountInner selectedAccount;

    @Override
    public boolean isSecureScreen() {
        return false;
    }

    public void showStep(CreditRepayFragment step) {
        // The instanceof checks run in order, so a fragment matching more than one base class gets
        // the first index. A fragment matching none is shown as step 0.
        int index = 0;

        if (step instanceof LoanAccountSelectBaseFragment) {
            index = 0;
        } else if (step instanceof CreditCardSelectBaseFragment) {
            index = 1;
        } else if (step instanceof CreditBillingFragmentBase) {
            index = 2;
        } else if (step instanceof CreditDetailFragment) {
            index = 3;
        } else if (step instanceof CreditRepayBaseFragment) {
            index = 4;
        } else if (step instanceof CreditConfirmFragmentBase) {
            index = 5;
        }

        stepView.go(index, true);
        currentFragment = step;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Configuration config = getResources().getConfiguration();
        currentStep = index;
        FragmentTransaction tmpTransaction = fragmentManager.beginTransaction();
        // Committed while allowing state loss, so a step change requested after the activity has
        // saved its state does not throw. Such a change may not survive a restore.
        tmpTransaction.replace(R.id.container, step, null);
        tmpTransaction.commitAllowingStateLoss();
    }

    /**
     * Each case stores the request under "mRequest" and the account under "outAccountInner", the
     * keys the fragments read back in onCreate. Index 4 is built by the password builder's
     * build(); the other indexes create the fragment directly and attach the builder's args. Any
     * index outside 0 to 5 returns null.
     */
    public CreditRepayFragment createStepFragment(int index, InpCreditCardRepay repayRequest, OutAccountInner outAccountInner) {

        switch (index) {
            case 0: {
                FragmentBuilder builder = SourceAccountsFragment.newBuilder();
                builder.args().putSerializable("mRequest", repayRequest);
                builder.args().putSerializable("outAccountInner", outAccountInner);
                SourceAccountsFragment fragment = new SourceAccountsFragment();
                fragment.setArguments(builder.args());
                return fragment;
            }
            case 1: {
                FragmentBuilder builder = CreditCardSelectFragment.newBuilder();
                builder.args().putSerializable("mRequest", repayRequest);
                builder.args().putSerializable("outAccountInner", outAccountInner);
                CreditCardSelectFragment fragment = new CreditCardSelectFragment();
                fragment.setArguments(builder.args());
                return fragment;
            }
            case 2: {
                FragmentBuilder builder = CreditBillingFragment.newBuilder();
                builder.args().putSerializable("mRequest", repayRequest);
                builder.args().putSerializable("outAccountInner", outAccountInner);
                CreditBillingFragment fragment = new CreditBillingFragment();
                fragment.setArguments(builder.args());
                return fragment;
            }
            case 3: {
                FragmentBuilder builder = CreditAmountFragment.newBuilder();
                builder.args().putSerializable("mRequest", repayRequest);
                builder.args().putSerializable("outAccountInner", outAccountInner);
                CreditAmountFragment fragment = new CreditAmountFragment();
                fragment.setArguments(builder.args());
                return fragment;
            }
            case 4: {
                CreditPasswordFragment.CreditPasswordBuilder builder = CreditPasswordFragment.newBuilder();
                builder.args().putSerializable("mRequest", repayRequest);
                builder.args().putSerializable("outAccountInner", outAccountInner);
                return builder.build();
            }
            case 5: {
                FragmentBuilder builder = CreditConfirmFragment.newBuilder();
                builder.args().putSerializable("mRequest", repayRequest);
                builder.args().putSerializable("outAccountInner", outAccountInner);
                CreditConfirmFragment fragment = new CreditConfirmFragment();
                fragment.setArguments(builder.args());
                return fragment;
            }
            default:
                return null;
        }
    }

    @Override
    public void onBackPressed() {
        // Steps 1 to 5 go back one step; step 0 finishes the activity. For example, from step 3
        // the target is 2, so a new billing fragment is built and shown.
        if (currentStep > 0 && currentStep < 6) {

            if (skipPlanStep && currentStep == 2) {
                currentStep--;
            } else if (skipReviewStep) {
                if (currentStep == 4) {
                    currentStep--;
                }
            }

            // The previous step is rebuilt from scratch with the current fragment's request and
            // account; it is not taken from a back stack.
            int step = currentStep - 1;
            showStep(createStepFragment(step, currentFragment.repayRequest, currentFragment.selectedAccount));

        } else {
            finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Each entry of credit_steps is treated as a key and passed through the localization
        // helper. This runs on every resume, so the titles follow the current language.
        String[] stepTitles = getResources().getStringArray(R.array.credit_steps);
        ArrayList<String> localizedStepTitles = new ArrayList<>();
        for (String title : stepTitles) {
            localizedStepTitles.add(AppHelper.getLocalizedString(this, title));
        }
        stepView.setSteps(localizedStepTitles);
        stepView.setDirection(AppHelper.getDirection());
        titleText = AppHelper.getLocalizedString(this, "credit_transaction_title");
        setupToolbar();
    }

}
