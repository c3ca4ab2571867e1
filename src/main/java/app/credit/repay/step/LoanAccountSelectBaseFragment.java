/*
 * Base step for choosing the source account: populateLoanAccounts keeps only visible,
 * transactionable accounts from the response. It shows them in an AccountAdapter whose selections
 * go to LoanAccountSelectCallback.
 */
package app.credit.repay.step;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.credit.repay.CreditRepayFragment;
import app.loan.repay.AccountAdapter;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;

public class LoanAccountSelectBaseFragment extends CreditRepayFragment {

    public RecyclerView accountList;
    public AccountAdapter accountAdapter;
    public SpTextView fromView;

    public static void populateLoanAccounts(final LoanAccountSelectBaseFragment fragment, OutAccount outAccounts) {

        // Replies that arrive after the fragment is detached are ignored.
        if (!fragment.isAdded())
            return;

        ArrayList<OutAccountInner> outAccounts2 = new ArrayList<>();

        for (OutAccountInner inner : outAccounts.getResult()) {

            // Hidden accounts and accounts that are not transactionable are skipped.
            if (inner.isHidden() || !inner.isTransactionable())
                continue;

            outAccounts2.add(inner);

        }


        // The adapter takes an array, so the filtered list is copied into one of exactly its size.
        OutAccountInner[] outAccountArr = new OutAccountInner[outAccounts2.size()];
        outAccountArr = outAccounts2.toArray(outAccountArr);

        fragment.accountAdapter = new AccountAdapter(fragment.getContext(), outAccountArr, 0);

        // A tap on an account runs LoanAccountSelectCallback, which opens the card step.
        fragment.accountAdapter.selectListener = new LoanAccountSelectCallback(fragment);
        fragment.accountList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.accountList.setAdapter(fragment.accountAdapter);
    }

}
