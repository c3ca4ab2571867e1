/*
 * Lists a fixed array of gift card amounts, one row per element, and reports a tapped row to the
 * listener given at construction. Rows are inflated from item_gift_card_amounts and bound by
 * position. getItemCount reads the array length on each call, so the array must keep its length
 * while the adapter is attached.
 */
package app.giftcard.ui2;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.support.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardAmountDto;

public class GiftCardAmountAdapter extends RecyclerView.Adapter<GiftCardAmountViewHolder> {

    /**
     * Callback that receives the DTO of the tapped row.
     */
    public interface OnAmountSelectedListener {
        void onAmountSelected(OutGiftCardAmountDto amount);
    }

    public OutGiftCardAmountDto[] amounts;
    public OnAmountSelectedListener listener;

    public GiftCardAmountAdapter(OutGiftCardAmountDto[] amounts, OnAmountSelectedListener listener) {
        this.amounts = amounts;
        this.listener = listener;
    }

    @NonNull
    @Override
    public GiftCardAmountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ViewUtils.inflate(parent,R.layout.item_gift_card_amounts,parent,false);
        return new GiftCardAmountViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GiftCardAmountViewHolder holder, int position) {
        OutGiftCardAmountDto amountDto = amounts[position];

        // Converts the amount to a long, groups it with AppHelper.formatDecimal, localizes the
        // digits, and appends the localized "irr" string after one space.
        holder.amountText.setText(AppHelper.localizeNumbers(holder.itemView.getContext(), AppHelper.formatDecimal(amountDto.getAmount().longValue())) + " " +
                AppHelper.getLocalizedString(holder.itemView.getContext(), "irr"));

        // The lambda captures the DTO for this position, so a recycled holder reports the item it
        // was last bound to.
        holder.itemView.setOnClickListener(v -> {
            listener.onAmountSelected(amountDto);
        });
    }

    @Override
    public int getItemCount() {
        return amounts.length;
    }
}
