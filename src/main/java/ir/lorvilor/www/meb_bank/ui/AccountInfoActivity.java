package ir.lorvilor.www.meb_bank.ui;

import android.view.View;
import android.widget.RelativeLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.fontcontrol.TextLocalizer;
import ir.lorvilor.www.meb_bank.model.output.OutAccountDetail;
import ir.lorvilor.www.meb_bank.networking.BankApi;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.Alerts;
import ir.lorvilor.www.meb_bank.util.Convert;
import ir.lorvilor.www.meb_bank.util.ErrorBox;
import ir.lorvilor.www.meb_bank.util.MyClipboardManager;
import ir.lorvilor.www.meb_bank.util.Others;

/**
 * Shows details for accountId. A row is hidden when its value is missing or blank.
 */
public class AccountInfoActivity extends BaseActivity{
    String accountId;

    SpTextView accountNoText,
            shebaText,
            openDateText,
            branchText,
            branchNameText,
            balanceText;

    RelativeLayout accountNoRow,
            shebaRow,
            openDateRow,
            branchRow,
            branchNameRow,
            balanceRow;

    /**
     * Details are fetched again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTitleText(TextLocalizer.get(this, "account_info_activity_title"));
        loadAccountDetail();
    }

    void copyAccountNumber() {
        // Copies the displayed text, which is the toGlobalNumbers output rather than the raw
        // value.
        MyClipboardManager.copyToClipboard(this, accountNoText.getText().toString());
        Alerts.showToast(TextLocalizer.get(this,"account_info_activity_copy_to_clipboard"));
    }

    void copySheba() {
        MyClipboardManager.copyToClipboard(this, shebaText.getText().toString());
        Alerts.showToast(TextLocalizer.get(this,"account_info_activity_copy_to_clipboard"));
    }

    private void loadAccountDetail(){
        BankApi.getAccountDetail(this, accountId, new ICallBack() {
            @Override
            public void response(Object res, ErrorBox error) {
                handleDetail((OutAccountDetail)res, error);
            }

            public void handleDetail(OutAccountDetail res, ErrorBox error) {
                // Expects error to be non-null. res is used only when no exception is reported.
                if(!error.hasException()) {
                    showDetail(res);
                }
                else {
                    Alerts.showError(AccountInfoActivity.this, error.getMsg());
                }
            }
        });
    }

    private void showDetail(OutAccountDetail detail){
        // Whitespace-only values count as blank.
        if(detail.getAccountno() != null && !detail.getAccountno().trim().isEmpty()) {
            accountNoText.setText(Others.toGlobalNumbers(this, detail.getAccountno()));
            accountNoRow.setVisibility(View.VISIBLE);
        }
        else accountNoRow.setVisibility(View.GONE);
        if(detail.getSheba() != null && !detail.getSheba().trim().isEmpty()) {
            shebaText.setText(Others.toGlobalNumbers(this, detail.getSheba()));
            shebaRow.setVisibility(View.VISIBLE);
        }
        else shebaRow.setVisibility(View.GONE);
        if(detail.getOpenDate() != null && !detail.getOpenDate().trim().isEmpty()) {
            openDateText.setText(Others.toGlobalNumbers(this, detail.getOpenDate()));
            openDateRow.setVisibility(View.VISIBLE);
        }
        else openDateRow.setVisibility(View.GONE);
        if(detail.getBranch() != null && !detail.getBranch().trim().isEmpty()) {
            branchText.setText(Others.toGlobalNumbers(this, detail.getBranch()));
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
            balanceText.setText(Others.toGlobalNumbers(this, Others.formatSeprator(detail.getAvailableBalance())) + " " + Others.ccyMapper(Convert.toNormalCcy(detail.getCcy())));
            balanceRow.setVisibility(View.VISIBLE);
        }
        else balanceRow.setVisibility(View.GONE);
    }
}
