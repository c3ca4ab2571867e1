/*
 * Builds the bill-payment account picker from a loaded account list. onAccountsLoaded gets the
 * server result and either reports the error or calls addAccountViews; in both cases it then hides
 * the progress indicators. An account qualifies only when it is not hidden, is transactionable and
 * has type "10" or "11". If exactly one account qualifies and the auto-select preference is on,
 * that account can be chosen directly on the BillPaymentActivity. Otherwise each qualifying
 * account becomes a tappable row, tagged with its account number, and the shared listener l
 * handles taps.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.ui.BillPaymentActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

public class AccountListFragment2 extends BaseFragment {

    public LinearLayout accountContainer;
    public SpTextView selectedAccount;
    public SpTextView titleTxt;

    /**
     * One listener instance serves every row and reads the tapped row's tag, so each row must be
     * tagged with its raw, unlocalized account number.
     */
    public View.OnClickListener l = new AccountTagClickListener(this);

    public void onAccountsLoaded(OutAccount result, ErrorInfo errorInfo) {
        if (errorInfo.hasException()) {
            ProgressHelper.hide();
            ProgressHelper.hideAll();
            AlertTemplate.handleException(getContext(), errorInfo.exception);
        } else {
            addAccountViews(result);
            ProgressHelper.hide();
            ProgressHelper.hideAll();
        }
    }

    public final void addAccountViews(final OutAccount accounts) {
        // The list is walked twice. The first pass counts qualifying accounts and remembers the
        // index of the last one. The second pass runs only when not auto-selecting and adds a row
        // per account. For types "10", "12" and "11", all visible and transactionable, the count
        // is 2, and the "10" and "11" accounts get rows.
        final OutAccountInner[] accountList = accounts.getResult();
        int validAccountCount = 0;
        int lastValidIndex = -1;

        // Count valid accounts and track the last index
        for (int i = 0; i < accountList.length; i++) {
            final OutAccountInner acc = accountList[i];
            if (!acc.isHidden() &&
                    acc.isTransactionable() &&
                    (acc.getType().equals("11") || acc.getType().equals("10"))) {
                validAccountCount++;
                lastValidIndex = i;
            }
        }

        // Auto-select needs exactly one qualifying account and the preference both present and
        // true. With zero accounts, or with one account and the preference off, the else branch
        // runs and adds rows (none for zero). When auto-selecting outside a BillPaymentActivity,
        // nothing is shown at all.
        if (validAccountCount == 1 && getBaseActivity() != null &&
                getBaseActivity().ibSessionChecker.autoSelectSingleAccount().exists() &&
                (Boolean) getBaseActivity().ibSessionChecker.autoSelectSingleAccount().get()) {

            FragmentActivity activity = getActivity();
            if (activity instanceof BillPaymentActivity) {
                // Only one account is valid; set it directly
                final OutAccountInner singleAccount = accountList[lastValidIndex];

                ((BillPaymentActivity) activity).finishOnBack2 = true;
                ((BillPaymentActivity) activity).selectAccount(
                        AppHelper.localizeNumbers(getContext(), singleAccount.getAccountno()));
            }

        } else {
            // Otherwise show all valid accounts in a list
            for (final OutAccountInner acc : accountList) {
                if (!acc.isHidden()
                        && acc.isTransactionable()
                        && (acc.getType().equals("11") || acc.getType().equals("10"))) {
                    // Create a new account row that reacts to clicks

                    final ViewGroup container = accountContainer;
                    if(getActivity()!=null && container!=null) {
                        final View view = getActivity().getLayoutInflater()
                                        .inflate(R.layout.layout_account_info_ev, null);

                        final TextView title = (SpTextView) view.findViewById(R.id.title);
                        final TextView accountNo = (SpTextView) view.findViewById(R.id.account_no);
                        final TextView remaining = (SpTextView) view.findViewById(R.id.remaining);
                        title.setText(acc.getTypedesc());
                        accountNo.setText(AppHelper.localizeNumbers(getContext(), acc.getAccountno()));
                        remaining.setText(
                                AppHelper.localizeNumbers(getContext(),
                                        AppHelper.formatDecimal(acc.getBalance())) + " " +
                                        AppHelper.currencyLabel(acc.getCcy()));

                        // Inserting at childCount - 1 keeps the container's existing last child
                        // below the new rows. With an empty container the index is -1, which
                        // ViewGroup treats as append.
                        container.addView(view, container.getChildCount() - 1);
                        view.setTag(acc.getAccountno());
                        view.setOnClickListener(l);
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return rootView = inflater.inflate(R.layout.fragment_bill_1_frg, group, false);
    }
}
