/*
 * Shows an array of accounts as RecyclerView rows. Each row shows the type description, the
 * localized account number, and the balance with its currency label. A tapped row's account is
 * reported through selectListener. The mode given at construction picks both the label and the
 * colour of the balance. Each bind attaches a fresh AccountClickListener, which reaches back to
 * this adapter through its ViewHolder.
 */
package app.loan.repay;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ValueCallback;
import app.util.AppHelper;
import app.view.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

public class AccountAdapter extends RecyclerView.Adapter {
    public Context context;
    public OutAccountInner[] accounts;
    /**
     * Must be assigned before any row is tapped, because AccountClickListener calls it without a
     * null check; SourceAccountFragment sets it right after construction.
     */
    public ValueCallback selectListener;
    /**
     * A value of 1 selects the loan label and a red balance; any other value, such as the 0 that
     * SourceAccountFragment passes, selects the normal label and green.
     */
    public int mode;

    public AccountAdapter(Context ct, OutAccountInner[] data, int mode) {
        context = ct;
        accounts = data;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        // The array is read directly, so a null array fails here and an empty one gives no rows.
        return accounts.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View contentView = ViewUtils.inflate(parent, R.layout.layout_account_info_ev, parent, false);
        return new AccountAdapter.ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AccountAdapter.ViewHolder viewHolder = (AccountAdapter.ViewHolder) holder;
        OutAccountInner account = accounts[position];

        if (viewHolder.adapter.mode == 1) {
            viewHolder.remainingLabel.setText(AppHelper.getLocalizedString(viewHolder.adapter.context, "loan_remaining"));
        } else {
            viewHolder.remainingLabel.setText(AppHelper.getLocalizedString(viewHolder.adapter.context, "normal_remaining"));
        }
        viewHolder.titleText.setText(account.getTypedesc());
        viewHolder.accountNoText.setText(AppHelper.localizeNumbers(viewHolder.adapter.context, account.getAccountno()));
        viewHolder.remainingAmountText.setText(
                AppHelper.localizeNumbers(viewHolder.adapter.context, AppHelper.formatDecimal(account.getBalance())) + " " + AppHelper.currencyLabel(account.getCcy()));
        viewHolder.remainingAmountText.setTextColor(ContextCompat.getColor(viewHolder.adapter.context, viewHolder.adapter.mode == 1 ? R.color.meb_red : R.color.meb_green));
        // A new listener per bind ties the click to the account at this position, so a recycled
        // holder reports its current account rather than an earlier one.
        viewHolder.itemView.setOnClickListener(new AccountClickListener(viewHolder, account));
    }

    /**
     * Non-static, so each holder can reach its adapter's context, mode and listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        // The adapter this holder belongs to.
        public final AccountAdapter adapter = AccountAdapter.this;
        public View itemView;
        public TextView titleText;
        public TextView accountNoText;
        public TextView remainingAmountText;
        public TextView remainingLabel;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            titleText = itemView.findViewById(R.id.title);
            accountNoText = itemView.findViewById(R.id.account_no);
            remainingAmountText = itemView.findViewById(R.id.remaining_txt);
            remainingLabel = itemView.findViewById(R.id.remaining);
        }
    }
}
