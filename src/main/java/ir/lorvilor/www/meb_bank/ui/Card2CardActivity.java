/*
 * Drives a multi-step card-to-card transfer in which fragments call back through the public
 * setters to store the source account, destination card, amount, PIN, CVV2 and expiry in this
 * activity's fields. Each setter stores its value and then asks the anonymous adapter for the next
 * step's fragment. The adapter's a method updates currentStep and the slide direction before
 * showFragment packs every value gathered so far into the new fragment's bundle. submitTransfer
 * sends the collected values to BankApi, then shows a receipt and logs the outcome. When settings
 * allow, it also stores encrypted CVV2, expiry and PIN rows through the mci DAO.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.l;
import android.support.v4.app.n;

import com.shuhart.stepview.StepView;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.analytics.TransactionLogger;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.output.OutC2c;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.security.crypto.Cipher;
import ir.lorvilor.www.meb_bank.ui.fragments.AmountFragment2;
import ir.lorvilor.www.meb_bank.ui.fragments.ConfirmFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.DestCardFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.ExpiryFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.PinFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.ResultFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.SourceCardFragment;
import ir.lorvilor.www.meb_bank.ui.fragments.Cvv2Fragment;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.ReceiptGenerator;
import ir.lorvilor.www.meb_bank.util.Resources;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class Card2CardActivity extends BaseActivity {

    StepView stepView;
    // transfer data, this remains to save process informations during the process
    private String pin = "", cvv2, expiry, destCardNo, currency, amount;
    /**
     * Source account, set either from the launching intent or by selectAccount; its selected card
     * number is the transfer source.
     */
    private OutAccountInner account;
    private Fragment currentFragment;
    /**
     * One-based index of the step last produced by the adapter; 0 means no step has been produced
     * yet, and the next requested position is compared with it to pick the slide direction.
     */
    protected int currentStep = 0;
    private boolean saveCard;
    /**
     * First page of the flow and the lower bound for back navigation: 1 normally, 2 when the
     * intent already carries a card.
     */
    private int startStep = 1;
    /**
     * Only consulted by onBackPressed when startStep is 1: if true, back from step 2 finishes
     * instead of returning to source card selection.
     */
    private boolean skipFirstStep = false;
    /**
     * Set by the adapter before each showFragment call, which uses it to choose the pair of
     * animation resources.
     */
    private Direction direction = Direction.forwrd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_card2_card);
        stepView = (StepView) findViewById(R.id.step_view);

        // Runs after stepView is looked up because building the first fragment also touches
        // stepView.
        initFromIntent(savedInstanceState);
    }

    private void initFromIntent(Bundle savedInstanceState) {

        // Extra p1 optionally carries a preselected card with its account; p2 carries the
        // currency.
        OutCardObjsInner cardObjs = (OutCardObjsInner) getIntent().getSerializableExtra("p1");

        currency = getIntent().getStringExtra("p2");
        if (cardObjs != null) {
            cardObjs = (OutCardObjsInner) getIntent().getSerializableExtra("p1");
            account = cardObjs.getOutAccountInner();
            account.setSelectedCardNo(cardObjs.getCardNo());
            // With a card already chosen the flow opens at the destination card step, e.g.
            // startStep 2 makes the first fragment DestCardFragment.
            startStep = 2;
        }

        // A null or empty currency falls back to the localized rial string, which showFragment
        // later passes through Others.ccyMapper into key p6.
        if (currency == null || currency.equals(""))
            currency = Resources.getString(Card2CardActivity.this, R.string.rial);

        // Only a fresh start adds a fragment here; when saved state exists nothing is added in
        // this method.
        if (savedInstanceState == null && currentFragment == null) {

            if (currentStep == 0)
                showFragment(pagerAdapter.a(startStep), account);
            else
                showFragment(pagerAdapter.a(currentStep), account);


        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        stepView.setDirection(FontSettings.getDirection());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the localized step titles on every resume.
        restartApp();
        try {

            // Title comes from the intent extra title; any failure while localizing it is only
            // printed, so resume continues.
            setTitleText(TextLocalizer.localize(this, getIntent().getStringExtra("title")));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Localizes each title from the card_steps array resource and gives the list and the current
     * FontSettings direction to the step indicator.
     */
    private void restartApp() {

        // stepper obects  title localizing
        String[] stepsBeforeLocalize = getResources().getStringArray(R.array.card_steps);
        List<String> stepsAfterLocalize = new ArrayList<>();
        for (String title : stepsBeforeLocalize)
            stepsAfterLocalize.add(TextLocalizer.localize(this, title));

        stepView
                .setSteps(stepsAfterLocalize);

        stepView.setDirection(FontSettings.getDirection());
    }


    /**
     * Factory for step fragments: a takes a one-based step number and returns a new fragment,
     * which callers pass straight to showFragment.
     */
    private l pagerAdapter = new l(f()) {
        @Override
        public Fragment a(int position) {


            // The sign picks the slide direction, e.g. moving from step 3 to step 2 gives -1 and
            // backward, while requesting the current step gives 0 and nothig.
            int diff = position - currentStep;

            if (diff > 0)
                direction = Direction.forwrd;
            else if (diff < 0)
                direction = Direction.backward;
            else
                direction = Direction.nothig;

            // set the step view
            currentStep = position;
            // currentStep changes as a side effect of building the fragment, so onBackPressed and
            // the next direction check see the new step.
            stepView.a(position - 1, true);

            switch (position) {
                case 1:
                    return new SourceCardFragment();
                case 2:
                    return new DestCardFragment();
                case 3:
                    return new AmountFragment2();
                case 4:
                    return new PinFragment();
                case 5:
                    return new Cvv2Fragment();
                case 6:
                    return new ExpiryFragment();
                case 7:
                    return new ConfirmFragment();
                case 8:
                    return new ResultFragment();
            }
            // Positions outside 1 to 8 yield null, which showFragment ignores.
            return null;
        }

        @Override

        public int b() {
            return 7;
        }
    };


    /**
     * Builds the argument bundle for frg and records frg as currentFragment; with no extra strings
     * the bundle holds all state under keys p0 to p7, otherwise each string goes to p1, p2 and so
     * on, e.g. two strings become p1 and p2.
     */
    private void showFragment(Fragment frg, OutAccountInner account, String... data) {

        if (frg == null) return;

        Bundle bundle = new Bundle();

        if (data.length == 0) {
            // send data to fragment ( form transferred data so far )
            bundle.putSerializable("p1", account);
            bundle.putString("p2", destCardNo);
            bundle.putString("p3", pin);
            bundle.putString("p4", cvv2);
            bundle.putString("p5", expiry);
            // Fragments receive the currency after Others.ccyMapper, not the raw intent extra.
            bundle.putString("p6", Others.ccyMapper(currency));
            bundle.putString("p7", amount);

            bundle.putString("p0", TextLocalizer.localize(this, "card_succefull"));
        } else {
            for (int i = 0; i < data.length; i++)
                bundle.putString("p" + String.valueOf(i + 1), data[i]);
        }

        frg.g(bundle);

        n trn = f().a();

        // Requesting the same step uses no animation resources; forward uses enter_from_right with
        // exit_to_left, backward the mirrored pair.
        if (direction != Direction.nothig) {
            trn.a(
                    direction == Direction.forwrd ? R.anim.enter_from_right : R.anim.enter_from_left,
                    direction == Direction.forwrd ? R.anim.exit_to_left : R.anim.exit_to_right
            );
        }
        trn.b(R.id.container, frg, frg.getClass().getName());
        // Recorded so initFromIntent can tell a fragment is already present.
        currentFragment = frg;
        trn.d();
    }


    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Returns the current source account; setters, back navigation and submitTransfer all read
     * account state through it.
     */
    public OutAccountInner checkIdleTimeout() {
        return account;
    }


    /**
     * Called once the source card is chosen; it stores the account with that card selected and
     * moves to step 2, DestCardFragment.
     */
    public void selectAccount(OutAccountInner accounts, String cardNo) {

        account = accounts;
        account.setSelectedCardNo(cardNo);

        showFragment(pagerAdapter.a(2), checkIdleTimeout());

    }


    /**
     * Stores the PIN and moves to step 3, AmountFragment2.
     */
    public void setPin(String pin) {

        this.pin = pin;
        showFragment(pagerAdapter.a(3), checkIdleTimeout());
    }


    /**
     * Stores CVV2 and moves to step 4, PinFragment.
     */
    public void setCvv2(String cvv2) {

        this.cvv2 = cvv2;
        showFragment(pagerAdapter.a(4), checkIdleTimeout());
    }

    /**
     * Stores expiry and moves to step 5, Cvv2Fragment.
     */
    public void setExpiry(String expiry) {
        this.expiry = expiry;
        showFragment(pagerAdapter.a(5), checkIdleTimeout());
    }


    /**
     * Compares the destination with each card of the source account after both pass through
     * Convert.toStandarNumbers; on a match it throws with the localized dest_orgin_same text
     * before storing anything. A null or empty destination skips the check and moves on to step 6,
     * ExpiryFragment.
     */
    public void setDestCardNo(String destCardNo) throws Exception {
        if (destCardNo != null && !destCardNo.equals(""))
            for (String card : checkIdleTimeout().getCards())
                if (Convert.toStandarNumbers(this, destCardNo).equals(Convert.toStandarNumbers(this, card))) {
                    throw new Exception(TextLocalizer.localize(Card2CardActivity.this, "dest_orgin_same"));
                }

        this.destCardNo = destCardNo;
        showFragment(pagerAdapter.a(6), checkIdleTimeout());
    }

    /**
     * Stores the amount and moves to step 7, ConfirmFragment.
     */
    public void setAmount(String amount) {
        this.amount = amount;
        showFragment(pagerAdapter.a(7), checkIdleTimeout());
    }

    /**
     * Moves to step 8, ResultFragment.
     */
    public void cancelNotifications() {
        showFragment(pagerAdapter.a(8), checkIdleTimeout());
    }

    public void setSkipFirstStep(boolean skipFirstStep) {
        this.skipFirstStep = skipFirstStep;
    }

    /**
     * Forwarded to the receipt generator after a successful transfer.
     */
    public void setSaveCard(boolean saveCard) {
        this.saveCard = saveCard;
    }


    /**
     * Goes back one step but never below the first page: starting at 1, step 3 goes to 2, and step
     * 2 goes to 1 unless skipFirstStep is set, otherwise the activity finishes; starting at 2,
     * step 3 goes to 2 and step 2 finishes; backDisabled blocks everything.
     */
    @Override
    public void onBackPressed() {

        if (backDisabled)
            return;

        // prevent going first step if start step is first
        if (startStep == 1) {
            // we should skip the source card selection step
            if ((currentStep - 1 == 1 && !skipFirstStep) || currentStep - 1 > 1)
                showFragment(pagerAdapter.a(currentStep - 1), checkIdleTimeout());
            else
                finish();

        }
        // prevent  going first and second step if start step is second
        else if (startStep == 2) {
            if (currentStep - 1 >= 2) {
                showFragment(pagerAdapter.a(currentStep - 1), checkIdleTimeout());

            } else {
                finish();
            }

        } else
            finish();
    }

    /**
     * Jumps to any step; submitTransfer's error handling uses it to return to destination card
     * entry.
     */
    public void goToStep(int step) {
        showFragment(pagerAdapter.a(step), checkIdleTimeout());
    }


    /**
     * Numeric strings go through Others.xtoEnglishNumbers, and the amount goes through
     * Double.valueOf, which throws for a null or non-numeric amount after the waiting dialog is
     * shown. In the response handler the caller's listener runs before this activity's own
     * receipt, logging and storage or error handling.
     */
    public void submitTransfer(String otp, String note, ICallBack<OutC2c> callBack) {

        // show waiting bubble
        try {
            showWaitingDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }

        BankApi.cardToCard(this,
                Others.xtoEnglishNumbers(this, checkIdleTimeout().getSelectedCardNo()),
                Others.xtoEnglishNumbers(this, expiry),
                Others.xtoEnglishNumbers(this, cvv2),
                Others.xtoEnglishNumbers(this, pin),
                Others.xtoEnglishNumbers(this, destCardNo),
                Double.valueOf(amount),
                Others.xtoEnglishNumbers(this, otp),
                (r, error) -> {

                    // hide all progress and waitings
                    try {
                        hideWaitingDialog();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // notify the listener
                    if (callBack != null)
                        callBack.response(r, error);

                    if (!error.hasException()) {
                        BankApi.onTransferSuccess();

                        // generate trace num
                        String traceId = "";
                        // Both getters are checked and the getTranid value wins when both are
                        // usable, since it is assigned last; e.g. getTranId 123 with getTranid
                        // empty gives the trace_code text followed by " : 123".
                        if (r.getTranId() != null && !r.getTranId().equals("") && !r.getTranId().equals("null"))
                            traceId = TextLocalizer.localize(Card2CardActivity.this, "trace_code") + " : " + r.getTranId();
                        if (r.getTranid() != null && !r.getTranid().equals("") && !r.getTranid().equals("null"))
                            traceId = TextLocalizer.localize(Card2CardActivity.this, "trace_code") + " : " + r.getTranid();
                        // generate and show the receipt
                        ReceiptGenerator.card2CardResciept(Card2CardActivity.this,
                                r.getDate(),
                                null,
                                amount,
                                account.getSelectedCardNo(),
                                destCardNo,
                                note,
                                traceId,
                                false,
                                true,
                                saveCard);


                        // The transfer is tagged Internal when the destination starts with 5859
                        // and External otherwise.
                        TransactionLogger.log("C2C", Double.valueOf(amount), destCardNo.startsWith("5859") ? TransactionLogger.TransferKind.Internal : TransactionLogger.TransferKind.External, true, "");
                        try {
                            // A storage failure is printed and shown as the error_in_save_card
                            // alert; the receipt has already been produced by then.
                            elapsedSeconds();
                        } catch (Exception e) {
                            e.printStackTrace();

                            try {
                                if (Card2CardActivity.this != null)
                                    AlertTemplate.errorAlert(Card2CardActivity.this, null, TextLocalizer.localize(Card2CardActivity.this, "error_in_save_card"));
                            } catch (Exception exxx) {
                                exxx.printStackTrace();
                            }
                        }
                    } else {
                        Alerts.hideProgress();
                        Alerts.hideWaiting();
                        // Code 1155 shows the message with a handler that returns to step 2,
                        // returns to step 2 at once as well, and leaves without logging the
                        // failure.
                        if (error.getLogicalCode() != null && error.getLogicalCode().equals("1155")) {
                            AlertTemplate.errorAlert(this, (aBoolean, errorBox) -> {
                                goToStep(2);
                            }, error.getMsg());
                            goToStep(2);
                            return;
                        }
                        // Any other error shows the exception and logs a failure with the server
                        // message; code 1025 also returns to step 2.
                        AlertTemplate.errorAlert(this, error.getException());
                        TransactionLogger.log("C2C", Double.valueOf(amount), destCardNo.startsWith("5859") ? TransactionLogger.TransferKind.Internal : TransactionLogger.TransferKind.External, false, error.getMsg());

                        if ("1025".equals(error.getLogicalCode()))
                            goToStep(2);
                    }
                });
    }


    /**
     * Stores CVV2 and expiry encrypted with Cipher.encrypt when the save-CVV2 option is set and
     * true. Each row id is the selected card's number joined with a stored detail value, plus
     * suffix 2 for CVV2, 3 for expiry and 1 for PIN. Rows with the same id are deleted first, so
     * repeating a transfer replaces them.
     */
    private void elapsedSeconds() {
        if (settings.getSaveCvv2Option().isSet() && (Boolean) settings.getSaveCvv2Option().getValue()) {
            String cardStr = checkIdleTimeout().getSelectedCardDetails().getCardNo() + checkIdleTimeout().getSelectedCardDetails().getCvv2();
            mci cvv2Entity = new mci();
            cvv2Entity.setId(cardStr + "2");
            cvv2Entity.setValue(Cipher.encrypt(cvv2));
            cvv2Entity.setMeta("cvv2");

            mci expiryEntity = new mci();
            expiryEntity.setId(cardStr + "3");
            expiryEntity.setValue(Cipher.encrypt(expiry));
            expiryEntity.setMeta("cvv2");

            try {
                try {
                    // Delete failures are printed and ignored, so the new rows are still created.
                    getDatabase().getHelper().getMciDao().delete(getDatabase().getHelper().getMciDao().queryForEq("id", cardStr + "2"));
                    getDatabase().getHelper().getMciDao().delete(getDatabase().getHelper().getMciDao().queryForEq("id", cardStr + "3"));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                getDatabase().getHelper().getMciDao().create(cvv2Entity);
                getDatabase().getHelper().getMciDao().create(expiryEntity);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        // The PIN is saved only when its option is set and true and the selected card has OTP
        // disabled.
        if (settings.getSavePinOption().isSet() && (Boolean) settings.getSavePinOption().getValue())
            if (!checkIdleTimeout().getSelectedCardDetails().isOtpEnable()) {
                String cardStr = checkIdleTimeout().getSelectedCardDetails().getCardNo() + checkIdleTimeout().getSelectedCardDetails().getPin2();
                mci pinEntity = new mci();
                pinEntity.setId(cardStr + "1");
                pinEntity.setValue(Cipher.encrypt(pin));
                pinEntity.setMeta("pin");

                try {
                    try {
                        getDatabase().getHelper().getMciDao().delete(getDatabase().getHelper().getMciDao().queryForEq("id", cardStr + "1"));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    getDatabase().getHelper().getMciDao().create(pinEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
    }

    /**
     * Slide direction between steps; nothig marks a request for the step already shown.
     */
    enum Direction {
        forwrd,
        backward,
        nothig;
    }
}
