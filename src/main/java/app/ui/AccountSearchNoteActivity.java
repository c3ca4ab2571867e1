/*
 * Searches one account's transactions by text and pages the results into a RecyclerView; tapping a
 * row opens a note sheet. search() clears the paging state through resetSearch and calls
 * fetchTransactions, which asks BankApi for the page after lastTranKey. onTransactionsLoaded
 * appends that page, moves lastTranKey to its last row and refreshes the adapter and empty view.
 * The fields loading, hasMore and searchGeneration keep one request in flight, stop at the end of
 * data and drop replies from an earlier search.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.net.BankApi;
import app.draft.adapter.TransactionSearchAdapter;
import app.fenbeBex.FenbeBexDialog;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutTransaction;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTransactionInner;

import java.util.ArrayList;
import java.util.List;

public abstract class AccountSearchNoteActivity extends BaseActivity {
    public SpEditText searchInput;
    public SpButton searchButton;
    public RecyclerView resultsList;
    public LinearLayout emptyView;
    public ProgressBar progressBar;
    public TransactionSearchAdapter resultsAdapter;

    public String accountNo;
    public String fromDate;
    public String toDate;

    // pagination
    public final List<OutTransactionInner> transactions = new ArrayList<>();
    public boolean loading = false;
    public boolean hasMore = true;
    /**
     * Trankey of the last row received, used as the paging cursor; it is null before the first
     * page, and an empty string is sent in that case.
     */
    public String lastTranKey = null;
    /**
     * Raised by resetSearch; a reply is applied only if this still equals the value captured when
     * its request started.
     */
    private int searchGeneration = 0;

public final void fetchTransactions(String query) {
    // At most one request runs at a time, and none runs once the end of data has been seen.
    if (loading || !hasMore) return;

    loading = true;
    progressBar.setVisibility(View.VISIBLE);
    // For example, a request starts at generation 3 and the user searches again, so resetSearch
    // makes it 4; the late reply is then ignored because 3 != 4.
    final int generation = searchGeneration;
    BankApi.getTransactions(this, accountNo, "", "", lastTranKey != null ? lastTranKey : "", "", query, (r, e) -> {
        if (generation == searchGeneration) onTransactionsLoaded(r, e);
    });
}

public void onTransactionsLoaded(OutTransaction result, ErrorInfo callbackResult) {
    // Cleared before the error and empty checks so that those early returns do not block later
    // fetches.
    loading = false;
    progressBar.setVisibility(View.GONE);

    if (callbackResult != null && callbackResult.hasException()) {
        AlertTemplate.handleException(this, callbackResult.exception);
        return;
    }
    // A null or empty page ends paging; the empty view appears only when no earlier page was
    // loaded.
    if (result == null || result.getResult().length <= 0) {
        hasMore = false;
        updateEmptyView();
        return;
    }


    ArrayList<OutTransactionInner> newItems = new ArrayList<>();
    for (OutTransactionInner transaction : result.getResult()) {
        newItems.add(transaction);
    }
    // A single row whose key equals lastTranKey repeats the previous page's last row, so paging
    // stops without adding it again or redrawing.
    if (newItems.size() == 1) {
        OutTransactionInner tran = newItems.get(0);
        if (tran.getTrankey().equals(lastTranKey)) {
            hasMore = false;
            return;
        }
    }

    // newItems is non-empty here, because empty results have already returned above.
    lastTranKey = newItems.get(newItems.size() - 1).getTrankey();

    transactions.addAll(newItems);
    resultsAdapter.updateResults(transactions, searchInput.getText().toString());
    updateEmptyView();
}

public void showNote(OutTransactionInner transaction) {
    FenbeBexDialog tram = FenbeBexDialog.newInstance(accountNo, transaction.getTrankey(), transaction.getDesc(), AppHelper.localizeNumbers(this,transaction.getDatestr()));
    tram.listener = s -> {
    };
    tram.show(getSupportFragmentManager(), "FenbeBexBottomSheet");
}

public final void resetSearch() {
    lastTranKey = null;
    transactions.clear();
    hasMore = true;
    loading = false;
    // Any request still in flight is ignored when it returns, because its captured generation no
    // longer matches.
    searchGeneration++;
    progressBar.setVisibility(View.GONE);
    // hand the adapter a fresh copy of the (now empty) list and redraw it
    resultsAdapter.items = new ArrayList<>(transactions);
    resultsAdapter.query = searchInput.getText().toString();
    resultsAdapter.notifyDataSetChanged();
}

public void search() {
    if (searchInput.getText().toString().isEmpty()) {
        return;
    }
    searchButton.setEnabled(false);
    resetSearch();

    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

    fetchTransactions(searchInput.getText().toString());
}

public final void updateEmptyView() {
    if (transactions.isEmpty()) {
        resultsList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    } else {
        resultsList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }
}

@Override
public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_account_search_note);

    searchInput.setOnEditorActionListener((v, actionId, event) -> {
        // The keyboard's Done action runs the same search as the button, and returning true
        // consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            search();
            return true;
        }
        return false;
    });

    searchInput.addTextChangedListener(new SearchTextWatcher(this));

    resultsAdapter = new TransactionSearchAdapter(this::showNote, toDate, fromDate, "");
    resultsList.setLayoutManager(new LinearLayoutManager(this));
    resultsList.setAdapter(resultsAdapter);

    resultsList.addOnScrollListener(new LoadMoreScrollListener(this));
}
}
