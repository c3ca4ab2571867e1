/*
 * Lists the user's accounts so that one can be picked for PolPay. onAccountsLoaded hides the
 * progress indicator and then either shows the error, or clears accountContainer and calls
 * renderAccounts. renderAccounts sorts the accounts by type with AccountTypeComparator and adds a
 * tappable info row for each visible, transactionable account. Tapping a row passes that account
 * to AccountClickListener, which opens the contact-info screen.
 */
package app.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;

public abstract class PolPaySelectAccountBaseActivity extends BaseActivity {
    public LinearLayout accountContainer;
    public SpTextView emptyText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polpay_select_account);
    }

    /**
     * Sorts the result by account type and inflates an info row per visible,
     * transactionable account from {@code layout_account_info_ev}.
     */
    public final void renderAccounts(OutAccount dataObject) {
        OutAccountInner[] result = dataObject.getResult();
        // Sorts the response's own array in place; Arrays.sort on objects is stable, so accounts
        // of the same type keep their server order.
        Arrays.sort(result, new AccountTypeComparator(this));
        for (OutAccountInner account : result) {
            if (!account.isHidden() && account.isTransactionable()) {
                ViewGroup parent = this.accountContainer;
                View child = getLayoutInflater().inflate(R.layout.layout_account_info_ev, null);
                SpTextView title = child.findViewById(R.id.title);
                SpTextView accountNo = child.findViewById(R.id.account_no);
                SpTextView balance = child.findViewById(R.id.remaining);
                title.setText(account.getTypedesc());
                // Delimiter characters are stripped from the account number before
                // AppHelper.formatAccountNumber lays it out again.
                accountNo.setText(AppHelper.formatAccountNumber(this, account.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));
                balance.setText(AppHelper.localizeNumbers(this, AppHelper.formatDecimal(account.getBalance()))
                        + " " + AppHelper.currencyLabel(account.getCcy()));
                // Each row is inserted just before the container's current last child; on an empty
                // container the index is -1, which addView treats as appending at the end.
                parent.addView(child, parent.getChildCount() - 1);
                // The tag keeps the raw account number, delimiters included, while the displayed
                // text has them removed.
                child.setTag(account.getAccountno());
                child.setOnClickListener(new AccountClickListener(this, account));
            }
        }
    }
    /**
     * Handles the accounts response: shows the error, or clears and re-renders the account list.
     */
    public void onAccountsLoaded(OutAccount dataObject, ErrorInfo response) {
        ProgressHelper.hide();
        if (response.hasException()) {
            // On error both hide and dismiss run before the alert, and the rows already shown are
            // left in place.
            ProgressHelper.dismiss();
            AlertTemplate.handleException(this, response.exception);
        } else {
            if (this.accountContainer != null) {
                // Clearing first means a repeated response replaces the rows instead of adding a
                // second copy of them.
                this.accountContainer.removeAllViews();
            }
            renderAccounts(dataObject);
        }
    }
}
