/*
 * Binds a list of cards to carousel pages. For each position it asks the host activity for the
 * card's CardType and derives from it a background drawable, an English label, a localized label
 * and one text colour applied to both labels. The host also formats the number and supplies the
 * shared copy click listener. The adapter keeps the list reference it was given, so later changes
 * by the caller show only after the caller notifies the adapter.
 */
package app.cards.secondpin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.ArrayList;

public class CardCarouselAdapter extends RecyclerView.Adapter<CardCarouselAdapter.CardViewHolder> {

    /**
     * The activity serves as context for strings and colours and as the source of card
     * classification, number formatting and the copy handler, so this adapter works only inside
     * CardsActivity.
     */
    public final CardsActivity host;
    public final ArrayList<OutCardObjsInner> cards;

    public CardCarouselAdapter(CardsActivity host, ArrayList<OutCardObjsInner> cards) {
        this.host = host;
        this.cards = cards;
    }

    @NonNull
    @Override
    public CardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card_carousel, parent, false);
        return new CardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CardViewHolder holder, int position) {
        OutCardObjsInner card = cards.get(position);
        CardType cardType = host.getCardType(card);

        int backgroundRes;
        // Only gold, silver, bronze and bon cards get their own background. DEBIT, PETTY_CASH and
        // UNKNOWN all fall through to the debit background.
        switch (cardType) {
            case CREDIT_GOLD:
                backgroundRes = R.drawable.bg_bank_card_gold;
                break;
            case CREDIT_SILVER:
                backgroundRes = R.drawable.bg_bank_card_silver;
                break;
            case CREDIT_BRONZE:
                backgroundRes = R.drawable.bg_bank_card_bronze;
                break;
            case BON_CARD:
                backgroundRes = R.drawable.bg_bank_card_bon;
                break;
            default:
                backgroundRes = R.drawable.bg_bank_card_debit;
                break;
        }
        holder.cardRoot.setBackgroundResource(backgroundRes);

        String englishType;
        // Petty cash shares the debit English label here but gets its own localized label below.
        // UNKNOWN becomes "CARD".
        switch (cardType) {
            case DEBIT:
            case PETTY_CASH:
                englishType = "DEBIT CARD";
                break;
            case CREDIT_GOLD:
                englishType = "GOLD CREDIT";
                break;
            case CREDIT_SILVER:
                englishType = "SILVER CREDIT";
                break;
            case CREDIT_BRONZE:
                englishType = "BRONZE CREDIT";
                break;
            case BON_CARD:
                englishType = "BON CARD";
                break;
            default:
                englishType = "CARD";
                break;
        }
        holder.englishTypeText.setText(englishType);

        // Sub cards show their own type title when the app language is Persian
        String persianType;
        if (card != null && card.isSubCard() && card.getTypeTitle() != null
                && "fa".equalsIgnoreCase(AppHelper.getAppLanguage())) {
            persianType = card.getTypeTitle();
        } else {
            // For every other case, including sub cards when the language is not Persian, the
            // label comes from the string key for the type. For example, CREDIT_GOLD reads
            // golden_credit_card.
            switch (cardType) {
                case DEBIT:
                    persianType = AppHelper.getLocalizedString(host, "debit_card");
                    break;
                case CREDIT_GOLD:
                    persianType = AppHelper.getLocalizedString(host, "golden_credit_card");
                    break;
                case CREDIT_SILVER:
                    persianType = AppHelper.getLocalizedString(host, "silver_credit_card");
                    break;
                case CREDIT_BRONZE:
                    persianType = AppHelper.getLocalizedString(host, "bronze_credit_card");
                    break;
                case BON_CARD:
                    persianType = AppHelper.getLocalizedString(host, "bon_card");
                    break;
                case PETTY_CASH:
                    persianType = AppHelper.getLocalizedString(host, "petty_cash_card");
                    break;
                default:
                    persianType = AppHelper.getLocalizedString(host, "card");
                    break;
            }
        }
        holder.persianTypeText.setText(persianType);

        int textColorRes;
        // Uses the same grouping as the background, so DEBIT, PETTY_CASH and UNKNOWN share
        // meb_blue.
        switch (cardType) {
            case CREDIT_GOLD:
                textColorRes = R.color.card_type_gold_text;
                break;
            case CREDIT_SILVER:
                textColorRes = R.color.card_type_silver_text;
                break;
            case CREDIT_BRONZE:
                textColorRes = R.color.card_type_bronze_text;
                break;
            case BON_CARD:
                textColorRes = R.color.card_type_bon_text;
                break;
            default:
                textColorRes = R.color.meb_blue;
                break;
        }
        // Resolves the colour resource id to an actual colour value once, then applies it to both
        // label views.
        int textColor = ActivityCompat.getColor(host, textColorRes);
        holder.englishTypeText.setTextColor(textColor);
        holder.persianTypeText.setTextColor(textColor);

        // The host formats the raw number with argument 3, and the digits are then localized. The
        // unformatted number is what goes into the copy icon's tag below.
        holder.numberText.setText(AppHelper.localizeNumbers(host, host.formatCardNo(card.getCardNo(), 3)));
        holder.holderText.setText(card.getDisplayName() == null ? "" : AppHelper.localizeNumbers(host, card.getDisplayName()));

        // The tag carries the raw card number to the shared onCopyCardClick listener, which
        // receives only the clicked view. INVISIBLE rather than GONE keeps the icon's space, so
        // the layout does not shift for cards without a number.
        holder.copyNumberIcon.setTag(card.getCardNo());
        holder.copyNumberIcon.setVisibility(host.isBlank(card.getCardNo()) ? View.INVISIBLE : View.VISIBLE);
        holder.copyNumberIcon.setOnClickListener(host.onCopyCardClick);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero items instead of failing.
        return cards == null ? 0 : cards.size();
    }

    /**
     * Holds the views of one item_card_carousel page, looked up once per holder so each bind
     * avoids searching the view tree again.
     */
    public class CardViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout cardRoot;
        public SpTextView numberText;
        public SpTextView persianTypeText;
        public SpTextView englishTypeText;
        public SpTextView holderText;
        public ImageView copyNumberIcon;

        public CardViewHolder(@NonNull View itemView) {
            super(itemView);
            cardRoot = itemView.findViewById(R.id.cardRoot);
            copyNumberIcon = itemView.findViewById(R.id.copyCardNumber);
            englishTypeText = itemView.findViewById(R.id.cardEnglishType);
            persianTypeText = itemView.findViewById(R.id.cardPersianType);
            numberText = itemView.findViewById(R.id.cardNumber);
            holderText = itemView.findViewById(R.id.cardHolder);
        }
    }
}
