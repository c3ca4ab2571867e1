/*
 * Lists the user's accounts as tappable rows and opens the transaction-password screen for the one
 * chosen. onAccountsLoaded hides the progress indicator, then either shows the error or hands the
 * response to populateAccounts, which inflates one row per eligible account. Each row carries its
 * account object as its tag and shares accountClickListener, so onAccountClicked can read the
 * account back from the tapped view. The container's last child stays last: new rows are inserted
 * before it and cleared up to it.
 */
package app.transaction.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.ui.queries.QueriesTranPassActivity_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;

public abstract class AccountSelectBaseActivity extends BaseActivity {
    /**
     * Passed on through withDest when an account is chosen.
     */
    public String transactionType;

    /**
     * Rows are kept before this container's last child, which neither loading nor clearing
     * touches.
     */
    public LinearLayout accountsContainer;

    public SpTextView hintText;

    public View.OnClickListener accountClickListener;

    /**
     * On success, the container's rows are cleared before refilling so repeated loads do not
     * duplicate rows; its fixed last child stays.
     */
    public void onAccountsLoaded(OutAccount output,
                                 ErrorInfo errorInfo) {
        ProgressHelper.hide();

        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
        } else {
            if (accountsContainer != null) {
                // Removes every child but the last; for example, with 4 children it removes
                // indexes 0 to 2 and keeps the final view.
                accountsContainer.removeViews(0, accountsContainer.getChildCount() - 1);
            }
            populateAccounts(output);
        }
    }

    public void onAccountClicked(View view) {
        // The tag was set to the row's OutAccountInner in populateAccounts.
        OutAccountInner tag = (OutAccountInner) view.getTag();
        QueriesTranPassActivity_.newIntentBuilder(this).withDest(transactionType).withAccountNo(tag.getAccountno()).start();
        // Closes the list so going back from the password screen does not return here.
        finish();
    }

    /**
     * Sorts a copy of the response array by type (the array may be the app's cached account list),
     * then skips hidden or non-transactionable accounts.
     */
    public final void populateAccounts(OutAccount outAccount) {
        OutAccountInner[] accounts = outAccount.getResult().clone();
        // Ascending order by account type, as compared in AccountTypeComparator.
        Arrays.sort(accounts, new AccountTypeComparator(this));

        for (OutAccountInner acc : accounts) {
            if (acc.isHidden() || !acc.isTransactionable()) {
                continue;
            }
            LinearLayout parent = accountsContainer;
            // Inflated with no parent; addView below places it in the container.
            View view = getLayoutInflater().inflate(R.layout.layout_account_info_ev, null);
            SpTextView title = view.findViewById(R.id.title);
            SpTextView accountNo = view.findViewById(R.id.account_no);
            SpTextView remaining = view.findViewById(R.id.remaining);
            title.setText(acc.getTypedesc());
            // Strips the delimiter from the account number before it is formatted for display.
            accountNo.setText(AppHelper.formatAccountNumber(this, acc.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));
            // Balance text is the formatted balance with localized digits, a space, then the
            // currency label.
            remaining.setText(AppHelper.localizeNumbers(this, AppHelper.formatDecimal(acc.getBalance())) + " " + AppHelper.currencyLabel(acc.getCcy()));
            // Inserting at childCount - 1 keeps the last child last. With only that child (count
            // 1), the first row goes to index 0 and the next to index 1, which keeps the sorted
            // order.
            parent.addView(view, parent.getChildCount() - 1);
            // Read back by onAccountClicked.
            view.setTag(acc);
            view.setOnClickListener(accountClickListener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_select_account);
    }
}
