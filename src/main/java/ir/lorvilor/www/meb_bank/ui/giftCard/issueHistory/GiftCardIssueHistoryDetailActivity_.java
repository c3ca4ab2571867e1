/*
 * Sets up a list screen for a single batch number. The number travels as the "batchNo" extra:
 * withBatchNo on the builder puts it on the intent, and loadIntentExtras copies it into batchNo
 * before the base onCreate and again when setIntent replaces the intent. After each
 * setContentView, onViewChanged binds the RecyclerView to detailList with a vertical layout.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.giftcard.history.GiftCardIssueHistoryDetailBaseActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardIssueHistoryDetailActivity_ extends GiftCardIssueHistoryDetailBaseActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    public GiftCardIssueHistoryDetailActivity_() {
        new HashMap<>();
    }

    public static GiftCardIssueHistoryDetailIntentBuilder createBuilder(Context context) {
        return new GiftCardIssueHistoryDetailIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        RecyclerView recyclerView = (RecyclerView) viewFinder.internalFindViewById(R.id.recyclerView);
        this.detailList = recyclerView;
        // There is no null check here, so the layout must contain R.id.recyclerView. Orientation 1
        // is vertical, and false means not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
    }

    public final void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // Without a "batchNo" extra, the field keeps its existing value.
        if (extras != null && extras.containsKey("batchNo")) {
            this.batchNo = extras.getString("batchNo");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // this activity's notifier is the current one while the base onCreate runs
        OnViewChangedNotifier notifier = this.injectionHelper;
        // The previous notifier is saved here and restored after super.onCreate, so the swap
        // covers only that call.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        this.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // batchNo is read before super.onCreate so it is already set when the base creation code
        // runs.
        loadIntentExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Only the batchNo field is refreshed; the list is not rebuilt here.
        loadIntentExtras();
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

    public static class GiftCardIssueHistoryDetailIntentBuilder
            extends org.androidannotations.api.builder.ActivityIntentBuilder<GiftCardIssueHistoryDetailIntentBuilder> {
        public GiftCardIssueHistoryDetailIntentBuilder(Context context) {
            super(context, GiftCardIssueHistoryDetailActivity_.class);
        }

        /**
         * With an Activity context the intent starts for a result with request code i. From any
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

        /**
         * Stores str under the same "batchNo" key that loadIntentExtras reads, and returns the
         * builder so calls can be chained.
         */
        public GiftCardIssueHistoryDetailIntentBuilder withBatchNo(String str) {
            this.intent.putExtra("batchNo", str);
            return this;
        }
    }
}
