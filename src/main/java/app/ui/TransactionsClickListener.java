/*
 * Click handler built for one transaction group on the drafts screen. It keeps that group's
 * transactions and sign type, and on a click starts Notif_TransActivity_ for a result with both as
 * extras.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import model.bean.ArrayBox;

import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransaction;
import ir.lorvilor.www.meb_bank.ui.Notif_TransActivity_;

/**
 * Opens the list of pending transactions of one group. The array travels wrapped in an ArrayBox
 * under "trans", with the group's sign type under "signType".
 */
public class TransactionsClickListener implements View.OnClickListener {
    public final DraftsScreen activity;
    /**
     * Held by reference from construction, so changes to the array's elements before a click show
     * up in that click's intent.
     */
    public final OutMsgTransaction[] transactions;
    public final String signType;

    public TransactionsClickListener(DraftsScreen activity, OutMsgTransaction[] transactions, String signType) {
        this.activity = activity;
        this.transactions = transactions;
        this.signType = signType;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Notif_TransActivity_.class);
        ArrayBox<OutMsgTransaction> itemWrapper = new ArrayBox<>();
        // The box holds this same array. A null or empty array is passed along as it is, with no
        // check here.
        itemWrapper.items = transactions;
        intent.putExtra("trans", itemWrapper);
        intent.putExtra("signType", signType);
        // Request code 999 routes the reply back to the drafts screen's activity result handling.
        activity.startActivityForResult(intent, 999);
    }
}
