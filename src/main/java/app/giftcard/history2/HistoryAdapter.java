/*
 * Binds gift card statement rows to the transaction item layout. The adapter keeps its own list,
 * filled from the array given at construction and refilled by replaceItems, so a new search can
 * change the rows without a new adapter. Each row shows the description, the amount and balance
 * with the localized "irr" label, and the date, all with localized digits.
 */
package app.giftcard.history2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardLastStatementResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter backed by a list of OutGiftCardLastStatementResult;
 * its items can be replaced after a new search.
 */
public class HistoryAdapter extends RecyclerView.Adapter<HistoryItemViewHolder> {

    /**
     * Owned by the adapter. The array's elements are copied in, so later changes to the source
     * array's slots do not change the rows.
     */
    public final List<OutGiftCardLastStatementResult> items = new ArrayList<>();

    public HistoryAdapter(OutGiftCardLastStatementResult[] data) {
        items.clear();
        // A null array leaves the list empty, giving zero rows.
        if (data != null) Collections.addAll(items, data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(HistoryItemViewHolder holder, int position) {
        OutGiftCardLastStatementResult item = items.get(position);

        holder.descriptionText.setText(AppHelper.localizeNumbers(holder.descriptionText.getContext(), item.getDescription()));
        // Amount and balance are converted with longValue before formatting, and the localized
        // "irr" label is appended after a space.
        holder.amountText.setText(AppHelper.localizeNumbers(holder.amountText.getContext(), AppHelper.formatDecimal(item.getAmount().longValue())) + " " + AppHelper.getLocalizedString(holder.amountText.getContext(), "irr"));
        holder.balanceText.setText(AppHelper.localizeNumbers(holder.balanceText.getContext(), AppHelper.formatDecimal(item.getAvailableBalance().longValue())) + " " + AppHelper.getLocalizedString(holder.balanceText.getContext(), "irr"));

        holder.dateText.setText(AppHelper.localizeNumbers(holder.dateText.getContext(), item.getTransactionDate()));
    }

    @Override
    public HistoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflate(
                parent, R.layout.item_gift_card_received_history_transactions, parent, false);
        return new HistoryItemViewHolder(view);
    }

    public void replaceItems(OutGiftCardLastStatementResult[] result) {
        // Clearing first means a null result empties the list instead of keeping the old rows.
        // notifyDataSetChanged then redraws every row.
        items.clear();
        if (result != null) Collections.addAll(items, result);
        notifyDataSetChanged();
    }
}
