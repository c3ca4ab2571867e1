/*
 * Lists the user's visible, transactable accounts, sorted by type, as tappable rows. Each row's
 * tag holds its account. A tap opens the gift card list with that account and the current limit,
 * then closes this screen.
 */
package app.giftcard.flow;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;
import ir.lorvilor.www.meb_bank.ui.giftCard.issue.GiftCardListActivity_;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;

public abstract class GiftCardSelectAccountActivity extends BaseActivity {

	public SpTextView titleView7;

	public LinearLayout accountContainer;

	public OutVirtualGiftCardLimitInner limit;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gift_card_select_account);
	}

	public void onAccountsLoaded(OutAccount result, ErrorInfo errorInfo) {
		ProgressHelper.hideProgress();
		if (errorInfo.hasException())
			AlertTemplate.handleException(this, errorInfo.exception);
		else {
			// Old rows are removed first, so loading a second time does not duplicate accounts.
			if (accountContainer != null)
				accountContainer.removeAllViews();
			showAccounts(result);
		}
	}

	public void onAccountClick(View view) {
		// The tag is the OutAccountInner that showAccounts attached to this row.
		OutAccountInner account = (OutAccountInner) view.getTag();
		GiftCardListActivity_.builder(this)
				.withLimit(limit)
				.withAccount(account)
				.start();
		// Finishing here keeps this screen out of the back path from the list.
		finish();
	}

	/**
	 * Rows get whatever listener this field holds at the moment showAccounts runs.
	 */
	public View.OnClickListener accountClickListener;

    public final void showAccounts(OutAccount result) {

		OutAccountInner[] accounts = result.getResult();
		// The server's array is sorted in place by account type before the rows are built.
		Arrays.sort(accounts, new AccountTypeComparator(this));
		for (OutAccountInner accountInner : accounts) {
			// Hidden accounts and accounts that are not transactionable get no row.
			if (!accountInner.isHidden() && accountInner.isTransactionable()) {
				ViewGroup parent = accountContainer;
				// Inflated without a parent, so the row is attached only by the addView call
				// below.
				View view = getLayoutInflater().inflate(R.layout.layout_account_info_ev, null);
				TextView title = view.findViewById(R.id.title);
				TextView remaining = view.findViewById(R.id.remaining);
				TextView accountNumber = view.findViewById(R.id.account_no);
				title.setText(accountInner.getTypedesc());
				// The delimiter is stripped so the number is formatted from its raw digits.
				String accountNo = AppHelper.formatAccountNumber(this, accountInner.getAccountno().replace(Config.ACCOUNT_DELIMETER, ""));
				accountNumber.setText(accountNo);
				String availableBalance = AppHelper.localizeNumbers(this, AppHelper.formatDecimal(accountInner.getBalance())) +
						" " +
						AppHelper.currencyLabel(accountInner.getCcy());
				remaining.setText(availableBalance);
				// Each row goes in before the container's last child; in an empty container the
				// index is -1, which addView treats as appending at the end.
				parent.addView(view, parent.getChildCount() - 1);

				view.setTag(accountInner);
				view.setOnClickListener(accountClickListener);
			}
		}

    }

}
