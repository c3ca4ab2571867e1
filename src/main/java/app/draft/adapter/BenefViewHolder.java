/*
 * Holds the views of a swipeable beneficiary row, looked up by id once when BenefAdapter creates
 * it.
 */
package app.draft.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

public class BenefViewHolder extends RecyclerView.ViewHolder {

    public SpTextView titleText;
    public SpTextView accountNoText;
    /**
     * BenefAdapter fills this with the beneficiary's bank.
     */
    public SpTextView remainingTxt;
    /**
     * Tapping it starts deletion through BenefClickListener.
     */
    public ImageView deleteIcon;
    /**
     * Opened and closed by BenefToggleListener.
     */
    public SwipeLayout swipeLayout;
    /**
     * The row body whose taps toggle swipeLayout.
     */
    public LinearLayout layout;

    public BenefViewHolder(View view) {
        super(view);
        titleText = (SpTextView) view.findViewById(R.id.title);
        accountNoText = (SpTextView) view.findViewById(R.id.account_no);
        remainingTxt = (SpTextView) view.findViewById(R.id.remaining_txt);
        deleteIcon = (ImageView) view.findViewById(R.id.delete);
        swipeLayout = (SwipeLayout) view.findViewById(R.id.swipeLayout);
        layout = (LinearLayout) view.findViewById(R.id.account_layout);
    }

}
