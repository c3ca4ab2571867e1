/*
 * RecyclerView adapter that shows DetailItem rows. Each row inflates item_key_value, shows the
 * title and data with numbers localized through AppHelper.localizeNumbers, and shows a copy button
 * only for copyable items. ViewHolder is an inner class so it can reach the adapter's context,
 * which CopyClickListener also uses for its message.
 */
package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

import java.util.List;

/**
 * RecyclerView adapter that displays a list of DetailItem models.
 */
public class KeyValueAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * The list is used by reference, so changes show only after the adapter is notified.
     */
    public List<DetailItem> items;

    public KeyValueAdapter(Context context, List<DetailItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, because size is called without a check.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        DetailItem item = items.get(position);
        // Both branches set the visibility because holders are recycled; without the else, a
        // reused row could keep a previous item's visible button.
        if (item.copyable) {
            viewHolder.copyButton.setVisibility(View.VISIBLE);
            viewHolder.copyButton.setOnClickListener(new CopyClickListener(viewHolder, item));
        } else {
            viewHolder.copyButton.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(AppHelper.localizeNumbers(viewHolder.adapterContext(), item.title));
        viewHolder.dataView.setText(AppHelper.localizeNumbers(viewHolder.adapterContext(), item.data));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the view itself while the parent's
        // layout params still apply.
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_value, parent, false);
        return new ViewHolder(root);
    }

    /**
     * A non-static inner class, so each holder keeps a reference to the adapter that created it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageButton copyButton;
        public TextView titleView;
        public TextView dataView;

        public ViewHolder(View view) {
            super(view);
            this.copyButton = (ImageButton) view.findViewById(R.id.image_button_copy);
            this.titleView = (TextView) view.findViewById(R.id.text_view_title);
            this.dataView = (TextView) view.findViewById(R.id.text_view_data);
        }

        // context of the adapter that created this holder
        Context adapterContext() {
            return context;
        }
    }
}
