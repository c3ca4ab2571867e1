/*
 * Connects a SwipeRefreshLayout to the loan screen. Each pull calls the activity's
 * loadLoanDetails, and the listener keeps no state besides that activity.
 */
package app.bank.mobile.core.ui.loan;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh on the loan screen sends the loan details request again.
 */
public class LoanDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AccountDetailLoanActivity activity;

    public LoanDetailRefreshListener(AccountDetailLoanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // This does not stop the spinner itself. The reply path through the activity does that.
        activity.loadLoanDetails();
    }
}
