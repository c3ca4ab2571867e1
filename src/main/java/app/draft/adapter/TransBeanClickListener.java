/*
 * Opens the detail screen for a tapped tracked transaction. It builds TranTrackDetailsActivity_
 * from the adapter listener's holder, attaches the transaction bean under "trans" and starts it
 * for a result with request code 99.
 */
package app.draft.adapter;

import android.view.View;

import app.transaction.details.TrackingListHolder;

import ir.lorvilor.www.meb_bank.model.output.inner.OutTranTrackingInner;
import ir.lorvilor.www.meb_bank.ui.tracking_corp_trans.TranTrackDetailsActivity_;

public class TransBeanClickListener implements View.OnClickListener {
    public final TransactionTrackingAdapter owner;
    public final OutTranTrackingInner.TransBean bean;
    public final int position;

    public TransBeanClickListener(TransactionTrackingAdapter owner, OutTranTrackingInner.TransBean bean, int position) {
        this.owner = owner;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        TrackingListHolder listener = owner.listener;
        OutTranTrackingInner.TransBean bean = this.bean;
        TranTrackDetailsActivity_.TranTrackDetailsBuilder builder = TranTrackDetailsActivity_.builder(listener.holder);
        // The bean is added as an extra on builder.get() before the screen is started, so the
        // detail screen receives it on launch.
        builder.get().putExtra("trans", bean);
        builder.startForResult(99);
    }
}
