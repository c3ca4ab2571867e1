/*
 * Hands the bound account to the adapter's selectListener when a row is tapped, reaching the
 * adapter through the holder captured at bind time.
 */
package app.loan.repay;

import android.view.View;

import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

public class AccountClickListener implements View.OnClickListener {

    public final OutAccountInner account;
    public final AccountAdapter.ViewHolder viewHolder;

    public AccountClickListener(AccountAdapter.ViewHolder viewHolder, OutAccountInner account) {
        this.viewHolder = viewHolder;
        this.account = account;
    }

    @Override
    public void onClick(View view) {
        viewHolder.adapter.selectListener.onResult(account);
    }

}
