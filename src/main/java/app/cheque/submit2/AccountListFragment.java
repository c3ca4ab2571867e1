/*
 * Lists the user's accounts as tappable rows so one can be picked as the cheque's source account.
 * The loader callback onAccountsLoaded clears previously added rows and passes the response to
 * populateAccounts. populateAccounts sorts and filters the accounts and inflates one row per
 * qualifying account into accountContainer. Tapping a row sends the account number stored in its
 * tag to the hosting activity. accountContainer and emptyText are assigned from outside this
 * class, and while either is null its rows or its label are skipped.
 */
package app.cheque.submit2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.AppHelper;

import app.cheque.submit.ChequeSubmitView;
import app.transfer.ui.BaseFragment;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Fragment to select target account
 */

public class AccountListFragment extends BaseFragment {

    public LinearLayout accountContainer;
    /**
     * The tag holds the raw account number set in populateAccounts, and its digits are localized
     * before being passed on. The hosting activity must implement ChequeSubmitView or the cast
     * throws.
     */
    public View.OnClickListener accountClickListener = v -> {
        String number = AppHelper.localizeNumbers(getContext(),v.getTag().toString());
        ((ChequeSubmitView)getActivity()).onAccountSelected(number);
    };
    public SpTextView emptyText;

    /**
     * Dismisses the progress shown for the request first. On error, every progress dialog is
     * closed and an alert built from the exception is shown; on success the rows are rebuilt.
     */
    public void onAccountsLoaded(OutAccount output, ErrorInfo status){
        ProgressHelper.dismiss();
        if(status.hasException())
        {
            ProgressHelper.dismissAll();
            AlertTemplate.handleException(getContext(), status.exception);
        }else {
            if(accountContainer != null){
                // Removes every child but the last, which stays as the anchor that new rows are
                // inserted before; with 4 children, indexes 0 to 2 are removed and index 3
                // remains.
                if(accountContainer.getChildCount() > 0)
                    accountContainer.removeViews(0, accountContainer.getChildCount() - 1);
            }
            populateAccounts(output);
        }
    }

    public final void populateAccounts(OutAccount outAccount)
    {
        OutAccountInner[] validAccounts = outAccount.getResult();
        // Orders accounts by their type string in natural String order, so types "10", "11" and
        // "2" sort in that order.
        Arrays.sort(validAccounts, new Comparator() {
            public int compare(Object o1, Object o2) {
                OutAccountInner p1 = (OutAccountInner) o1;
                OutAccountInner p2 = (OutAccountInner) o2;
                String str1 = p1.getType();
                String str2 = p2.getType();
                return str1.compareTo(str2);
            }
        });

        boolean noAccounts = true;
        ViewGroup container;
        LayoutInflater inflater;

        // Only accounts that are not hidden, are transactionable and have type "11" get a row.
        // noAccounts is cleared as soon as one account qualifies, even if no row could be
        // inflated.
        for(OutAccountInner account : validAccounts)
        {
            if(account.isHidden())
                continue;
            if(!account.isTransactionable())
                continue;
            if(!account.getType().equals("11"))
                continue;
            noAccounts = false;
            container = accountContainer;
            if(getActivity() != null && container != null)
            {
                inflater = getActivity().getLayoutInflater();
                View row = inflater.inflate(R.layout.layout_account_info_ev, null);
                SpTextView title = row.findViewById(R.id.title);
                SpTextView title2 = row.findViewById(R.id.account_no);
                SpTextView title3 = row.findViewById(R.id.remaining);
                title.setText(account.getTypedesc());
                // The account number is shown with Config.ACCOUNT_DELIMETER removed and then
                // formatted, while the row tag keeps the unformatted value.
                title2.setText(AppHelper.formatAccountNumber(getContext(),account.getAccountno().replace(Config.ACCOUNT_DELIMETER,"")));
                title3.setText(AppHelper.localizeNumbers(getContext(),AppHelper.formatDecimal(account.getBalance())) + " " + AppHelper.currencyLabel(account.getCcy()));
                // Inserting at childCount-1 places each row just before the last child, so rows
                // appear in sorted order above it.
                container.addView(row,container.getChildCount()-1);
                row.setTag(account.getAccountno());
                row.setOnClickListener(accountClickListener);
            }
        }
        // emptyText is shown only when no account passed the filters.
        if(emptyText == null)
            return;
        if(noAccounts)
        {
            emptyText.setVisibility(View.VISIBLE);
        }
        else
        {
            emptyText.setVisibility(View.GONE);
        }
    }

}
