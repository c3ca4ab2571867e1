/*
 * Shows the history of issued gift cards in a list. Once a layout is set, onViewChanged binds the
 * RecyclerView and the empty-state text and gives the list a vertical layout. It then shows
 * progress and posts a "historyOfRegisteredGiftCard" request with an empty input, whose reply goes
 * to onHistoryLoaded. No intent extras are read.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.common.net.ServerCallTask;
import app.giftcard.history.GiftCardIssueHistoryBaseActivity;
import app.common.ProgressHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutVirtualGiftCardRegisteredHistory;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardIssueHistoryActivity_ extends GiftCardIssueHistoryBaseActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public GiftCardIssueHistoryActivity_() {
        new HashMap<>();
    }

    public static GiftCardIssueHistoryIntentBuilder createBuilder(Context context) {
        return new GiftCardIssueHistoryIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Neither lookup is null-checked before use, so the layout must contain both recyclerView
        // and text_empty.
        this.historyList = (RecyclerView) viewFinder.internalFindViewById(R.id.recyclerView);
        this.emptyText = (SpTextView) viewFinder.internalFindViewById(R.id.text_empty);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in normal,
        // non-reversed order.
        this.historyList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        // The request starts from here, so every setContentView call shows progress and fetches
        // the history again.
        ProgressHelper.showProgress(this);
        Class outputType = OutVirtualGiftCardRegisteredHistory.class;
        Class inputType = InpEmpty.class;
        ICallBack callBack = (ICallBack<OutVirtualGiftCardRegisteredHistory>) this::onHistoryLoaded;
        // The operation needs no parameters, so one InpEmpty instance is sent. The task runs on
        // the thread pool rather than the serial default executor.
        AsyncTask task = new ServerCallTask<>(this, outputType, inputType, "historyOfRegisteredGiftCard", callBack, true);
        InpEmpty[] requests = {new InpEmpty()};
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, requests);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // this activity's notifier is the current one while the base onCreate runs
        OnViewChangedNotifier notifier = this.injectionHelper;
        // The notifier swap covers only super.onCreate, and the previous notifier is restored
        // right after it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // There are no extras to load before the base onCreate.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Notifying after the view is attached lets onViewChanged find the list and start the
        // request.
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i) {
        super.setContentView(i);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injectionHelper.notifyViewChanged(this);
    }

    public static class GiftCardIssueHistoryIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GiftCardIssueHistoryIntentBuilder> {
        public GiftCardIssueHistoryIntentBuilder(Context context) {
            super(context, GiftCardIssueHistoryActivity_.class);
        }

        /**
         * With an Activity context the intent starts for a result with request code i. With any
         * other context it starts plainly and i is unused.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, i, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
