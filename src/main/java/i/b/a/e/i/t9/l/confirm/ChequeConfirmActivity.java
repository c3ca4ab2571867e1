/*
 * Abstract host for a four-step cheque confirmation flow, and also the ChequeConfirmView its step
 * fragments call. ChequeStepPagerAdapter creates each step's fragment, and as a side effect it
 * records step and moves the step indicator. showFragment then places that fragment in the
 * container, with the current sayad id and second code as arguments. Fragments store the chosen
 * sayad id, second code and inquiry result here, and back navigation walks to the previous step.
 */
package i.b.a.e.i.t9.l.confirm;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import lib.shared.ui.utils.ViewUtils;

import app.util.AppHelper;

import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqConfirmInquiryInner;

import java.sql.SQLException;
import java.util.ArrayList;

public abstract class ChequeConfirmActivity extends BaseActivity implements ChequeConfirmView {

    /**
     * Index of the step on screen. ChequeStepPagerAdapter.getItem writes it, and onBackPressed
     * reads it.
     */
    public int step = 0;
    public StepView stepView;

    public OutChqConfirmInquiryInner inner;
    public String secondCode = "";
    public String sayadId = "";
    /**
     * When true, back on step 1 leaves the activity instead of returning to step 0.
     */
    public boolean exitAllowed = false;

    public FragmentPagerAdapter stepAdapter = new ChequeStepPagerAdapter(this, getSupportFragmentManager());

    public final void showFragment(Fragment fragment){
        // getItem returns null for a position outside 0 to 3, and that case is ignored here.
        if (fragment == null) return;
        Bundle bundle = new Bundle();
        // Arguments carry the values current at this moment, so a fragment does not see later
        // changes to these fields.
        bundle.putString("sayyadId" , sayadId);
        bundle.putString("secondCode", secondCode);
        bundle.putString("desc", null);
        // p0 is a fixed message with the intent's title inserted. If there is no title, the word
        // null appears in the text.
        bundle.putString("p0", " \u062a\u0631\u0627\u06a9\u0646\u0634" + getIntent().getStringExtra("title") + " \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");
        fragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        ViewUtils.replaceFragment(fragment, transaction, R.id.container, fragment);
    }




    @Override
    public OutChqConfirmInquiryInner getInner() {
        return inner;
    }

    @Override
    public void setSecondCode(String code) {
        secondCode = code;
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
    public void onRefresh() {

    }

    @Override
    public void showStep(int step) {
        showFragment(stepAdapter.getItem(step));
    }

    @Override
    public void onIdChanged(Long id) {

    }

    @Override
    public void saveCheque() {
        // Runs only when the session's save flag exists and is true; otherwise nothing is stored.
        if (!sessionChecker.getSaveTranCode().exists() || !((Boolean) sessionChecker.getSaveTranCode().get()).booleanValue()) {
            return;
        }
        String sessionToken = String.valueOf(AppHelper.sessionToken);
        String str = "tc";
        mci accountInfo = ViewUtils.createMci(sessionToken);
        ViewUtils.fillMci(secondCode, accountInfo, str);
        try {
            // Rows whose id equals the session token are deleted before the new row is created, so
            // repeated calls do not pile up rows for that token. If the delete throws, the create
            // is skipped and the error is only logged.
            database.getHelper().getMciDao().delete(database.getHelper().getMciDao().queryForEq("id", sessionToken));
            database.getHelper().getMciDao().create(accountInfo);
        } catch (SQLException e) {
            e.printStackTrace();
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
    public void setInner(OutChqConfirmInquiryInner inner) {
        this.inner = inner;
    }

    @Override
    public void onBackPressed() {
        // Leave the screen from the first step, or from the second one when exit is allowed
        if (step - 1 <= 0 && (step - 1 != 0 || exitAllowed)) {
            super.onBackPressed();
        }else{
            // getItem also sets step to the previous index, so each press moves back one step. For
            // example, step 2 shows step 1, and step 1 shows step 0 when exitAllowed is false.
            showFragment(stepAdapter.getItem(step - 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_confirm);
        // Step labels are resource keys resolved through AppHelper, which gives the indicator
        // localized names.
        String[] stepKeys = getResources().getStringArray(R.array.cheque_confirm_steps);
        ArrayList<String> steps = new ArrayList<>();
        for (String key : stepKeys){
            steps.add(AppHelper.getLocalizedString(this, key));
        }
        stepView.setSteps(steps);
        stepView.setDirection(AppHelper.getDirection());
        stepView.setDirection(AppHelper.getDirection());

        // sayadId is taken from the intent only when a non-empty passedCode came with it.
        if (getIntent().getStringExtra("passedCode") != null &&
                !getIntent().getStringExtra("passedCode").equals("")) {
            sayadId = getIntent().getStringExtra("sayyadId");
        }

        // On recreation the fragment manager restores the fragment that was shown, so the first
        // step is added only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(stepAdapter.getItem(step));
        }
        // inner is replaced after the first step is shown, so it starts as an empty object rather
        // than null.
        inner = new OutChqConfirmInquiryInner();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A failure while setting the title or toolbar is logged, and the screen stays open.
        try {
            titleText = AppHelper.getLocalizedString(this, "cheque_confirm");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
