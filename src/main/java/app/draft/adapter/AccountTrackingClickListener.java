/*
 * Opens the transaction tracking list for the tapped account. It builds an intent to
 * TrackingTranListActivity_ with the account number under "accountNo", starts it from the adapter
 * callback's activity, then finishes that activity.
 */
package app.draft.adapter;

import android.content.Intent;
import android.view.View;

import app.transaction.details.AccountsListHolder;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.ui.tracking_corp_trans.TrackingTranListActivity_;

public class AccountTrackingClickListener implements View.OnClickListener {
    public final AccountTrackingAdapter owner;
    public final OutAccountInner inner;
    public final int position;

    public AccountTrackingClickListener(AccountTrackingAdapter owner, OutAccountInner inner, int position) {
        this.owner = owner;
        this.inner = inner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        AccountsListHolder holder = owner.callback;
        OutAccountInner iban = inner;
        Intent intent = new Intent(holder.activity, TrackingTranListActivity_.class);
        intent.putExtra("accountNo", iban.getAccountno());
        holder.activity.startActivity(intent);
        // Finishing comes after startActivity, so the next screen is already requested when the
        // current one closes.
        holder.activity.finish();

    }
}
