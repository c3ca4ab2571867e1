/*
 * Looks up the views of a card beneficiary row once: the card number and name texts, the bank
 * logo, the delete icon and the swipe layout. BenefCardAdapter and its listeners then fill and
 * drive these views.
 */
package app.draft.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class BenefCardViewHolder extends RecyclerView.ViewHolder {
    public SpTextView cardNumberView;
    public SpTextView cardNameView;
    public ImageView cardImageView;
    public ImageView deleteView;
    public SwipeLayout swipeLayout;

    public BenefCardViewHolder(View itemView) {
        super(itemView);
        cardNumberView = (SpTextView) itemView.findViewById(R.id.cardNo);
        cardNameView = (SpTextView) itemView.findViewById(R.id.card_name);
        cardImageView = (ImageView) itemView.findViewById(R.id.imgview);
        deleteView = (ImageView) itemView.findViewById(R.id.delete);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
        // The delete icon is tagged with the same key that BenefCardAdapter checks with
        // isHintShown before posting the delete hint.
        deleteView.setTag("ben_swipeLayout");
    }
}
