/*
 * Handles a tap on a beneficiary's delete icon by passing three things to
 * AccountsFragment.confirmDeleteAccount: the callback's host, the beneficiary and the row's
 * current adapter position.
 */
package app.draft.adapter;

import android.view.View;

import app.transfer.ui.AccountsFragment;
import app.transfer.ui.FragmentHostListener;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

public class BenefClickListener implements View.OnClickListener {
    public final BenefAdapter adapter;
    public final OutBenefInner benef;
    public final BenefViewHolder holder;

    public BenefClickListener(BenefAdapter adapter, OutBenefInner benef, BenefViewHolder holder) {
        this.adapter = adapter;
        this.benef = benef;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        BenefAdapter.BenefCallback callback = adapter.callback;
        OutBenefInner benef = this.benef;
        // Read at tap time rather than at bind time so that earlier insertions or removals are
        // reflected. It can be RecyclerView.NO_POSITION (-1) if the row was removed or updates are
        // pending.
        int pos = holder.getAdapterPosition();
        // Throws ClassCastException unless the adapter's callback also implements
        // FragmentHostListener.
        AccountsFragment.confirmDeleteAccount(((FragmentHostListener) callback).host, benef, pos);

    }
}
