/*
 * Hosts a four-step cheque confirmation flow. The pager adapter creates the fragment for a step
 * index, and showFragment gives it the activity's shared sayadId and secondCode as arguments
 * before swapping it into the container. The fragments report back through the ChequeConfirmView
 * methods, which store the Sayad id, second code, inquiry result and amount on this activity.
 * onRefresh shows a credit-inquiry prompt; confirming it launches the issuer credit inquiry
 * screen, and an OK result from that screen advances the flow one step. Back navigation and the
 * step view both follow currentStep, which getItem rewrites on every call.
 */
package app.cheque.confirm;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentPagerAdapter;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.common.ScreenSize;
import app.helpers.ViewUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;
import ir.lorvilor.www.meb_bank.ui.cheques.checkIssuerCredit.ChequeIssuerCreditInquiryActivity_;

import java.sql.SQLException;
import java.util.ArrayList;

public abstract class ChqConfirmActivity extends BaseActivity implements ChequeConfirmView {

    /**
     * Index of the shown step, from 0 to 3. The adapter's getItem writes it each time a step
     * fragment is created, and onCreditInquiryResult increments it before calling showStep.
     */
    public int currentStep = 0;

    public FragmentPagerAdapter pagerAdapter = new ChqConfirmPagerAdapter(this, getSupportFragmentManager());

    public String secondCode = "";

    public String sayadId = "";

    /**
     * When true, back from step 1 leaves the screen instead of returning to step 0.
     */
    public boolean isFirstStep = false;

    public StepView stepView;

    @Override
    public void onBackPressed() {
        // leave the screen from the first step, otherwise go one step back
        if (currentStep - 1 <= 0 && (currentStep - 1 != 0 || isFirstStep)) {
            super.onBackPressed();
        } else {
            showFragment(pagerAdapter.getItem(currentStep - 1));
        }
    }

    @SuppressLint("InvalidFragmentVersionForActivityResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_confirm);

        // Each entry of the step array is used as a key and replaced by its localized text before
        // the list reaches the step view.
        String[] steps = getResources().getStringArray(R.array.cheque_confirm_steps);

        ArrayList<String> stepsString = new ArrayList<>();
        for (String step : steps) {
            stepsString.add(AppHelper.getLocalizedString(this, step));
        }
        stepView.setSteps(stepsString);
        stepView.setDirection(AppHelper.getDirection());
        stepView.setDirection((AppHelper.getDirection()));
        String passedCode = getIntent().getStringExtra("passedCode");
        // The Sayad id extra is read only when a non-empty passedCode extra was sent; otherwise
        // sayadId stays empty.
        if (passedCode != null && !passedCode.equals("")) {
            sayadId = getIntent().getStringExtra("sayyadId");
        }

        // On recreation the fragment manager restores the shown fragment, so the first step is
        // added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(pagerAdapter.getItem(currentStep));
        }
        // Starts with an empty inquiry result, so getInner and onRefresh have an object before
        // setInner is called.
        inquiryResult = new OutChqConfirmInquiryInner();
        // The launcher is registered in onCreate because the Activity Result API requires
        // registration before the activity is started. Its results arrive at
        // onCreditInquiryResult.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCreditInquiryResult);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            titleText = AppHelper.getLocalizedString(this, "cheque_confirm");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by onIdChanged and null until then. It is sent as the CRGAmount extra and shown in the
     * onRefresh dialog.
     */
    public Long amount = null;

    @Override
    public void onIdChanged(Long amount) {
        this.amount = amount;
    }

    public void onCreditInquiryResult(ActivityResult result) {
        // Only an OK result moves to the next step; a cancelled inquiry leaves the current step on
        // screen.
        if (result.getResultCode() == Activity.RESULT_OK) {
            showStep(++currentStep);
        }
    }

    public void onCancelClicked(Dialog dialog, View view) {
        dialog.dismiss();
        // When the inquiry is forced, cancelling closes the whole screen; when it is optional,
        // step 1 is shown again.
        if (inquiryResult.getIsForceInquiry21() == true) {
            finish();
        } else {
            showStep(1);
        }
    }

    public final void showFragment(Fragment fragment) {
        // A null fragment, which getItem returns for a position outside 0 to 3, is ignored.
        if (fragment == null) return;
        // Every step fragment gets a fresh bundle built from the activity's current sayadId and
        // secondCode, plus a p0 message built around the intent's title extra.
        Bundle bundle = new Bundle();

        bundle.putString("sayyadId", sayadId);
        bundle.putString("secondCode", secondCode);
        bundle.putString("desc", null);
        bundle.putString("p0", " \u062a\u0631\u0627\u06a9\u0646\u0634" + getIntent().getStringExtra("title") + " \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");
        fragment.setArguments(bundle);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ViewUtils.replaceFragment(fragment, transaction, R.id.container, fragment);

    }

    public ActivityResultLauncher<Intent> resultLauncher;

    public final void launchCreditInquiry() {
        // The inquiry screen gets the Sayad id, the amount and an openForResult flag. Its result
        // comes back through resultLauncher.
        ChequeIssuerCreditInquiryActivity_.IntentBuilder_ intentBuilder = ChequeIssuerCreditInquiryActivity_.intent(this);
        intentBuilder.get().putExtra("sayadId", sayadId);
        intentBuilder.get().putExtra("CRGAmount", amount);
        intentBuilder.get().putExtra("openForResult", true);
        Intent intent = intentBuilder.get();
        this.resultLauncher.launch(intent, null);
    }


    public OutChqConfirmInquiryInner inquiryResult;

    @Override
    public OutChqConfirmInquiryInner getInner() {
        return inquiryResult;
    }


    @Override
    public void setSecondCode(String secondCode) {
        this.secondCode = secondCode;
    }

    @Override
    public String getSecondCode() {
        return secondCode;
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showStep(int step) {
        showFragment(pagerAdapter.getItem((step)));
    }

    @Override
    public void saveCheque() {
        // Runs only when the save-transaction-code preference exists and is true.
        if (sessionChecker.getSaveTranCode().exists() && (Boolean) sessionChecker.getSaveTranCode().get()) {
            String token = String.valueOf(AppHelper.sessionToken);
            // The account info built for the session token is saved with secondCode under "tc".
            // Database rows whose id equals the token are then deleted before the new row is
            // created, so the stored row for this token is replaced.
            mci info = ViewUtils.createAccountInfo(token);
            ViewUtils.saveAccountInfo(secondCode, info, "tc");
            try {
                storage.getHelper().getAccountDao().delete(
                        storage.getHelper().getAccountDao().queryForEq("id", token));
                storage.getHelper().getAccountDao().create(info);
            } catch (SQLException throwables) {
                throwables.printStackTrace();
            }
        }
    }

    @Override
    public String getSayadId() {
        return sayadId;
    }

    @Override
    public void setSayadId(String sayadId) {
        this.sayadId = sayadId;
    }

    @Override
    public void setInner(OutChqConfirmInquiryInner inquiryResult) {
        this.inquiryResult = inquiryResult;
    }

    /**
     * Builds a prompt whose title depends on whether the inquiry is forced. Confirming dismisses
     * it and launches the credit inquiry; rejecting goes through onCancelClicked.
     */
    @Override
    public void onRefresh() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_advocacy_account_cancel_plan);

        ConstraintLayout mainContainer = (ConstraintLayout) dialog.findViewById(R.id.container);
        ViewGroup.LayoutParams lp = mainContainer.getLayoutParams();
        // The dialog box is sized to 90 percent of the screen width.
        lp.width = ScreenSize.getInstance(this).widthPercent(90);

        SpTextView content = dialog.findViewById(R.id.content);

        TextView sub_content = (SpTextView) dialog.findViewById(R.id.sub_content);
        Button btnConfirm = (SpButton) dialog.findViewById(R.id.btn_confirm);
        Button btnReject = (SpButton) dialog.findViewById(R.id.btn_reject);

        if (inquiryResult.getIsForceInquiry21()) {
            content.setTextR("inquiry_21_force_title");

        } else {
            content.setTextR("inquiry_20_optional_title");
        }
        sub_content.setVisibility(View.VISIBLE);

        // A non-zero amount is formatted with formatDecimal; zero or null is passed to format unformatted.
        if (amount != null && amount != 0L) {
            sub_content.setText(String.format(
                    AppHelper.getLocalizedString(this, "inquiry_21_sub_title"),
                    AppHelper.formatDecimal(amount)));
        } else {
            sub_content.setText(String.format(AppHelper.getLocalizedString(this, "inquiry_21_sub_title"), amount));
        }

        btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            launchCreditInquiry();
        });

        btnReject.setOnClickListener(v -> {
            onCancelClicked(dialog, v);
        });

        dialog.show();
    }
}
