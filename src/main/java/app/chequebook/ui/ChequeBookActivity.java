/*
 * Hosts the four-step cheque-book request and holds the state the steps share: the chosen account,
 * the leaves options and count, and the entered code in quateLor. ChequeStepsAdapter builds each
 * step, and showFragment places it in R.id.container. Because getItem also sets currentStep,
 * currentStep always names the step built most recently. The class is abstract, so a subclass is
 * what actually gets launched.
 */
package app.chequebook.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.support.ViewUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;
import java.util.List;

public abstract class ChequeBookActivity extends BaseActivity {

    public OutAccountInner selectedAccount;
    public String quateLor;
    public FragmentPagerAdapter stepsAdapter;
    public int currentStep = 0;
    public int[] leavesOptions;
    public int leavesPerBook;

    {
        // The adapter is created in an instance initializer, which runs during construction,
        // before onCreate.
        stepsAdapter = new ChequeStepsAdapter(this, getSupportFragmentManager());
    }

    public final void showFragment(Fragment fragment) {
        ViewUtils.showInContainer(fragment, getSupportFragmentManager().beginTransaction(), R.id.container, fragment);
    }

    public void setSelectedAccount(OutAccountInner account) {
        selectedAccount = account;
    }

    public void goToStep(int step) {
        // getItem returns a new fragment each time, so every step starts fresh; it also updates
        // currentStep to step.
        Fragment fragment = stepsAdapter.getItem(step);
        showFragment(fragment);
    }

    @Override
    public void onBackPressed() {
        int prevStepIndex = currentStep - 1;
        // This is prevStepIndex >= 0. Since getItem(currentStep - 1) also lowers currentStep, each
        // back press moves one step down, and from step 0 the activity takes the default back
        // action.
        if (prevStepIndex > 0 || prevStepIndex == 0) {
            showFragment(stepsAdapter.getItem(currentStep - 1));
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_cheque_book);

        List<String> stepsNames = new ArrayList<>();
        for (String step : getResources().getStringArray(R.array.digital_cheque_request_steps)) {
            stepsNames.add(AppHelper.getLocalizedString(this, step));
        }

        // After recreation the fragment manager restores the fragment that was showing, so step 0
        // is shown only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(stepsAdapter.getItem(currentStep));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any failure while setting the title or toolbar is printed and swallowed, so onResume
        // still completes.
        try {
            titleText = AppHelper.getLocalizedString(this, "info_request_digital_chequ");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
