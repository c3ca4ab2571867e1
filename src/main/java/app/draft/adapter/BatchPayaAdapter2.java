/*
 * Shows a list of draft detail items in a RecyclerView, one row per item, each row inflated from
 * layout_draft_details_batch_paya and held by a BatchPayaViewHolder. onCreateViewHolder builds the
 * holder, and onBindViewHolder fills its amount and destination text from the item at the row's
 * position.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;
import app.view.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDrftDtlsInnerAcctToCard;

import java.util.List;

public class BatchPayaAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference and read on every bind, and getItemCount reports its size, so
     * changes to it need a matching RecyclerView notify call.
     */
    public List<OutDrftDtlsInnerAcctToCard.ItemsBean> items;
    public Context context;

    public BatchPayaAdapter2(Context context, List<OutDrftDtlsInnerAcctToCard.ItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder is the only place holders are made for this
        // adapter, and it always returns a BatchPayaViewHolder.
        BatchPayaViewHolder viewHolder = (BatchPayaViewHolder) holder;
        final Context content = context;
        final OutDrftDtlsInnerAcctToCard.ItemsBean itemsBean = items.get(position);
        // Formatting runs before localizing, so localizeNumbers receives the already formatted
        // amount; the localized "irr" word then follows after one space.
        viewHolder.amountView.setText(AppHelper.localizeNumbers(content, AppHelper.formatDecimal(itemsBean.getAmount())) + " " + AppHelper.getLocalizedString(content, "irr"));
        viewHolder.destView.setText(AppHelper.localizeNumbers(content, itemsBean.getDest()));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.layout_draft_details_batch_paya, parent, false);
        BatchPayaViewHolder holder = new BatchPayaViewHolder(view);
        return holder;
    }
}
