/*
 * Binds an array of received gift cards to RecyclerView rows. Each row shows the card number and
 * available balance with localized digits, plus a status label and badge colours chosen from the
 * card's status code. The card image is loaded by Picasso and greyed out for status "5" or "11".
 * Tapping a row passes that card to the ReceiveResultCallback. Every visual property is set again
 * on each bind, since holders are reused for other cards.
 */
package app.giftcard.history2;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.graphics.drawable.DrawableCompat;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;
import com.squareup.picasso.Picasso;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;

public class GiftCardAdapter extends RecyclerView.Adapter {
    public final OutGiftCardReceiveResult[] giftCards;
    public final ReceiveResultCallback listener;

    public GiftCardAdapter(OutGiftCardReceiveResult[] giftCards, ReceiveResultCallback listener) {
        this.giftCards = giftCards;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // giftCards must be non-null; an empty array shows no rows.
        return giftCards.length;
    }

    @Override
    public GiftCardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_gift_card_received_history, viewGroup, false);
        return new GiftCardViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        GiftCardViewHolder giftCardViewHolder = (GiftCardViewHolder) holder;
        final OutGiftCardReceiveResult giftCard = giftCards[i];

        // The card is captured on each bind, so a reused row reports the card it currently shows.
        giftCardViewHolder.itemView.setOnClickListener(v -> listener.onResultSelected(giftCard));
        giftCardViewHolder.cardNumberText.setText(AppHelper.localizeNumbers(giftCardViewHolder.cardNumberText.getContext(), giftCard.getCardNumber()));
        // longValue() drops any fraction before formatting; for example, 1500000.75 is formatted
        // as 1500000, and the localized "irr" follows.
        giftCardViewHolder.amountText.setText(AppHelper.localizeNumbers(giftCardViewHolder.amountText.getContext(), AppHelper.formatDecimal(giftCard.getAvailableBalanceAmount().longValue())) + " " + AppHelper.getLocalizedString(giftCardViewHolder.amountText.getContext(), "irr"));

        Context context = giftCardViewHolder.statusText.getContext();
        String status = "";
        // Codes "14", "0", "11" and "5" get the issued, active, expired and suspended labels; any
        // other code leaves the label empty. The code must be non-null, because a switch on a null
        // String throws.
        switch (giftCard.getCardStatusCode()) {
            case "14":
                status = AppHelper.getLocalizedString(context, "gift_card_status_issued");
                break;
            case "0":
                status = AppHelper.getLocalizedString(context, "gift_card_status_active");
                break;
            case "11":
                status = AppHelper.getLocalizedString(context, "gift_card_status_expired");
                break;
            case "5":
                status = AppHelper.getLocalizedString(context, "gift_card_status_suspended");
                break;
        }
        giftCardViewHolder.statusText.setText(status);

        TextView statusText = giftCardViewHolder.statusText;
        Context statusTextContext = statusText.getContext();

        String code = giftCard.getCardStatusCode();

        // mutate() gives this row its own drawable state, so tinting it doesn't recolour other
        // badges that share the same background resource.
        final Drawable roundedShape = statusText.getBackground().mutate();
        int backgroundTintColor = 0;
        int textColor;

        switch (code) {
            case "0":
                backgroundTintColor = ActivityCompat.getColor(statusTextContext, R.color.meb_green_light);
                textColor = ActivityCompat.getColor(statusTextContext, R.color.green_dark);
                break;

            case "5":
                backgroundTintColor = ActivityCompat.getColor(statusTextContext, R.color.red_new_alpha);
                textColor = ActivityCompat.getColor(statusTextContext, R.color.red_new);
                break;

            case "11":
                backgroundTintColor = ActivityCompat.getColor(statusTextContext, R.color.meb_orange);
                textColor = ActivityCompat.getColor(statusTextContext, R.color.black);
                break;

            case "14":
                backgroundTintColor = ActivityCompat.getColor(statusTextContext, R.color.meb_green_light);
                textColor = ActivityCompat.getColor(statusTextContext, R.color.green_dark);
                break;

            // An unknown code keeps tint 0, which is fully transparent. With the default SRC_IN
            // tint mode, the badge background then disappears and only the black text remains.
            default:
                textColor = ActivityCompat.getColor(statusTextContext, R.color.black);
                break;
        }

        DrawableCompat.setTint(roundedShape, backgroundTintColor);
        statusText.setBackground(roundedShape);
        statusText.setTextColor(textColor);


        Picasso.get()
                .load(giftCard.getImageEndpoint())
                .into(giftCardViewHolder.cardImage, null);

        ImageView cardImageView = giftCardViewHolder.cardImage;

        String statusCode = giftCard.getCardStatusCode();

        // Suspended ("5") and expired ("11") cards are desaturated and slightly faded.
        boolean isStatusChanged = "5".equals(statusCode) || "11".equals(statusCode);

        if (isStatusChanged) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            cardImageView.setColorFilter(filter);
            cardImageView.setAlpha(0.85f);
        } else {
            // Clearing is needed because a reused ImageView may still carry the grey filter and
            // lowered alpha from a previous card.
            cardImageView.clearColorFilter();
            cardImageView.setAlpha(1f);
        }

    }
}
