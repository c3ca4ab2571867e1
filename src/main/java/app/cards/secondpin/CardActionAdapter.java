/*
 * Shows a list of card actions, each row with a title, an icon and a background that marks risky
 * actions. Rows come from the public items list and are tied to the single card held in
 * selectedCard, which must be set before binding. A tap looks up the tapped row's action type and
 * passes it to CardsActivity.onCardAction together with the card and the tapped view. The callback
 * passed to the constructor is not stored.
 */
package app.cards.secondpin;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import shared.outline.ViewUtils;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.ArrayList;

public class CardActionAdapter extends RecyclerView.Adapter {

    /**
     * Backing list read by getItemCount, onBindViewHolder and the click handler, which all index
     * into it directly.
     */
    public final ArrayList<TransactionItem> items = new ArrayList<>();
    public final CardsActivity host;
    /**
     * Card shared by every row; onBindViewHolder calls getCurrencyCode on it, so it must be
     * non-null before any row is bound.
     */
    public OutCardObjsInner selectedCard;

    public CardActionAdapter(CardsActivity host, PinFetchCallback callback) {
        this.host = host;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = ViewUtils.inflateLayout(parent, R.layout.item_card_action, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder parent, int position) {
        ViewHolder holder = (ViewHolder) parent;
        TransactionItem item = items.get(position);
        holder.actionTitle.setText(item.title);
        holder.actionIcon.setImageResource(item.iconRes);
        // Risky actions get the danger icon background; all other rows get the normal one.
        if (item.danger) {
            holder.iconBox.setBackgroundResource(R.drawable.bg_card_action_icon_danger);
        } else {
            holder.iconBox.setBackgroundResource(R.drawable.bg_card_action_icon);
        }
        // The card and its currency code are stored as view tags so later code can read them back
        // from the view passed to onCardAction.
        holder.actionRoot.setTag(R.string.card_no_tag, selectedCard);
        holder.actionRoot.setTag(R.string.ccy_tag, selectedCard.getCurrencyCode());
        holder.actionRoot.setOnClickListener(v -> {
            // The position is read when the tap happens, not captured at bind time, so a row that
            // has moved still runs its current action.
            int adapterPosition = holder.getAdapterPosition();
            // -1 means the holder is no longer bound to a position; the size check also guards
            // against the list having shrunk since the row was bound.
            if (adapterPosition == -1 || adapterPosition >= items.size()) {
                return;
            }
            TransactionItem selectedAction = items.get(adapterPosition);
            CardsActivity.onCardAction(host, selectedAction.type, selectedCard, v);
        });
    }

    /**
     * Caches the four views of one row so binding does not repeat findViewById.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout actionRoot;
        public FrameLayout iconBox;
        public ImageView actionIcon;
        public SpTextView actionTitle;

        public ViewHolder(View view) {
            super(view);
            actionRoot = view.findViewById(R.id.actionRoot);
            iconBox = view.findViewById(R.id.actionIconBox);
            actionIcon = view.findViewById(R.id.actionIcon);
            actionTitle = view.findViewById(R.id.actionTitle);
        }
    }
}
