/*
 * Plain holder of fields for the loan detail screen: the detail and payment RecyclerViews with
 * their KeyValueAdapters, the OutLoanDetailsPaymentResult being shown, and the loan type text.
 */
package app.loan.detail;

import androidx.recyclerview.widget.RecyclerView;

import app.transfer.ui.BaseFragment;
import ui.list.KeyValueAdapter;

import ir.lorvilor.www.meb_bank.model.output.OutLoanDetailsPaymentResult;

/**
 * Shared state for the loan detail fragment's two lists (details and payments), the loan data
 * and the loan type.
 */
public class LoanFragmentBase extends BaseFragment {
    public RecyclerView recyclerDetail;
    public RecyclerView recyclerPayment;
    public OutLoanDetailsPaymentResult loanDetail;
    public String loanType;
    public KeyValueAdapter detailAdapter;
    public KeyValueAdapter paymentAdapter;
}
