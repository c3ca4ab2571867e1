/*
 * Exposes an AccountsFragment as a BenefAdapter.BenefCallback; the class itself only stores that
 * fragment.
 */
package app.transfer.ui;

import app.draft.adapter.BenefAdapter;

public class FragmentHostListener implements BenefAdapter.BenefCallback {
    public final AccountsFragment host;

    public FragmentHostListener(AccountsFragment fragment) {
        this.host = fragment;
    }
}
