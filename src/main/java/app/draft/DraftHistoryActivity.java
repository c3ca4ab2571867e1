/*
 * Loads the draft history list from the server one page at a time. onResume resets currentPage to
 * 1 and clears endReached, then loadPage builds a request for that page and runs it as a
 * ServerCallTask. The result goes to a DraftHistoryCallBack that remembers the page number and
 * writes back into this activity's public fields: adapter, emptyLayout, swipeRefresh and
 * endReached. Pull-to-refresh is wired in onStart through DraftRefreshListener.
 */
package app.draft;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.net.ServerCallTask;
import app.draft.adapter.OpenBankHistoryAdapter;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.InpDraftHistory;
import ir.lorvilor.www.meb_bank.model.output.OutDraftHistory;

/**
 * Paged draft history list. Resume loads the first page; currentPage decides whether a result
 * replaces or extends the adapter.
 */
public abstract class DraftHistoryActivity extends BaseActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because DraftHistoryCallBack reads activity.context both to show error
        // alerts and to build the list adapter.
        context = this;
    }


    public RecyclerView recyclerView;
    public ConstraintLayout emptyLayout;
    public SwipeRefreshLayout swipeRefresh;

    public int visibleCount, totalItems, lastVisibleItem;
    /**
     * Page numbers start at 1, and page 1 is the one the callback treats as a full replacement of
     * the list.
     */
    public int currentPage = 1;
    public int loadedPage = 0;
    public boolean showRefresh = false;
    /**
     * Set to true by the callback only when a page after the first comes back empty; every result
     * resets it to false first.
     */
    public boolean endReached = false;

    public LinearLayoutManager layoutManager;

    public OpenBankHistoryAdapter adapter;
    public Context context;


    @Override
    public void onResume() {
        super.onResume();
        this.titleText = AppHelper.getLocalizedString(this, "openBankHistoryTransaction");
        setupToolbar();
        // Runs on every resume, so coming back to the screen reloads the list from the first page.
        currentPage = 1;
        endReached = false;
        loadPage(currentPage);
    }

    @Override
    public void onStart() {
        super.onStart();
        // swipeRefresh must already be bound when onStart runs, because the listener is attached
        // to it directly here.
        this.swipeRefresh.setOnRefreshListener(new DraftRefreshListener(this));
    }

    public final void loadPage(int pageNumber) {
        // The spinner is forced on only when showRefresh is set; the callback turns it off on
        // every result.
        if (showRefresh) {
            swipeRefresh.setRefreshing(true);
        }
        // Only a first-page load calls beginDelayedFinish, while the callback calls
        // decrementPending for every page it receives.
        if (pageNumber == 1) {
            beginDelayedFinish();
        }
        // Each request gets its own callback carrying pageNumber, so a response still knows
        // whether to replace or append even if another page was requested meanwhile.
        DraftHistoryCallBack callBack = new DraftHistoryCallBack(this, pageNumber);
        InpDraftHistory inputObj = new InpDraftHistory();
        inputObj.setPage(pageNumber);
        inputObj.setCount(20);
        // Runs on AsyncTask's thread pool rather than the default serial executor, so this call is
        // not queued behind other AsyncTasks.
        new ServerCallTask<>(this, OutDraftHistory.class, InpDraftHistory.class, "historyDraft",
                callBack, true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, inputObj);
    }
}
