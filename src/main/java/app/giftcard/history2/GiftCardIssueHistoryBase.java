/*
 * Shows a card's recent statement rows in a list with an empty-state message. onStatementLoaded
 * has the (result, error) shape of the ICallBack used with ServerCallTask in this package. It
 * hides progress and then either reports the error or builds a new StatementAdapter from the
 * returned array, switching between the list and the empty message.
 */
package app.giftcard.history2;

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
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardLastStatement;

/**
 * Last transactions of a gift card.
 *     XML: R.layout.activity_gift_card_issue_history_activity
 */
public abstract class GiftCardIssueHistoryBase extends BaseActivity {

    public String cardNumber;

    public RecyclerView        historyList;
    public SpTextView          emptyText;
    public StatementAdapter    adapter;

    // ── Base override ────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_issue_history_activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        titleText = AppHelper.getLocalizedString(GiftCardIssueHistoryBase.this, "gift_card_last_10_transactions");
        setupToolbar();
    }

    // ── Callback ─────────────────────────────────────────────────────────────

    public void onStatementLoaded(OutGiftCardLastStatement result, ErrorInfo error) {
        ProgressHelper.hideProgress();
        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
            return;
        }
        // A new adapter is made for every result because StatementAdapter cannot replace its
        // array. A null array gives zero rows, and the empty-state views then keep their previous
        // visibility.
        adapter = new StatementAdapter(result.getResult());
        historyList.setAdapter(adapter);
        if (result.getResult() != null) {
            setEmptyVisible(result.getResult().length == 0);
        }
    }

    // ── Helpers  ────────────────────────────────────────────────────

    public final void setEmptyVisible(boolean empty) {
        // Exactly one of the message and the list is visible.
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        historyList.setVisibility(empty ? View.GONE  : View.VISIBLE);
    }
}
