/*
 * Filters the ShebaBeneficiaryFragment's beneficiaries as the search text changes, building a new
 * adapter on every change.
 */
package app.transfer.ui;

import androidx.appcompat.widget.SearchView;

import app.draft.adapter.BenefAccountAdapter;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

public class BenefSearchListener implements SearchView.OnQueryTextListener {
    public final ShebaBeneficiaryFragment owner;
    public BenefSearchListener(ShebaBeneficiaryFragment f) {
        this.owner = f;
    }
    @Override
    public boolean onQueryTextSubmit(String query) {

        // Returning false on submit and on change leaves the SearchView's default handling in
        // place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // The filtered list is cleared on every change, so matches never carry over between
        // keystrokes. A null or empty query restores the full list.
        owner.filteredBeneficiaries.clear();
        if(newText == null || newText.equals("")) {
            owner.adapter =
                    new BenefAccountAdapter(owner.context, owner.beneficiaries, owner.adapterListener);
            owner.recycler.setAdapter(owner.adapter);
            return false;
        }
        // Matching is a case-sensitive substring test on each beneficiary's tag; null tags and the
        // exact tag "***" are skipped. Example: the query "ab" keeps the tag "xaby" but not "AB".
        for(OutBenefInner ben : owner.beneficiaries ) {
            String tag = ben.getTag(owner.context);
            if(tag == null) continue;
            if(tag.equals("***")) continue;
            if(tag.contains(newText)) {
                owner.filteredBeneficiaries.add(ben);
            }
        }
        owner.adapter =
                new BenefAccountAdapter(owner.context, owner.filteredBeneficiaries, owner.adapterListener);
        owner.recycler.setAdapter(owner.adapter);
        return false;
    }
}
