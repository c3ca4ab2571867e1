/*
 * Binds receipt rows to item_receipt_row views: label, value in bold or normal weight, and an
 * optional icon. It keeps the caller's list reference, so edits made elsewhere appear after the
 * matching notify call.
 */
package app.receipt;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;

import java.util.List;

public class ReceiptAdapter extends RecyclerView.Adapter {

    public List<ReceiptItem> items;

    public ReceiptAdapter(List<ReceiptItem> arrayList) {
        this.items = arrayList;
    }

    @Override 
    public int getItemCount() {
        return items.size();
    }

    @Override 
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates ReceiptViewHolder.
        ReceiptViewHolder receiptViewHolder = (ReceiptViewHolder) holder;
        ReceiptItem item = items.get(position);
        receiptViewHolder.labelText.setText(item.primaryText);
        receiptViewHolder.valueText.setText(item.secondaryText);
        // Keeps the current typeface family and switches only the style.
        receiptViewHolder.valueText.setTypeface(receiptViewHolder.valueText.getTypeface(), item.isSuccessful ? Typeface.BOLD : Typeface.NORMAL);

        // statusCode is used as a drawable resource id. Hiding the icon when it is null keeps a
        // recycled row from showing an earlier row's icon.
        if (item.statusCode != null) {
            receiptViewHolder.iconView.setVisibility(View.VISIBLE);
            receiptViewHolder.iconView.setImageResource(item.statusCode);
        } else {
            receiptViewHolder.iconView.setVisibility(View.GONE);
        }
    }

    @Override 
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_receipt_row, parent, false);
        return new ReceiptViewHolder(view);
    }
}
