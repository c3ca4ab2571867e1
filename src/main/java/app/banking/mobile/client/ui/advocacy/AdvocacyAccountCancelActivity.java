/*
 * Sends a request to deactivate an advocacy account license after the user enters a transaction
 * password. onCreate reads the organisation id, license number and account number from the
 * launching intent. submitCancel checks the password field and posts the request. onCancelResult
 * reports the outcome and returns RESULT_OK to the caller on success.
 */
package app.banking.mobile.client.ui.advocacy;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import support.tools.view.utils.ViewUtils;
import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.input.InpAdvocacyAccountDeactivate;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsActivate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public abstract class AdvocacyAccountCancelActivity extends BaseActivity
{
    public MAppCompatEditText passField;
    public LinearLayout formLayout;
    public String accountNo;
    public long licenseNo;
    public long orgId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing long extras fall back to 0. The keys match the ones
        // AdvocacyAccountSelectActivity.openCancelScreen puts.
        orgId = getIntent().getLongExtra("ORGID",0);
        licenseNo = getIntent().getLongExtra("licenseNo",0);
        accountNo = getIntent().getStringExtra("accountNo");
    }

    public void submitCancel() {
        // Here cancel means the request may go ahead; it turns false only when the password field
        // is empty.
        boolean cancel = true;
        if (ViewUtils.isEmpty(passField)) {
            cancel = false;
            AlertTemplate.showConnectionError(this, null, AppHelper
                    .getLocalizedString(this,"enter_transaction_pass"));
        }
        if (cancel) {
            String tranPass = AppHelper.toEnglishDigits(this, passField.getText().toString());

            ProgressHelper.show(this);
            InpAdvocacyAccountDeactivate request = new InpAdvocacyAccountDeactivate();
            request.setOrgId(orgId);
            request.setLicenseNo(licenseNo);
            // Slashes are stripped from the account number and any localized digits are converted
            // before sending.
            request.setAccountNo(AppHelper.toEnglishDigits(this, accountNo.replace("/", "")));
            // The typed password is sent only in its CryptoUtils.encrypt form.
            request.setPass(CryptoUtils.encrypt(this, tranPass));
            new ServerCallTask<>(this,
                    OutAdvocacyAccountsActivate.class, InpAdvocacyAccountDeactivate.class,
                    "advocacyDeactivate",
                    (ICallBack<OutAdvocacyAccountsActivate>) this::onCancelResult, true)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                            request);

        }

    }

    public void onCancelResult(final OutAdvocacyAccountsActivate result, ErrorInfo info) {
        ProgressHelper.hide();
        if (info.hasException()) {
            AlertTemplate.handleException(this,
                    info.exception);
        }
        if (!info.hasException()) {
            AlertTemplate.showMessageWithCallback(
                    this, AppHelper.getLocalizedString(this,"advocacy_account_cancel_success_message"),
                    (alert, dialogState) -> {
                        // The result is set only after the user dismisses the success message, so
                        // a caller waiting for RESULT_OK closes after that.
                        setResult(RESULT_OK);
                        finish();
                    });

        }
    }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Pressing Done on the keyboard submits the form, and returning true marks the action as
        // handled. Any other action is left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitCancel();
            return true;
        }
        return false;
    }
}
