/*
 * Hosts a multi-step transfer whose steps are fragments swapped into R.id.container. Each step
 * writes its input into the public fields and moves on through setSourceAccount, setDestAccount or
 * showStep. Some state has two field names, and showFragment copies selectedBalance into balance
 * and sourceNumber into password before every step. Back navigation goes one step below stepIndex,
 * or closes the screen.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.shuhart.stepview.StepView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;
import java.util.List;

/**
 * Six-step account or sheba transfer (internal, satna, paya, pol). The "title" extra names the
 * kind. Steps come from pages by index: 0 source account, 1 destination, 2 amount, 3 details,
 * 4 transaction code, 5 confirm. The fields hold what the steps collected; showFragment passes
 * them on to each new step as "p" arguments.
 */
public abstract class BaseSatnaActivity extends BaseActivity {

    public StepView stepView;
    public Fragment currentFragment;
    public int stepIndex = 0;
    /**
     * Built in a field initializer with this activity's support fragment manager, so it exists
     * before onCreate runs.
     */
    public TabPagerAdapter2 pages = new TabPagerAdapter2(this, getSupportFragmentManager());
    /** Other name of pages used by the steps. */
    public TabPagerAdapter2 fragmentManagerHelper = pages;
    public String transferType, destinationType;
    public String transferTitle, pageTitle;
    /**
     * Starts empty, so the first step receives an empty p1 rather than null.
     */
    public String sourceAccount = "";
    public String destAccount;
    public String amount;
    /** The transaction code: the code step sets sourceNumber, the confirm step reads password. */
    public String sourceNumber, password;
    public String desc, behalf, payId, reasonCode;
    public String bankName, bankId;
    public OutAccountInner[] accounts;
    /** The source account's balance: the account step sets selectedBalance, the amount step reads balance. */
    public Double selectedBalance, balance;
    /** Set when the only account was picked by itself, so back from step 1 closes the screen. */
    public boolean fromStart = false;
    public boolean isSecondary;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satna);
        // Step labels are localization keys.
        String[] items = getResources().getStringArray(R.array.satna_steps);
        List<String> stepNames = new ArrayList<>();
        for (String item : items) {
            stepNames.add(AppHelper.getLocalizedString(this, item));
        }
        // Labels are localized one by one from the satna_steps array, keeping the array's order.
        stepView.setSteps(stepNames);
        stepView.setDirection(AppHelper.getDirection());
        scrollCallback = new BeneficiaryClickCallback(this);
        // Both fields start from the same extra, and so do the two title fields below.
        transferType = destinationType = getIntent().getStringExtra("title");
        transferTitle = pageTitle = AppHelper.getLocalizedString(this, transferType);
        // On restore the fragment manager brings back the shown step itself.
        if (savedInstanceState == null) {
            // A fresh start always opens on step 0.
            showStep(0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = transferTitle;
        setupToolbar();
    }

    /**
     * Shows a step with the collected state as arguments: p1 source account, p2 destination,
     * p3 transaction code, p7 amount, tran_payId pay id. A null fragment is ignored.
     */
    public void showFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }
        // Copying here keeps each pair of fields in step before any step reads them. For example,
        // a balance of 500.0 picked on the account step is what the amount step sees as balance.
        balance = selectedBalance;
        password = sourceNumber;
        Bundle bundle = new Bundle();
        bundle.putString("p1", sourceAccount);
        bundle.putString("p2", destAccount);
        bundle.putString("p3", password);
        bundle.putString("p7", amount);
        bundle.putString("tran_payId", payId);
        fragment.setArguments(bundle);
        currentFragment = fragment;
        // The fragment is tagged with its class name. commitAllowingStateLoss lets a step change
        // requested after the state was saved still go through instead of throwing, at the cost of
        // that change not being in the saved state.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * Every step change funnels through here, and showFragment skips a null page.
     */
    public void showStep(int index) {
        showFragment(pages.getItem(index));
    }

    /** Other names of showStep used by the transfer result callbacks. */
    public void goToStep(int index) {
        showStep(index);
    }

    public void setStep(int index) {
        showStep(index);
    }

    public void setSourceAccount(String account) {
        // Slashes are dropped before storing, for example "12/34/567" becomes "1234567", and the
        // flow moves to step 1.
        sourceAccount = account.replace("/", "");
        showStep(1);
    }

    /** Throws with a localized message when the destination is the source account. */
    public void setDestAccount(String account) throws Exception {
        // An empty account skips the same-account check. Otherwise both sides are compared in
        // English digits.
        if (account != null && !account.equals("")
                && AppHelper.toEnglishDigits(this, account).equals(AppHelper.toEnglishDigits(this, sourceAccount))) {
            throw new Exception(AppHelper.getLocalizedString(this, "accounts_are_same"));
        }
        destAccount = account.replace("/", "");
        showStep(2);
    }

    @Override
    public void onBackPressed() {
        // Step 1 goes back to the account step unless that account was picked by itself.
        if (stepIndex - 1 > 0 || (stepIndex - 1 == 0 && !fromStart)) {
            showStep(stepIndex - 1);
        } else {
            finish();
        }
    }
}
