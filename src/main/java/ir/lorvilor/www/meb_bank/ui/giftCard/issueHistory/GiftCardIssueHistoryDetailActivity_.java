package ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.h.e.e_2;

import app.giftcard.history.GiftCardIssueHistoryDetailBaseActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class GiftCardIssueHistoryDetailActivity_ extends GiftCardIssueHistoryDetailBaseActivity implements a, b {

    public final c_2 injectionHelper = new c_2();

    public GiftCardIssueHistoryDetailActivity_() {
        new HashMap<>();
    }

    public static GiftCardIssueHistoryDetailIntentBuilder createBuilder(Context context) {
        return new GiftCardIssueHistoryDetailIntentBuilder(context);
    }

    @Override
    public void I(a viewFinder) {
        // The lookup is not null-checked; the layout must contain R.id.recyclerView.
        RecyclerView recyclerView = (RecyclerView) viewFinder.z(R.id.recyclerView);
        this.detailList = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
    }

    public final void loadIntentExtras() {
        Bundle extras = getIntent().getExtras();
        // "batchNo" must match the key written by withBatchNo. If it is absent, batchNo keeps its
        // earlier value.
        if (extras != null && extras.containsKey("batchNo")) {
            this.batchNo = extras.getString("batchNo");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // this activity's notifier is the current one while the base onCreate runs
        c_2 notifier = this.injectionHelper;
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        this.sessionChecker = new Prefs(this);
        c_2.b(this);
        // The extras are loaded before super.onCreate, so the base onCreate already sees batchNo.
        loadIntentExtras();
        super.onCreate(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.injectionHelper.a(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent replaces batchNo only when it carries the key.
        super.setIntent(intent);
        loadIntentExtras();
    }

    @Override
    public <T extends View> T z(int i) {
        return findViewById(i);
    }

    @Override
    public void setContentView(int i) {
        a0();
        Y().m(i);
        this.injectionHelper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        a0();
        Y().o(view, layoutParams);
        this.injectionHelper.a(this);
    }

    public static class GiftCardIssueHistoryDetailIntentBuilder
            extends n.a.a.d.a<GiftCardIssueHistoryDetailIntentBuilder> {
        public GiftCardIssueHistoryDetailIntentBuilder(Context context) {
            super(context, GiftCardIssueHistoryDetailActivity_.class);
        }

        @Override
        public d_2 b(int i) {
            Context context = a;
            if (context instanceof Activity) {
                e_2.m((Activity) context, b, i, null);
            } else {
                context.startActivity(b);
            }
            return new d_2(a);
        }

        /**
         * Writes the extra under the same "batchNo" key that loadIntentExtras reads. Renaming one
         * without the other leaves batchNo unset.
         */
        public GiftCardIssueHistoryDetailIntentBuilder withBatchNo(String str) {
            this.b.putExtra("batchNo", str);
            return this;
        }
    }
}
