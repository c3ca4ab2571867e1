/*
 * Base of the source-account step, holding its list, label, adapter and host; populateAccounts
 * turns an accounts response into the list.
 */
package app.loan.repay;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;
import java.util.List;

public class SourceAccountFragment extends LoanRepayBase {

    public RecyclerView accountList;
    public SpTextView fromText;
    public AccountAdapter adapter;
    public LoanStepActivity host;

    /**
     * Does nothing while the fragment is detached. Otherwise it lists, in response order, only
     * accounts that are not hidden and are transactionable, in a mode 0 adapter (normal label,
     * green balance). The select listener is set before the adapter is attached, so every row tap
     * has a listener.
     */
    public static void populateAccounts(SourceAccountFragment fragment, OutAccount response) {
        if (fragment.isAdded()) {
            List<OutAccountInner> eligibleAccounts = new ArrayList<>();

            for (OutAccountInner account : response.getResult()) {
                if (!account.isHidden() && account.isTransactionable()) {
                    eligibleAccounts.add(account);
                }
            }

            fragment.adapter = new AccountAdapter(
                    fragment.getContext(),
                    eligibleAccounts.toArray(new OutAccountInner[eligibleAccounts.size()]),
                    0);
            fragment.adapter.selectListener = new LoanRepayCallback2(fragment);
            fragment.accountList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
            fragment.accountList.setAdapter(fragment.adapter);
        }

    }

}
