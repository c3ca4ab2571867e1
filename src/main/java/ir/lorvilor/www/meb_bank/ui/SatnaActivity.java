/*
 * Runs a six-step money transfer wizard whose kind (satna, paya or internal) is chosen from the
 * launching intent's title extra. The fragment for each step is built by stepAdapter, which also
 * records the step number in currentStep. showFragment then shows it with a Bundle of the values
 * collected so far. The public submit and set methods store a value and move to another step.
 * submitTransfer sends the collected fields through BankApi, then alerts or moves to an earlier
 * step on known error codes, logs the outcome and builds a receipt. All wizard state lives in this
 * activity's fields, so a value must be stored before the step that reads it is shown.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.l;
import android.support.v4.app.n;

import com.shuhart.stepview.StepView;

import ir.lorvilor.www.fontcontrol.FontSettings;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.security.crypto.Cipher;
import ir.lorvilor.www.meb_bank.logging.TransactionLogger;
import ir.lorvilor.www.meb_bank.database.KeyValueEntity;
import ir.lorvilor.www.meb_bank.model.output.OutTransfer;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.fragment.AmountFragment;
import ir.lorvilor.www.meb_bank.ui.fragment.DescriptionFragment;
import ir.lorvilor.www.meb_bank.ui.fragment.DestAccountFragment;
import ir.lorvilor.www.meb_bank.ui.fragment.ReviewFragment;
import ir.lorvilor.www.meb_bank.ui.fragment.RetryableFragment;
import ir.lorvilor.www.meb_bank.ui.fragment.SourceAccountFragment;
import ir.lorvilor.www.meb_bank.ui.fragment.TransferTypeFragment;
import ir.lorvilor.www.meb_bank.util.AlertTemplate;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.INotifier;
import ir.lorvilor.www.meb_bank.util.Others;
import ir.lorvilor.www.meb_bank.util.ReceiptGenerator;
import ir.lorvilor.www.meb_bank.util.Resources;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SatnaActivity extends BaseActivity {

    /**
     * The fragment last passed to showFragment; the scroll-end listener retries it only when it is
     * a RetryableFragment.
     */
    private Fragment currentFragment;
    StepView stepView;
    /**
     * Index of the step last built by stepAdapter, normally 0 to 5; onBackPressed subtracts one
     * from it to pick the previous step.
     */
    protected int currentStep = 0;
    /**
     * Starts empty; it is replaced by a non-empty p1 intent extra, or by submitSourceAccount with
     * its slashes removed.
     */
    private String sourceAccount = "";
    private String destAccount;
    private String amount;
    private String description = "";
    private String currency;
    private String sourceOwner;
    private String cardNo;
    private String tranDesc;
    /**
     * Set from the intent title to satna, paya or internal; stays null when the title matches none
     * of the three strings.
     */
    public String transferType;
    /**
     * When true, pressing back on step 1 finishes the activity instead of returning to step 0.
     */
    private boolean exitOnBack = false;
    private boolean receiptShown = false;
    /**
     * Returned by initScreen and passed to the receipt after a successful transfer.
     */
    private String receiptId;


    /**
     * Builds the fragment for a step index. Building has side effects: the override overwrites
     * currentStep and passes the index to stepView, so asking for a step also moves the wizard
     * state to it.
     */
    private l stepAdapter = new l(f()) {
        @Override
        public Fragment a(int position) {
            currentStep = position;
            stepView.a(position, true);
            switch (position) {
                case 0:
                    return new TransferTypeFragment();
                case 1:
                    return new SourceAccountFragment();
                case 2:
                    return new DestAccountFragment();
                case 3:
                    return new AmountFragment();
                case 4:
                    return new ReviewFragment();
                case 5:
                    return new DescriptionFragment();
                // Indices outside 0 to 5 give null, which showFragment ignores, but currentStep
                // has already been overwritten by then.
                default:
                    return null;
            }
        }

        @Override
        public int b() {
            // Six, one for each case in the switch above.
            return 6;
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satna);
        // Reacts only when the notifying id is R.id.benef, and then retries the current fragment.
        setScrollEndListener(new INotifier() {
            @Override
            public void alert(Object o, int arg) {
                if (arg == R.id.benef) {
                    setupArcMenuListener();
                }
            }
        });

        // Steps are set on stepView before initFromIntent shows the first fragment, because
        // building a fragment passes its index to stepView.
        this.setupSaveForm();
        this.initFromIntent(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The title is localized again on each resume; any exception is printed and the
            // previous title stays.
            setTitleText(TextLocalizer.localize(this, getIntent().getStringExtra("title")));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFromIntent(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        stepView.setDirection(FontSettings.getDirection());
        // Without a title the transfer kind cannot be chosen, so the user is sent to
        // AuthenticationActivity_ and this activity closes before any other field is set.
        if (title == null) {
            startActivity(new Intent(this, AuthenticationActivity_.class));
            finish();
            return;
        }
        // The title is compared with resource strings, so the launcher must pass one of them
        // exactly; for example a title equal to R.string.paya sets transferType to "paya".
        if (title.equals(getString(R.string.satna))) {
            transferType = "satna";
        }
        if (title.equals(getString(R.string.paya))) {
            transferType = "paya";

        }
        if (title.equals(getString(R.string.internal))) {
            transferType = "internal";

        }




        // p1 presets the source account only when it is non-empty; p2 is the currency, which falls
        // back to the rial resource string when null or empty.
        String account = getIntent().getStringExtra("p1");
        currency = getIntent().getStringExtra("p2");
        if (account != null && !account.equals("")) {
            sourceAccount = getIntent().getStringExtra("p1");
        }


        if (currency == null || currency.equals("")) {
            currency = Resources.getString(this, R.string.rial);
        }
        // Only a fresh start shows step currentStep (0) here; when state is being restored, no
        // fragment is shown by this method.
        if (savedInstanceState == null) {
            showFragment(stepAdapter.a(currentStep));
        }


    }

    private void setupArcMenuListener() {
        if (currentFragment instanceof RetryableFragment) {
            // A retry that throws is only printed, and the current step stays on screen.
            try {
                ((RetryableFragment) currentFragment).retry();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Records the fragment as currentFragment and shows it with an argument Bundle. With no extra
     * strings, the Bundle holds the collected fields as p1 to p7, with the currency passed through
     * Others.ccyMapper, plus tran_desc and a success message in p0. A null fragment, as from an
     * out-of-range step, is ignored and currentFragment keeps its old value.
     */
    private void showFragment(Fragment fragment, String... p) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        currentFragment = fragment;

        if (p.length == 0) {
            args.putString("p1", sourceAccount);
            args.putString("p2", destAccount);
            args.putString("p3", description);
            args.putString("p4", sourceOwner);
            args.putString("p5", cardNo);
            args.putString("p6", Others.ccyMapper(currency));
            args.putString("p7", amount);


            args.putString("tran_desc", tranDesc);
            // p0 joins fixed text with the raw, unlocalized intent title.
            args.putString("p0", " \u062a\u0631\u0627\u06a9\u0646\u0634" + getIntent().getStringExtra("title") + " \u0628\u0627 \u0645\u0648\u0641\u0642\u06cc\u062a \u0627\u0646\u062c\u0627\u0645 \u0634\u062f.");
        } else {
            // explicit arguments are passed as p1..pN
            for (int i = 0; i < p.length; i++) {
                // For p = {"a", "b"} the keys are p1 = "a" and p2 = "b"; none of the collected
                // fields is added in this case.
                args.putString("p" + String.valueOf(i + 1), p[i]);
            }
        }
        fragment.g(args);
        n transaction = f().a();
        transaction.b(R.id.container, fragment, fragment.getClass().getName());
        transaction.c();
    }


    /**
     * Stores the description and shows step 5, the last one; this description is sent with the
     * transfer and encrypted by registerActionReceiver after a success.
     */
    public void setDescriptionAndNext(String descriptionArg) {
        description = descriptionArg;
        showFragment(stepAdapter.a(5));

    }

    /**
     * An empty or null destination skips the check. Otherwise a destination equal to the source,
     * once both go through Convert.toStandarNumbers, throws with the localized accounts_are_same
     * text, and nothing is stored. When the check passes, slashes are removed and step 2 is shown.
     */
    public void submitDestAccount(String destAccount) throws Exception {

        if ((destAccount != null && !destAccount.equals("")) && (Convert.toStandarNumbers(this, destAccount).equals(Convert.toStandarNumbers(this, sourceAccount)))) {
            throw new Exception(TextLocalizer.localize(this, "accounts_are_same"));
        }
        this.destAccount = destAccount.replace("/", "");
        showFragment(stepAdapter.a(2));
    }

    /**
     * Stored as given; it is turned into English digits only when sent, and parsed with
     * Double.valueOf only for logging.
     */
    public void submitAmount(String amountArg) {
        this.amount = amountArg;
        showFragment(stepAdapter.a(3));
    }

    /**
     * Shows step 4 without storing anything.
     */
    public void checkIdleTimeout() {
        showFragment(stepAdapter.a(4));
    }


    @Override
    public void onBackPressed() {

        // the first step only goes back when leaving on back is not requested
        if (currentStep - 1 > 0 || (currentStep - 1 == 0 && !exitOnBack)) {
            // Example: from step 3 with exitOnBack false, step 2 is built again from the stored
            // fields; from step 1 with exitOnBack true, or from step 0 (0 - 1 = -1), the activity
            // finishes.
            showFragment(stepAdapter.a(currentStep - 1));
        } else {
            finish();
        }
    }

    public void submitSourceAccount(String sourceAccountArg) {

        // Slashes are removed, so "12/34" is stored as "1234".
        this.sourceAccount = sourceAccountArg.replace("/", "");
        showFragment(stepAdapter.a(1));

    }

    public boolean cancelNotifications() {
        // True when the displayed title equals the localized satna or paya name or the raw
        // R.string.paya string; a title matching none of these gives false.
        return getTitleText().equals(TextLocalizer.localize(this, "satna")) || getTitleText().equals(TextLocalizer.localize(this, "paya")) || getTitleText().equals(getString(R.string.paya));

    }


    private void setupSaveForm() {
        // Each entry of R.array.satna_steps is localized before it is given to stepView, along
        // with the text direction from FontSettings.
        String[] steps = getResources().getStringArray(R.array.satna_steps);
        List<String> stepsStr = new ArrayList<>();
        for (String step : steps) {
            stepsStr.add(TextLocalizer.localize(this, step));
        }
        stepView.setSteps(stepsStr);
        stepView.setDirection(FontSettings.getDirection());

    }

    /**
     * The kind is derived again from the displayed title, not from transferType. callBack, when
     * non-null, is called with nulls as soon as any response arrives, before errors are handled.
     * Everything after that is shown through alerts, step changes or a receipt.
     */
    public void submitTransfer(String clientName, String destClientName, String token, ICallBack callBack) {
        // web call happens here
        String destText = "";
        String transferTypeName = "";
        // If the title matches none of the three localized names, transferTypeName and destText
        // stay empty, and the non-internal formatting branch below is used.
        if (getTitleText().equals(TextLocalizer.localize(this, "satna"))) {
            transferTypeName = "satna";
            destText = TextLocalizer.localize(this, "to_sheba");
        }
        if (getTitleText().equals(TextLocalizer.localize(this, "paya"))) {
            transferTypeName = "paya";
            destText = TextLocalizer.localize(this, "to_sheba");
        }
        if (getTitleText().equals(TextLocalizer.localize(this, "internal"))) {
            transferTypeName = "internal";
            destText = TextLocalizer.localize(this, "to_acc_no");
        }




        // Final copies are needed because the anonymous callback reads these locals.
        final String transferTypeNameCopy = transferTypeName;
        final String destTextCopy = destText;
        final String separatedSan;
        String destAccountBuf;

        String destAccountLoc;
        String fromAccountLoc;


        // Internal transfers format both accounts as account numbers, while the other kinds keep
        // the destination as plain digits through Others.toGlobalNumbers. separatedSan and
        // destAccountBuf go to the receipt, and the Loc values go to the request.
        if (transferTypeName.equals("internal")) {

            separatedSan = Convert.toFormalAccountNo(this, sourceAccount);
            destAccountBuf = Convert.toFormalAccountNo(this, destAccount);
            fromAccountLoc = Convert.toFormalAccountNoEnglish(this, sourceAccount);
            destAccountLoc = Convert.toFormalAccountNoEnglish(this, destAccount);

        } else {
        separatedSan = Convert.toFormalAccountNo(this, sourceAccount);
        destAccountBuf = Others.toGlobalNumbers(this, destAccount);
        fromAccountLoc = Convert.toFormalAccountNoEnglish(this, sourceAccount);
        destAccountLoc = Others.toGlobalNumbers(this, destAccount);
        }
        // Every text field is passed through Others.xtoEnglishNumbers before sending; the token is
        // sent unchanged.
        BankApi.transfer(this, Others.xtoEnglishNumbers(this, fromAccountLoc), Others.xtoEnglishNumbers(this, amount), Others.xtoEnglishNumbers(this, destAccountLoc), Others.xtoEnglishNumbers(this, description), Others.xtoEnglishNumbers(this, transferTypeName), Others.xtoEnglishNumbers(this, clientName), token, new ICallBack() {
            @Override
            public void response(Object result, ErrorBox errBox) {
                handleResponse((OutTransfer) result,errBox);
            }

            public void handleResponse(OutTransfer result, ErrorBox errBox) {
                // Called first with nulls for success and failure alike; an exception it throws is
                // printed and does not stop the handling below.
                if (callBack != null) {
                    try {
                        callBack.response(null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // On error the progress indicators are hidden, then the logical code picks one
                // handler. 111721 shows the deney-transaction text and closes the activity. 111041
                // shows invalid-amount and returns to step 2. 1040 shows the server message and
                // returns to step 4. Each of these returns early, so only other codes reach the
                // generic alert and the failure log.
                if (errBox.hasException()) {
                    try {
                        Alerts.hideProgress();
                        Alerts.hideWaiting();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        if(errBox.getLogicalCode().equals("111721")){
                            AlertTemplate.errorAlert(SatnaActivity.this, new ICallBack() {
                                @Override
                                public void response(Object result, ErrorBox errBox) {
                                    handleResponse((String) result,errBox);
                                }
                                public void handleResponse(String result, ErrorBox errBox) {
                                    finish();
                                }
                            }, TextLocalizer.localize(SatnaActivity.this, "deney-transaction"));
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        if(errBox.getLogicalCode().equals("111041")){
                            AlertTemplate.errorAlert(SatnaActivity.this, new ICallBack() {
                                @Override
                                public void response(Object result, ErrorBox errBox) {
                                    handleResponse((String) result,errBox);
                                }
                                public void handleResponse(String result, ErrorBox errBox) {
                                    showStep(2);
                                }
                            }, TextLocalizer.localize(SatnaActivity.this, "invalid-amount"));
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        if(errBox.getLogicalCode().equals("1040")){
                            AlertTemplate.errorAlert(SatnaActivity.this, new ICallBack() {
                                @Override
                                public void response(Object result, ErrorBox errBox) {
                                    handleResponse((String) result,errBox);
                                }
                                public void handleResponse(String result, ErrorBox errBox) {
                                    showStep(4);
                                }
                            }, errBox.getException().getMessage());
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    try {

                        AlertTemplate.errorAlert(SatnaActivity.this, errBox.getException());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // Logged as a failure, as Internal when the title is R.string.internal and
                        // External otherwise; if the amount does not parse as a double, the
                        // exception is printed and no entry is written.
                        TransactionLogger.log(transferTypeNameCopy.toUpperCase(), Double.valueOf(amount), getTitleText().equals(getString(R.string.internal)) ? TransactionLogger.TransferKind.Internal : TransactionLogger.TransferKind.External, false, errBox.getMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;

                }else {
                    try {
                        // Success is logged before the receipt is built, so a receipt exception
                        // does not prevent the log entry.
                        TransactionLogger.log(transferTypeNameCopy.toUpperCase(), Double.valueOf(amount), getTitleText().equals(getString(R.string.internal)) ? TransactionLogger.TransferKind.Internal : TransactionLogger.TransferKind.External, true, "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {

                        // For language fa the word receipt comes before the localized title; for
                        // any other language it comes after it.
                        String title = FontSettings.getLanguage().equalsIgnoreCase("fa") ? (TextLocalizer.localize(SatnaActivity.this, "receipt") + " " + TextLocalizer.localize(SatnaActivity.this, getIntent().getStringExtra("title"))) : (TextLocalizer.localize(SatnaActivity.this, getIntent().getStringExtra("title")) + " " + TextLocalizer.localize(SatnaActivity.this, "receipt"));
                        // The receipt uses the server date and transaction id, the formatted
                        // source and destination, receiptId from initScreen and the receiptShown
                        // flag.
                        ReceiptGenerator.satnaReceipt(SatnaActivity.this, result.getDate(), null, title, amount, separatedSan, destTextCopy, destAccountBuf, destClientName, result.getTranid(), initScreen(), false, true, receiptShown, transferTypeNameCopy.toUpperCase());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // After a success, the description is stored through
                        // registerActionReceiver.
                        registerActionReceiver();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }

    // stores the encrypted description for the current user
    private void registerActionReceiver() {
        // Runs only for a valid session whose value unboxes to true.
        if (sessionHolder.getSession().isValid() && (boolean) sessionHolder.getSession().getValue()) {
            String id = String.valueOf(FontSettings.getUserId());
            KeyValueEntity key = new KeyValueEntity();
            key.setId(id);
            key.setValue(Cipher.encrypt(this.description));
            key.setMeta("tc");

            try {
                // Rows with the same id are deleted before the new one is created, so each user id
                // has one row tagged tc; a SQLException is only printed.
                getDatabase().getHelper().getDao().delete(getDatabase().getHelper().getDao().queryForEq("id", id));
                getDatabase().getHelper().getDao().create(key);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }


    public void restartApp() {
        // Only finishes this activity.
        finish();
    }

    public void showStep(int i) {
        // An index outside 0 to 5 still overwrites currentStep but shows nothing.
        showFragment(stepAdapter.a(i));
    }

    public void setExitOnBack(boolean exitOnBack) {
        this.exitOnBack = exitOnBack;
    }

    public String elapsedSeconds() {
        // Returns the stored amount string, which is null until submitAmount runs.
        return amount;
    }

    public String initScreen() {
        // Returns the value given to setReceiptId, or null before that call.
        return receiptId;
    }

    public void setReceiptId(String receiptId) {
        this.receiptId = receiptId;
    }

    public void setReceiptShown(boolean receiptShown) {
        this.receiptShown = receiptShown;
    }

    public void setTranDesc(String tranDesc) {
        // tranDesc reaches the fragments only as the tran_desc argument in showFragment; it is not
        // sent with the transfer.
        this.tranDesc = tranDesc;
    }

}
