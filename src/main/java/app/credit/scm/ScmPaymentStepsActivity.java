/*
 * Drives a five-step payment flow in one container: distributor list, factor list, due date,
 * password and confirmation. createStepFragment builds the fragment for a step index with the
 * shared InpCcPayment in its arguments. showStepFragment swaps that fragment into the container,
 * moves the StepView indicator and records currentStep and currentFragment. Fragments advance
 * through ScmStepFragment.goToStep, and back presses rebuild the previous step from the current
 * fragment's payment. Subclasses must assign stepView before onResume runs, since resume fills in
 * its labels and direction.
 */
package app.credit.scm;

import android.content.Intent;

import androidx.fragment.app.FragmentTransaction;

import com.shuhart.stepview.StepView;

import app.util.AppHelper;

import app.ui.BaseActivity;
import app.payment.factor.CreditPasswordFragment;
import app.payment.factor.PaymentConfirmBase;
import app.payment.factor.ScmConfirmFragment;
import app.payment.factor.DistributesListBase;
import app.payment.factor.DistributesListFragment;
import app.payment.factor.DueDateFragment;
import app.payment.factor.DueDateFragment2;
import app.payment.factor.FactorFragment;
import app.payment.factor.FactorListFragment;
import app.payment.factor.PasswordFragment;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDistributorInner;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public abstract class ScmPaymentStepsActivity extends BaseActivity
{
    /**
     * Index of the step last shown; showStepFragment sets it from the fragment's type, and
     * onBackPressed counts down from it.
     */
    public int currentStep;
    public StepView stepView;
    public InpCcPayment payment;
    /**
     * Starts as an empty distributor and is replaced when a distributor logo is tapped in the list
     * step.
     */
    public OutDistributorInner distributor = new OutDistributorInner();
    public String stepTitle = "";
    /**
     * Receives forwarded activity results and supplies the payment when going back; null until the
     * first showStepFragment call.
     */
    public ScmStepFragment currentFragment;

    public void showStepFragment(final ScmStepFragment fragment)
    {
        // Step index shown in the step view for the given fragment type
        int step = 0;
        // Checks run in this order and the first matching type wins; a fragment matching none of
        // them keeps step 0.
        if (fragment instanceof DistributesListBase)
        {
            step = 0;
        }
        else if (fragment instanceof FactorFragment)
        {
            step = 1;
        }
        else if (fragment instanceof DueDateFragment)
        {
            step = 2;
        }
        else if (fragment instanceof PasswordFragment)
        {
            step = 3;
        }
        else if (fragment instanceof PaymentConfirmBase)
        {
            step = 4;
        }

        stepView.go(step, true);
        currentFragment = fragment;

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        getResources().getConfiguration();

        // The stored index comes from the fragment's type, not from any step number the caller had
        // in mind, so later back presses count down from what was actually shown.
        currentStep = step;
        fragmentTransaction.replace(R.id.container, fragment, null);
        // Commits even after the activity state has been saved, accepting that this replacement
        // may not survive a state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds a fresh fragment for steps 0 to 4 with the payment serialized under the key
     * "mRequest"; any other step leaves it null. Each builder is used only for its argument
     * bundle. For example, step 2 gives a DueDateFragment2 carrying the payment.
     */
    public ScmStepFragment createStepFragment(int step, InpCcPayment payment)
    {
        ScmStepFragment fragment = null;

        switch (step)
        {
            case 0:
            {
                FragmentBuilder argsBuilder = DistributesListFragment.newBuilder();
                argsBuilder.args().putSerializable("mRequest", payment);
                fragment = new DistributesListFragment();
                fragment.setArguments(argsBuilder.args());
            }
            break;

            case 1:
            {
                FragmentBuilder argsBuilder = FactorListFragment.builder();
                argsBuilder.args().putSerializable("mRequest", payment);
                fragment = new FactorListFragment();
                fragment.setArguments(argsBuilder.args());
            }
            break;

            case 2:
            {
                FragmentBuilder argsBuilder = DueDateFragment2.builder();
                argsBuilder.args().putSerializable("mRequest", payment);
                fragment = new DueDateFragment2();
                fragment.setArguments(argsBuilder.args());
            }
            break;

            case 3:
            {
                FragmentBuilder argsBuilder = CreditPasswordFragment.builder();
                argsBuilder.args().putSerializable("mRequest", payment);
                fragment = new CreditPasswordFragment();
                fragment.setArguments(argsBuilder.args());
            }
            break;

            case 4:
            {
                FragmentBuilder argsBuilder = ScmConfirmFragment.newBuilder();
                argsBuilder.args().putSerializable("mRequest", payment);
                fragment = new ScmConfirmFragment();
                fragment.setArguments(argsBuilder.args());
            }
            break;
        }

        return fragment;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The indicator is moved to step 1 whatever the request was, before a result without data
        // returns early; a result with data needs currentFragment to have been set by
        // showStepFragment.
        stepView.go(1, true);

        if (data == null)
        {
            return;
        }

        currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed()
    {
        // Steps 1 to 4 go back one step, rebuilding the earlier fragment from the current
        // fragment's payment; step 0 or any value outside that range finishes the activity. For
        // example, at step 3 a back press shows a new DueDateFragment2.
        if (currentStep > 0 && currentStep < 5)
        {
            currentStep--;
            showStepFragment(createStepFragment(currentStep, currentFragment.payment));
        }
        else
        {
            finish();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        titleText = AppHelper.getLocalizedString(this, "select_repay_credit_loan");
        setupToolbar();
        // Each entry of the credit_scm_steps array is itself a key passed through
        // getLocalizedString, so the labels follow the app's localized strings.
        String[] strings = getResources().getStringArray(R.array.credit_scm_steps);
        ArrayList<String> labels = new ArrayList<String>();
        for (String s : strings)
        {
            String item = AppHelper.getLocalizedString(this, s);
            labels.add(item);
        }

        stepView.setSteps(labels);
        // Uses the same direction value that InvoiceAdapter compares with "rtl", so the indicator
        // is laid out to match the rest of the flow.
        stepView.setDirection(AppHelper.getDirection());
    }
}
