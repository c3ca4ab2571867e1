/*
 * Displays one account's details: every resume fetches them through BankApi using accountNumber,
 * and the callback either fills the label rows or shows the error message. Each row is made
 * visible only when its value is present, so a later fetch can also hide rows that were shown
 * earlier. The copy methods put the currently displayed account number or sheba text on the
 * clipboard and show a localized confirmation message.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccountDetail;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Shows details for accountId. A row is hidden when its value is missing or blank.
 */
public class AccountInfoActivity extends BaseActivity{
    /**
     * Passed unchanged to BankApi.getAccountDetail on every load and not read anywhere else here.
     */
    public String accountNumber;

    /**
     * Value labels, each matched by name with a row below; showDetail writes them, and the copy
     * methods read the account number and sheba labels.
     */
    public SpTextView accountNumberText,
            shebaText,
            openDateText,
            branchText,
            branchNameText,
            balanceText;

    /**
     * Row containers whose visibility showDetail sets on each result: VISIBLE when the value is
     * present, GONE when it is not.
     */
    public RelativeLayout accountNumberRow,
            shebaRow,
            openDateRow,
            branchRow,
            branchNameRow,
            balanceRow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
    }

    /**
     * Details are fetched again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The title is assigned before setupToolbar is called.
        titleText = AppHelper.getLocalizedString(this, "account_info_activity_title");
        setupToolbar();
        // Runs on first start and on every return to the activity, so the rows reflect the latest
        // server response.
        loadAccountDetail();
    }

    void copyAccountNumber() {
        // Copies the displayed text, which is the toGlobalNumbers output rather than the raw
        // value.
        AppHelper.copyToClipboard(this, accountNumberText.getText().toString());
        ProgressHelper.showMessage(AppHelper.getLocalizedString(this,"account_info_activity_copy_to_clipboard"));
    }

    /**
     * Same flow as copyAccountNumber but for the sheba label, so the copied text is what
     * localizeNumbers produced.
     */
    void copySheba() {
        AppHelper.copyToClipboard(this, shebaText.getText().toString());
        ProgressHelper.showMessage(AppHelper.getLocalizedString(this,"account_info_activity_copy_to_clipboard"));
    }

    private void loadAccountDetail(){
        BankApi.getAccountDetail(this, accountNumber, new ICallBack() {
            @Override
            public void onResult(Object res, ErrorInfo error) {
                // The cast runs before the error check. A null res casts without failure, and
                // handleDetail then ignores it when an exception is reported.
                handleDetail((OutAccountDetail)res, error);
            }

            public void handleDetail(OutAccountDetail res, ErrorInfo error) {
                // Expects error to be non-null. res is used only when no exception is reported.
                if(!error.hasException()) {
                    showDetail(res);
                }
                else {
                    ProgressHelper.showError(AccountInfoActivity.this, error.getErrorMessage());
                }
            }
        });
    }

    /**
     * Each string field is checked for null before trim is called, so a missing field hides its
     * row instead of throwing; for example, an open date of three spaces hides openDateRow.
     */
    private void showDetail(OutAccountDetail detail){
        // Whitespace-only values count as blank.
        if(detail.getAccountno() != null && !detail.getAccountno().trim().isEmpty()) {
            accountNumberText.setText(AppHelper.localizeNumbers(this, detail.getAccountno()));
            accountNumberRow.setVisibility(View.VISIBLE);
        }
        else accountNumberRow.setVisibility(View.GONE);
        if(detail.getSheba() != null && !detail.getSheba().trim().isEmpty()) {
            shebaText.setText(AppHelper.localizeNumbers(this, detail.getSheba()));
            shebaRow.setVisibility(View.VISIBLE);
        }
        else shebaRow.setVisibility(View.GONE);
        if(detail.getOpenDate() != null && !detail.getOpenDate().trim().isEmpty()) {
            openDateText.setText(AppHelper.localizeNumbers(this, detail.getOpenDate()));
            openDateRow.setVisibility(View.VISIBLE);
        }
        else openDateRow.setVisibility(View.GONE);
        if(detail.getBranch() != null && !detail.getBranch().trim().isEmpty()) {
            branchText.setText(AppHelper.localizeNumbers(this, detail.getBranch()));
            branchRow.setVisibility(View.VISIBLE);
        }
        else branchRow.setVisibility(View.GONE);
        if(detail.getBranchName() != null && !detail.getBranchName().trim().isEmpty()) {
            // The branch name is shown without digit conversion.
            branchNameText.setText(detail.getBranchName());
            branchNameRow.setVisibility(View.VISIBLE);
        }
        else branchNameRow.setVisibility(View.GONE);

        // A balance of exactly zero hides the row, the same as a missing balance.
        if(detail.getAvailableBalance() != 0.0) {
            // For example, an available balance of 1500.5 is formatted by formatDecimal, passed
            // through localizeNumbers, then joined by a single space to the label for getCcy();
            // negative balances also take this branch.
            balanceText.setText(AppHelper.localizeNumbers(this, AppHelper.formatDecimal(detail.getAvailableBalance())) + " " + AppHelper.currencyLabel(detail.getCcy()));
            balanceRow.setVisibility(View.VISIBLE);
        }
        else balanceRow.setVisibility(View.GONE);
    }
}
