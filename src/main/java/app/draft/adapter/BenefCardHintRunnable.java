/*
 * Shows the delete hint for a card beneficiary row. It first opens the row's swipe layout, then
 * asks AppHelper.showPromptDelayed to point a localized title and text at the delete icon.
 */
package app.draft.adapter;

import app.util.AppHelper;

public class BenefCardHintRunnable implements Runnable {
    public final BenefCardAdapter owner;
    public final BenefCardViewHolder holder;

    public BenefCardHintRunnable(BenefCardAdapter owner, BenefCardViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.swipeLayout.open();
        AppHelper.showPromptDelayed(owner.context, holder.deleteView,
                AppHelper.getLocalizedString(owner.context, "ben_hint_title_delete"),
                AppHelper.getLocalizedString(owner.context, "ben_hint_content_delete"), null);
    }
}
