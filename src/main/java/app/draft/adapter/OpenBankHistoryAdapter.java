/*
 * Lists draft history entries, showing each entry's id, service, customer, date, amount, source
 * account and a colored status. Numeric fields pass through AppHelper.localizeNumbers before
 * display. The status word and its color are chosen together from the entry's done and approved
 * flags.
 */
package app.draft.adapter;

import app.common.ErrorInfo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewUtils;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftHistoryInner;

import java.util.ArrayList;

public class OpenBankHistoryAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<OutDraftHistoryInner> items;

    public OpenBankHistoryAdapter(Context context, ArrayList<OutDraftHistoryInner> list, ErrorInfo backResult) {
        this.context = context;
        items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OpenBankHistoryViewHolder viewHolder = (OpenBankHistoryViewHolder) holder;
        OutDraftHistoryInner item = items.get(position);

        // Concatenating with "" turns the id into a string for localizeNumbers.
        viewHolder.idText.setText(AppHelper.localizeNumbers(context, item.getId() + ""));
        viewHolder.serviceText.setText(item.getService());
        viewHolder.customerText.setText(item.getCustomer());
        viewHolder.dateText.setText(AppHelper.localizeNumbers(context, item.getDate()));
        viewHolder.amountText.setText(AppHelper.localizeNumbers(context, item.getAmount()));
        viewHolder.accountText.setText(AppHelper.localizeNumbers(context, item.getSourceAccount()));

        // Done and approved gives green "tran_approved", and done but not approved gives red
        // "rejected". Anything not done gives orange "pending" whatever its approved flag, so
        // isDone false with isApproved true still shows pending.
        String status;
        if (item.isDone() && item.isApproved()) {
            status = AppHelper.getLocalizedString(context, "tran_approved");
            // Every branch sets a color, so a recycled row never keeps the previous entry's color.
            ViewUtils.setTextColor(context, R.color.meb_green, viewHolder.statusText);
        } else if (item.isDone() && !item.isApproved()) {
            status = AppHelper.getLocalizedString(context, "rejected");
            ViewUtils.setTextColor(context, R.color.meb_red, viewHolder.statusText);
        } else {
            status = AppHelper.getLocalizedString(context, "pending");
            ViewUtils.setTextColor(context, R.color.meb_orange, viewHolder.statusText);
        }
        viewHolder.statusText.setText(AppHelper.localizeNumbers(context, status));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OpenBankHistoryViewHolder(ViewUtils.inflate(parent, R.layout.layout_open_bank_history , parent, false));
    }

}
