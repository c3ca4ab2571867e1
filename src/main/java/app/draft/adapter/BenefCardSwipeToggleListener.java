/*
 * Toggles the swipe layout of one card beneficiary row when its bank logo is tapped; the adapter
 * passed to the constructor is not kept.
 */
package app.draft.adapter;

import android.view.View;

public class BenefCardSwipeToggleListener implements View.OnClickListener {
    public final BenefCardViewHolder holder;

    public BenefCardSwipeToggleListener(BenefCardAdapter owner, BenefCardViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Opens the swipe layout when it is closed, closes it otherwise
        if (holder.swipeLayout.getOpenStatus().toString().equals("Close")) {
            holder.swipeLayout.open();
        } else {
            holder.swipeLayout.close();
        }

    }
}
