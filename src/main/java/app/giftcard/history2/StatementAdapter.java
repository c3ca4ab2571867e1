/*
 * Binds a fixed array of statement rows to the transaction item layout, showing each row's
 * description, amount, balance and date. The array reference is kept as given and never replaced,
 * so showing a new result needs a new adapter.
 */
package app.giftcard.history2;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.views.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardLastStatementResult;

/**
 * Adapter over a fixed array of statement rows.
 */
public 

class StatementAdapter extends RecyclerView.Adapter<StatementItemViewHolder> {

        /**
         * This is the caller's array itself, not a copy; a change to one of its slots shows only
         * once that row is bound again.
         */
        public final OutGiftCardLastStatementResult[] statements;

        public StatementAdapter(OutGiftCardLastStatementResult[] data) {
            this.statements = data;
        }

        @Override
        public int getItemCount() {
            // A null array counts as zero rows, so onBindViewHolder is never asked for an index
            // into it.
            return statements == null ? 0 : statements.length;
        }

        @Override
        public void onBindViewHolder(StatementItemViewHolder holder, int position) {
            OutGiftCardLastStatementResult item = statements[position];


            holder.descriptionText.setText(AppHelper.localizeNumbers(holder.descriptionText.getContext(), item.getDescription()));
            // As in HistoryAdapter, numbers go through longValue, are formatted, get localized
            // digits and are followed by the localized "irr" label.
            holder.amountText.setText(AppHelper.localizeNumbers(holder.amountText.getContext(), AppHelper.formatDecimal(item.getAmount().longValue())) + " " + AppHelper.getLocalizedString(holder.amountText.getContext(), "irr"));
            holder.balanceText.setText(AppHelper.localizeNumbers(holder.balanceText.getContext(), AppHelper.formatDecimal(item.getAvailableBalance().longValue())) + " " + AppHelper.getLocalizedString(holder.balanceText.getContext(), "irr"));

            holder.dateText.setText(AppHelper.localizeNumbers(holder.dateText.getContext(), item.getTransactionDate()));
        }

        @Override
        public StatementItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = ViewUtils.inflate(
                    parent, R.layout.item_gift_card_received_history_transactions, parent, false);
            return new StatementItemViewHolder(view);
        }
    }
