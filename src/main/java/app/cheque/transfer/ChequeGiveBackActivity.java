/*
 * Hosts the cheque give-back flow one step fragment at a time. The adapter turns a step index into
 * a fresh fragment, and showFragment attaches the shared Sayad ID, second code and a completion
 * message as arguments before swapping it into R.id.container. The public fields act as state
 * shared with the step fragments: they read and write sayadId, stepIndex, inquiryResult and
 * signers. Back presses move one step down instead of leaving, except at the first step.
 */
package app.cheque.transfer;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentPagerAdapter;

import app.support.ViewUtils;

import app.ui.BaseActivity;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpChqTransfer;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqTransferInquiryInner;

import java.util.ArrayList;

/**
 * An {@link BaseActivity} which shows the cheque give-back steps one fragment at a time, with a
 * {@link StepView} for user guidance, and handles back navigation between the steps.
 *
 */
public abstract class ChequeGiveBackActivity extends BaseActivity {
    /**
     * Index of the step on screen; ChequeStepAdapter.getItem writes it, so every getItem call
     * changes this value.
     */
    public int stepIndex = 0;
    public ArrayList<ChqSignersTransferEntity> signers;
    /**
     * Used here only through getItem, as a factory from a step index to a new fragment.
     */
    public FragmentPagerAdapter pagerAdapter = new ChequeStepAdapter(this, getSupportFragmentManager());
    public StepView stepView;
    public OutChqTransferInquiryInner inquiryResult;
    /**
     * Both start as empty strings, so fragments can compare them with "" without a null check.
     */
    public String secondCode = "", sayadId = "";
    /**
     * When true, back on step 1 leaves the activity instead of returning to step 0.
     */
    public boolean canExitOnBack = false;

    public final void showFragment(Fragment frg) {
        // The adapter returns null for an index outside 0 to 4; such a request is ignored.
        if (frg == null)
            return;
        Bundle data = new Bundle();
        data.putString("sayyadId", sayadId);
        data.putString("secondCode", secondCode);
        data.putString("desc", null);
        // Completion text built around the intent's "title" extra; if that extra is absent, the
        // text contains "null".
        data.putString("p0", " تراکنش" + getIntent().getStringExtra("title") + " با موفقیت انجام شد.");
        frg.setArguments(data);
        FragmentManager manager = getSupportFragmentManager();
        ViewUtils.replaceFragment(frg, manager.beginTransaction(), R.id.container, frg);
    }

    public void goToStep(int step) {
        showFragment(pagerAdapter.getItem(step));
    }

    @Override
    public void onBackPressed() {
        // At step 0, stepIndex - 1 is -1, so the activity closes. At step 1 with canExitOnBack
        // set, it also closes. Otherwise getItem(stepIndex - 1) also lowers stepIndex and the step
        // view: from step 3 it shows step 2, the signers fragment.
        if ((stepIndex - 1) < 0 || (stepIndex - 1) == 0 && canExitOnBack) {
            super.onBackPressed();
        } else {
            showFragment(pagerAdapter.getItem(stepIndex - 1));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_give_back);
        new InpChqTransfer();
        signers = new ArrayList<>();
        // Each entry of the resource array is a key passed through localization to get the shown
        // step label.
        String[] stepsString = getResources().getStringArray(R.array.cheque_give_back_steps);
        ArrayList<String> steps = new ArrayList<>();
        for (String s : stepsString) {
            steps.add(AppHelper.getLocalizedString(this, s));
        }
        stepView.setSteps(steps);
        stepView.setDirection(AppHelper.getDirection());

        stepView.setDirection(AppHelper.getDirection());

        // The Sayad ID extra is taken only when a non-empty "passedCode" extra exists;
        // SayadEntryFragment then prefills its field with it.
        String lastPressed = getIntent().getStringExtra("passedCode");
        if (lastPressed != null && !lastPressed.equals("")) {
            sayadId = getIntent().getStringExtra("sayyadId");
        }

        // On recreation the fragment manager restores the shown fragment itself, so the first step
        // is attached only on a fresh start.
        if (savedInstanceState == null) {
            showFragment(pagerAdapter.getItem(stepIndex));
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Failures while localizing the title or building the toolbar are printed and swallowed,
        // so resume still completes.
        try {
            titleText = AppHelper.getLocalizedString(this, "cheque_give_back");
            setupToolbar();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
}
