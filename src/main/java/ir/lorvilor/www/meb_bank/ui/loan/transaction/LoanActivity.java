/*
 * Runs a five-step loan repayment flow that shows one step fragment at a time under a step
 * indicator. initStep shows the step at currentIndex with a shared InpLoanRepay. showStep records
 * the shown fragment and its index, which getStepIndex derives from the fragment's class. The back
 * button rebuilds the previous step from the current step's repayment data, so entries carry
 * backwards as well as forwards.
 */
package ir.lorvilor.www.meb_bank.ui.loan.transaction;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.shuhart.stepview.StepView;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;
import ir.lorvilor.www.meb_bank.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class LoanActivity extends BaseActivity {

    StepView stepView;

    /**
     * Source of the data handed back when stepping backwards.
     */
    private StepFragment currentStep;


    private InpLoanRepay loanRepay;
    /**
     * Index 0 to 4 of the step on screen, set only by showStep.
     */
    private int currentIndex;

    @Override
    public void onBackPressed(){
        // On the first step, back does nothing; super is never called, so back does not close this
        // screen.
        if(currentIndex > 0 && currentIndex<5){
            // Passes the current step's data, not the loanRepay field, so values entered in this
            // step reach the previous one.
            showStep(createStep(currentIndex-1, currentStep.getLoanRepay()));
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        setupStepView();
        setTitleText(TextLocalizer.localize(this,"loan_transaction_title"));
    }

    public void initStep(){
        // Keeps an existing repayment object so that calling initStep again does not discard
        // entries. At first currentIndex is 0, which gives the first step.
        if(loanRepay == null) {
            loanRepay = new InpLoanRepay();
        }
        showStep(createStep(currentIndex,loanRepay));
    }

    private void setupStepView(){
        // Each array entry is used as a localization key, and the steps are rebuilt on every
        // resume.
        String[] stepsString = getResources().getStringArray(R.array.loan_steps);
        List<String> steps = new ArrayList<String>();
        for (String step : stepsString) {
            steps.add(TextLocalizer.localize(this, step));
        }

        stepView.setSteps(steps);
        stepView.setDirection(FontSettings.getDirection());
    }

    public void showStep(StepFragment step) {
        // The index comes from the fragment's class, so the indicator and currentIndex follow
        // whichever step is passed in.
        int step_index = getStepIndex(step);
        stepView.a(step_index, true);
        this.currentStep = step;
        FragmentTransaction ft = f().a();
        getResources().getConfiguration();
        // Set before the transaction commits, so onBackPressed sees the new step.
        currentIndex = step_index;
        ft.b(R.id.container, step);
        ft.c();
    }

    private int getStepIndex(Fragment fragment) {
        int index = 0;
        if (fragment instanceof FirstStepFragment) {
            index = 0;
        } else if (fragment instanceof SecondStepFragment) {
            index = 1;
        } else if (fragment instanceof ThirdStepFragment) {
            index = 2;
        } else if (fragment instanceof FourthStepFragment) {
            index = 3;
        } else if (fragment instanceof FifthStepFragment) {
            index = 4;
        }
        // Unknown fragments, including null, map to 0.
        return index;
    }

    public StepFragment createStep(int i, InpLoanRepay data) {
        switch (i) {
            case 0:
                return FirstStepFragment_
                        .builder()
                        .loanRepay(data)
                        .build();
            case 1:
                return SecondStepFragment_
                        .builder()
                        .loanRepay(data)
                        .build();
            case 2:
                return ThirdStepFragment_
                        .builder()
                        .loanRepay(data)
                        .build();
            case 3:
                return FourthStepFragment_
                        .builder()
                        .loanRepay(data)
                        .build();
            case 4:
                return FifthStepFragment_
                        .builder()
                        .loanRepay(data)
                        .build();
            default:
                // Any index outside 0 to 4 gives null.
                return null;
        }
    }
}
