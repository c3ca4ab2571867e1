/*
 * Hosts the multi-step cheque submission flow and keeps its state between steps. That state covers
 * the source account, series, serial, second code, session code, submit input, inquiry result and
 * the receiver, owner and signer lists. Each step is a fragment taken by index from
 * mainFragmentFactory and shown through showStepFragment, which copies the current state into the
 * fragment's arguments and replaces the container. Steps call back through ChequeSubmitView:
 * onAccountSelected goes to step 1, setSecondCode to step 5, and goToStep to any index.
 * submitCheque sends the stored input with the encrypted second code to the server.
 */
package app.cheque.submit2;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentPagerAdapter;

import support.helpers.ViewUtils;
import app.util.AppHelper;

import app.ui.BaseActivity;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import security.crypto.CryptoUtils;

import app.cheque.submit.ChequeSubmitDefaults;
import app.cheque.submit.ChequeSubmitView;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqAccountOwnersEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.InpChequeSubmitInner;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.OutChqSubmit;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.cheques.ChequeActionsActivity_;

import java.sql.SQLException;
import java.util.ArrayList;

/*
 * شرح: اکتیویتی جهت ثبت چک جدید
 */
public  abstract class ChequeSubmitActivity extends BaseActivity implements ChequeSubmitView {

    public StepView stepView;
    public InpChequeSubmitInner inpChequeSubmit;
    public OutChqInquiryInner inquiryResult;
    public ArrayList<ChqReceiversEntity> receivers2;
    public ArrayList<ChqAccountOwnersEntity> accountOwners2;
    public ArrayList<ChqSignersEntity> signers;
    public Context context;

    public String sessionCode;
    /**
     * Index that onBackPressed uses to choose the previous step. It starts at 0, which is also the
     * step onCreate shows first.
     */
    public int step = 0;
    /**
     * The transaction second code; an empty string means none has been entered yet.
     */
    public String quateLor = "";
    public String fromAccount = "",fromSeries = "",fromSerial = "";
    /**
     * When true, pressing back from step 1 leaves the activity instead of returning to step 0.
     */
    public boolean skipFirstStep = false;

    public FragmentPagerAdapter mainFragmentFactory =
                    new SubmitPagerAdapter(ChequeSubmitActivity.this,getSupportFragmentManager()) ;


    /**
     * When the save-code flag exists and is true, stores quateLor under key "tc" in an mci record
     * keyed by the session token. Existing rows with that id are deleted first, so the new record
     * replaces them. Database errors are printed and ignored.
     */
    public static void fillQuateLor(ChequeSubmitActivity activity) {
        if(activity.sessionChecker.getSaveTranCode().exists()) {
            if(activity.sessionChecker.getSaveTranCode().get()){

                String sessionToken = String.valueOf(AppHelper.sessionToken);
                mci sharedDetails = ViewUtils.createMci(sessionToken);
                ViewUtils.putValue(activity.quateLor,sharedDetails,"tc");
                try{
                    activity.dbManager.getHelper().getMciDao().delete(activity.dbManager.getHelper().getMciDao().queryForEq("id",sessionToken));
                    activity.dbManager.getHelper().getMciDao().create(sharedDetails);
                }catch (SQLException e){
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setInquiryResult(OutChqInquiryInner o) {
        inquiryResult = o;
    }

    @Override
    public ArrayList<ChqAccountOwnersEntity> getAccountOwners() {
        return accountOwners2;
    }

    @Override
    public void setSeriesNo(String seriesNo) {
        this.fromSeries = seriesNo;
    }

    @Override
    public void setSerialNo(String serialNo) {
        this.fromSerial = serialNo;
    }

    /**
     * Each call builds a fresh argument bundle from the current fields, so a step sees the values
     * as they were when it was shown; toIBan, amount and desc are always null.
     */
    public final void showStepFragment(final Fragment fragment)
    {
        if (fragment == null) return;

        Bundle args = new Bundle();
        args.putString("fromAccount", fromAccount);
        args.putString("toIBan", null);
        args.putString("fromSeries", fromSeries);
        args.putString("fromSerial", fromSerial);
        args.putString("secondCode", quateLor);
        args.putString("amount", null);
        args.putString("desc", null);
        // "p0" carries a message string that embeds the intent's "title" extra.
        args.putString("p0"," تراکنش" + getIntent().getStringExtra("title") + " با موفقیت انجام شد.");


        fragment.setArguments(args);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ViewUtils.commitReplace(fragment, fragmentManager.beginTransaction(), R.id.container, fragment);

    }

    @Override
    public void setDate(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    @Override
    public void submitCheque(final ICallBack finish) {

        ProgressHelper.show(ChequeSubmitActivity.this) ;
        Context context = this.context;
        InpChequeSubmitInner pin = this.inpChequeSubmit;
        String pass = this.quateLor;
        // The password is encrypted with CryptoUtils right before sending, so inpChequeSubmit
        // holds the encrypted value after this call.
        pin.setPass(CryptoUtils.encrypt(context, pass));
        // The request runs as a "chqSubmit" call on the thread pool executor, and
        // ChequeSubmitCallBack receives the result together with the caller's finish callback.
        AsyncTask asyncOperation = new ServerCallTask(
                context,
                OutChqSubmit.class,
                InpChequeSubmitInner.class,
                "chqSubmit",
                new ChequeSubmitCallBack(this,finish),true
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                new Object[]{pin});
    }

    @Override
    public String getDate() {
        return sessionCode;
    }

    @Override
    public InpChequeSubmitInner getSubmitInput() {
        return inpChequeSubmit;
    }

    @Override
    public OutChqInquiryInner getInquiryResult() {
        return inquiryResult;
    }

    @Override
    public ArrayList<ChqReceiversEntity> getReceivers() {

        return receivers2;
    }

    @Override
    public void setSecondCode(String pass) {
        // The code is stored before step 5 is shown, so that step's "secondCode" argument already
        // carries this value.
        this.quateLor = pass;
        showStepFragment(mainFragmentFactory.getItem(5));
    }

    @Override
    public String getSecondCode() {
        return this.quateLor;
    }

    @Override
    public void close() {
        // Returns to the cheque actions screen and finishes this activity.
        startActivity(new Intent(this, ChequeActionsActivity_.class));
        finish();
    }

    @Override
    public void goToStep(int position) {
        showStepFragment(mainFragmentFactory.getItem(position));
    }

    @Override
    public ArrayList<ChqSignersEntity> getSigners() {
        return signers;
    }


    @Override
    public void onBackPressed() {
        // Goes back one step when the previous index is above 0, or when it is 0 and the first
        // step is not skipped; otherwise the default back handling runs. With step 2, step 1 is
        // shown. With step 1 and skipFirstStep true, or with step 0, the activity handles back
        // normally.
        if(step - 1 > 0 || (step -1 == 0 && !skipFirstStep)){
            showStepFragment(mainFragmentFactory.getItem(step - 1));
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_submit);
        context = this;
        inpChequeSubmit = new InpChequeSubmitInner();
        inquiryResult = new OutChqInquiryInner();
        receivers2 = new ArrayList<>();
        accountOwners2 = new ArrayList<>();
        signers = new ArrayList<>();
        inpChequeSubmit = inpChequeSubmit;
        inquiryResult = inquiryResult;
        // Step titles come from a string array resource whose entries are resource keys, and each
        // is localized before being given to the step view.
        String[] steps = getResources().getStringArray(R.array.cheque_submit_steps);
        ArrayList<String> stepsList = new ArrayList<>();
        for(String step : steps){
            stepsList.add(AppHelper.getLocalizedString(this,step));
        }
        stepView.setSteps(stepsList);
        stepView.setDirection(AppHelper.getDirection());
        stepView.setDirection(AppHelper.getDirection());

        // A non-empty "passedCode" extra makes the activity take fromAccount from the intent.
        String passedCode = getIntent().getStringExtra("passedCode");
        if(passedCode != null && !passedCode.equals("")){
            fromAccount = getIntent().getStringExtra("fromAccount");
        }

        // Only a fresh start shows the first step; after recreation the FragmentManager restores
        // the fragments it held.
        if (savedInstanceState == null) {
            showStepFragment(mainFragmentFactory.getItem(step));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Toolbar setup errors are printed and ignored so that resuming continues.
            titleText = AppHelper.getLocalizedString(this,"cheque_submit");
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void onAccountSelected(String iban) {
        fromAccount = iban;
        showStepFragment(mainFragmentFactory.getItem(1));
    }

    @Override
    public boolean isNavigationEnabled() {
        // Navigation is enabled exactly when ChequeSubmitDefaults says the first step should be
        // skipped.
        return ChequeSubmitDefaults.shouldSkipFirstStep(this);
    }

    @Override
    public String getToIban() {
        return null;
    }

    @Override
    public void goToConfirmStep() {
        ChequeSubmitDefaults.goToConfirmStep(this);
    }
}
