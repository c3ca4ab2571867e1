/*
 * Shows a list of cards as RecyclerView rows, pairing each card with the account at the same
 * position in a second list. Each row gets a type label and image, the grouped card number, a
 * localized balance with its currency label, and a display name. Clicking a row's card image
 * passes that position's account to the adapter's listener through CardClickListener. Both lists
 * are read at the same index, so accounts must hold at least as many entries as cards, and the row
 * count comes from cards alone.
 */
package app.credit.repay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.ValueCallback;

import app.view.ViewUtils;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<CardAdapter.CardViewHolder> {

    /**
     * Read in step with cards, by index. Each position's account supplies the row's balance and
     * currency, and it is the value a click reports.
     */
    public ArrayList<OutAccountInner> accounts;
    public ArrayList<OutCardObjsInner> cards;

    /**
     * Receives the account of the clicked card
     */
    public ValueCallback listener;
    /**
     * Used to resolve the card drawables and to localize digits while binding.
     */
    public Context context;

    public CardAdapter(Context context, ArrayList<OutAccountInner> accounts, ArrayList<OutCardObjsInner> cards) {
        this.context = context;
        this.accounts = accounts;
        this.cards = cards;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = ViewUtils.inflate(parent, R.layout.item_card, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, int position) {
        // Both lists are indexed by the same position. If accounts is shorter than cards, the
        // trailing rows throw IndexOutOfBoundsException here.
        OutCardObjsInner card = cards.get(position);
        OutAccountInner account = accounts.get(position);

        // Type codes choose the kind label. Only "CG", "CS" and "CB" also set an image; "DD", "VV"
        // and "V" set just the text. An unknown or null code sets neither.
        if (card.getTypeCode() != null) {
            if (card.getTypeCode().equals("DD")) {

                holder.cardKind.setTextR("debit_card");
            }

            if (card.getTypeCode().equals("CG")) {
                holder.cardImage.setImageDrawable(context.getResources().getDrawable(R.drawable.card_gold));
                holder.cardKind.setTextR("golden_credit_card");
            }

            if (card.getTypeCode().equals("CS")) {
                holder.cardImage.setImageDrawable(context.getResources().getDrawable(R.drawable.card_silver));
                holder.cardKind.setTextR("silver_credit_card");
            }

            if (card.getTypeCode().equals("CB")) {
                holder.cardImage.setImageDrawable(context.getResources().getDrawable(R.drawable.card_boronze));
                holder.cardKind.setTextR("bronze_credit_card");
            }

            if (card.getTypeCode().equals("VV") || card.getTypeCode().equals("V")) {
                holder.cardKind.setTextR("virtual_card");
            }
        }
        // A new listener is made on every bind and captures this position's account, so a recycled
        // holder reports the account it was last bound to.
        holder.cardImage.setOnClickListener(new CardClickListener(this, account));
        holder.cardNumber.setText(AppHelper.formatCardGrouped(card.getCardNo(), 1));
        // The balance is formatted as a decimal and its digits are localized for the context. A
        // space and the label for the account's currency code follow.
        holder.cardBalance.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(account.getBalance())) + " " + AppHelper.currencyLabel(account.getCcy()));
        holder.cardDisplayName.setText(card.getDisplayName());
    }

    @Override
    public int getItemCount() {
        // The row count follows cards only; accounts is not checked against it.
        return cards.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat the lookups.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        public View root;
        public ImageView cardImage;
        public SpTextView cardKind;
        public SpTextView cardNumber;
        public SpTextView cardBalance;
        public SpTextView cardDisplayName;

        public CardViewHolder(View itemView) {
            super(itemView);
            root = itemView;

            root.findViewById(R.id.img);
            cardImage = root.findViewById(R.id.imginner);
            cardKind = root.findViewById(R.id.cardkind);
            cardNumber = root.findViewById(R.id.fromCardNo);
            cardBalance = root.findViewById(R.id.card_balance);
            cardDisplayName = root.findViewById(R.id.card_display_name);
        }
    }
}
