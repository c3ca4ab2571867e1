/*
 * Shows a list of accounts in a RecyclerView, one row each with type, number and balance in rials.
 * Tapping a row stores that account on the listener's flowFragment and moves that flow to page 2.
 * The adapter keeps the list it was given, so both the size and the click lookup read that same
 * list. The listener must be an AccountSelectAccountFragmentBase, because the click handler casts
 * it to that type.
 */
package app.advocacy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import app.advocacy.account.ui.AccountSelectAccountFragmentBase;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAdvocacyAccounts;

import java.util.ArrayList;

public class AccountSelectAdapter extends RecyclerView.Adapter {
    /**
     * When this is null, taps do nothing. Otherwise it must be an
     * AccountSelectAccountFragmentBase, or the cast in onClick throws.
     */
    public AccountSelectListener listener;
    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Must be non-null: getItemCount reads its size and rows are bound by index into it.
     */
    public ArrayList<OutAdvocacyAccounts> accounts;

    public AccountSelectAdapter(ArrayList<OutAdvocacyAccounts> accounts, Context context) {
        this.context = context;
        this.accounts = accounts;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates AccountSelectViewHolder.
        AccountSelectViewHolder account = (AccountSelectViewHolder)holder;

        OutAdvocacyAccounts account_info = this.accounts.get(position);

        // A null type or number leaves that view's text as it already is; only the balance line is
        // always rewritten.
        if(account_info.getAccountType()!=null)
            account.titleText.setText(account_info.getAccountType());

        if(account_info.getAccountNumber()!=null)
            account.accountNumberText.setText(AppHelper.localizeNumbers(context,account_info.getAccountNumber()));

        // The balance is formatted with formatDecimal, a space and the rial currency label are
        // appended, and the digits of the whole string are then localized.
        account.balanceText.setText(AppHelper.localizeNumbers(context,AppHelper.formatDecimal(account_info.getBalance())+" "+AppHelper.currencyLabel(AppHelper.getStringRes(R.string.rial))));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.layout_item_select_advocacy_account_account, parent, false);

        AccountSelectViewHolder account = new AccountSelectViewHolder(view);
        return account;
    }

    /**
     * Has no methods, so it only types the listener field; the click handler relies on a cast
     * instead.
     */
    public interface AccountSelectListener {

    }

    public class AccountSelectViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public SpTextView titleText, accountNumberText, balanceText;

        public AccountSelectViewHolder(View view) {
            super(view);

            titleText = (SpTextView) view.findViewById(R.id.title);
            accountNumberText = (SpTextView) view.findViewById(R.id.account_number);
            balanceText = (SpTextView) view.findViewById(R.id.balance);

            // The whole row view is the click target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            if (listener != null) {
                // The position is read at tap time, so it matches the current place of the row in
                // the list.
                int position = getAdapterPosition();
                OutAdvocacyAccounts account = accounts.get(position);
                ((AccountSelectAccountFragmentBase) listener).flowFragment.accounts=account;
                ((AccountSelectAccountFragmentBase) listener).flowFragment.showPage(2);
            }

        }
    }
}
