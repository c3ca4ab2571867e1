/*
 * Binds each loan repayment to an item_repayment row showing a numbered title, the date and the
 * amount in green, with a principal, interest and penalty breakdown hidden until the down chevron
 * is tapped. onBindViewHolder fills every text, attaches RepaymentExpandListener and
 * RepaymentCollapseListener to the chevrons, then collapses the row. Expansion lives only in the
 * view visibilities, so a row that scrolls away and is rebound comes back collapsed.
 */
package app.loan.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutLoanRepayInner;

public class RepaymentAdapter extends RecyclerView.Adapter {
    public OutLoanRepayInner[] repayments;
    public Context context;
    public String currency;

    /**
     * All three values are kept as given; the repayment array must be non-null because
     * getItemCount reads its length.
     */
    public RepaymentAdapter(Context context, OutLoanRepayInner[] dataset, String currency) {
        this.context = context;
        this.repayments = dataset;
        this.currency = currency;

        AnimationUtils.loadAnimation(context, R.anim.close);
        AnimationUtils.loadAnimation(this.context, R.anim.open);
    }


    @Override
    public int getItemCount() {
        return repayments.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderSource, int position) {

        // The adapter uses the raw Adapter type, so the holder arrives as a plain ViewHolder; the
        // cast holds because onCreateViewHolder creates only this type.
        ViewHolder holder = (ViewHolder) holderSource;

        OutLoanRepayInner repayment = repayments[position];

        // Titles count from 1: position 0 gives the label followed by " 1", and localizeNumbers
        // then converts that digit along with the rest.
        String repayDateTitle = AppHelper.getLocalizedString(context, "repayment_repay_date") + " " + (position + 1);
        holder.repayDateTitle.setText(AppHelper.localizeNumbers(context, repayDateTitle));
        holder.repayDate.setText(AppHelper.localizeNumbers(context, repayment.getRepaymentDate()));

        holder.repayAmount.setTextColor(ContextCompat.getColor(context, R.color.meb_green));
        // The currency is passed to currencyLabel as stored, without the firstWords step the
        // detail screen applies.
        holder.repayAmount.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(repayment.getRepaymentAmount())) + " " + AppHelper.currencyLabel(currency));

        holder.principalAmount.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(repayment.getPrincipal())) + " " + AppHelper.currencyLabel(currency));
        holder.interestAmount.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(repayment.getInterest())) + " " + AppHelper.currencyLabel(currency));
        holder.penaltyAmount.setText(AppHelper.localizeNumbers(context, AppHelper.formatDecimal(repayment.getPenalty())) + " " + AppHelper.currencyLabel(currency));

        // New listeners replace the old ones on each bind, so a recycled holder's chevrons always
        // act on that same holder.
        holder.chevronDown.setOnClickListener(new RepaymentExpandListener(holder));
        holder.chevronUp.setOnClickListener(new RepaymentCollapseListener(holder));
        // Collapsing last resets any row recycled from an expanded state.
        holder.collapse();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_repayment, parent, false);
        return new RepaymentAdapter.ViewHolder(view);
    }


    /**
     * Inner class, so each holder keeps a reference to its adapter; views are looked up once here
     * rather than on every bind.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView repayDateTitle;
        public TextView repayDate;
        public TextView repayAmount;
        public TextView principalTitle;
        public TextView principalAmount;
        public TextView interestTitle;
        public TextView interestAmount;
        public TextView penaltyTitle;
        public TextView penaltyAmount;
        public ImageView chevronUp;
        public ImageView chevronDown;

        public ViewHolder(View itemView) {
            super(itemView);

            repayDateTitle = itemView.findViewById(R.id.text_view_repay_date_title);
            repayDate = itemView.findViewById(R.id.text_view_repay_date);
            repayAmount = itemView.findViewById(R.id.text_view_repay_amount);
            principalTitle = itemView.findViewById(R.id.text_view_principal_amount_title);
            principalAmount = itemView.findViewById(R.id.text_view_principal_amount);
            interestTitle = itemView.findViewById(R.id.text_view_interest_amount_title);
            interestAmount = itemView.findViewById(R.id.text_view_interest_amount);
            penaltyTitle = itemView.findViewById(R.id.text_view_penalty_amount_title);
            penaltyAmount = itemView.findViewById(R.id.text_view_penalty_amount);
            chevronUp = itemView.findViewById(R.id.image_chevron_up);
            chevronDown = itemView.findViewById(R.id.image_chevron_down);

        }

        /**
         * Shows only the down chevron and hides the three breakdown title and amount pairs with
         * GONE, so they take no space and the row shrinks.
         */
        public final void collapse() {

            chevronUp.setVisibility(View.GONE);
            chevronDown.setVisibility(View.VISIBLE);
            principalTitle.setVisibility(View.GONE);
            principalAmount.setVisibility(View.GONE);
            interestTitle.setVisibility(View.GONE);
            interestAmount.setVisibility(View.GONE);
            penaltyTitle.setVisibility(View.GONE);
            penaltyAmount.setVisibility(View.GONE);
        }

    }
}
