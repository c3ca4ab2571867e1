/*
 * Base screen listing issued gift card batches. It inflates the history layout and sets the
 * toolbar title on every resume. When a history response arrives, onHistoryLoaded either shows the
 * error or installs a fresh adapter, whose row taps open the batch detail screen with that batch
 * number. setEmptyState shows either the list or the empty message, never both.
 */
package app.giftcard.history;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelper;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardRegisteredHistory;
import ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory.GiftCardIssueHistoryDetailActivity_;

public abstract class GiftCardIssueHistoryBaseActivity extends BaseActivity {
    public SpTextView emptyText;

    public RecyclerView historyList;

    public GiftCardHistoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_gift_card_issue_history_activity);
    }

    @Override
    public void onResume() {
        super.onResume();

        titleText = AppHelper.getLocalizedString(this, "info_history_issuing_virtual_gift_cards");
        setupToolbar();
    }

    public void onHistoryLoaded(OutVirtualGiftCardRegisteredHistory response, ErrorInfo errorInfo) {
        ProgressHelper.hide();
        // The progress indicator is hidden before either branch, so it is gone whether or not the
        // call failed.
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this, errorInfo.exception);
        } else {
            // A new adapter is built for every response rather than updating the old one.
            adapter = new GiftCardHistoryAdapter(response.getResult(), item -> {
                final GiftCardIssueHistoryDetailActivity_.GiftCardIssueHistoryDetailIntentBuilder builder =
                        GiftCardIssueHistoryDetailActivity_.createBuilder(this);
                builder.withBatchNo(item.getBatchNo());
                builder.start();
            });
            historyList.setAdapter(adapter);

            // The empty state is only updated when the result array is present; otherwise
            // visibility stays as it was.
            if (response.getResult() != null) {
                final boolean isEmpty = response.getResult().length == 0;
                setEmptyState(isEmpty);
            }
        }
    }

    public final void setEmptyState(boolean isEmpty) {
        emptyText.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        historyList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
