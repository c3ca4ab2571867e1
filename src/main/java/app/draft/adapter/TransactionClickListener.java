/*
 * Callback that an adapter uses to report which transaction a user tapped.
 */
package app.draft.adapter;

import ir.lorvilor.www.meb_bank.model.output.inner.OutTransactionInner;

public interface TransactionClickListener {
    void onTransactionClick(OutTransactionInner transaction);
}
