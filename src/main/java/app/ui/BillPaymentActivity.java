/*
 * Runs a multi-step bill payment flow by swapping step fragments from BillStepFactory into
 * R.id.container. Values collected along the way, such as firstParam, secondParam, currency,
 * billType and billTitle, are held on the activity, and showStep passes them to each step as
 * bundle arguments. Each submit method stores its value and moves to a fixed factory index:
 * submitFirstParam to 1, submitSecondParam to 2 and startBill to 4. validateBill converts both ids
 * to English digits and sends them to the server off the main thread.
 */
package app.ui;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import app.helper.ViewUtils;
import app.util.AppHelper;

import app.common.net.ServerCallTask;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpBillValidate;
import ir.lorvilor.www.meb_bank.model.output.OutBillValidate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.List;

public abstract class BillPaymentActivity extends BaseActivity {
    public String firstParam = "";
    public String secondParam;
    public String thirdParam;
    public String fourthParam = "";
    public String currency;
    public int stepIndex = 0;
    public Fragment currentFragment;
    public String billType;
    public String billTitle;
    public boolean finishOnBack2 = false;
    public StepView stepView;
    public String billId;
    /**
     * Built during field initialization, before onCreate runs.
     */
    public BillStepFactory stepFactory = new BillStepFactory(this,getSupportFragmentManager());

    @Override
    public boolean isSecureScreen() {
        return false;
    }

    public void startBill(String billId, String billType, String billTitle) {
        this.billId = billId;
        this.billType = billType;
        this.billTitle = billTitle;
        showStep(stepFactory.getItem(4));
    }

    public final void showStep(Fragment fragment, String... params) {
        // A null fragment is ignored and the current step stays on screen.
        if (fragment == null) {
            return;
        }
        Bundle bundle = new Bundle();
        currentFragment = fragment;
        // With no params, the stored values go out under the keys p1 to p4, p6 to p8 and p0, and
        // p5 is never set. With params, they are numbered from p1 in order: showStep(f, "A", "B")
        // gives p1="A" and p2="B" and nothing else.
        if (params.length == 0) {
            bundle.putString("p1", firstParam);
            bundle.putString("p2", secondParam);
            bundle.putString("p3", thirdParam);
            bundle.putString("p4", fourthParam);
            bundle.putString("p6", currency);
            bundle.putString("p7", billType);
            bundle.putString("p8", billTitle);
            bundle.putString("p0", AppHelper.getLocalizedString(this, "billing_successfully"));
        } else {
            for(int i = 0; i < params.length; i++) {
                bundle.putString("p" + String.valueOf(i + 1), params[i]);
            }
        }
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction trans = fragmentManager.beginTransaction();
        ViewUtils.replaceFragment(fragment,trans, R.id.container,fragment);

    }

    public void submitSecondParam(String v) {
        // secondParam keeps localized digits, while submitFirstParam stores firstParam in English
        // digits.
        secondParam = AppHelper.localizeNumbers(this, v);
        showStep(stepFactory.getItem(2));
    }

    /** Other name of submitFirstParam used by the account pickers. */
    public void selectAccount(String v) {
        submitFirstParam(v);
    }

    public void submitFirstParam(String v) {
        firstParam = AppHelper.toEnglishDigits(this, v);
        showStep(stepFactory.getItem(1));
    }

    public void validateBill(String billId, String payId, ICallBack<OutBillValidate> iCallBack) {
        billId = AppHelper.toEnglishDigits(this,billId);
        payId = AppHelper.toEnglishDigits(this,payId);
        // The caller's callback is wrapped in TransactionListCallback, and the request runs on the
        // thread pool executor.
        TransactionListCallback callBack = new TransactionListCallback(this, iCallBack);
        InpBillValidate inpBillValidate = new InpBillValidate();
        inpBillValidate.setBillId(billId);
        inpBillValidate.setPayId(payId);
        ServerCallTask<InpBillValidate, OutBillValidate> r = new ServerCallTask<>(this, OutBillValidate.class, InpBillValidate.class, "doBillValidate", callBack, true);
        r.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inpBillValidate);
    }

    @Override
    public void onBackPressed() {
        // Worked cases: stepIndex 0 gives -1, which finishes. stepIndex 1 finishes only if
        // finishOnBack2 is set, otherwise it goes back to step 0. stepIndex 3 shows step 2.
        // stepIndex is not changed here.
        if (stepIndex - 1 <= 0 && (finishOnBack2 || stepIndex - 1 != 0)) {
            finish();
        } else {
            showStep(stepFactory.getItem(stepIndex - 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);

        // Each entry of the bill_steps array is localized, and the step view follows the app's
        // text direction.
        String[] items = getResources().getStringArray(R.array.bill_steps);
        List<String> stateNames = new ArrayList<>();
        for (String item : items) {
            stateNames.add(AppHelper.getLocalizedString(this, item));
        }
        stepView.setSteps(stateNames);
        stepView.setDirection(AppHelper.getDirection());
        scrollCallback = new EmptyActionListener(this);

        String firstExtra = getIntent().getStringExtra("p1");
        currency = getIntent().getStringExtra("p2");
        // The p1 extra replaces firstParam only when it is non-empty. A missing or empty currency
        // falls back to the localized rial label.
        if (firstExtra != null && !firstExtra.equals("")) {
            firstParam = getIntent().getStringExtra("p1");
        }
        if (currency == null || currency.equals("")) {
            currency = AppHelper.currencyLabel(getString(R.string.rial));
        }
        // The first step is shown only on a fresh start, with explicit params, so it receives just
        // p1=firstParam and p2=currency. On recreation, no step is pushed here.
        if (savedInstanceState == null) {
            showStep(stepFactory.getItem(0), firstParam, currency);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            titleText = AppHelper.getLocalizedString(this,getIntent().getStringExtra("title"));
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
