/*
 * Handles a tap on a beneficiary account row's delete icon by handing the beneficiary and its
 * current adapter position to ShebaBeneficiaryFragment.confirmDelete. getAdapterPosition reads the
 * position at click time, so it reflects insertions or removals made after the row was bound.
 */
package app.draft.adapter;

import android.view.View;

import app.transfer.ui.BenefAdapterListener;
import app.transfer.ui.ShebaBeneficiaryFragment;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

public class BenefAccountSelectListener implements View.OnClickListener {
    public final BenefAccountAdapter owner;
    public final OutBenefInner benef;
    public final BenefAccountViewHolder holder;

    public BenefAccountSelectListener(BenefAccountAdapter owner, OutBenefInner benef, BenefAccountViewHolder holder) {
        this.owner = owner;
        this.benef = benef;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        BenefAccountAdapter.BenefAccountListener listener = owner.listener;
        int position = holder.getAdapterPosition();
        ShebaBeneficiaryFragment.confirmDelete(((BenefAdapterListener) listener).owner, benef, position);
    }
}
