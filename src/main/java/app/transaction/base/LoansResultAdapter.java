/*
 * Binds an array of loan detail records into RecyclerView rows through LoanViewHolder, one row per
 * element. The array is kept as passed, and its length is the item count.
 */
package app.transaction.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.support.ViewUtils;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutSamatInquiryDetail;

public class LoansResultAdapter extends RecyclerView.Adapter {
    public final OutSamatInquiryDetail[] loans;

    public LoansResultAdapter(OutSamatInquiryDetail[] loans) {
        this.loans = loans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewUtils.inflate(parent, R.layout.item_queries_loan_result, parent, false);
        return new LoanViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LoanViewHolder loanHolder = (LoanViewHolder) holder;
        OutSamatInquiryDetail loan = loans[position];
        // A null status is shown as "-".
        if (loan.getStatus() != null)
            loanHolder.contractType.setText(loan.getStatus());
        else
            loanHolder.contractType.setText("-");
        loanHolder.bankName.setText(loan.getBranchName());
        // The principal is cut to a long, formatted and digit-localized, then followed by a space
        // and the currency code.
        loanHolder.loanAmount.setText(AppHelper.localizeNumbers(loanHolder.loanAmount.getContext(), AppHelper.formatDecimal(loan.getBasePrincipalAmount().longValue())) + " " + loan.getCurrencyCode());
        loanHolder.openingDate.setText(AppHelper.localizeNumbers(loanHolder.openingDate.getContext(), loan.getOpenDate()));
        // The due-date field shows the review date, localized with the opening-date view's
        // context.
        loanHolder.dueDate.setText(AppHelper.localizeNumbers(loanHolder.openingDate.getContext(), loan.getReviewDate()));
        // The total field shows the total remaining balance, formatted the same way as the
        // principal.
        loanHolder.totalAmount.setText(AppHelper.localizeNumbers(loanHolder.loanAmount.getContext(), AppHelper.formatDecimal(loan.getTotalRemainingBalance().longValue())) + " " + loan.getCurrencyCode());
    }

    @Override
    public int getItemCount() {
        return loans.length;
    }
}
