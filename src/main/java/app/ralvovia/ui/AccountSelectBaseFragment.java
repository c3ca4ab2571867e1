/*
 * Base for the account-picking page: it turns an account list from the server into one clickable
 * row per usable account and records the picked account on the hosting RalvoviaEditActivity. A
 * subclass sets container, hintText and accountClickListener when its view is bound, starts the
 * account request, and routes the reply to onAccountsLoaded, which clears the container and calls
 * showAccounts. A row click reaches onAccountClicked through accountClickListener. That method
 * reads the account number stored as the row's tag, saves it as crgAccountNo and moves the
 * activity to page 2.
 */
package app.ralvovia.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import app.util.AppHelper;

public class AccountSelectBaseFragment extends BaseFragment {


    public LinearLayout container;
    public SpTextView hintText;
    public View.OnClickListener accountClickListener;

    public void onAccountsLoaded(OutAccount result, ErrorInfo error) {

        // The progress indicator is hidden on both outcomes; on error it is also dismissed before
        // the alert is shown.
        ProgressHelper.hideProgress();

        if (error.hasException()) {
            ProgressHelper.dismissProgress();
            AlertTemplate.handleException(getContext(), error.exception);
        } else {
            // Clearing first keeps a repeated load from stacking a second set of rows; container
            // is null once the view has been destroyed.
            if (container != null)
                container.removeAllViews();
            showAccounts(result);
        }
    }

    public void onAccountClicked(View view) {
        // The tag is the raw account number set in showAccounts; its digits pass through
        // localizeNumbers before being stored.
        String account = AppHelper.localizeNumbers(getContext(), view.getTag().toString());

        RalvoviaEditActivity parent = (RalvoviaEditActivity) getActivity();

        parent.setCrgAccountNo(account);


        // Page 2 in RalvoviaPagerAdapter; the cast above assumes the host is a
        // RalvoviaEditActivity.
        parent.goToPage(2);
    }

    public final void showAccounts(OutAccount result) {

        OutAccountInner[] accounts = result.getResult();

        // Sorts the server's array in place by account type; Arrays.sort on objects is stable, so
        // accounts of one type keep the server's order.
        Arrays.sort(accounts, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                OutAccountInner account1 = (OutAccountInner) o1;
                OutAccountInner account2 = (OutAccountInner) o2;
                return account1.getType().compareTo(account2.getType());

            }
        });

        for (OutAccountInner acc : accounts) {

            // Hidden and non-transactionable accounts get no row and cannot be picked.
            if (acc.isHidden() || !acc.isTransactionable())
                continue;

            ViewGroup parentView = container;

            // Either can be null if the reply arrives after the fragment is detached or its view
            // is destroyed; the row is then skipped.
            if (getActivity() != null && parentView != null) {

                View convertView = getActivity().getLayoutInflater().inflate(R.layout.layout_account_info_ev, null);

                TextView accType = (SpTextView) convertView.findViewById(R.id.title);
                TextView accNo = (SpTextView) convertView.findViewById(R.id.account_no);
                TextView remining = (SpTextView) convertView.findViewById(R.id.remaining);

                accType.setText(acc.getTypedesc());
                // Account delimiters are stripped so formatAccountNumber works on the bare number.
                accNo.setText(AppHelper.formatAccountNumber(getContext(), acc.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));
                remining.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(acc.getBalance())) + " " + AppHelper.currencyLabel(acc.getCcy()));

                // Inserts before the current last child; on an empty container the index is -1,
                // which ViewGroup treats as append. Accounts A, B, C end up ordered B, C, A.
                parentView.addView(convertView,parentView.getChildCount()-1);

                // The tag carries the unformatted account number that onAccountClicked reads back.
                convertView.setTag(acc.getAccountno());
                convertView.setOnClickListener(accountClickListener);
            }

        }

    }
}
