/*
 * Holds the state shared by the installment screen: its list view, the loan result it shows and
 * the adapter built from that result.
 */
package app.loan.detail;

import androidx.recyclerview.widget.RecyclerView;

import app.transfer.ui.BaseFragment;

import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPaymentResult;

public class LoanDetailBase extends BaseFragment {
    public RecyclerView recycler;
    public OutLoanDetailsPaymentResult loanDetail;
    public InstallmentAdapter installmentAdapter;
}
