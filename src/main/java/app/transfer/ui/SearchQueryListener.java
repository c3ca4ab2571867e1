/*
 * Filters the beneficiary list of AccountsFragment as the search text changes, rebuilding the
 * RecyclerView adapter from either the full list or the matching subset on each change.
 */
package app.transfer.ui;

import androidx.appcompat.widget.SearchView;

import app.draft.adapter.BenefAdapter;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final AccountsFragment owner;

    public SearchQueryListener(AccountsFragment f) {
        this.owner = f;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves the SearchView's default submit handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Cleared first, so matches from the previous query never carry over.
        owner.filteredAccounts.clear();
        // A null or empty query restores the full list.
        if (newText == null || newText.equals("")) {
            owner.adapter = new BenefAdapter(owner.context, owner.accounts, owner.adapterListener);
            owner.recyclerView.setAdapter(owner.adapter);
            return false;
        }
        for (OutBenefInner item : owner.accounts) {
            String str = item.getTag(owner.context);
            // Matching is a case-sensitive substring test on each item's tag, and null tags and
            // the tag "*" never match; the query "12" keeps a tag "Ali 1234".
            if (str != null && !str.equals("*") && str.contains(newText)) {
                owner.filteredAccounts.add(item);
            }
        }
        owner.adapter = new BenefAdapter(owner.context, owner.filteredAccounts, owner.adapterListener);
        owner.recyclerView.setAdapter(owner.adapter);
        return false;
    }
}
