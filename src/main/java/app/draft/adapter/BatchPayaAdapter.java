/*
 * Fills a RecyclerView list, one row per batch item, with the item's amount followed by the
 * localized "irr" label, plus its destination. onCreateViewHolder inflates
 * layout_draft_details_batch_paya into a DraftDetailsViewHolder, and onBindViewHolder writes into
 * that holder.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerCrPayaBch;

import java.util.List;

public class BatchPayaAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<OutDrftDtlsInnerCrPayaBch.ItemsBean> items;

    public BatchPayaAdapter(Context context, List<OutDrftDtlsInnerCrPayaBch.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // The row count is read straight from the list passed to the constructor, so that list
        // must be non-null.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder in this class returns only
        // DraftDetailsViewHolder instances.
        DraftDetailsViewHolder draftDetailsViewHolder = (DraftDetailsViewHolder) holder;
        OutDrftDtlsInnerCrPayaBch.ItemsBean item = items.get(position);
        // The amount goes through AppHelper.formatDecimal, then AppHelper.localizeNumbers, and
        // then a space and the string found under key "irr" are appended.
        draftDetailsViewHolder.amountView.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(item.getAmount())) + " " + AppHelper.getLocalizedString(context, "irr"));
        draftDetailsViewHolder.destView.setText(AppHelper.localizeNumbers(context, item.getDest()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_draft_details_batch_paya, parent, false);
        return new DraftDetailsViewHolder(view);
    }
}
