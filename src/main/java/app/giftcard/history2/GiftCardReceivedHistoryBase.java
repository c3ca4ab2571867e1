/*
 * Lists the gift cards the user has received and opens a detail screen for the one tapped. Each
 * onResume shows progress and runs the "getAllGiftCardReceived" call with an empty input.
 * onReceivedLoaded hides progress, then either reports the error or builds a GiftCardAdapter whose
 * item clicks go to onReceiveItemClick. onReceiveItemClick passes the chosen card to the detail
 * activity.
 */
package app.giftcard.history2;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.ServerCallTask;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutGiftCardGetAllReceived;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.giftCard.receivedHistory.GiftCardReceivedHistoryDetailActivity_;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * List of received gift cards; a tapped card opens its detail screen.
 */
public abstract class GiftCardReceivedHistoryBase extends BaseActivity {



    public RecyclerView    historyList;
    public SpTextView      emptyText;
    public GiftCardAdapter adapter;

    // ── Base override ────────────────────────────────────────────────────────

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same layout as GiftCardIssueHistoryBase.
        setContentView(R.layout.activity_gift_card_issue_history_activity);

    }

    // ── Fetch all received cards ─────────────────────────────────────────────
    @Override
    public void onResume() {
        super.onResume();


        // The fetch runs on every resume, so coming back from the detail screen reloads the list.
        ProgressHelper.showProgress(this);
        ICallBack<OutGiftCardGetAllReceived> callBack = GiftCardReceivedHistoryBase.this::onReceivedLoaded;
        // InpEmpty carries no parameters. The call runs on AsyncTask's thread pool executor and
        // reports back through onReceivedLoaded.
        new ServerCallTask<>(
                this, OutGiftCardGetAllReceived.class, InpEmpty.class,
                "getAllGiftCardReceived",
                callBack, true)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());
    }

    // ── Callback ─────────────────────────────────────────────────────────────

    public void onReceivedLoaded(OutGiftCardGetAllReceived result, ErrorInfo error) {
        ProgressHelper.hideProgress();
        if (error.hasException()) {
            AlertTemplate.handleException(this, error.exception);
            return;
        }
        // A new adapter replaces the old one on each load. A null array skips the empty-state
        // update, so the views keep their previous visibility.
        adapter = new GiftCardAdapter(result.getResult(), GiftCardReceivedHistoryBase.this::onReceiveItemClick);

        historyList.setAdapter(adapter);

        if(result.getResult() != null)
            setEmptyVisible(result.getResult().length == 0);
    }

    // ── Item click ───────────────────────────────────────────────────────────

    public void onReceiveItemClick(OutGiftCardReceiveResult giftResult) {

        ActivityIntentBuilder<?> launcher = GiftCardReceivedHistoryDetailActivity_.builder(this);
        // The whole result object is sent as the "cardReceiveResult" extra.
        launcher.get().putExtra("cardReceiveResult", giftResult);
        launcher.start();
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    public final void setEmptyVisible(boolean empty) {
        // Exactly one of the empty message and the list is visible.
        emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
        historyList.setVisibility(empty ? View.GONE  : View.VISIBLE);
    }
}
