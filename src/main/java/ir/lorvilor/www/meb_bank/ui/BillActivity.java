/*
 * Runs a bill payment as a sequence of step fragments shown in R.id.container, with a StepView
 * whose labels are the localized bill_steps strings. Each setter stores one value and moves to a
 * fixed step: setRawAmount to index 1, setBillId and setBillAndAmount to 2, setBillAmount to 3 and
 * setPaymentInfo to 4. The values are kept as fields and copied into the argument Bundle of every
 * new step fragment. validateBill and payBill send the data through BankApi with digits converted
 * by Others.xtoEnglishNumbers. A successful payment is logged and gets a receipt, and when both
 * preference checks pass, its encrypted paid amount is stored in the mci table.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.l;

import com.shuhart.stepview.StepView;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.TextFormatter;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.logging.TransactionLogger;
import ir.lorvilor.www.meb_bank.model.output.OutBillPay;
import ir.lorvilor.www.meb_bank.model.output.OutBillValidate;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.security.crypto.Cipher;
import ir.lorvilor.www.meb_bank.ui.fragments.BillStepFiveFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.BillStepFourFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.BillStepOneFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.BillStepThreeFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.BillStepTwoFragment;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.INotifier;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.ReceiptGenerator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class BillActivity extends BaseActivity {

    StepView stepView;

    private String sourceAccount;
    private String accountNumber;
    private String payeeName;
    /**
     * rawAmount and paidAmount start as empty strings, so the Bundle holds empty strings for them
     * before they are set, while the other fields stay null.
     */
    private String rawAmount = "", currency, billId, billAmount, paidAmount = "";

    private Fragment currentFragment;
    /**
     * Set as a side effect of every pagerAdapter.a call, not when the fragment is actually shown;
     * onBackPressed steps back from this value.
     */
    protected int pageIndex = 0;
    /**
     * Changed only through setFinishOnBack, and read in onBackPressed to decide whether back from
     * index 1 finishes.
     */
    private boolean finishOnBack = false;

    @Override
    protected void onCreate(Bundle savedInateState) {
        super.onCreate(savedInateState);
        setContentView(R.layout.activity_bill);

        initScreen();

        setScrollEndListener(new INotifier() {
            @Override
            public void alert(Object data, int id) {

            }
        });

        readIntentExtras(savedInateState);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any failure in reading or localizing the title is only logged, so resuming does not fail
        // on it.
        try {

            String title = getIntent().getStringExtra("title");
            setTitleText(TextLocalizer.localize(this,title));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void readIntentExtras(Bundle savedInstanceState) {

        String receivedData = getIntent().getStringExtra("p1");
        currency = getIntent().getStringExtra("p2");

        // Only a non-empty p1 extra replaces the empty default; a missing or empty p2 falls back
        // to the mapped rial currency.
        if(receivedData!=null && !receivedData.equals(""))
            rawAmount = getIntent().getStringExtra("p1");

        if(currency == null || currency.equals(""))
            currency = Others.ccyMapper(getString(R.string.rial));

        // On recreation no step is shown from here, and pageIndex is back at 0.
        if (savedInstanceState == null) {
            showFragment(pagerAdapter.a(0), rawAmount, currency);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private l pagerAdapter = new l(f()) {
        @Override
        public Fragment a(int position) {

            pageIndex = position;
            stepView.a(position, true);

            // Indices 0 to 4 each return a new step fragment; any other index returns null, which
            // showFragment ignores.
            switch (position) {
                case 0:
                    return new BillStepOneFragment();
                case 1:
                    return new BillStepTwoFragment();
                case 2:
                    return new BillStepThreeFragment();
                case 3:
                    return new BillStepFourFragment();
                case 4:
                    return new BillStepFiveFragment();

                default:
                    return null;

            }
        }

        @Override
        public int b() {
            return 6;
        }

    };

    private void initScreen() {
        String[] steps = getResources().getStringArray(R.array.bill_steps);
        List<String> mSteps = new ArrayList<String>();

        for (String step : steps)
            mSteps.add(TextLocalizer.localize(this, step));

        stepView.setSteps(mSteps);
        stepView.setDirection(FontSettings.getDirection());
    }

    /**
     * Returns the fragment last passed to showFragment, or null before any has been shown.
     */
    public Object cancelNotifications() {
        return currentFragment;
    }

    private void showFragment(Fragment fragment, String... params) {

        // Returning here leaves currentFragment and the shown step unchanged.
        if (fragment == null)
            return;

        Bundle bundle = new Bundle();
        currentFragment = fragment;

        // With no params, the stored fields go under the fixed keys p1 to p8, with p5 unused and
        // p0 holding the localized success text. With params, the values are numbered from p1 in
        // order: readIntentExtras passes rawAmount and currency, giving p1 and p2, so currency
        // sits in p2 on this path but in p6 on the no-params path.
        if(params.length ==0)
        {
            bundle.putString("p1", rawAmount);
            bundle.putString("p2", billId);
            bundle.putString("p3", billAmount);
            bundle.putString("p4", paidAmount);
            bundle.putString("p6", currency);
            bundle.putString("p7", accountNumber);
            bundle.putString("p8", payeeName);
            bundle.putString("p0", TextLocalizer.localize(this, "billing_successfully"));
        }
        else
        {
            for(int i=0;i<params.length;i++)
                bundle.putString("p" + String.valueOf(i + 1), params[i]);
        }

        fragment.g(bundle);

        FragmentManager fm = f();
        FragmentTransaction ft = fm.a();

        ft.b(R.id.container, fragment, fragment.getClass().getName());
        ft.c();
    }


    public void payBill(String amount, ICallBack<OutBillPay> callback) {
        // Converted with toGlobalNumbers here, then with xtoEnglishNumbers in sendPayment before
        // it is sent.
        paidAmount = Others.toGlobalNumbers(this, amount);
        sendPayment(callback);
    }

    private void sendPayment(final ICallBack<OutBillPay> callback) {
        BankApi.payBill(this, Others.xtoEnglishNumbers(this, billId),
                Others.xtoEnglishNumbers(this, billAmount),
                Others.xtoEnglishNumbers(this, rawAmount),
                Others.xtoEnglishNumbers(this, paidAmount),
                Others.xtoEnglishNumbers(this, sourceAccount)
                , new ICallBack() {
            @Override
            public void response(Object result, ErrorBox ex) {
                handleResponse((OutBillPay) result, ex);
            }

            public void handleResponse(OutBillPay result, ErrorBox ex) {
                Double tran_amt;
                int amount = 0;

                // The caller's callback is called only on this failure path; on success the flow
                // ends with the receipt and the optional stored record.
                if (ex.hasException()) {

                    try {

                        tran_amt = Double.valueOf(TextFormatter.toPlainNumber(BillActivity.this,
                                TextFormatter.removeSeparators(accountNumber)));

                        TransactionLogger.log("BILL", tran_amt,
                                TransactionLogger.TransferKind.Internal, false, ex.getMsg());

                    } catch (Exception exx) {
                        exx.printStackTrace();
                    }

                    // Hiding the indicators has its own try, so a failure there still lets the
                    // error alert and the callback run.
                    try {
                        Alerts.hideProgress();
                        Alerts.hideWaiting();
                    } catch (Exception exx) {
                        exx.printStackTrace();
                    }
                    AlertTemplate.errorAlert(BillActivity.this, ex.getException());

                    if(callback!=null)
                        callback.response(result, ex);

                } else {

                    try {

                        BankApi.onPaymentDone();

                        // Drops the last five characters and multiplies the rest by 1000: a
                        // billAmount of "1234500000" becomes "12345", giving 12345000. The field
                        // keeps the shortened text. A value of five characters or fewer, or a
                        // non-number, throws into the catch and the receipt gets 0. A remaining
                        // number above 2147483 overflows int and wraps.
                        billAmount = billAmount.substring(0, billAmount.length() - 5);
                        amount = Integer.valueOf(billAmount) * 1000;

                        TransactionLogger.log("BILL", new Double(amount),
                                TransactionLogger.TransferKind.Internal, true, "");

                    } catch (Exception exx) {
                        exx.printStackTrace();
                    }

                    ReceiptGenerator.billReceipt(BillActivity.this, result.getDate(), null,
                            payeeName, billId, result.getTranid(), amount, rawAmount, false, true);

                    setupArcMenuListener();
                }

            }
        });

    }

    private void setupArcMenuListener() {
        // The record is written only when both calls on prefs.saveTransactions() return true.
        if (prefs.saveTransactions().a() && prefs.saveTransactions().b()) {
            int fId = FontSettings.getCurrentId();
            String fid = String.valueOf(fId);

            mci fms_entity = new mci();
            fms_entity.setId(fid);
            fms_entity.setValue(Cipher.encrypt(paidAmount));
            fms_entity.setMeta("tc");

            try {
                // Deleting every row with this id before creating the new one keeps a single row
                // per id from this path; if the delete succeeds and create then throws, the old
                // row is gone and nothing replaces it.
                getDatabase().getHelper().getMciDao().delete(getDatabase().getHelper().getMciDao()
                        .queryForEq("id", fid));
                getDatabase().getHelper().getMciDao().create(fms_entity);

            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }


    public void setBillAmount(String amount) {
        billAmount = Others.toGlobalNumbers(this, amount);
        showFragment(pagerAdapter.a(3));
    }

    public void setBillId(String id) {
        billId = Others.toGlobalNumbers(this, id);
        showFragment(pagerAdapter.a(2));
    }

    /**
     * Unlike setBillId, this stores both values without the toGlobalNumbers conversion.
     */
    public void setBillAndAmount(String billId, String billAmount) {
        this.billId = billId;
        this.billAmount = billAmount;
        showFragment(pagerAdapter.a(2));
    }

    /**
     * Returns billId as last stored, so its digit form depends on whether setBillId or
     * setBillAndAmount set it.
     */
    public String restartApp() { return billId; }

    /**
     * Returns billAmount, which a successful payment leaves five characters shorter.
     */
    public String elapsedSeconds() { return billAmount;   }

    public void goToPage(int page) {
        showFragment(pagerAdapter.a(page));
    }

    public void setPaymentInfo(String sourceAccount, String accountNumber, String payeeName) {

        this.sourceAccount = sourceAccount;
        this.accountNumber = accountNumber;
        this.payeeName = payeeName;

        showFragment(pagerAdapter.a(4));
    }

    @Override
    public void onBackPressed() {


        // At index 0, pageIndex - 1 is -1, so the activity finishes. At index 1 it is 0, so the
        // activity finishes only if finishOnBack is set and otherwise shows step 0. From index 3
        // it shows step 2.
        if (((pageIndex - 1) <= 0) && (finishOnBack || ((pageIndex - 1) != 0)))
            finish();
        else
            showFragment(pagerAdapter.a(pageIndex - 1));

    }

    public void setRawAmount(String rawAmount) {
        this.rawAmount = Others.xtoEnglishNumbers(this, rawAmount);
        showFragment(pagerAdapter.a(1));
    }

    public void setFinishOnBack(boolean b) {
        finishOnBack = b;

    }

    public void validateBill(String billId, String amount, final ICallBack<OutBillValidate> callback) {
        BankApi.validateBill(this,
                Others.xtoEnglishNumbers(this, billId)
                , Others.xtoEnglishNumbers(this, amount)
                , new ICallBack() {

                    @Override
                    public void response(Object result, ErrorBox ex) {
                        handleValidate((OutBillValidate) result, ex);
                    }

                    public void handleValidate(OutBillValidate result, ErrorBox ex) {


                        // On failure the indicators are hidden, the error is shown and the flow
                        // returns to index 2 without calling the caller's callback; only success
                        // reaches that callback.
                        if (ex.hasException()) {
                            Alerts.hideProgress();
                            Alerts.hideWaiting();
                            AlertTemplate.errorAlert(BillActivity.this, ex.getException());
                            goToPage(2);
                        } else {
                            if (callback != null)
                                callback.response(result, ex);
                        }

                    }
                });

    }

    public void checkIdleTimeout() {}


}
