/*
 * RecyclerView adapter that holds its own list of OutBonCardTransactionsResult rows for the
 * statement screen. BonCardStatementActivity creates it with the first page, calls replaceItems
 * for a new first page and addItems for later pages, and reload clears items directly.
 * onBindViewHolder maps each row onto a TransactionViewHolder. It picks a title through a fallback
 * chain, styles the row as credit or debit from txnIndicator, and formats the amount and balance
 * in rial. It also shortens the date and hides the note and pay-id views.
 */
package app.cards.secondpin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBonCardTransactionsResult;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adapter that shows {@link OutBonCardTransactionsResult} rows using the item_transaction layout.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionViewHolder>
{

    public final Context context;
    /**
     * Also cleared directly by BonCardStatementActivity.reload, which follows that with
     * notifyDataSetChanged; any outside change needs a notify call like that.
     */
    public final ArrayList<OutBonCardTransactionsResult> items = new ArrayList<>();

    public TransactionAdapter(Context context, OutBonCardTransactionsResult[] items)
    {
        this.context = context;
        // A null array leaves the adapter empty.
        if(items != null)
            this.items.addAll(Arrays.asList(items));
    }

    @Override
    public TransactionViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated with the parent's layout params but not attached; RecyclerView
        // attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
        return new TransactionViewHolder(view);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public void onBindViewHolder(TransactionViewHolder holder, int position)
    {
        OutBonCardTransactionsResult item = items.get(position);

        // Title --> particulars, else transaction id, else RRN
        String particulars = item.getParticulars();
        if(isBlank(particulars))
            particulars = item.getTransactionId();
        if(isBlank(particulars))
            particulars = item.getRrNo();
        holder.titleText.setText(AppHelper.localizeNumbers(
                context,
                particulars != null ? particulars : ""
        ));

        // Determine direction — API provides txnIndicator; without it the row counts as credit
        boolean isCredit = true;

        // The indicator is trimmed and upper-cased, so " cr " counts as credit. Any other non-null
        // value, such as "D", is debit, and a missing indicator stays credit.
        if(item.getTxnIndicator() != null)
        {
            String indicator = item.getTxnIndicator().trim().toUpperCase();

            isCredit = indicator.equals("C")
                    || indicator.equals("CR")
                    || indicator.equals("CREDIT")
                    || indicator.equals("+")
                    || indicator.equals("1");
        }

        // Icon --> green for credit, red for debit
        holder.iconView.setBackgroundResource(
                isCredit ?
                        R.drawable.background_green_account_icon :
                        R.drawable.background_red_account_icon
        );
        holder.iconView.setImageResource(
                isCredit ?
                        R.drawable.ic_arrow_green_down :
                        R.drawable.ic_arrow_red_up
        );

        // Label and value --> transaction amount
        holder.amountText.setText(AppHelper.getLocalizedString(
                context,
                "amount_lable"
        ));

        String amountStr = item.getTxnAmount();

        // A blank amount is shown as a formatted 0; otherwise the string goes to
        // formatAmountWithUnit unchanged.
        holder.reasonText.setText(
                (isBlank(amountStr) ?
                        AppHelper.formatAmountWithUnit(
                                context,
                                0,
                                AppHelper.getLocalizedString(
                                        context,
                                        "rial"
                                )
                        ) :
                        AppHelper.formatAmountWithUnit(
                                context,
                                amountStr,
                                AppHelper.getLocalizedString(
                                        context,
                                        "rial"
                                )
                        )).toString()
        );

        // The amount's colour follows the same credit or debit choice as the icon.
        holder.reasonText.setTextColor(context.getResources().getColor(
                isCredit ?
                        R.color.meb_green :
                        R.color.red
        ));

        holder.balanceText.setText(AppHelper.getLocalizedString(
                context,
                "balance"
        ));

        // The balance falls back to 0 only when it is null; an empty balance string goes to the
        // formatter as is.
        holder.reason2Text.setText(
                (item.getBalance() == null ?
                        AppHelper.formatAmountWithUnit(
                                context,
                                0,
                                AppHelper.getLocalizedString(
                                        context,
                                        "rial"
                                )
                        ) :
                        AppHelper.formatAmountWithUnit(
                                context,
                                item.getBalance(),
                                AppHelper.getLocalizedString(
                                        context,
                                        "rial"
                                )
                        )).toString()
        );

        holder.dateLabelText.setText(AppHelper.getLocalizedString(
                context,
                "info_account_detail_date"
        ));

        // "YYYY-MM-DDThh:mm:ss" becomes "YYYY/MM/DD hh:mm", the first 16 characters; shorter
        // strings are kept whole, and a blank date shows nothing.
        String shownDate = "";
        String dateStr = item.getTxnDate();
        if(!isBlank(dateStr))
        {
            dateStr = dateStr.replace(
                    "T",
                    " "
            );
            dateStr = dateStr.replace(
                    "-",
                    "/"
            );
            if(dateStr.length() >= 16)
                dateStr = dateStr.substring(
                        0,
                        16
                );
            shownDate = AppHelper.localizeNumbers(
                    context,
                    dateStr
            );
        }
        holder.dateText.setText(shownDate);

        // The note and pay-id views are hidden on every bind, so no row ever shows them.
        holder.addNoteText.setVisibility(View.GONE);
        holder.addNoteIcon.setVisibility(View.GONE);

        holder.payIdLabelText.setVisibility(View.GONE);
        holder.payIdText.setVisibility(View.GONE);
    }

    /**
     * Replace all items with new data.
     */
    public void replaceItems(OutBonCardTransactionsResult[] results)
    {
        items.clear();
        if(results != null)
            items.addAll(Arrays.asList(results));
        notifyDataSetChanged();
    }

    /**
     * Append items to the end (for pagination).
     */
    public void addItems(OutBonCardTransactionsResult[] newItems)
    {
        if(newItems == null || newItems.length == 0)
            return;
        int start = items.size();
        items.addAll(Arrays.asList(newItems));
        notifyItemRangeInserted(
                start,
                newItems.length
        );
    }

    /**
     * Whitespace-only text counts as blank, the same as null.
     */
    public final boolean isBlank(String s)
    {
        return s == null || s.trim().length() == 0;
    }

}
