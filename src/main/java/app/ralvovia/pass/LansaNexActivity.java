/*
 * Hosts a step-by-step cheque inquiry: each step fragment comes from InquiryPagerAdapter.getItem
 * for currentStep and is swapped into R.id.container. Steps store what they collect in the public
 * fields sayadId, accountNo and pass, and submitStatusRequest sends them in one request whose
 * result, kept in statusResults, feeds the last step. creditMode and amount choose the flow and
 * must stay fixed while it runs, since getItem, getCount and onBackPressed all read them.
 */
package app.ralvovia.pass;

import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.support.ViewUtils;
import app.ui.BaseActivity;
import app.util.AppHelper;

import androidx.fragment.app.FragmentPagerAdapter;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpMidevexOwnerChequeStatus;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexOwnerChequeStatus;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMidevexOwnerChequeStatusInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import security.crypto.CryptoUtils;

/**
 * Cheque issuer credit inquiry activity
 */
public abstract class LansaNexActivity extends BaseActivity {

    public FragmentPagerAdapter pagerAdapter;
    /**
     * Index of the shown step within the current flow; 0 is the first step.
     */
    public int currentStep = 0;
    public String sayadId = "";
    public Long amount = 0l;
    public boolean creditMode = false;
    public boolean isIssuerMode = false;
    public String accountNo = "";
    public String pass = "";
    /**
     * When true, back from step 1 falls through to the default back behaviour instead of returning
     * to step 0.
     */
    public boolean backAllowed = false;

    public OutMidevexOwnerChequeStatusInner[] statusResults;

    public LansaNexActivity() {
        pagerAdapter = new InquiryPagerAdapter(this, getSupportFragmentManager());
    }

    /**
     * show next step
     */
    public void showNextStep() {
        // currentStep is incremented here, and getItem() then sets it to the same value.
        currentStep++;
        showFragment(pagerAdapter.getItem(currentStep));
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    /**
     * Submit requests to server using the InpMidevexOwnerChequeStatus api to get midevexOwnerChequeStatus
     */
    public void submitStatusRequest() {
        ProgressHelper.show(this);
        String accountNoEfa = accountNo;
        String sayadId = this.sayadId;
        String quateLor = pass;
        boolean executeTransport = true;
        ICallBack<OutMidevexOwnerChequeStatus> callBack = this::onStatusLoaded;

        // The API takes an array; exactly one request is sent.
        InpMidevexOwnerChequeStatus[] midevexOwnerChequeStatuses = new InpMidevexOwnerChequeStatus[1];
        InpMidevexOwnerChequeStatus inpMidevexOwnerChequeStatus = new InpMidevexOwnerChequeStatus();
        // Digits are converted to English here because the account step stores the number with
        // localized digits.
        inpMidevexOwnerChequeStatus.setAccountNo(AppHelper.toEnglishDigits(this, accountNoEfa));
        inpMidevexOwnerChequeStatus.setSayadId(sayadId);
        // The pass is encrypted just before sending; the pass field itself keeps the value as
        // typed, with English digits.
        inpMidevexOwnerChequeStatus.setPass(CryptoUtils.encryptWithDefaultKey(this, quateLor));
        midevexOwnerChequeStatuses[0] = inpMidevexOwnerChequeStatus;

        // Runs on the thread pool executor; the reply comes back to onStatusLoaded.
        new ServerCallTask<>(this, OutMidevexOwnerChequeStatus.class, InpMidevexOwnerChequeStatus.class, "midevexOwnerChequeStatus", callBack, executeTransport)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, midevexOwnerChequeStatuses);
    }

    public void onStatusLoaded(OutMidevexOwnerChequeStatus response, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            ProgressHelper.dismiss();
            AlertTemplate.handleException(this, errorInfo.exception);
        }else {
            // Must be set before showNextStep, because MidevexStatusFragment reads statusResults
            // while building its list.
            statusResults = response.getResult();
            showNextStep();
        }
    }

    public final void showFragment(Fragment fragment) {
        if (fragment == null)
            return;
        // Each shown fragment gets an empty arguments bundle.
        fragment.setArguments(new Bundle());
        ViewUtils.replaceAndCommit(fragment, getSupportFragmentManager().beginTransaction(), R.id.container, fragment);
    }

    @Override
    public void onBackPressed() {

        // Back from the status step closes the activity in every flow: step 3 in the full flow,
        // step 1 with credit mode and amount 0, step 2 in credit mode. Otherwise, from step 2 of
        // the full flow getItem(1) shows the account step and sets currentStep to 1; from step 1,
        // step 0 is shown again unless backAllowed, and step 0 leaves by the default back
        // behaviour.
        if (currentStep == 3)
            finish();
        else if (creditMode && amount == 0 && currentStep == 1)
            finish();
        else if (creditMode && currentStep == 2)
            finish();
        else if (currentStep - 1 > 0 || (currentStep - 1 == 0 && !backAllowed))
            showFragment(pagerAdapter.getItem(currentStep - 1));
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_inquiry);
        // Only a fresh start shows the first step; after recreation the fragment restored by the
        // fragment manager is kept.
        if (savedInstanceState == null)
            showFragment(pagerAdapter.getItem(currentStep));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Title and toolbar are set on every resume; a failure is only printed.
            titleText = AppHelper.getLocalizedString(this, "chq_issuer_credit_inquiry");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
