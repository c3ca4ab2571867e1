/*
 * Looks up the views of a beneficiary account row once: the title, account number and
 * remaining_txt texts, the delete icon, the swipe layout and the account area. BenefAccountAdapter
 * fills the texts on bind and attaches click listeners to the delete icon and the account area.
 * BenefAccountSwipeToggleListener opens and closes the swipe layout.
 */
package app.draft.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class BenefAccountViewHolder extends RecyclerView.ViewHolder {
    public SpTextView titleView;
    public SpTextView accountNoView;
    public SpTextView remainingView;
    public ImageView deleteView;
    public SwipeLayout swipeLayout;
    public LinearLayout accountLayout;

    public BenefAccountViewHolder(View itemView) {
        super(itemView);
        titleView = (SpTextView) itemView.findViewById(R.id.title);
        accountNoView = (SpTextView) itemView.findViewById(R.id.account_no);
        remainingView = (SpTextView) itemView.findViewById(R.id.remaining_txt);
        deleteView = (ImageView) itemView.findViewById(R.id.delete);
        swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipeLayout);
        accountLayout = (LinearLayout) itemView.findViewById(R.id.account_layout);
    }
}
