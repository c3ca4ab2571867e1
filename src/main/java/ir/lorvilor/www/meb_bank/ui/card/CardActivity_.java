/*
 * Binds the card overview screen onto its CardsActivity parent: two lists, an indicator row, three
 * containers, an empty view, a pull-to-refresh layout and a scroll view. As in the sibling
 * screens, viewInjector becomes the current notifier during onCreate, so a layout set by
 * super.onCreate runs onViewChanged. It reads no intent extras and provides no intent builder.
 */
package ir.lorvilor.www.meb_bank.ui.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.cards.secondpin.CardsActivity;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class CardActivity_ extends CardsActivity implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public CardActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restored to the saved notifier after the parent's onCreate, so the registration below
        // applies only to this activity.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // All lookups go through the finder. Missing ids leave null fields; only the refresh
        // layout and scroll view are checked for null below.
        cardsPager = (androidx.recyclerview.widget.RecyclerView) finder.internalFindViewById(R.id.cardsRecycler);
        actionsList = (androidx.recyclerview.widget.RecyclerView) finder.internalFindViewById(R.id.actionsRecycler);
        pageIndicators = (LinearLayout) finder.internalFindViewById(R.id.cardIndicator);
        detailsContainer = (LinearLayout) finder.internalFindViewById(R.id.balanceContainer);
        infoContainer = (LinearLayout) finder.internalFindViewById(R.id.detailContainer);
        contentContainer = (LinearLayout) finder.internalFindViewById(R.id.contentRoot);
        emptyView = finder.internalFindViewById(R.id.emptyStateView);
        swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefresh);
        scrollView = (android.widget.ScrollView) finder.internalFindViewById(R.id.contentScroll);
        // Refresh and scroll wiring is skipped when the layout lacks these views, so binding still
        // completes without them.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(() -> onRefresh());
        }
        if (scrollView != null) {
            // Calls updateRefreshEnabled on every scroll change in the content view's tree.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateRefreshEnabled());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
