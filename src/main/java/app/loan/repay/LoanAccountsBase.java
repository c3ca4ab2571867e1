/*
 * Turns an accounts reply into the list of loans that can be repaid and wires each row tap to
 * AccountSelectCallback. The from and to labels and the list view are public so that callback and
 * the concrete fragment can share them.
 */
package app.loan.repay;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;

public class LoanAccountsBase extends LoanRepayBase {


    public AccountAdapter accountAdapter;
    public SpTextView fromText;
    public SpTextView toText;

    public RecyclerView accountList;

    public static void showAccounts(LoanAccountsBase owner, OutAccount result) {
        // A reply that arrives after the fragment has been detached is dropped, because getContext
        // and the bound list view are then not available.
        if (!owner.isAdded()) return;
        ArrayList<OutAccountInner> borrowList = new ArrayList<>();
        for (OutAccountInner acc : result.getResult()) {
            // An account is kept only if it is not hidden, has a non-empty loan type and is
            // repayable. For example, a hidden loan or one whose loan type is "" is left out.
            if (!acc.isHidden() && acc.getLoanType() != null &&
                    !acc.getLoanType().isEmpty() && acc.isRepayable()) {
                borrowList.add(acc);
            }
        }
        owner.accountAdapter = new AccountAdapter(owner.getContext(),
                borrowList.toArray(new OutAccountInner[borrowList.size()]), 1);
        owner.accountAdapter.selectListener = new AccountSelectCallback(owner);
        owner.accountList.setLayoutManager(new LinearLayoutManager(owner.getContext()));
        owner.accountList.setAdapter(owner.accountAdapter);
    }
}
