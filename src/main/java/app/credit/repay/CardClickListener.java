/*
 * Forwards a click on a card row to the owning adapter's listener, passing the account captured
 * when the row was bound.
 */
package app.credit.repay;

import android.view.View;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

public class CardClickListener implements View.OnClickListener {
    public final CardAdapter adapter;
    public final OutAccountInner account;

    public CardClickListener(CardAdapter adapter, OutAccountInner account) {
        this.adapter = adapter;
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read at click time, not at construction, so it must be set
        // before the first click; a null listener throws here.
        adapter.listener.onResult(account);
    }
}
