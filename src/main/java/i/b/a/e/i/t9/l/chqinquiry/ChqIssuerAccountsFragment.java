/*
 * Lists the user's accounts that can issue cheques and hands the chosen one to the host activity.
 * onAccountsLoaded handles the account reply by clearing old rows and calling showAccounts, which
 * filters the accounts, inserts one tappable row per match and tags each row with its account
 * number. A tap goes through onAccountClicked to selectAccount, which stores the number on the
 * activity and moves it to page 1. showAccounts uses accountsContainer, activity and
 * accountClickListener, so a subclass must set all three before a reply arrives.
 */
package i.b.a.e.i.t9.l.chqinquiry;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.ArrayList;
import java.util.List;

import app.util.AppHelper;

public class ChqIssuerAccountsFragment extends BaseFragment {

    public LinearLayout accountsContainer;
    public ChqInquiryActivity activity;
    public View.OnClickListener accountClickListener;

    public void onAccountsLoaded(OutAccount outAccount, ErrorInfo info) {
        ProgressHelper.dismiss();
        if (info.hasException()) {
            ProgressHelper.onError();
            // On error the list and the activity's state are left unchanged.
            AlertTemplate.handleException(getContext(), info.exception);
        } else {
            // Earlier rows go; the container's last child, which ends it, stays.
            if (accountsContainer != null && accountsContainer.getChildCount() > 0) {
                accountsContainer.removeViews(0, accountsContainer.getChildCount() - 1);
            }
            showAccounts(outAccount);
        }
    }

    public void onAccountClicked(View v) {
        // The tag holds the account number as the server sent it, delimiter included.
        selectAccount(v.getTag().toString());
    }

    public final void selectAccount(String selectedAccountNo) {
        // The number must be stored before goToPage, because the series page reads
        // selectedAccountNo when its view is built.
        activity.selectedAccountNo = selectedAccountNo;
        activity.goToPage(1);
    }

    public final void showAccounts(OutAccount outAccount) {
        List<OutAccountInner> filteredAccounts = new ArrayList<>();

        for (OutAccountInner result : outAccount.getResult()) {
            // Only visible, transactionable accounts of type "11" are offered.
            if (!result.isHidden() && result.isTransactionable() && result.getType().equals("11")) {
                ViewGroup container = accountsContainer;

                if (getActivity() != null) {
                    View buttonView = getActivity().getLayoutInflater().inflate(ir.lorvilor.www.meb_bank.R.layout.layout_account_info_ev, null);

                    SpTextView txtTitle = buttonView.findViewById(ir.lorvilor.www.meb_bank.R.id.title);
                    SpTextView txtAccount = buttonView.findViewById(ir.lorvilor.www.meb_bank.R.id.account_no);
                    SpTextView txtRemaining = buttonView.findViewById(ir.lorvilor.www.meb_bank.R.id.remaining);

                    txtTitle.setText(result.getTypedesc());
                    txtAccount.setText(AppHelper.formatAccountNumber(getContext(), result.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));
                    txtRemaining.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(result.getBalance()))
                            + " " + AppHelper.currencyLabel(result.getCcy()));

                    // Each row is inserted before the container's last child, so that child stays
                    // at the end; with three children, a new row takes index 2.
                    container.addView(buttonView, container.getChildCount() - 1);
                    // The tag keeps the account number with its delimiter, unlike the displayed
                    // text.
                    buttonView.setTag(result.getAccountno());
                    buttonView.setOnClickListener(accountClickListener);
                }

                filteredAccounts.add(result);
            }
        }

        // A single eligible account is selected automatically only the first time. accountSelected
        // then stays true, so coming back to this page shows the one-row list instead of jumping
        // forward again.
        if (filteredAccounts.size() == 1 && !activity.accountSelected) {
            selectAccount(filteredAccounts.get(0).getAccountno());
            activity.accountSelected = true;
        }

        // With no eligible account, an alert is shown whose callback finishes the activity.
        if (filteredAccounts.size() == 0) {
            AlertTemplate.showConnectionError(requireContext(),
                    (message, result) -> requireActivity().finish(),
                    AppHelper.getLocalizedString(requireContext(), "no_cheque_accounts"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(ir.lorvilor.www.meb_bank.R.layout.fragment_digital_cheque_inq_issuer_1_frg, container, false);
        return rootView;
    }
}
