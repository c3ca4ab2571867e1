/*
 * RecyclerView adapter over an array of OutLoanRepayInner. Each row reuses the shared key-value
 * item layout with its copy button hidden. Binding builds the title from the row position and
 * repayment date, and the value from the formatted amount and the currency label.
 */
package app.loan.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutLoanRepayInner;

/**
 * One row per installment: its number and date as the title, its amount in the loan's currency
 * as the value.
 */
public class InstallmentAdapter extends RecyclerView.Adapter {
    public OutLoanRepayInner[] installments;
    public Context context;
    public String currency;

    public InstallmentAdapter(Context context, OutLoanRepayInner[] dataset, String currency) {
        this.context = context;
        this.installments = dataset;
        this.currency = currency;
    }

    @Override
    public int getItemCount() {
        // A null array shows an empty list.
        return installments == null ? 0 : installments.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderSource, int position) {
        ViewHolder holder = (ViewHolder) holderSource;
        OutLoanRepayInner installment = installments[position];
        // Numbering is 1-based: position 2 gives the label, then " 3 ", then the date.
        String title = AppHelper.getLocalizedString(context, "repayment_repay_date") + " " + (position + 1)
                + " " + installment.getRepaymentDate();
        // Digit localization covers the whole title, including the row number and the date.
        holder.titleView.setText(AppHelper.localizeNumbers(context, title));
        // Only the formatted amount has its digits localized; the currency label is appended after
        // it.
        holder.dataView.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(installment.getRepaymentAmount()))
                + " " + AppHelper.currencyLabel(currency));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_key_value, parent, false);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView dataView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_view_title);
            dataView = itemView.findViewById(R.id.text_view_data);
            ImageButton copyButton = itemView.findViewById(R.id.image_button_copy);
            // The null check lets the holder work with a layout that has no copy button.
            if (copyButton != null) {
                copyButton.setVisibility(View.GONE);
            }
        }
    }
}
