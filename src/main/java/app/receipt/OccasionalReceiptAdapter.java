/*
 * Shows a list of Occasion entries as RecyclerView cards and reports a tapped card back to the
 * caller. onCreateViewHolder inflates item_occasional_receipt into an OccasionalReceiptViewHolder,
 * onBindViewHolder fills that holder from the Occasion at its position, and a click on the card
 * goes to the ReceiptClickListener given at construction.
 */
package app.receipt;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.util.ViewUtils;

import ir.lorvilor.www.meb_bank.R;

import java.util.List;

public class OccasionalReceiptAdapter extends RecyclerView.Adapter<OccasionalReceiptViewHolder> {
    public List<Occasion> items;
    public ReceiptClickListener clickListener;


    public OccasionalReceiptAdapter(List<Occasion> items, ReceiptClickListener clickListener) {
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public OccasionalReceiptViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(parent, R.layout.item_occasional_receipt, parent, false);

        return new OccasionalReceiptViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OccasionalReceiptViewHolder holder, int position) {
        Occasion receipt = items.get(position);
        // colorRes is a color resource ID, so it is resolved to a color value through the header's
        // own context before it is applied.
        holder.headerLayout.setBackgroundColor(ActivityCompat.getColor(holder.headerLayout.getContext(), receipt.colorRes));
        holder.occasionTextView.setText(receipt.name);
        holder.titleTextView.setText(receipt.title);
        holder.iconView.setImageResource(receipt.iconRes);

        // The lambda captures this position's Occasion, so a recycled holder gets a new listener
        // on every bind.
        holder.itemView.setOnClickListener(view -> clickListener.onReceiptClick(receipt));
    }

    public interface ReceiptClickListener {
        void onReceiptClick(Occasion receipt);
    }
}
