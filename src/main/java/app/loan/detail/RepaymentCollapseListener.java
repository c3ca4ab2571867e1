/*
 * Click handler for the up chevron that folds one repayment row back by calling its holder's
 * collapse().
 */
package app.loan.detail;

import android.view.View;

public class RepaymentCollapseListener implements View.OnClickListener {

    public final RepaymentAdapter.ViewHolder holder;

    public RepaymentCollapseListener(RepaymentAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.collapse();
    }

}
