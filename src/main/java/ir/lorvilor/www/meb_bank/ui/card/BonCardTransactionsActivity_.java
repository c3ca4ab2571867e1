package ir.lorvilor.www.meb_bank.ui.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.h.e.e_2;

import app.util.AppHelper;

import app.cards.secondpin.BonCardStatementActivity;
import app.cards.secondpin.TransactionScrollListener;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Transaction list for one card, with a collapsible filter row and from/to date pickers. The card
 * number comes from the "pan" extra.
 */
public final class BonCardTransactionsActivity_ extends BonCardStatementActivity implements n.a.a.f.a, b {

    public final c_2 viewInjector = new c_2();

    public BonCardTransactionsActivity_() {
        new HashMap<>();
    }

    /**
     * Stores the "pan" extra in cardNo, and only when the key exists. Otherwise cardNo keeps its
     * previous value.
     */
    public final void loadPanFromIntent() {
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && (extras.containsKey("pan"))) {
            this.cardNo = extras.getString("pan");
        }
    }

    /**
     * c_2.b is replaced by this activity's viewInjector while onCreate runs and restored once
     * super.onCreate returns. cardNo is set first so the base class can use it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previous = c_2.b;
        c_2.b = viewInjector;
        sessionChecker = new Prefs(this);
        c_2.b(this);
        loadPanFromIntent();
        super.onCreate(savedInstanceState);
        c_2.b = previous;
    }

    @Override
    public void I(n.a.a.f.a finder) {
        recyclerView = (RecyclerView) finder.z(R.id.recyclerView);
        emptyText = (SpTextView) finder.z(R.id.text_empty);
        headerView = finder.z(R.id.row_filter_header);
        filterContainer = finder.z(R.id.layout_filter_content);
        filterArrow = (ImageView) finder.z(R.id.img_filter_arrow);
        footerView = finder.z(R.id.date_from_include);
        rangeView = finder.z(R.id.date_to_include);
        searchButton = (SpButton) finder.z(R.id.btn_apply_filter);
        clearButton = (SpButton) finder.z(R.id.btn_clear_filter);

        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));

        headerView.setOnClickListener(v -> toggleFilter());

        // Both included rows reuse the ids txt_label and txt_value. Searching inside footerView
        // and rangeView separately keeps the two apart, whereas a lookup on the activity would
        // find only one of each.
        summaryText = footerView.findViewById(R.id.txt_label);
        hintText = rangeView.findViewById(R.id.txt_label);
        fromDateText = footerView.findViewById(R.id.txt_value);
        toDateText = rangeView.findViewById(R.id.txt_value);

        summaryText.setText(AppHelper.getLocalizedString(this, "info_from_date"));
        hintText.setText(AppHelper.getLocalizedString(this, "info_to_date"));

        footerView.setOnClickListener(v -> onFromDateClick());
        rangeView.setOnClickListener(v -> onToDateClick());
        searchButton.setOnClickListener(v -> onSearchClick());
        clearButton.setOnClickListener(v -> onClearClick());

        // The scroll listener is registered after the layout manager is set on the same
        // RecyclerView.
        recyclerView.h(new TransactionScrollListener(this));

        // The first load runs last, once every view and listener above is bound.
        reload("", "");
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
     * A replacement Intent updates cardNo only when it contains "pan".
     */
    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        loadPanFromIntent();
    }

    @Override
    public <T extends android.view.View> T z(int id) {
        return findViewById(id);
    }

    public static IntentBuilder intentBuilder(final Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends n.a.a.d.a<IntentBuilder> {

        public IntentBuilder(final Context context) {
            super(context, BonCardTransactionsActivity_.class);
        }

        /**
         * requestCode only takes effect when started from an Activity. Any other Context uses
         * startActivity without it.
         */
        @Override
        public d_2 b(final int requestCode) {
            Context context = this.a;
            if (context instanceof Activity) {
                e_2.m((Activity) context, b, requestCode, null);
            } else {
                context.startActivity(b);
            }
            return new d_2(context);
        }
    }
}
