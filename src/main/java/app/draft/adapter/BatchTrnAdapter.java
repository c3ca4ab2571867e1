/*
 * Fills a RecyclerView list, one row per batch transfer item, with five fields. onCreateViewHolder
 * inflates layout_draft_details_batch_trn into a BatchTrnViewHolder, and onBindViewHolder copies
 * amount, payment id, IBAN, beneficiary name and remark into that holder's text views.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerCrBchTr;

import java.util.List;

public class BatchTrnAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OutDrftDtlsInnerCrBchTr.ItemsBean> items;

    public BatchTrnAdapter(Context context, List<OutDrftDtlsInnerCrBchTr.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the list given to the constructor, so that list must be
        // non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because onCreateViewHolder here creates only BatchTrnViewHolder.
        BatchTrnViewHolder batchTrnViewHolder = (BatchTrnViewHolder) holder;
        OutDrftDtlsInnerCrBchTr.ItemsBean item = items.get(position);
        // The amount is formatted with AppHelper.formatDecimal, its digits are passed through
        // localizeNumbers, and a space and the "irr" string are appended.
        batchTrnViewHolder.amount.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(item.getAmount())) + " " + AppHelper.getLocalizedString(context, "irr"));
        batchTrnViewHolder.paymentId.setText(AppHelper.localizeNumbers(context, item.getPaymentId()));
        // The holder field named dest receives the item's IBAN.
        batchTrnViewHolder.dest.setText(AppHelper.localizeNumbers(context, item.getIban()));
        batchTrnViewHolder.benName.setText(AppHelper.localizeNumbers(context, item.getBenName()));
        batchTrnViewHolder.benRemark.setText(AppHelper.localizeNumbers(context, item.getBenRemark()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_draft_details_batch_trn, parent, false);
        return new BatchTrnViewHolder(view);
    }
}
