/*
 * Handles a tap on a card beneficiary's delete icon by passing the beneficiary and its current
 * adapter position to CardBeneficiaryFragment.confirmDelete, using the fragment from the adapter's
 * listener. The position comes from getAdapterPosition at click time rather than from the bind, so
 * list changes made after binding are accounted for.
 */
package app.draft.adapter;

import android.view.View;

import app.transfer.ui.BeneficiaryListListener;
import app.transfer.ui.CardBeneficiaryFragment;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

public class BenefCardSelectListener implements View.OnClickListener {
    public final BenefCardAdapter owner;
    public final OutBenefInner benef;
    public final BenefCardViewHolder holder;

    public BenefCardSelectListener(BenefCardAdapter owner, OutBenefInner benef, BenefCardViewHolder holder) {
        this.owner = owner;
        this.benef = benef;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BenefCardAdapter.BenefCardListener listener = owner.listener;
        int position = holder.getAdapterPosition();
        CardBeneficiaryFragment.confirmDelete(((BeneficiaryListListener) listener).fragment, benef, position);
    }
}
