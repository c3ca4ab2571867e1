/*
 * Opens the transaction details screen for a clicked row, passing the transaction stored under the
 * view's title tag and the host's sign type as extras, and starts it for a result.
 */
package app.ui;

import android.view.View;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransaction;
import ir.lorvilor.www.meb_bank.ui.Notif_TransactDetailsActivity_;

public class OpenDetailsClickListener implements View.OnClickListener {
    public final ConfirmTransactionsActivity host;

    public OpenDetailsClickListener(ConfirmTransactionsActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        Notif_TransactDetailsActivity_.IntentBuilder i = Notif_TransactDetailsActivity_.newIntentBuilder(host);

        OutMsgTransaction msgTrans = (OutMsgTransaction) v.getTag(R.string.title_tag);
        i.get().putExtra("trans", msgTrans);

        String signType = host.signType;
        i.get().putExtra("signType", signType);
        // The outcome comes back to the host activity with request code 99.
        i.startForResult(99);
    }
}
