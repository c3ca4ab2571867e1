/*
 * Shows the accounts fetched by BankApi as tappable rows for the account step of the
 * cheque-receive flow. Each onResume requests the accounts again, and onAccountsLoaded either
 * reports the failure or clears old rows and calls populateAccounts. Tapping a row stores its
 * account number on the hosting ReceiveChequeActivity and moves it to step 2. accountsContainer is
 * shared with a subclass that sets and clears it as views come and go, so every use checks it for
 * null.
 */
package app.cheque.receive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.util.Config;

import java.util.Arrays;
import java.util.Comparator;

public class AccountListFragment extends BaseFragment {
    /**
     * Holds the account rows; its last child stays at the end, and rows are inserted before it.
     */
    public LinearLayout accountsContainer;

    /**
     * Nothing happens under any other activity; the account number is kept on the activity so it
     * outlives this fragment.
     */
    public void onAccountClick(OutAccountInner acc, View view) {
        FragmentActivity act = getActivity();
        if (act instanceof ReceiveChequeActivity) {
            ReceiveChequeActivity activity = (ReceiveChequeActivity) act;
            activity.accountNo = acc.getAccountno();
            activity.goToStep(2);
        }
    }

    /**
     * Expects a non-null err. On failure the progress state is reset as well as hidden, and the
     * rows are left as they were.
     */
    public void onAccountsLoaded(OutAccount res, ErrorInfo err) {
        ProgressHelper.hide();
        if (err.hasException()) {
            ProgressHelper.reset();
            AlertTemplate.handleException(getContext(), err.exception);
        } else {
            // Clears earlier rows so a reload does not show accounts twice, keeping the last child
            // that ends the container. The container is null once the views are torn down.
            if (accountsContainer != null && accountsContainer.getChildCount() > 1) {
                accountsContainer.removeViews(0, accountsContainer.getChildCount() - 1);
            }
            populateAccounts(res);
        }
    }

    /**
     * Sorts the result array in place by account type, then adds a row only for accounts that are
     * not hidden and allow transactions.
     */
    public final void populateAccounts(OutAccount res) {
        OutAccountInner[] accounts = res.getResult();
        Arrays.sort(accounts, new Comparator<OutAccountInner>() {
            @Override
            public int compare(OutAccountInner obj1, OutAccountInner obj2) {
                return obj1.getType().compareTo(obj2.getType());
            }
        });
        for (final OutAccountInner acc : accounts) {
            if (!acc.isHidden() && acc.isTransactionable()) {
                ViewGroup holder = this.accountsContainer;
                Context context = getActivity();
                // Checked for each account because the views may be gone by the time the response
                // arrives.
                if (context != null && holder != null) {
                    LayoutInflater inflater = getActivity().getLayoutInflater();
                    View accountView = inflater.inflate(
                            R.layout.layout_account_info_ev, null
                    );

                    TextView title = accountView.findViewById(
                            R.id.title
                    );
                    TextView accountNo = accountView.findViewById(
                            R.id.account_no
                    );
                    TextView remaining = accountView.findViewById(
                            R.id.remaining
                    );

                    title.setText(acc.getTypedesc());
                    accountNo.setText(AppHelper.formatAccountNumber(getContext(), acc.getAccountno().replace(Config.ACCOUNT_DELIMETER, "")));
                    remaining.setText(
                            AppHelper.localizeNumbers(
                                    getContext(), (AppHelper.formatDecimal(acc.getBalance()))
                            ) + " " + AppHelper.currencyLabel(acc.getCcy())
                    );

                    // Inserting at childCount - 1 keeps the last child at the end. With only that
                    // child present, the first row goes to index 0 and the next to index 1, so the
                    // rows stay in sorted order.
                    holder.addView(accountView, holder.getChildCount() -1);

                    accountView.setTag(
                            acc.getAccountno()
                    );
                    accountView.setOnClickListener(view -> {
                        onAccountClick(
                                acc, view
                        );
                    });
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The progress indicator needs an activity, but the request is sent either way.
        if (getActivity() != null) ProgressHelper.show(getContext() );
        BankApi.getAccounts(getActivity(), FeatureType.DEFAULT, false, false, this::onAccountsLoaded);
    }
}
