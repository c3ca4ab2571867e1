/*
 * Opens the detail screen for a tapped cheque transaction. The click handler reads the transaction
 * stored on the clicked view under the R.string.title_tag key, puts it in the intent as "trans",
 * and starts the screen from the given activity for a result with request code 99.
 */
package app.ui;

import android.view.View;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransactionChq;
import ir.lorvilor.www.meb_bank.ui.Notif_PichakDetailsActivity_;

public class PichakDetailsClickListener implements View.OnClickListener {
    public final TransactionNotifActivity context;

    public PichakDetailsClickListener(TransactionNotifActivity context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Notif_PichakDetailsActivity_.IntentBuilder intent = Notif_PichakDetailsActivity_.newIntentBuilder(context);
        OutMsgTransactionChq trans = (OutMsgTransactionChq) v.getTag(R.string.title_tag);
        intent.get().putExtra("trans", trans);
        intent.startForResult(99);
    }
}
