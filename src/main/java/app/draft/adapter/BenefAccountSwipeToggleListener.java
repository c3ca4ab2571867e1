/*
 * Toggles the swipe layout of one beneficiary account row when its account area is tapped; the
 * adapter passed to the constructor is not kept.
 */
package app.draft.adapter;

import android.view.View;

public class BenefAccountSwipeToggleListener implements View.OnClickListener {
    public final BenefAccountViewHolder holder;

    public BenefAccountSwipeToggleListener(BenefAccountAdapter owner, BenefAccountViewHolder holder) {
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
