/*
 * Shows the licenses of one advocacy account and lets the user view a receipt or cancel a license.
 * onCreate takes the license list and account number from the intent. onReceiptResult displays the
 * server receipt through showReceiptDialog, and onCancelConfirmed opens the cancel screen through
 * launcher. When that screen returns RESULT_OK, onLaunchResult closes this activity too.
 */
package app.banking.mobile.client.ui.advocacy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.ActivityResultLauncher;

import app.util.AppHelper;

import app.advocacy.adapters.AdvocacyPlanListener;
import app.advocacy.adapters.AdvocacyPlansAdapter;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsInquiryInner;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccountsReceipt;
import ir.lorvilor.www.meb_bank.model.output.inner.InpAdvocacyAccountReceiptInner;
import ir.lorvilor.www.meb_bank.ui.advocacyAccount.AdvocacyAccountCancelTranPassActivity_;

import java.util.ArrayList;

public abstract class AdvocacyAccountSelectActivity extends BaseActivity
        implements AdvocacyPlanListener
{
    public RecyclerView accountsList;
    public ActivityResultLauncher<Intent> launcher;
    public String accountNo;
    public ArrayList<OutAdvocacyAccountsInquiryInner> licenses;
    public AdvocacyPlansAdapter adapter;

    /**
     * The view argument is ignored; only the dialog is dismissed.
     */
    public static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is cast without a check, so it must have been put as an ArrayList of
        // OutAdvocacyAccountsInquiryInner.
        licenses = (ArrayList<OutAdvocacyAccountsInquiryInner>) getIntent().getSerializableExtra("licenses");
        accountNo = getIntent().getStringExtra("accountNo");
    }

    public void onLaunchResult(final ActivityResult result) {
        // Any other result code, including the user backing out, leaves this screen open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = AppHelper.getLocalizedString(this, "title_manage_advocacy_account");
        setupToolbar();
    }

    public void onReceiptResult(final OutAdvocacyAccountsReceipt result, ErrorInfo info) {
        ProgressHelper.hide();
        if (info.hasException()) {
            AlertTemplate.handleException(
                    AdvocacyAccountSelectActivity.this,
                    info.exception);
        }
        if (!info.hasException()) {
            showReceiptDialog(result.getResult());
        }
    }

    public void onCancelConfirmed(OutAdvocacyAccountsInquiryInner inner, Dialog dialog, View view) {
        // The chosen license supplies the organisation id and license number that the cancel
        // screen needs.
        openCancelScreen(inner);
        dialog.dismiss();
    }

    public final void showReceiptDialog(InpAdvocacyAccountReceiptInner result) {
        try {
            // Each text value (amount, account number, response id and both dates) goes through
            // AppHelper.localizeNumbers for display. The amount is first formatted as a decimal
            // and followed by the rial currency label.
            AppHelper.showAdvocacyAccountReceipt(this, result.getLicenseTitle(),
                    AppHelper.localizeNumbers(
                            AdvocacyAccountSelectActivity.this,
                            AppHelper.formatDecimal(result.getBlockAmount())
                                    + " " + AppHelper.currencyLabel(
                                    getString(R.string.rial))),
                    AppHelper.localizeNumbers(
                            AdvocacyAccountSelectActivity.this,
                            result.getAccountNo()),
                    AppHelper.localizeNumbers(
                            AdvocacyAccountSelectActivity.this,
                            String.valueOf(result.getRespId())),
                    AppHelper.localizeNumbers(
                            AdvocacyAccountSelectActivity.this,
                            result.getCreateDate()),
                    AppHelper.localizeNumbers(
                            AdvocacyAccountSelectActivity.this,
                            result.getCurDate()), true, false);
        } catch (Exception e) {
            // Any exception while building the receipt, such as a null field in the result, is
            // only printed, and no dialog appears.
            e.printStackTrace();
        }
    }


    public final void openCancelScreen(OutAdvocacyAccountsInquiryInner inner) {
        Intent intent = new Intent(this, AdvocacyAccountCancelTranPassActivity_.class);
        // These extra keys are the ones AdvocacyAccountCancelActivity.onCreate reads. The account
        // number is this screen's own value, not one taken from the license.
        intent.putExtra("ORGID", inner.getOrgId());
        intent.putExtra("licenseNo", inner.getLicenseNo());
        intent.putExtra("accountNo", accountNo);
        // launcher is not assigned in this class and must be set before a cancel is confirmed. No
        // launch options are passed.
        launcher.launch(intent, null);
    }
}
