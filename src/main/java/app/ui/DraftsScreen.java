/*
 * Base approvals screen. loadAll sends up to five bank requests, and a shared AtomicInteger counts
 * the ones still pending, so the scroll content reappears only after every callback has answered.
 * Each section result sets one of the section flags and calls updateEmptyState, which shows the
 * empty view only when all five flags are 1. The add*Row helpers inflate message rows that carry
 * localized counts. onResume wires pull-to-refresh, sets the title and reloads everything.
 * onActivityResult turns the action extra returned by an opened item into a confirmation alert.
 */
package app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.EmptyStateView;
import ir.lorvilor.www.meb_bank.model.output.OutMidevexSignedList;
import ir.lorvilor.www.meb_bank.model.output.inner.OutDraftsInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgBill;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgCheque;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgLoan;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgRejcheque;
import ir.lorvilor.www.meb_bank.model.output.inner.OutMsgTransaction;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DraftsScreen extends BaseActivity {

    public NestedScrollView scrollView;
    public LinearLayout loansContainer, billsContainer, chequesContainer, transactionsContainer, midevexContainer;
    public EmptyStateView emptyStateView;
    public boolean loaded;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Every section flag starts at -1. updateEmptyState counts only the value 1 as empty, so a
     * section still at -1 or set to 0 keeps the empty view hidden.
     */
    public int billsLoaded = -1, chequesLoaded = -1, loansLoaded = -1, transactionsLoaded = -1, rejectedLoaded = -1;

    /**
     * Each request increments callsCount before it is sent, and its callback decrements it and
     * then runs completeRunnable. With five requests the count falls 5, 4, 3, 2, 1, 0, and only
     * the run that sees 0 makes the content visible and stops the spinner.
     */
    public final void loadAll() {
        AtomicInteger callsCount = new AtomicInteger(0);
        scrollView.setVisibility(View.INVISIBLE);
        refreshLayout.setRefreshing(true);
        // Shows the content once every pending request has answered
        Runnable completeRunnable = () -> {
            if (callsCount.get() == 0) {
                scrollView.setVisibility(View.VISIBLE);
                refreshLayout.setRefreshing(false);
            }
        };
        // When MEBMOBILE_ is not initialized, the draft request is skipped and the loans section
        // is marked empty at once, so it cannot hold back the empty state.
        if(MEBMOBILE_.isInitialized) {
            callsCount.incrementAndGet();
            BankApi.getDraftList(DraftsScreen.this, new DraftsCallback2(DraftsScreen.this, callsCount, completeRunnable));
        }else {
            loansLoaded = 1;
            updateEmptyState();
        }

        callsCount.incrementAndGet();
        BankApi.getMessages(DraftsScreen.this, new SignListCallBack(this, callsCount, completeRunnable));

        callsCount.incrementAndGet();
        BankApi.getPermissions(DraftsScreen.this, new PermissionsCallBack(this, callsCount, completeRunnable));

        callsCount.incrementAndGet();
        BankApi.getChqMessages(DraftsScreen.this, new ChequeListCallback(this, callsCount, completeRunnable));

        callsCount.incrementAndGet();
        BankApi.getSignedList(this, (result, exception) -> onLoadResult(callsCount, completeRunnable, result, exception));

        // Fallback that shows the content if the count is already back at zero here. That happens
        // only when every callback has already decremented it.
        if (callsCount.get() == 0) {
          loansLoaded = 1;
          updateEmptyState();
          scrollView.setVisibility(View.VISIBLE);
          refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Handles the signed-list answer. An error is only reported and leaves rejectedLoaded
     * unchanged. On both paths the counter is decremented and completeRunnable runs last, so this
     * request counts as finished.
     */
    public void onLoadResult(AtomicInteger callsCount, Runnable completeRunnable, OutMidevexSignedList result, ErrorInfo exception) {
        if (exception.hasException()) {
            AlertTemplate.handleException(this, exception.exception);
        } else {
            // An empty list clears the section, marks it empty and resets the badge with null. A
            // non-empty list marks the section as having items, and addMidevexRow rebuilds it.
            if (result.getResult().length == 0) {
                midevexContainer.removeAllViews();
                rejectedLoaded = 1;
                updateEmptyState();
                updateSignedListBadge(null);
            } else {
                rejectedLoaded = 0;
                updateEmptyState();
                addMidevexRow(result);
            }
        }
        callsCount.decrementAndGet();
        completeRunnable.run();
    }

    /**
     * This runs after each section result, so during one load the empty view can switch state
     * several times before all five flags are settled.
     */
    public final void updateEmptyState() {
        if (billsLoaded == 1 && chequesLoaded == 1 && loansLoaded == 1 && transactionsLoaded == 1 && rejectedLoaded == 1) {
            emptyStateView.setVisibility(View.VISIBLE);
            String emptyApprovalTitle = AppHelper.getLocalizedString(this, "empty_approval_title");
            String emptyApprovalSubtitle = AppHelper.getLocalizedString(this, "empty_approval_subtitle");
            emptyStateView.setIcon(R.drawable.ic_notification_outline);
            emptyStateView.setTitle(emptyApprovalTitle);
            emptyStateView.setSubtitle(emptyApprovalSubtitle);
        } else {
            emptyStateView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflating with c as the parent attaches the row to c at once, so no addView call follows.
     * These four helpers set only a title and a count and attach no click listener.
     */
    public final void addBillsRow(LinearLayout c, OutMsgBill[] result) {
        View row = getLayoutInflater().inflate(R.layout.layout_message_info, c);
        TextView titleTextView = row.findViewById(R.id.title);
        TextView counter = row.findViewById(R.id.counter);
        titleTextView.setText(R.string.bills);
        counter.setText(AppHelper.localizeNumbers(this, String.valueOf(result.length)));
    }

    public final void addChequesRow(LinearLayout c, OutMsgCheque[] result) {
        View row = getLayoutInflater().inflate(R.layout.layout_message_info, c);
        TextView titleTextView = row.findViewById(R.id.title);
        TextView counter = row.findViewById(R.id.counter);
        titleTextView.setText(R.string.cheque_givven);
        counter.setText(AppHelper.localizeNumbers(this, String.valueOf(result.length)));
    }

    public final void addLoansRow(LinearLayout c, OutMsgLoan[] loans) {
        View row = getLayoutInflater().inflate(R.layout.layout_message_info, c);
        TextView titleTextView = row.findViewById(R.id.title);
        TextView counter = row.findViewById(R.id.counter);
        titleTextView.setText(R.string.loans);
        counter.setText(AppHelper.localizeNumbers(this, String.valueOf(loans.length)));
    }

    public final void addRejectedRow(LinearLayout c, OutMsgRejcheque[] rejcheques) {
        View row = getLayoutInflater().inflate(R.layout.layout_message_info, c);
        TextView titleTextView = row.findViewById(R.id.title);
        TextView counter = row.findViewById(R.id.counter);
        titleTextView.setText(R.string.cheque_rejected);
        counter.setText(AppHelper.localizeNumbers(this, String.valueOf(rejcheques.length)));
    }

    /**
     * Unlike the helpers above, this row is inflated without a parent and added at the end. The
     * same localized count string fills the format slot in titleFormat and the counter. For
     * example, three transactions put the localized "3" in both places.
     */
    public final void addTransactionsRow(LinearLayout contentLayout, String subtitle, OutMsgTransaction[] result, String titleFormat, String type) {
        View row = createMessageInfoView(null);
        TextView titleTextView = row.findViewById(R.id.title);
        TextView subtitleTextView = row.findViewById(R.id.subtitle);
        TextView counter = row.findViewById(R.id.counter);
        String countStr = AppHelper.localizeNumbers(this, String.valueOf(result.length));
        titleTextView.setText(String.format(titleFormat, countStr));
        subtitleTextView.setText(AppHelper.localizeNumbers(this, subtitle));
        row.setOnClickListener(new TransactionsClickListener(this, result, type));
        counter.setText(countStr);
        contentLayout.addView(row);
    }

    /**
     * An empty list changes nothing. Otherwise the badge is updated and the whole midevex section
     * is replaced by one group view holding a single counted row that opens
     * SignStackClickListener.
     */
    public final void addMidevexRow(OutMidevexSignedList result) {
        if (result.getResult().length != 0) {
            updateSignedListBadge(result);
            midevexContainer.removeAllViews();
            View midevexRow = createGroupView(AppHelper.getLocalizedString(this, "title_midevex"));
            midevexContainer.addView(midevexRow);
            LinearLayout c = midevexRow.findViewById(R.id.content);
            View row = getLayoutInflater().inflate(R.layout.layout_message_info, c);
            TextView titleTextView = row.findViewById(R.id.title);
            TextView counter = row.findViewById(R.id.counter);
            titleTextView.setText(AppHelper.getLocalizedString(this, "title_midevex_cartable"));
            counter.setText(AppHelper.localizeNumbers(this, String.valueOf(result.getResult().length)));
            row.setOnClickListener(new SignStackClickListener(this, result));
        }
    }

    /**
     * The first entry supplies the customer and source account for the row text, while the counter
     * shows the size of the whole list. results must therefore hold at least one entry, or get(0)
     * throws.
     */
    public final void addDraftsRow(LinearLayout c, ArrayList<OutDraftsInner> results) {
        OutDraftsInner result = results.get(0);
        View row = createMessageInfoView(null);
        TextView titleTextView = row.findViewById(R.id.title);
        TextView subtitleTextView = row.findViewById(R.id.subtitle);
        TextView counter = row.findViewById(R.id.counter);
        String countStr = AppHelper.localizeNumbers(this, String.valueOf(results.size()));
        titleTextView.setText(result.getCustomer());
        subtitleTextView.setText(AppHelper.localizeNumbers(this, result.getSourceAccount()));
        row.setOnClickListener(new OpenDraftsClickListener(DraftsScreen.this, results));
        counter.setText(countStr);
        c.addView(row);
    }

    /**
     * The group argument is not used; the view is always inflated without a parent.
     */
    public final View createMessageInfoView(ViewGroup group) {
        return getLayoutInflater().inflate(R.layout.layout_message_info, null);
    }

    public final View createGroupView(String title) {
        View row = getLayoutInflater().inflate(R.layout.layout_notifications_group, null);
        SpTextView t = row.findViewById(R.id.title);
        t.setText(title);
        return row;
    }


    /**
     * Sets the layout and resultCallback here, before onResume looks up views in that layout and
     * starts loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        closeTopVisible = false;
        resultCallback = new DraftActionListener(DraftsScreen.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen that sends no data produces no alert.
        if (data == null) {
            return;
        }
        String action = data.getStringExtra("action");
        String result = data.getStringExtra("State");
        String patchNo = data.getStringExtra("patchNo");
        // OA picks ac_confirmed, OR picks ac_rejected and S picks tr_confirmed. Any other action,
        // including a missing one, falls through to tr_rejected. patchNo fills the format slot in
        // each message.
        if (action != null && action.equals("OA")) {
            ProgressHelper.showAlert(this, AppHelper.getLocalizedString(this, ""), String.format(AppHelper.getLocalizedString(this, "ac_confirmed"), patchNo), AppHelper.getLocalizedString(this, "ok"));
        } else if (action != null && action.equals("OR")) {
            ProgressHelper.showAlert(this, AppHelper.getLocalizedString(this, ""), String.format(AppHelper.getLocalizedString(this, "ac_rejected"), patchNo), AppHelper.getLocalizedString(this, "ok"));
        } else if (action != null && action.equals("S")) {
            ProgressHelper.showAlert(this, AppHelper.getLocalizedString(this, ""), String.format(AppHelper.getLocalizedString(this, "tr_confirmed"), patchNo), AppHelper.getLocalizedString(this, "ok"));
        } else {
            ProgressHelper.showAlert(this, AppHelper.getLocalizedString(this, ""), String.format(AppHelper.getLocalizedString(this, "tr_rejected"), patchNo), AppHelper.getLocalizedString(this, "ok"));
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // The refresh listener, the title and loadAll all run on every resume, so coming back to
        // this screen reloads every section.
        refreshLayout = findViewById(R.id.swipeRefresh);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        // Any exception from the title lookup or the toolbar setup is printed and skipped, so
        // loadAll still runs.
        try {
            titleText = AppHelper.getLocalizedString(this, getIntent().getStringExtra("title"));
            setupToolbar();
        } catch (Exception e) {
            e.printStackTrace();
        }

        loadAll();
    }
}
