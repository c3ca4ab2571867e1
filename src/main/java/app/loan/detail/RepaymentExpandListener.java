/*
 * Click handler for a repayment row's down chevron that reveals the principal, interest and
 * penalty rows and swaps the chevrons, undoing ViewHolder.collapse().
 */
package app.loan.detail;

import android.view.View;

public class RepaymentExpandListener implements View.OnClickListener {

    public final RepaymentAdapter.ViewHolder holder;

    public RepaymentExpandListener(RepaymentAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {

        // After the swap only the up chevron, wired to RepaymentCollapseListener, is visible to
        // tap next.
        holder.chevronUp.setVisibility(View.VISIBLE);
        holder.chevronDown.setVisibility(View.GONE);
        holder.principalTitle.setVisibility(View.VISIBLE);
        holder.principalAmount.setVisibility(View.VISIBLE);
        holder.interestTitle.setVisibility(View.VISIBLE);
        holder.interestAmount.setVisibility(View.VISIBLE);
        holder.penaltyTitle.setVisibility(View.VISIBLE);
        holder.penaltyAmount.setVisibility(View.VISIBLE);
    }
}
