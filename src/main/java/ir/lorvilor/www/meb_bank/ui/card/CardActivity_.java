package ir.lorvilor.www.meb_bank.ui.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.cards.secondpin.CardsActivity;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Card overview screen with a card carousel, an actions list, page indicators and pull-to-refresh.
 * Unlike the other card screens, it reads no Intent extras.
 */
@SuppressLint("NonConstantResourceId")
public final class CardActivity_ extends CardsActivity implements a, b {

    public final c_2 viewInjector = new c_2();

    public CardActivity_() {
        new HashMap<>();
    }

    /**
     * c_2.b holds this activity's viewInjector only during onCreate and is restored afterwards.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previous = c_2.b;
        c_2.b = viewInjector;
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previous;
    }

    @Override
    public void I(a finder) {
        cardsPager = (androidx.recyclerview.widget.RecyclerView) finder.z(R.id.cardsRecycler);
        actionsList = (androidx.recyclerview.widget.RecyclerView) finder.z(R.id.actionsRecycler);
        pageIndicators = (LinearLayout) finder.z(R.id.cardIndicator);
        detailsContainer = (LinearLayout) finder.z(R.id.balanceContainer);
        infoContainer = (LinearLayout) finder.z(R.id.detailContainer);
        contentContainer = (LinearLayout) finder.z(R.id.contentRoot);
        emptyView = finder.z(R.id.emptyStateView);
        swipeRefresh = (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) finder.z(R.id.swipeRefresh);
        scrollView = (android.widget.ScrollView) finder.z(R.id.contentScroll);
        // swipeRefresh and scrollView are null when the layout lacks those ids, so each listener
        // is attached only if its view was found.
        if (swipeRefresh != null) {
            swipeRefresh.setOnRefreshListener(() -> onRefresh());
        }
        if (scrollView != null) {
            // updateRefreshEnabled runs on every scroll change of the content, not only when
            // scrolling stops.
            scrollView.getViewTreeObserver().addOnScrollChangedListener(() -> updateRefreshEnabled());
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        a0();
        Y().m(layoutResID);
        viewInjector.a(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        viewInjector.a(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        viewInjector.a(this);
    }

    /**
     * Returns null for an id missing from this activity's layout.
     */
    @Override
    public <T extends android.view.View> T z(int id) {
        return findViewById(id);
    }

}
