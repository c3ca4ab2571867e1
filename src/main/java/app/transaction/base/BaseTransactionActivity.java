/*
 * Shared base for activities that send an inquiry guarded by the transaction password and then
 * open the queries menu with the answer. submitInquiry checks the password, picks the server
 * operation from transactionType, encrypts the password and sends it with accountNo through a
 * ServerCallTask. The matching result method dismisses the progress dialog and then either reports
 * the error or forwards the result. Subclasses have to set transactionType, accountNo and
 * passwordInput before submitInquiry runs. They can also wire onPasswordEditorAction to the
 * password field.
 */
package app.transaction.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.util.AppHelper;
import app.util.ViewUtils;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.input.InpSamatInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutBouncedChequesInquiry;
import ir.lorvilor.www.meb_bank.model.output.OutSamatInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.queries.QueriesMenuActivity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import security.crypto.CryptoUtils;

public abstract class BaseTransactionActivity extends BaseActivity {
    /**
     * Chooses the request in submitInquiry, either "loan" or "cheque". Any other value sends
     * nothing.
     */
    public String transactionType;
    public LinearLayout container;
    public MAppCompatEditText passwordInput;
    public String accountNo;

    public void submitInquiry() {
        boolean isInputValid = true;

        /* The transaction password is required */
        if (ViewUtils.isEmpty(passwordInput)) {
            AlertTemplate.showConnectionError(this, null, AppHelper.getLocalizedString(this, "enter_transaction_pass"));
            isInputValid = false;
        }

        if (isInputValid) {
            // Both branches convert the typed digits with toEnglishDigits before encrypting them
            // and show progress before the task starts. They differ only in the operation name,
            // the result class and the callback.
            switch (transactionType) {
                case "loan":
                    String pass = AppHelper.toEnglishDigits(this, passwordInput.getText().toString());
                    ProgressHelper.show(this);
                    ICallBack<OutSamatInquiry> loanCallBack = this::onSamatInquiryResult;
                    InpSamatInquiry loanInquiry = new InpSamatInquiry();
                    loanInquiry.setAccountNo(accountNo);
                    loanInquiry.setPass(CryptoUtils.encryptWithDefaultKey(this, pass));
                    // The result or error comes back to onSamatInquiryResult through loanCallBack.
                    new ServerCallTask<>(this, OutSamatInquiry.class, InpSamatInquiry.class, "samatInquiry", loanCallBack, true).executeOnExecutor(ServerCallTask.THREAD_POOL_EXECUTOR, loanInquiry);
                    break;
                case "cheque":
                    String pass2 = AppHelper.toEnglishDigits(this, passwordInput.getText().toString());
                    ProgressHelper.show(this);
                    ICallBack<OutBouncedChequesInquiry> chequeCallBack = this::onBouncedChequesResult;
                    InpSamatInquiry lansaNex = new InpSamatInquiry();
                    lansaNex.setAccountNo(accountNo);
                    lansaNex.setPass(CryptoUtils.encryptWithDefaultKey(this, pass2));
                    new ServerCallTask<>(this, OutBouncedChequesInquiry.class, InpSamatInquiry.class, "bouncedChequesInquiry", chequeCallBack, true).executeOnExecutor(ServerCallTask.THREAD_POOL_EXECUTOR, lansaNex);
                    break;
            }
        }
    }

    public void onBouncedChequesResult(OutBouncedChequesInquiry result, ErrorInfo error) {
        // The progress dialog shown in submitInquiry is dismissed first, so it closes on success
        // and on error alike.
        ProgressHelper.dismiss();

        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
        } else {
            ActivityIntentBuilder<?> intentBuilder = QueriesMenuActivity_.newIntentBuilder(this);
            intentBuilder.get().putExtra("resultCheque", result);
            Intent openQueriesMenuActivity = intentBuilder.get();
            // CLEAR_TOP with SINGLE_TOP reuses an existing QueriesMenuActivity_ in the task: it
            // finishes the screens above it and delivers this intent to that instance. The "dest"
            // extra tells it which result it received.
            openQueriesMenuActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            openQueriesMenuActivity.putExtra("dest", "cheque");
            startActivity(openQueriesMenuActivity);
        }
    }

    public void onSamatInquiryResult(OutSamatInquiry result, ErrorInfo error) {
        ProgressHelper.dismiss();

        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
        } else {
            QueriesMenuActivity_.QueriesMenuIntentBuilder intentBuilder = QueriesMenuActivity_.newIntentBuilder(this);
            // Only the inner getResult() value is passed on here, while the cheque path puts the
            // whole response under "resultCheque".
            intentBuilder.withLoanResult(result.getResult());
            Intent openQueriesMenuActivity = intentBuilder.get();
            openQueriesMenuActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            openQueriesMenuActivity.putExtra("dest", "loan");
            startActivity(openQueriesMenuActivity);
        }
    }

    public boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the Done action submits, and it returns true to consume the event. Any other action
        // returns false, so the default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitInquiry();
            return true;
        } else return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
