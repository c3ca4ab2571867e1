/*
 * Drives a card statement list on top of BonCardStatementActivity. The card number comes from the
 * "pan" extra into cardNo. Once a layout is set, onViewChanged binds the list, the empty-state
 * text, a collapsible filter panel and two date picker rows, then starts the first load.
 * Registration on viewInjector during onCreate routes every setContentView call through
 * onViewChanged, so each such call binds the views again and reloads. The filter header, date rows
 * and the search and clear buttons forward taps to parent handlers.
 */
package ir.lorvilor.www.meb_bank.ui.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.cards.secondpin.BonCardStatementActivity;
import app.cards.secondpin.TransactionScrollListener;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BonCardTransactionsActivity_ extends BonCardStatementActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public BonCardTransactionsActivity_() {
        new HashMap<>();
    }

    /**
     * Stores the "pan" extra in cardNo rather than in a field named pan. If extras or the key are
     * absent, cardNo is not changed.
     */
    public final void loadPanFromIntent() {
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && (extras.containsKey("pan"))) {
            this.cardNo = extras.getString("pan");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // cardNo is set before super.onCreate, so the parent's setup and the reload started from
        // onViewChanged both run with it in place.
        loadPanFromIntent();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        recyclerView = (RecyclerView) finder.internalFindViewById(R.id.recyclerView);
        emptyText = (SpTextView) finder.internalFindViewById(R.id.text_empty);
        // The header, filter container and both date includes are kept as plain View references,
        // so no cast is needed for them.
        headerView = finder.internalFindViewById(R.id.row_filter_header);
        filterContainer = finder.internalFindViewById(R.id.layout_filter_content);
        filterArrow = (ImageView) finder.internalFindViewById(R.id.img_filter_arrow);
        footerView = finder.internalFindViewById(R.id.date_from_include);
        rangeView = finder.internalFindViewById(R.id.date_to_include);
        searchButton = (SpButton) finder.internalFindViewById(R.id.btn_apply_filter);
        clearButton = (SpButton) finder.internalFindViewById(R.id.btn_clear_filter);

        // Vertical and not reversed, so the first adapter item sits at the top of the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        headerView.setOnClickListener(v -> toggleFilter(v));

        // Both includes reuse one row layout, so txt_label and txt_value are searched inside each
        // include. A search on the whole activity would return only the first match.
        summaryText = footerView.findViewById(R.id.txt_label);
        hintText = rangeView.findViewById(R.id.txt_label);
        fromDateText = footerView.findViewById(R.id.txt_value);
        toDateText = rangeView.findViewById(R.id.txt_value);

        // Labels are set in code from localized keys, so the shared row layout needs no per-use
        // text.
        summaryText.setText(AppHelper.getLocalizedString(this, "info_from_date"));
        hintText.setText(AppHelper.getLocalizedString(this, "info_to_date"));

        footerView.setOnClickListener(v -> onFromDateClick(v));
        rangeView.setOnClickListener(v -> onToDateClick(v));
        searchButton.setOnClickListener(v -> onSearchClick(v));
        clearButton.setOnClickListener(v -> onClearClick(v));

        // The scroll listener receives this activity so scroll events can call back into it.
        recyclerView.addOnScrollListener(new TransactionScrollListener(this));

        // Called last, once the list, empty text and filter views are bound.
        reload("", "");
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
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        // A replacement intent updates cardNo, but the list is not reloaded here.
        loadPanFromIntent();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static IntentBuilder intentBuilder(final Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(final Context context) {
            super(context, BonCardTransactionsActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
