/*
 * Shows a list of accounts, each row giving the account's type description and its formatted
 * number, and hands row taps to AccountTrackingClickListener. The adapter creates
 * AccountTrackingViewHolder rows. On every bind it attaches a fresh listener that carries the
 * bound account and the adapter itself. The listener reads the adapter's callback field to find
 * the activity to navigate from.
 */
package app.draft.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewUtils;

import app.transaction.details.AccountsListHolder;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import java.util.ArrayList;

public class AccountTrackingAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<OutAccountInner> accounts;
    /**
     * Read by AccountTrackingClickListener at tap time to reach the activity it starts from and
     * then finishes.
     */
    public AccountsListHolder callback;

    public AccountTrackingAdapter(Context context, ArrayList<OutAccountInner> list, AccountsListHolder listener) {
        this.context = context;
        accounts = list;
        callback = listener;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates AccountTrackingViewHolder
        // rows.
        AccountTrackingViewHolder viewHolder = (AccountTrackingViewHolder) holder;
        OutAccountInner inner = accounts.get(position);

        viewHolder.descText.setText(inner.getTypedesc());
        viewHolder.accountNoText.setText(AppHelper.formatAccountNumber(context, inner.getAccountno()));
        // A new listener is built on each bind so a recycled row always acts on the account it now
        // shows.
        viewHolder.layout.setOnClickListener(new AccountTrackingClickListener(this, inner, position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccountTrackingViewHolder(ViewUtils.inflate(parent, R.layout.item_account_tran_tracking , parent, false));
    }
}
