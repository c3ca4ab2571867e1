/*
 * Lists the user's eligible accounts as tappable rows for the first step of the cheque-book flow.
 * onAccountsResult receives the server reply, clears rows added earlier and hands the data to
 * populateAccounts. populateAccounts stores the leaves options on ChequeBookActivity, sorts and
 * filters the accounts, and inflates one row for each account it keeps. Tapping a row records that
 * account on the activity and moves the flow to step 1. A subclass binds accountsLayout and
 * emptyView once its view exists; either may be null, in which case rows or the empty message are
 * skipped.
 */
package app.chequebook.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexLeavesAndAccounts;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;
import java.util.Comparator;

public class AccountListFragment extends BaseFragment {
    public LinearLayout accountsLayout;
    public SpTextView emptyView;

    /**
     * The row's tag holds the OutAccountInner set in populateAccounts, so the click reads the
     * account straight from the view and needs no index lookup.
     */
    public View.OnClickListener accountClickListener = v -> {
        OutAccountInner account = (OutAccountInner) v.getTag();
        ChequeBookActivity checkbookActivity = (ChequeBookActivity) getActivity();
        checkbookActivity.setSelectedAccount(account);
        checkbookActivity.goToStep(1);
    };

    public void onAccountsResult(final OutMidevexLeavesAndAccounts outMidevexLeavesAndAccounts, ErrorInfo e) {
        ProgressHelper.hideProgress();
        // On error the progress is both hidden and dismissed before the alert, and the rows
        // already shown stay as they are.
        if (e.hasException()) {
            ProgressHelper.dismissProgress();
            AlertTemplate.handleException(getContext(), e.exception);
        } else {
            // Earlier rows go; the container's last child, which ends it, stays.
            if (accountsLayout != null && accountsLayout.getChildCount() > 0) {
                // For example, with three account rows plus the closing child there are 4
                // children, so removeViews(0, 3) drops the three rows.
                accountsLayout.removeViews(0, accountsLayout.getChildCount() - 1);
            }
            populateAccounts(outMidevexLeavesAndAccounts);
        }
    }

    public final void populateAccounts(final OutMidevexLeavesAndAccounts outMidevexLeavesAndAccounts) {
        OutAccountInner[] accounts = outMidevexLeavesAndAccounts.getAccounts().getResult();
        ChequeBookActivity activity = (ChequeBookActivity) getActivity();
        activity.leavesOptions = outMidevexLeavesAndAccounts.getLeaves();
        // Only type "11" rows are kept below, so every shown row has the same type; because
        // Arrays.sort on objects is stable, those rows keep the order the server sent.
        Arrays.sort(accounts, new Comparator() {
            @Override
            public int compare(Object a1, Object a2) {
                return ((OutAccountInner) a1).getType().compareTo(((OutAccountInner) a2).getType());
            }
        });
        boolean hide = true;
        for (OutAccountInner info : accounts) {
            // The third "/"-separated segment is matched against getSchema(); for example,
            // "1/2/3/4" yields "3". An account number with fewer than two slashes throws
            // ArrayIndexOutOfBoundsException here.
            String schemaCode = info.getAccountno().split("/")[2];
            boolean contains = false;
            // The loop keeps scanning after a match; contains only records whether any listed code
            // is equal.
            for (String code : outMidevexLeavesAndAccounts.getSchema()) {
                if (schemaCode.equals(code)) {
                    contains = true;
                }
            }
            // A row is built only when all four conditions hold: the account is not hidden, it is
            // transactionable, its type is "11", and its schema code is listed.
            if (!info.isHidden() && info.isTransactionable() && info.getType().equals("11") && contains) {
                LinearLayout root = accountsLayout;
                if (getActivity() != null && root != null) {
                    View accountLayout = getActivity().getLayoutInflater().inflate(R.layout.layout_account_info_ev, null);
                    SpTextView title = (SpTextView) accountLayout.findViewById(R.id.title);
                    SpTextView accountNo = (SpTextView) accountLayout.findViewById(R.id.account_no);
                    SpTextView remaining = (SpTextView) accountLayout.findViewById(R.id.remaining);
                    title.setText(info.getTypedesc());
                    accountNo.setText(AppHelper.formatAccountNumber(getContext(), info.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));
                    remaining.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(info.getBalance()))
                            + " " + AppHelper.currencyLabel(info.getCcy()));
                    // Inserting at childCount - 1 keeps the container's last child at the end,
                    // which matches the removal range used in onAccountsResult.
                    root.addView(accountLayout, root.getChildCount() - 1);
                    accountLayout.setTag(info);
                    accountLayout.setOnClickListener(accountClickListener);
                }
                // hide turns false for every qualifying account, even when no row could be added
                // because the activity or layout was missing.
                hide = false;
            }
        }
        if (emptyView == null) {
            return;
        }
        if (hide) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
}
