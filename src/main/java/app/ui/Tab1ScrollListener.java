/*
 * Forwards events from tab1Scroller to the transaction list inside the account detail's first tab
 * so it loads more rows. Other ids are ignored, and nothing happens while either fragment is
 * missing.
 */
package app.ui;

import app.common.ItemCallback;
import app.transfer.ui.AccountDetailsFragment;
import app.transfer.ui.TransactionListFragment;

import ir.lorvilor.www.meb_bank.R;

public class Tab1ScrollListener implements ItemCallback {
    public final AccountDetailActivity owner;

    public Tab1ScrollListener(AccountDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onSelect(Object data, int id) {
        if (id == R.id.tab1Scroller) {
            AccountDetailsFragment tab1 = owner.transactionsFragment;
            if (tab1 != null) {
                TransactionListFragment detailList = tab1.detailsFragment;
                if (detailList != null) {
                    detailList.loadMore();
                }
            }
        }
    }
}
