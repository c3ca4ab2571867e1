/*
 * Runs a seven-step cheque issue wizard: StepPagerAdapter turns an index from 0 to 6 into a new
 * fragment, and showFragment puts it in the container with arguments copied from the activity's
 * current fields. The fragments move the flow forward through the ChequeSubmitView and
 * payment-details host callbacks. For example, onAccountSelected opens step 1, onDetailsReady
 * opens step 5 and setSecondCode opens step 6, while each getItem call also updates position and
 * the step view. submitCheque checks the receivers and payment details, encrypts the second code
 * into the request and sends it on a background task. onSubmitResult then reports back and, on
 * success, hands ChequeSubmitCallback to a dialog. The wizard state lives in public fields shared
 * with the adapter and the callback, and is saved to and restored from the instance Bundle, mostly
 * as Gson JSON strings.
 */
package app.cheque.submit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.shuhart.stepview.StepView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentPagerAdapter;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.ValidationResult;
import app.common.net.ServerCallTask;
import security.crypto.CryptoUtils;
import app.ui.BaseActivity;
import cheque.ChequePaymentInfo;
import cheque.ChequePaymentDetailsFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqAccountOwnersEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqReceiversEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersEntity;
import ir.lorvilor.www.meb_bank.model.input.inner.InpChequeSubmitInner;
import ir.lorvilor.www.meb_bank.model.output.OutChqInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.OutChqSubmit;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutChqBookDtlsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChequeSubmitActivity extends BaseActivity implements ChequePaymentDetailsFragment.Host,
        ChequeSubmitView
{
    /**
     * Step indicator; StepPagerAdapter.getItem moves it every time a step fragment is requested.
     */
    public StepView stepView;

    /**
     * Request body filled in across the steps and sent by submitCheque; after recreation it is
     * rebuilt from JSON without its pass field.
     */
    public InpChequeSubmitInner submitInput;
    public OutChqInquiryInner inquiryResult;
    public String date;

    public OutChqBookDtlsInner seriesDetails;
    public ArrayList<ChqReceiversEntity> receivers;
    public ArrayList<ChqAccountOwnersEntity> owners;
    public ArrayList<ChqSignersEntity> signers;
    /**
     * IBAN and payment id pair, overwritten by submitCheque and onDetailsReady from a
     * ValidationResult's message and detail; saved as a Serializable.
     */
    public ChequePaymentInfo paymentDetails = new ChequePaymentInfo();
    public OutAccountInner[] accounts = null;

    public String amount;
    public String description;
    public String bankCode;

    /**
     * Index of the current step, written by StepPagerAdapter.getItem, so every goToStep or
     * showFragment(getItem(n)) call changes it.
     */
    public int position = 0;

    /**
     * Set in step 5 and not written to the saved state, so it is empty again after the activity is
     * recreated.
     */
    public String secondCode = "";
    public String fromAccount = "";
    public String fromSeries = "";
    public String fromSerial = "";
    public String toIban;
    public Context context;
    /**
     * When true, back from step 1 leaves the activity instead of returning to step 0.
     */
    public boolean skippedFirst = false;

    /**
     * Built during construction with this activity as host; here it serves as a factory from a
     * step index to a new fragment instance.
     */
    public FragmentPagerAdapter pagerAdapter = new StepPagerAdapter(this, getSupportFragmentManager());

    @Override
    public String getSecondCode() {
        return secondCode;
    }

    @Override
    public void setSecondCode(String two) {
        // Storing the code before showing step 6 means that step's arguments already carry it.
        this.secondCode = two;
        showFragment(pagerAdapter.getItem(6));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void goToStep(int step) {
        // Each call creates a new fragment through getItem, which also sets position; an index
        // outside 0 to 6 gives null, and showFragment ignores null.
        showFragment(pagerAdapter.getItem(step));
    }

    @Override
    public void goToConfirmStep() {
        goToStep(4);
    }

    @Override
    public void setSeriesNo(String seriesNo) {
        this.fromSeries = seriesNo;
    }

    @Override
    public void setSerialNo(String serialNo) {
        this.fromSerial = serialNo;
    }

    @Override
    public void setInquiryResult(OutChqInquiryInner result) {
        this.inquiryResult = result;
    }

    @Override
    public ArrayList<ChqAccountOwnersEntity> getAccountOwners() {
        return owners;
    }

    @Override
    public ArrayList<ChqReceiversEntity> getReceivers() {
        return receivers;
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    public String getToIban() {
        return toIban;
    }

    @Override
    public ArrayList<ChqSignersEntity> getSigners() {
        return signers;
    }

    @Override
    public InpChequeSubmitInner getSubmitInput() {
        return submitInput;
    }

    @Override
    public OutChqInquiryInner getInquiryResult() {
        return inquiryResult;
    }

    @Override
    public String getDate() {
        return date;
    }

    @Override
    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public void submitCheque(ICallBack callBack) {
        // Without receivers, the caller gets an error result, a toast is shown and the wizard
        // returns to step 3; nothing is sent.
        if (receivers == null || receivers.isEmpty()) {
            callBack.onResult(null, new ErrorInfo(new IllegalArgumentException("Missing receivers")));
            Toast.makeText(this,
                    AppHelper.getLocalizedString(this, "receiver_fill_error"),
                    Toast.LENGTH_LONG).show();
            goToStep(3);
            return;
        }
        InpChequeSubmitInner subm = submitInput;

        ChequePaymentInfo pdi = paymentDetails;
        // Receivers, IBAN and payment id are checked together; when valid, r.message and r.detail
        // are taken as the IBAN and payment id and written into both the request and
        // paymentDetails.
        ValidationResult r = AppHelper.validateChequePayment(receivers, pdi.iban, pdi.paymentId);
        if (r.isValid()) {
            subm.setToIban(r.message);
            subm.setPaymentId(r.detail);
            pdi.set(r.message, r.detail);

        }
        // On failure, the caller gets the error's name, a validation message is shown and the
        // wizard returns to step 4, the payment details screen.
        if (!r.isValid()) {
            callBack.onResult(null, new ErrorInfo(new IllegalArgumentException(r.error.name())));
            AppHelper.showChequeValidationError(this, r.error);
            goToStep(4);
            return;
        }

        // The list is copied into an array at this point, so receivers added after this call are
        // not part of the request.
        submitInput.setReceivers(receivers.toArray(new ChqReceiversEntity[receivers.size()]));


        ProgressHelper.showProgress(this);

        final Context context = this.context;
        InpChequeSubmitInner data = submitInput;
        ICallBack<OutChqSubmit> sendMoneyCallBack = (result, error) -> onSubmitResult(callBack, result, error);
        // The second code is encrypted into the request's pass only at send time;
        // onSaveInstanceState removes this field from the saved copy.
        data.setPass(CryptoUtils.encryptWithDefaultKey(context, secondCode));
        // The request goes to the midevexIssueCheque operation on the shared thread pool, and its
        // reply reaches onSubmitResult together with the caller's callback.
        AsyncTask callTask = new ServerCallTask<>
                (context, OutChqSubmit.class, InpChequeSubmitInner.class, "midevexIssueCheque", sendMoneyCallBack, true);
        callTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);



    }

    /**
     * Runs when the issue request returns. Progress is cleared first, then a non-null caller
     * callback is told the call has ended, with a null result and null error; anything it throws
     * is printed so the handling below still runs.
     */
    public void onSubmitResult(
            ICallBack callBack,
            OutChqSubmit result,
            ErrorInfo error) {
        ProgressHelper.cancelProgress();
        ProgressHelper.hideProgress();

        try {
            if (callBack != null)
                callBack.onResult(null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A failed call is handed to AlertTemplate and stops here, leaving the activity open on
        // its current step.
        if (error.hasException()) {
            try {
                AlertTemplate.handleException(this.context, error.exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }


        // On success a titled dialog is given ChequeSubmitCallback, which may store the second
        // code and then finishes the activity.
        AlertTemplate.showTitledDialog(context,
                AppHelper.getLocalizedString(context, "action_done"),
                AppHelper.getLocalizedString(this.context, "info_digital_cheque_submit_result"),
                new ChequeSubmitCallback(this));
    }

    @Override
    public void onDetailsReady(ValidationResult r) {
        paymentDetails.set(r.message, r.detail);
        submitInput.setToIban(toIban = r.message);
        submitInput.setPaymentId(r.detail);
        goToStep(5);
    }

    @Override
    public ChequePaymentInfo getPaymentInfo() {
        return paymentDetails;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cheque_submit);
        context = this;

        // Empty models are created first, so the getters return non-null values even when nothing
        // was saved.
        submitInput = new InpChequeSubmitInner();
        inquiryResult = new OutChqInquiryInner();
        receivers = new ArrayList<>();
        owners = new ArrayList<>();
        signers = new ArrayList<>();
        this.submitInput = submitInput;
        this.inquiryResult = inquiryResult;


        if (savedInstanceState != null) {
            // The saved step is capped at 5, so a saved 6 gives 5: secondCode is not saved, and
            // step 5 is where it is set again.
            position = Math.min(savedInstanceState.getInt("position"), 5);
            skippedFirst = savedInstanceState.getBoolean("skipedFirst");
            ChequePaymentInfo paymentInfo = (ChequePaymentInfo)
                    savedInstanceState.getSerializable("paymentDetails");
            if (paymentInfo != null) {
                paymentDetails = paymentInfo;
            }
            Gson g = new Gson();
            fromAccount = savedInstanceState.getString("fromAccount", fromAccount);
            fromSeries = savedInstanceState.getString("seriesNo", fromSeries);
            fromSerial = savedInstanceState.getString("serialNo", fromSerial);
            toIban = savedInstanceState.getString("toIban", toIban);
            description = savedInstanceState.getString("description", description);
            amount = savedInstanceState.getString("amount", amount);
            bankCode = savedInstanceState.getString("bankCode", bankCode);
            date = savedInstanceState.getString("date", date);

             // These objects were saved as JSON strings; the submit input comes back without a
             // pass, which submitCheque sets again before sending.
             if (savedInstanceState.containsKey("inpChequeSubmitInner"))
                this.submitInput = g.fromJson(savedInstanceState.getString("inpChequeSubmitInner"), InpChequeSubmitInner.class);
            if (savedInstanceState.containsKey("outChequeSerieDetails"))
                this.seriesDetails = g.fromJson(savedInstanceState.getString("outChequeSerieDetails"), OutChqBookDtlsInner.class);
            if (savedInstanceState.containsKey("inquiryInner"))
                this.inquiryResult = g.fromJson(savedInstanceState.getString("inquiryInner"), OutChqInquiryInner.class);
            if (savedInstanceState.containsKey("outAccountInners"))
                this.accounts = g.fromJson(savedInstanceState.getString("outAccountInners"), OutAccountInner[].class);
            // getString returns null for an absent key and Gson returns null for null input, so in
            // that case the empty lists created above are kept.
            ChqReceiversEntity[] rcvrs = g.fromJson(savedInstanceState.getString("receiversEntities"), ChqReceiversEntity[].class);
            if (rcvrs != null) {
                this.receivers = new ArrayList<>(Arrays.asList(rcvrs));
            }
            ChqAccountOwnersEntity[] ownrs = g.fromJson(savedInstanceState.getString("ownersEntities"), ChqAccountOwnersEntity[].class);
            if (ownrs != null) {
                this.owners = new ArrayList<>(Arrays.asList(ownrs));
            }
            ChqSignersEntity[] sgnrs = g.fromJson(savedInstanceState.getString("signersEntities"), ChqSignersEntity[].class);
            if (sgnrs != null) {
                this.signers = new ArrayList<>(Arrays.asList(sgnrs));
            }
        }

        // The step titles are resource keys, each resolved through AppHelper before it reaches the
        // step view.
        final String[] titles = getResources().getStringArray(R.array.digital_cheque_submit_steps);
        List<String> l = new ArrayList<>();
        for (String t : titles)
            l.add(AppHelper.getLocalizedString(this, t));
        stepView.setSteps(l);
        stepView.setDirection(AppHelper.getDirection());
        stepView.setDirection(AppHelper.getDirection());

        String passedCode = getIntent().getStringExtra("passedCode");
        // The source account is taken from the intent only on a fresh start with a non-empty
        // passedCode extra.
        if (savedInstanceState == null && passedCode != null && !passedCode.equals("")) {
            fromAccount = getIntent().getStringExtra("fromAccount");
        }


        // The step view is set first without animation; getItem below moves it again, animated, to
        // the same index.
        stepView.go(position, false);
        if (savedInstanceState == null) {
            showFragment(pagerAdapter.getItem(position));
        } else {
            // After a restore the saved step is shown again; step 6 is rebuilt at step 5.
            if (savedInstanceState.getInt("position") == 6) {
                showFragment(pagerAdapter.getItem(5));
            } else {
                showFragment(pagerAdapter.getItem(position));
            }
        }
    }

    /**
     * Each fragment gets a snapshot of the current fields as arguments, so a value changed after a
     * step is shown reaches that step only when it is shown again. The keys toIBan and desc differ
     * from the field names.
     */
    public final void showFragment(final Fragment frag) {
        if (frag == null) return;
        Bundle mExtras = new Bundle();
        mExtras.putString("fromAccount", fromAccount);
        mExtras.putString("toIBan", toIban);
        mExtras.putString("fromSeries", fromSeries);
        mExtras.putString("fromSerial", fromSerial);
        mExtras.putString("secondCode", secondCode);
        mExtras.putString("amount", amount);
        mExtras.putString("desc", description);
        // p0 carries a fixed message built around the intent's title extra.
        mExtras.putString("p0", " \u062a\u0631\u0627\u06a9\u0646\u0634" + getIntent().getStringExtra("title")
                + " \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");

        frag.setArguments(mExtras);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Replacing the container keeps one step on screen, tagged with its class's simple name;
        // the commit runs asynchronously.
        transaction.replace(R.id.container, frag, frag.getClass().getSimpleName()).commit();
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            titleText = AppHelper.getLocalizedString(this, "digital_cheque_submit");
            setupToolbar();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Examples: position 3 shows step 2; position 1 shows step 0 unless skippedFirst is set;
        // position 0, or position 1 with skippedFirst set, falls through to default back handling.
        if (position - 1 > 0 || (position - 1 == 0 && !skippedFirst)) {
            showFragment(pagerAdapter.getItem(--position));
        } else {
            super.onBackPressed();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onCreate reads each key back under the same name, including the spelling skipedFirst.
        outState.putInt("position", position);
        outState.putBoolean("skipedFirst", skippedFirst);
        outState.putSerializable("paymentDetails", this.paymentDetails);
        Gson g = new Gson();
        outState.putString("fromAccount", fromAccount);
        outState.putString("seriesNo", fromSeries);
        outState.putString("serialNo", fromSerial);
        outState.putString("toIban", toIban);
        outState.putString("description", description);
        outState.putString("amount", amount);
        outState.putString("bankCode", bankCode);
        outState.putString("date", date);
        JsonObject portSubmitJson = g.toJsonTree(submitInput).getAsJsonObject();
        // The pass is left out of the saved state
        JsonElement passValue = portSubmitJson.remove("pass");
        outState.putString("inpChequeSubmitInner", portSubmitJson.toString());
        // A null field is written as the JSON literal null, which Gson reads back as null.
        outState.putString("outChequeSerieDetails", g.toJson(seriesDetails));
        outState.putString("inquiryInner", g.toJson(inquiryResult));
        outState.putString("outAccountInners", g.toJson(accounts));
        outState.putString("receiversEntities", g.toJson(receivers));
        outState.putString("ownersEntities", g.toJson(owners));
        outState.putString("signersEntities", g.toJson(signers));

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
    public void onAccountSelected(String account) {
        // Records the chosen account before opening step 1, so the new fragment's fromAccount
        // argument holds it.
        this.fromAccount = account;
        showFragment(pagerAdapter.getItem(1));
    }
}
