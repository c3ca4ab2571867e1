/*
 * Abstract screen showing one account's transactions page by page. onResume reads the account
 * number from the launching intent and loads the current page. TransactionsScrollListener raises
 * page as the user nears the end, and TransactionsRefreshListener resets it to zero.
 * TransactionsPageCallback then merges each response, clears isLoading and stops the refresh
 * spinner. The flags, page counter and scroll fields are public state that these helpers read and
 * write directly.
 */
package app.transaction.details;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.net.ServerCallTask;
import app.ui.BaseActivity;
import app.draft.adapter.TransactionTrackingAdapter;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpMobileTransTracking;
import ir.lorvilor.www.meb_bank.model.output.OutTranTracking;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTranTrackingInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;

/**
 * Base activity for presenting all transactions for a single account.
 */
public abstract class BaseTransactionsActivity extends BaseActivity {
    public SwipeRefreshLayout swipeRefresh;
    public ConstraintLayout rootLayout;
    public Context context;
    /**
     * Holds -1 after a downward scroll and 1 after an upward one, starting at 0. The scroll
     * listener uses it to run each fade once per change of direction.
     */
    public int scrollDirection = 0;
    public TransactionTrackingAdapter adapterModel;
    public RecyclerView recyclerView;
    public TrackingListHolder listHolder;
    public boolean isRefreshing = false;
    public boolean isLoading = false;

    public ArrayList<OutTranTrackingInner.TransBean> transactions = new ArrayList<>();
    public LinearLayoutManager layoutManager;
    /**
     * page is the last page requested, starting at 0. visibleItemCount, loadThreshold and
     * firstVisibleItem are scratch values written by the scroll listener on each downward scroll.
     */
    public int page = 0, visibleItemCount;
    public int loadThreshold, firstVisibleItem;
    public String accountNo = "";



    //region API Calls & Listeners

    /**
     * Reads list of transactions for given account from server.
     *
     * @param page Page to read.
     */
    public final void loadTransactions(int page) {
        if (isRefreshing) {
            swipeRefresh.setRefreshing(true);
        }

        // Only the first page calls beginDelayedFinish, while TransactionsPageCallback calls
        // decrementPending for every page it receives.
        if (page == 0) {
            beginDelayedFinish();
        }

        final String accountNoLocal = accountNo;
        // The callback captures the page number, so it can tell whether to replace the list (page
        // 0) or append to it.
        final ICallBack callback = new TransactionsPageCallback(this, page);

        final InpMobileTransTracking request = new InpMobileTransTracking();
        request.setAccountNo(accountNoLocal);
        request.setPage(page);
        // Every request spans the same fixed date range, so the result set is chosen only by
        // account number and page.
        request.setFromDate("1390/01/01");
        request.setToDate("2400/05/01");

        new ServerCallTask<>(this, OutTranTracking.class, InpMobileTransTracking.class,
                "getMessages_report", callback, false
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request);
    }

    //endregion

    //region UI Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_tracking_tran_list);
        context = this;

    }

    @Override
    public void onResume() {
        super.onResume();

        // Read on each resume. page is not reset here, so a resume reloads the page last requested
        // rather than page 0.
        accountNo = getIntent().getStringExtra("accountNo");

        titleText = AppHelper.getLocalizedString(this, "tracking_transaction");
        setupToolbar();

        loadTransactions(page);
    }

    @Override
    public void onStart() {
        super.onStart();

        swipeRefresh.setOnRefreshListener(new TransactionsRefreshListener(this));
    }

    //endregion
}
