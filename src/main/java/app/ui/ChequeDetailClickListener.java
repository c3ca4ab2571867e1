/*
 * Opens Notif_Trans_PichakActivity_ on click, with the cheque transactions given at construction
 * wrapped in an ArrayBox under the "trans" extra.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import model.bean.ArrayBox;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransactionChq;
import ir.lorvilor.www.meb_bank.ui.Notif_Trans_PichakActivity_;

public class ChequeDetailClickListener implements View.OnClickListener {
    public final DraftsScreen activity;
    public final OutMsgTransactionChq[] transactions;

    public ChequeDetailClickListener(DraftsScreen activity2, OutMsgTransactionChq[] chq) {
        this.activity = activity2;
        this.transactions = chq;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, Notif_Trans_PichakActivity_.class);
        ArrayBox itemWrapper = new ArrayBox<>();
        itemWrapper.items = this.transactions;
        intent.putExtra("trans", itemWrapper);
        // Request code 999 lets DraftsScreen pick out this screen's result in its result handler.
        this.activity.startActivityForResult(intent, 999);
    }
}
