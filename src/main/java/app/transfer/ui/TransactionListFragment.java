/*
 * Shows a paged list of account transactions fetched with BankApi.getTransactions, with a skeleton
 * placeholder, an empty state and endless scrolling. loadTransactions sends a request whose cursor
 * is the key of the last row received. onTransactionsLoaded checks the response and starts a
 * TransactionRowTask, which builds one row per transaction and publishes each row into
 * contentLayout above the progress bar. requestId acts as a generation counter: onCreateView and
 * resetList increment it, and requests, tasks and row updates that carry an older value are
 * dropped.
 */
package app.transfer.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.net.BankApi;
import app.fenbeBex.FenbeBexDialog;
import app.ui.BaseActivity;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.EmptyStateView;
import ir.lorvilor.www.meb_bank.model.output.OutTransaction;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTransactionInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.accounts.AccountDetailSkeletonView;

import java.util.ArrayList;
import java.util.List;

public class TransactionListFragment extends BaseFragment {
    public String currency = "";
    /**
     * Last row of the most recent accepted page. Its key is the cursor for the next request, and
     * null means the next request fetches the first page.
     */
    public OutTransactionInner lastTransaction = null;
    public LinearLayout contentLayout;
    /**
     * Set when a request is sent. It stays set until every row of that page is added or the
     * request ends early, and while it is set loadTransactions and the scroll listener do nothing.
     */
    public boolean isLoading;
    public ProgressBar progressBar;
    public static boolean isLoadingTransactions = false;
    public TransactionRowTask loadTask;
    public EmptyStateView emptyStateView;
    public String productType = "";
    public String startDate = "";
    public String endDate = "";
    public List<View> transactionViews = new ArrayList<>();
    public int viewIndex = 0;
    public int selectedIndex = -1;
    public String paginationKey = "";
    /**
     * Cleared when a page comes back empty. After that, loadTransactions returns early until
     * resetList or a new view sets it again.
     */
    public boolean hasMore = true;
    public boolean isDetached = false;
    public int requestId = 0;
    public AccountDetailSkeletonView skeletonView;
    public boolean showSkeleton = true;
    /**
     * Receives true when a request starts, and false once the page is finished, has failed or is
     * empty.
     */
    public ICallBack<Boolean> loadingCallback;
    /**
     * Cursor most recently requested. It stops the same page being fetched twice and is cleared
     * by resetList, by a failed request and when the view is created again.
     */
    public String lastTranKey = "";

    /**
     * Builds the row views for one page off the main thread and hands them to the main thread one
     * at a time through publishProgress. The constructor's requestId ties the task to the
     * generation that started it.
     */
    public class TransactionRowTask extends AsyncTask<OutTransaction, View, List<View>> {
        public final int requestId;
        /**
         * Guards finishWithError so the skeleton is hidden and false is reported at most once per
         * task.
         */
        public boolean isCancelled;

        public TransactionRowTask(int requestId) {
            this.requestId = requestId;
        }

        /**
         * Runs on success too: both the first published row and onPostExecute call it, and only
         * the first call has an effect.
         */
        public final void finishWithError() {
            if (isCancelled) {
                return;
            }
            isCancelled = true;
            hideSkeleton();
            if (loadingCallback != null) {
                loadingCallback.onResult(false, null);
            }
        }

        @Override
        public List<View> doInBackground(OutTransaction... params) {
            List<View> viewList = new ArrayList<>();
            // Any exception inside the loop ends it silently; rows already published stay on
            // screen.
            try {
                // Checked again before every row, so destroying the view mid-page stops the loop.
                // The returned list is never filled, and rows reach the layout only through
                // onProgressUpdate.
                if (isDetached || !isAdded() || getActivity() == null || getContext() == null) {
                    return viewList;
                }
                OutTransaction transactions = params[0];
                if (transactions == null || transactions.getResult() == null) {
                    return viewList;
                }

                for (final OutTransactionInner contract : transactions.getResult()) {
                    if (isDetached || !isAdded() || getActivity() == null || getContext() == null) {
                        return viewList;
                    }
                    // Rows are inflated without a parent; they get one when onProgressUpdate adds
                    // them.
                    final View itemView = getContext() != null
                            ? LayoutInflater.from(getContext()).inflate(R.layout.item_transaction, null, false)
                            : null;
                    if (itemView == null) {
                        continue;
                    }
                    ImageView icon = itemView.findViewById(R.id.icon);
                    SpTextView title = itemView.findViewById(R.id.title);
                    SpTextView date = itemView.findViewById(R.id.date);
                    SpTextView remaining = itemView.findViewById(R.id.remaining);
                    SpTextView transReason = itemView.findViewById(R.id.trans_reason);
                    SpTextView transReason2 = itemView.findViewById(R.id.trans_reason2);
                    SpTextView labelPayId = itemView.findViewById(R.id.label_pay_id);
                    SpTextView payId = itemView.findViewById(R.id.pay_id);

                    SpTextView addNote = itemView.findViewById(R.id.add_note);
                    ImageView iconAddNote = itemView.findViewById(R.id.icon_add_note);
                    // The note icon and label of each row open the note dialog for that row's
                    // transaction.
                    View.OnClickListener addNoteListener = v -> showNoteDialog(TransactionListFragment.this, contract);

                    iconAddNote.setOnClickListener(addNoteListener);
                    addNote.setOnClickListener(addNoteListener);

                    title.setText(AppHelper.localizeNumbers(getContext(), contract.getDesc()));
                    date.setText(AppHelper.localizeNumbers(getContext(), contract.getDatestr()));

                    transReason.setText(AppHelper.formatAmountWithUnit(requireContext(), contract.getAmount(), currency));
                    transReason2.setText(AppHelper.formatAmountWithUnit(requireContext(), contract.getBalance(), currency));
                    // Type "DR" gets the red amount and the up-arrow icon; every other type, null
                    // included, gets green and the down arrow.
                    if ("DR".equals(contract.getType())) {
                        transReason.setTextColor(getResources().getColor(R.color.red_new));
                        if (isAdded() && getContext() != null) {
                            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_red_up));
                            icon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_red_account_icon));
                        }
                    } else {
                        transReason.setTextColor(getResources().getColor(R.color.dark_green_new));
                        if (isAdded() && getContext() != null) {
                            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_green_down));
                            icon.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_green_account_icon));
                        }
                    }

                    // For product type "13" the remaining-balance label and its value are hidden.
                    if (productType != null && productType.equals("13")) {
                        remaining.setVisibility(View.GONE);
                        transReason2.setVisibility(View.GONE);
                    }

                    // The payment id and its label are shown only for a non-null, non-empty id.
                    if (contract.getPayId() != null && !contract.getPayId().isEmpty()) {
                        labelPayId.setVisibility(View.VISIBLE);
                        payId.setVisibility(View.VISIBLE);
                        payId.setText(contract.getPayId());
                    } else {
                        labelPayId.setVisibility(View.GONE);
                        payId.setVisibility(View.GONE);
                    }
                    publishProgress(itemView);
                }
            } catch (Exception ignored) {

            }
            return viewList;
        }

        @Override
        public void onProgressUpdate(View... views) {
            super.onProgressUpdate(views);
            // Rows from a superseded generation, or rows arriving after onDestroyView, are
            // discarded.
            if (requestId != TransactionListFragment.this.requestId || isDetached) {
                return;
            }
            if (contentLayout != null && views != null) {
                contentLayout.setLayoutTransition(null);
                for (View view : views) {
                    if (view != null) {
                        // Inserting at childCount minus 1 puts each row just above the progress
                        // bar, which onCreateView added as the last child. With [A, B, bar], a new
                        // row C goes to index 2, giving [A, B, C, bar].
                        contentLayout.addView(view, contentLayout.getChildCount() - 1);
                    }
                }
                // After the first row the skeleton is dropped and false is reported; for later
                // rows finishWithError returns at once.
                if (hasTransactionRows()) {
                    showContent();
                    finishWithError();
                }
            }
        }

        @Override
        public void onPostExecute(List<View> views) {
            super.onPostExecute(views);
            if (requestId != TransactionListFragment.this.requestId) {
                return;
            }
            // When the activity is gone or finishing, only the loading flags are cleared and no
            // views are touched.
            if (isDetached || getMainActivity() == null || getActivity() == null || getMainActivity().isFinishing()) {
                isLoading = false;
                isLoadingTransactions = false;
                return;
            }
            contentLayout.setLayoutTransition(null);
            // If the layout holds no rows, for example when every row of a first page failed to
            // build, the empty state is shown instead.
            if (hasTransactionRows()) {
                showContent();
            } else {
                showEmptyState();
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // On success isLoading is cleared only here, so the next page cannot be requested
            // until every row of this page has been published.
            isLoading = false;
            isLoadingTransactions = false;
            finishWithError();
        }
    }

    public final boolean isReadyToLoad() {
        // All of these must hold. isDetached covers the gap after onDestroyView while the fragment
        // is still added.
        return !isDetached && isAdded() && getActivity() != null && rootView != null && contentLayout != null;
    }

    public final void updateSkeletonVisibility() {
        if (skeletonView == null) {
            return;
        }
        // Any fade started by hideSkeleton is cancelled first, so it cannot finish after the new
        // state is set.
        skeletonView.animate().cancel();
        if (!showSkeleton) {
            skeletonView.endShimmer();
            skeletonView.setAlpha(0f);
            skeletonView.setVisibility(View.GONE);
            skeletonView.setClickable(false);
            skeletonView.setFocusable(false);
            return;
        }
        // Right-to-left is used when the direction is "rtl" or the language is "fa".
        boolean isRtl = "rtl".equalsIgnoreCase(AppHelper.getDirection())
                || "fa".equalsIgnoreCase(AppHelper.getLanguage());
        skeletonView.setRtl(isRtl);
        skeletonView.setVisibility(View.VISIBLE);
        skeletonView.setAlpha(1f);
        skeletonView.setClickable(true);
        skeletonView.setFocusable(true);
        skeletonView.beginShimmer();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // isDetached is reset because onDestroyView set it. The requestId increment below also
        // drops any response to a request made from the previous view.
        isDetached = false;
        // The new view starts empty, so paging starts again from the first page.
        requestId++;
        lastTransaction = null;
        hasMore = true;
        lastTranKey = "";
        // productType comes from argument "p2"; the row task compares it with "13".
        productType = getArguments().getString("p2");
        rootView = inflater.inflate(R.layout.fragment_transaction_frg, container, false);
        contentLayout = rootView.findViewById(R.id.content);
        emptyStateView = rootView.findViewById(R.id.emptyStateView);
        skeletonView = rootView.findViewById(R.id.account_detail_skeleton);
        updateSkeletonVisibility();
        if (emptyStateView != null) emptyStateView.setVisibility(View.GONE);

        // The progress bar must stay the last child, because rows are inserted before it and both
        // hasTransactionRows and resetList skip it.
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        progressBar.setVisibility(View.GONE);
        contentLayout.addView(progressBar);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        contentLayout.setOnHierarchyChangeListener(new HierarchyListener(this));
        contentLayout.getViewTreeObserver().addOnPreDrawListener(new MeasureListener(this));

        // Runs on every start. Once a page is loaded, this asks for the page after it, unless a
        // request is already in flight or hasMore is false.
        loadTransactions(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (getParentFragment() != null && getParentFragment().getView() != null) {
            // The scroller is looked up in the parent fragment's view. Without a parent or that
            // view no paging listener is set, and pages are added only by loads started elsewhere.
            NestedScrollView scrollView = getParentFragment().getView().findViewById(R.id.tab1Scroller);
            if (scrollView != null) {
                ((NestedScrollView) scrollView).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Paging starts when the bottom of the viewport is within 100 px of the
                        // content's end. With content 2000 px tall and an 800 px viewport, scrollY
                        // 1100 gives 1900 >= 1900, so the next page loads.
                        if (!isLoading && hasMore) {
                            // Check if user has scrolled to the bottom
                            if (scrollY + v.getHeight() >= v.getChildAt(0).getHeight() - 100) {
                                // Load more transactions
                                loadMore();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Opens the note bottom sheet for one transaction, passing argument "p1", the transaction key,
     * the description and the localized date. The listener does nothing, so the list is left as it
     * is when the dialog closes.
     */
    public static void showNoteDialog(TransactionListFragment fragment, OutTransactionInner contract) {
        String tranKey = contract.getTrankey();
        String cardNo = fragment.getArguments().getString("p1");

        FenbeBexDialog dialog = FenbeBexDialog.newInstance(
                cardNo,
                tranKey,
                contract.getDesc(),
                AppHelper.localizeNumbers(fragment.requireContext(), contract.getDatestr())
        );

        dialog.listener = fenbeBex -> {
        };

        dialog.show(fragment.getMainActivity().getSupportFragmentManager(), "FenbeBexBottomSheet");
    }

    public void resetList() {
        showSkeletonView();
        showContent();
        // The generation moves on before the old task is cancelled, so any row the task still
        // publishes fails the requestId check.
        requestId++;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        isLoading = false;
        lastTransaction = null;
        hasMore = true;
        lastTranKey = "";
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (contentLayout != null) {
            contentLayout.setLayoutTransition(null);
            contentLayout.clearAnimation();
            contentLayout.setAlpha(1f);
            // Children are removed from the end backwards, so removals do not shift the indices
            // still to be visited; only the progress bar is kept.
            for (int i = contentLayout.getChildCount() - 1; i >= 0; i--) {
                if (contentLayout.getChildAt(i) != progressBar) {
                    contentLayout.removeViewAt(i);
                }
            }
        }
        viewIndex = 0;
        selectedIndex = -1;
        if (transactionViews != null) {
            transactionViews.clear();
        }
        // The first page is then requested without the bottom spinner, while the skeleton shown at
        // the start covers the wait.
        loadTransactions(false);
    }

    public void loadMore() {
        if (!isLoading && hasMore) {
            loadTransactions(true);
        }
    }

    public final void onTransactionsLoaded(OutTransaction transactions, ErrorInfo errorInfo, int requestId) {
        // Responses from an older generation are dropped.
        if (requestId != this.requestId) {
            return;
        }
        // If the view is gone, only isLoading is cleared and lastTranKey is left unchanged.
        if (!isReadyToLoad()) {
            isLoading = false;
            return;
        }
        if (getMainActivity() == null || getMainActivity().isFinishing()) {
            isLoading = false;
            return;
        }
        if (errorInfo != null && errorInfo.hasException()) {
            AlertTemplate.handleException(getContext(), errorInfo.exception);
            // Clearing the recorded cursor lets the same page be requested again after a failure.
            // Rows already shown stay; if there are none, the empty state appears.
            lastTranKey = "";
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (!hasTransactionRows()) {
                showEmptyState();
            } else {
                showContent();
            }
            isLoading = false;
            hideSkeleton();
            if (loadingCallback != null) {
                loadingCallback.onResult(false, null);
            }
            return;
        }
        if (transactions == null || transactions.getResult() == null || transactions.getResult().length == 0) {
            // An empty or missing page ends paging for this generation.
            hasMore = false;
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (!hasTransactionRows()) {
                showEmptyState();
            } else {
                showContent();
            }
            isLoading = false;
            hideSkeleton();
            if (loadingCallback != null) {
                loadingCallback.onResult(false, null);
            }
            return;
        }
        showContent();

        // A page holding only the row that is already last counts as the end. lastTransaction does
        // not move, so lastTranKey still equals its key and the next loadTransactions returns
        // without a request. The host's pending count is decremented on this path only.
        if (lastTransaction != null
                && transactions.getResult().length == 1
                && lastTransaction.getTrankey().equals(transactions.getResult()[0].getTrankey())) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).decrementPending();
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            isLoading = false;
            hideSkeleton();
            if (loadingCallback != null) {
                loadingCallback.onResult(false, null);
            }
            return;
        }

        // Store the last transaction for pagination
        lastTransaction = transactions.getResult()[transactions.getResult().length - 1];

        // Execute the task to display new transactions
        loadTask = new TransactionRowTask(requestId);
        // The task runs on the shared thread pool and carries the requestId checked above, which
        // equals the current generation here. isLoading stays set until the task's onPostExecute.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, transactions);
    }

    public final void loadTransactions(boolean showLoading) {
        // Returns without a request while the view is not ready, a page is in flight or paging has
        // ended.
        if (!isReadyToLoad()) {
            return;
        }
        if (isLoading) return;

        if (!hasMore) return;

        // The generation is captured here, so a callback that arrives after resetList or a new
        // view is discarded in the lambda and again in onTransactionsLoaded.
        final int requestId = this.requestId;
        // An empty key asks for the first page. After a page ending with key K, the next call
        // sends K and records it; if the response leaves lastTransaction at K, later calls find K
        // recorded and stop.
        String trankey = lastTransaction != null ? lastTransaction.getTrankey() : "";
        if (lastTransaction != null) {
            // The key is recorded before the request is sent. A second call with the same cursor
            // returns here until lastTranKey is cleared.
            if (lastTranKey.equals(trankey)) {
                return;
            }
            lastTranKey = trankey;
        }

        isLoading = true;
        // The content view, the true report to loadingCallback and the spinner state are all set
        // before the request; showLoading false keeps the spinner hidden.
        showContent();
        if (loadingCallback != null) {
            loadingCallback.onResult(true, null);
        }
        if (progressBar != null) {
            progressBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        }

        String cardNumber = getArguments().getString("p1");
        // The card number comes from argument "p1". startDate, endDate and paginationKey are sent
        // as the fields hold them, which is empty by default.
        BankApi.getTransactions(getActivity(), cardNumber, startDate, endDate, trankey, paginationKey, "",
                (response, errorInfo) -> {
                    if (requestId != this.requestId) {
                        return;
                    }
                    onTransactionsLoaded(response, errorInfo, requestId);
                });
    }

    public void hideSkeleton() {
        // The flag is cleared first, so a fade still running can tell whether the skeleton was
        // asked for again.
        showSkeleton = false;
        final AccountDetailSkeletonView skeleton = skeletonView;
        if (skeleton == null) {
            return;
        }
        skeleton.animate().cancel();
        skeleton.endShimmer();
        skeleton.setClickable(false);
        skeleton.setFocusable(false);
        // An already hidden skeleton is finished at once, without a fade.
        if (skeleton.getVisibility() != View.VISIBLE) {
            skeleton.setAlpha(0f);
            skeleton.setVisibility(View.GONE);
            return;
        }
        skeleton.animate()
                .alpha(0f)
                .setDuration(80)
                .withEndAction(() -> {
                    // At the end of the 80 ms fade the view is hidden only if it is still this
                    // fragment's skeleton and no show was requested in the meantime. onDestroyView
                    // nulls skeletonView, which makes the first check fail.
                    if (skeletonView == skeleton && !showSkeleton) {
                        skeleton.setVisibility(View.GONE);
                    }
                })
                .start();
    }

    public final boolean hasTransactionRows() {
        if (contentLayout == null) {
            return false;
        }
        // Any child other than the progress bar counts as a row, so a layout holding only the bar
        // returns false.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            if (contentLayout.getChildAt(i) != progressBar) {
                return true;
            }
        }
        return false;
    }

    /**
     * showEmptyState and showContent each show one of the two views and hide the other.
     */
    public final void showEmptyState() {
        if (emptyStateView != null) emptyStateView.setVisibility(View.VISIBLE);
        if (contentLayout != null) contentLayout.setVisibility(View.GONE);
    }

    public final void showContent() {
        if (emptyStateView != null) emptyStateView.setVisibility(View.GONE);
        if (contentLayout != null) contentLayout.setVisibility(View.VISIBLE);
    }

    public void showSkeletonView() {
        showSkeleton = true;
        updateSkeletonVisibility();
    }

    @Override
    public void onDestroyView() {
        // Set first, so the background loop and onProgressUpdate stop touching views. The task is
        // cancelled and isLoading cleared so that a new view can start loading.
        isDetached = true;
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        isLoading = false;
        AccountDetailSkeletonView skeleton = skeletonView;
        if (skeleton != null) {
            skeleton.animate().cancel();
            skeleton.endShimmer();
            // Nulling the field makes a pending fade end action from hideSkeleton skip its hide.
            skeletonView = null;
        }
        super.onDestroyView();
    }
}
