/*
 * Lists the accounts a transfer can start from. On activity creation it shows a progress indicator
 * and asks BankApi for the accounts. The callback then either auto-selects the single usable
 * account on the host BaseSatnaActivity, or inflates one row per visible, transactionable account
 * into accountContainer. Each row carries a Pair of account number and balance as its tag. The
 * shared itemListener, an AccountSelectListener, reads that tag when a row is tapped. Row building
 * is skipped while accountContainer or the activity is null.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.ui.BaseSatnaActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;

public class AccountListFragment extends BaseFragment {

    public SpTextView balanceLabel;
    public LinearLayout accountContainer;

    /**
     * Created with the fragment and shared by every row, so all rows report taps back to this same
     * fragment.
     */
    public View.OnClickListener itemListener = new AccountSelectListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_satna_1_frg, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The progress indicator is shown only when attached, but the callback hides it either
        // way.
        if (getActivity() != null)
            ProgressHelper.showProgress(getContext());
        BankApi.getAccounts(getActivity(), FeatureType.DEFAULT, false, false, new ICallBack<OutAccount>() {
            @Override
            public void onResult(OutAccount outAccount, ErrorInfo errorInfo) {
                ProgressHelper.hideProgress();
                // On failure the old rows are left untouched, because the container is cleared
                // only after this check passes.
                if (errorInfo.hasException()) {
                    ProgressHelper.dismissDialogs();
                    AlertTemplate.handleException(getContext(), errorInfo.exception);
                    return;
                }
                // The container is cleared before rows are added, so a repeated load replaces the
                // rows instead of appending duplicates.
                if (accountContainer != null)
                    accountContainer.removeAllViews();
                OutAccountInner[] accounts;
                int icounter = 0;
                int index = -1;
                accounts = outAccount.getResult();
                // The same array reference is stored on the activity, so the in-place sort below
                // reorders the activity's copy as well.
                if (accounts.length > 0 && getActivity() != null)
                    ((BaseSatnaActivity)getActivity()).accounts = accounts;
                Arrays.sort(accounts, new AccountTypeComparator(AccountListFragment.this));
                // Counts the usable accounts and remembers the index of the last one found. For
                // example, [hidden, usable, not transactionable] gives icounter 1 and index 1.
                for (int i = 0, i2 = accounts.length; i < i2; ++i) {
                    OutAccountInner account = accounts[i];
                    if (!account.isHidden() && account.isTransactionable()) {
                        icounter++;
                        index = i;
                    }
                }

                // A single usable account is picked directly when the setting allows it.
                if (icounter == 1 && getMainActivity() != null
                        && getMainActivity().sessionChecker.autoSelectAccount().exists()
                        && (Boolean) getMainActivity().sessionChecker.autoSelectAccount().get()) {
                    // The auto-select path needs both exactly one usable account and the session
                    // setting present and true. Otherwise every usable account gets a row, even
                    // when there is only one.
                    if (getActivity() instanceof BaseSatnaActivity) {
                        BaseSatnaActivity satnaActivity = (BaseSatnaActivity) getActivity();
                        satnaActivity.fromStart = true;
                        // The source account is passed with localized digits, and the balance is
                        // kept alongside it.
                        satnaActivity.setSourceAccount(AppHelper.localizeNumbers(getContext(), accounts[index].getAccountno()));
                        satnaActivity.selectedBalance = accounts[index].getBalance();
                    }
                } else {
                    for (int i = 0, length = accounts.length; i < length; ++i) {
                        OutAccountInner account = accounts[i];
                        if (account.isHidden() || !account.isTransactionable())
                            continue;

                        ViewGroup viewResult = accountContainer;
                        if (getActivity() == null || viewResult == null)
                            continue;
                        View parent = getActivity().getLayoutInflater().inflate(R.layout.layout_account_info_ev, null);

                        TextView accountNoLabel = (SpTextView) parent.findViewById(R.id.account_no);
                        TextView remainingLabel = (SpTextView) parent.findViewById(R.id.remaining);
                        TextView titleLabel = (SpTextView) parent.findViewById(R.id.title);
                        SpTextView ccLabel = (SpTextView) parent.findViewById(R.id.cc);

                        titleLabel.setText(account.getTypedesc());
                        // The delimiter is stripped before formatting, so formatAccountNumber
                        // receives the bare digits.
                        accountNoLabel.setText(AppHelper.formatAccountNumber(getContext(), account.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));
                        remainingLabel.setText(AppHelper.localizeNumbers(getContext(), AppHelper.formatDecimal(account.getBalance())) + " " + AppHelper.currencyLabel(account.getCcy()));
                        // Each row is inserted just before the container's current last child. For
                        // example, with 3 children the row goes to index 2.
                        viewResult.addView(parent, viewResult.getChildCount() - 1);
                        // AccountSelectListener casts first to String and second to Double, so the
                        // tag must keep this order and these types.
                        parent.setTag(new Pair(account.getAccountno(), account.getBalance()));
                        parent.setOnClickListener(itemListener);
                    }
                }
            }
        });
    }

}
