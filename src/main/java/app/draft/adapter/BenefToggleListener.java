/*
 * Toggles a beneficiary row's swipe layout when the row body is tapped.
 */
package app.draft.adapter;

import android.view.View;

public class BenefToggleListener implements View.OnClickListener {
    public final BenefViewHolder holder;

    public BenefToggleListener(BenefAdapter adapter, BenefViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // Only a fully closed layout opens; an open or half-swiped one (status Open or Middle)
        // closes.
        if (holder.swipeLayout.getOpenStatus().toString().equals("Close")){
            holder.swipeLayout.open();
        }else{
            holder.swipeLayout.close();
        }

    }
}
