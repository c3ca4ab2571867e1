/*
 * Filters a CardBeneficiaryFragment's beneficiary list as the user types, setting a new
 * BenefCardAdapter on the fragment's recycler on every change. It reads benefList, context and
 * itemListener from the fragment and writes filteredList and adapter back to it.
 */
package app.transfer.ui;

import androidx.appcompat.widget.SearchView;

import app.draft.adapter.BenefCardAdapter;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

public class BeneficiarySearchListener implements SearchView.OnQueryTextListener {
    public final CardBeneficiaryFragment owner;

    public BeneficiarySearchListener(CardBeneficiaryFragment cardBeneficiaryFragment) {
        this.owner = cardBeneficiaryFragment;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // filteredList is emptied first on every change, so it never carries entries over from an
        // earlier query.
        this.owner.filteredList.clear();
        if (str != null) {
            if (!str.equals("")) {
                for (OutBenefInner outBenefInner : this.owner.benefList) {
                    String tag = outBenefInner.getTag(this.owner.context);
                    // Matching is a case-sensitive substring test on the tag, and entries whose
                    // tag is null or "***" never match. For the query "12", a tag "A123" matches
                    // and "1-2" does not.
                    if (tag != null && !tag.equals("***") && tag.contains(str)) {
                        this.owner.filteredList.add(outBenefInner);
                    }
                }
                this.owner.adapter = new BenefCardAdapter(this.owner.context, this.owner.filteredList, this.owner.itemListener);
                this.owner.recycler.setAdapter(this.owner.adapter);
                return false;
            }
        }
        this.owner.adapter = new BenefCardAdapter(this.owner.context, this.owner.benefList, this.owner.itemListener);
        this.owner.recycler.setAdapter(this.owner.adapter);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        return false;
    }
}
