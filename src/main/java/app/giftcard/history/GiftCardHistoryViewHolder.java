/*
 * Holds the views of one batch row in the issue history list so GiftCardHistoryAdapter can fill
 * them on each bind.
 */
package app.giftcard.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class GiftCardHistoryViewHolder extends RecyclerView.ViewHolder {
    public SpTextView referenceIdText;
    public SpTextView issueDateText;
    public SpTextView fromAccountText;
    public SpTextView giftCardCountText;
    public SpTextView totalAmountText;
    public SpButton detailButton;

    /**
     * The ids must exist in item_gift_card_history; a missing one leaves its field null and
     * binding throws.
     */
    public GiftCardHistoryViewHolder(View view) {
        super(view);

        referenceIdText = view.findViewById(R.id.reference_id);
        issueDateText = view.findViewById(R.id.issue_date);
        fromAccountText = view.findViewById(R.id.from_account);
        giftCardCountText = view.findViewById(R.id.gift_card_count);
        totalAmountText = view.findViewById(R.id.total_amount);
        detailButton = view.findViewById(R.id.btn_detail);
    }
}
