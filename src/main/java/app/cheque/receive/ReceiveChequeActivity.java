/*
 * Hosts the four-step cheque-receive flow in one container and keeps the state the steps share:
 * accountNo, secondCode and sayyadId. Fragments write these fields directly and call goToStep.
 * Each switch goes through the adapter's getItem, which records currentStep, and then through
 * showFragment, which copies the current state into the new fragment's arguments.
 */
package app.cheque.receive;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import app.util.AppHelper;
import app.util.ViewUtils;

import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ReceiveChequeActivity extends BaseActivity {
    public StepView stepView;
    public int currentStep = 0;
    public String accountNo;
    public String secondCode = "";
    public String sayyadId = "" ;
    public FragmentPagerAdapter pagerAdapter = new StepsPagerAdapter(this, getSupportFragmentManager() );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_digital_cheque);
        // The array holds keys, and each is resolved to a localized label for the step view.
        final String[] steps = getResources().getStringArray(
                R.array.digital_cheque_receive_steps
        );
        final List<String> resolvedSteps = new ArrayList<>();
        for (final String key : steps) {
            resolvedSteps.add(AppHelper.getLocalizedString(
                    this, key
            ));
        }
        stepView.setDirection(AppHelper.getDirection());
        stepView.setSteps(resolvedSteps);
        stepView.setDirection(AppHelper.getDirection());

        String pCode = getIntent().getStringExtra("passedCode");
        // sayyadId is read only when a non-empty passedCode extra is present; otherwise it stays
        // empty.
        if (pCode!= null && !pCode.equals("")){
            sayyadId = getIntent().getStringExtra("sayyadId");
        }

        // After recreation the fragment manager restores the shown fragment, so the first step is
        // only added on a fresh start.
        if (savedInstanceState == null) {
            showFragment(pagerAdapter.getItem(currentStep));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            titleText = AppHelper.getLocalizedString(this, "info_receive_digital_chequ");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Passes the shared step state to the fragment and shows it in the container
    public final void showFragment(Fragment fragment) {
        if (fragment == null) return;
        // A new Bundle for each switch gives every fragment the state as it was when shown. The p0
        // entry is a message built around the intent's title extra.
        final Bundle args = new Bundle();
        args.putString("sayyadId", sayyadId);
        args.putString("secondCode", secondCode);
        args.putString("desc", null);
        args.putString(
                "p0",
                " تراکنش"+ getIntent().getStringExtra("title") +" با موفقیت انجام شد.");
        fragment.setArguments(args);
        FragmentManager manager = getSupportFragmentManager();
        if (manager == null) {
            throw new NullPointerException();
        }
        ViewUtils.replaceFragment(fragment, manager.beginTransaction(), R.id.container, fragment);
    }

    public void goToStep(int step) {
        this.showFragment(pagerAdapter.getItem(step));
    }

    // Leaves the screen on the first step, otherwise returns to the previous step
    @Override
    public void onBackPressed() {
        // On step 2, back shows step 1, and getItem sets currentStep to 1. On step 0 it falls
        // through to the default behaviour.
        if (currentStep - 1 < 0) {
            super.onBackPressed();
        } else {
            showFragment(pagerAdapter.getItem(currentStep - 1));
        }
    }
}
