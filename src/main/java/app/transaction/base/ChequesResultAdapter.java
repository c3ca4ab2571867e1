/*
 * Feeds an array of bounced-cheque records to a RecyclerView, one row per element. Each row is
 * inflated from the cheque result layout and bound through ChequeViewHolder. The array is kept as
 * passed, and its length is the item count.
 */
package app.transaction.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.support.ViewUtils;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBouncedChequesInquiryBouncedReason;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBouncedChequesInquiryInner;

public class ChequesResultAdapter extends RecyclerView.Adapter {
    public final OutBouncedChequesInquiryInner[] cheques;

    public ChequesResultAdapter(OutBouncedChequesInquiryInner[] cheques) {
        this.cheques = cheques;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = ViewUtils.inflate(parent, R.layout.item_queries_cheques_result, parent, false);
        return new ChequeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChequeViewHolder chequeHolder = (ChequeViewHolder) holder;
        OutBouncedChequesInquiryInner cq = cheques[position];
        // Shows the serial with localized digits; the context comes from the returnedDate view,
        // which belongs to the same row.
        chequeHolder.contractNumber.setText(AppHelper.localizeNumbers(chequeHolder.returnedDate.getContext(), cq.getSerial()));
        // The amount is cut to a long before formatting, then followed by a space and the currency
        // code.
        chequeHolder.amount.setText(AppHelper.localizeNumbers(chequeHolder.amount.getContext(), AppHelper.formatDecimal(cq.getAmount().longValue())) + " " + cq.getCurrencyCode());
        chequeHolder.chequeDate.setText(AppHelper.localizeNumbers(chequeHolder.chequeDate.getContext(), cq.getDeadlineDate()));
        chequeHolder.returnedDate.setText(AppHelper.localizeNumbers(chequeHolder.returnedDate.getContext(), cq.getBouncedDate()));
        chequeHolder.originBank.setText(cq.getOriginBranchName());
        chequeHolder.returnBank.setText(cq.getBouncedBranchName());
        // Joins all bounce reasons with " - ". Reasons A and B give "A - B", and an empty list
        // gives empty text.
        StringBuilder bouncedReason = new StringBuilder();
        for (OutBouncedChequesInquiryBouncedReason br : cq.getBouncedReason()) {
            // The separator goes before every reason except the first.
            if (bouncedReason.length() > 0) {
                bouncedReason.append(" - ");
            }
            bouncedReason.append(br.getReasonMessage());
        }
        chequeHolder.returnReason.setText(bouncedReason);
    }

    @Override
    public int getItemCount() {
        return cheques.length;
    }
}
