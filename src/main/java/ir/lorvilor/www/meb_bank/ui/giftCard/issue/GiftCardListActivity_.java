package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.a.l.g.d_2;
import d.h.e.e_2;

import app.giftcard.flow.GiftCardListActivity;
import app.giftcard.ui2.GiftCardListAdapter;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Holds the list of cards being built. It reads "limit" and "account"; the cards themselves live
 * in cardsAdapter.
 */
public final class GiftCardListActivity_ extends GiftCardListActivity implements a, b {
    public final c_2 helper = new c_2();

    public GiftCardListActivity_() {
        new HashMap();
    }

    public static ListIntentBuilder builder(Context context) {
        return new ListIntentBuilder(context);
    }

    @Override
    public void I(a viewFinder) {
        this.cardList = (RecyclerView) viewFinder.z(R.id.recyclerView);
        this.emptyText = (SpTextView) viewFinder.z(R.id.text_empty);
        View findView = viewFinder.z(R.id.btn_add_new_card);
        View findView2 = viewFinder.z(R.id.confirm);
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // openCreateCard is reached both from this button and from the empty-list
                    // check in I.
                    GiftCardListActivity_.this.openCreateCard();
                }
            });
        }
        if (findView2 != null) {
            findView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardListActivity activity = GiftCardListActivity_.this;
                    // With no cards the confirm button does nothing.
                    if (activity.cardsAdapter.getCardCount() >= 1) {
                        n.a.a.d.a builder = GiftCardConfirmForPaymentActivity_.builder(activity);
                        builder.b.putExtra("account", activity.account);
                        builder.b.putExtra("limit", activity.limit);
                        // The adapter's items travel under "items".
                        // GiftCardConfirmForPaymentActivity_ reads them back under that key.
                        builder.b.putExtra("items", activity.cardsAdapter.items);
                        builder.a();
                    }
                }
            });
        }
        this.cardsAdapter = new GiftCardListAdapter();
        this.cardList.setLayoutManager(new LinearLayoutManager(1, false));
        this.cardList.setAdapter(this.cardsAdapter);
        // createCardLauncher is assigned before the first openCreateCard call below.
        this.createCardLauncher = U(new d_2(), this::handleResult);
        // Start with the create screen when there are no cards yet
        if (this.cardsAdapter.getCardCount() < 1) {
            openCreateCard();
        }
        // The click listener goes on the adapter just created above. Setting it earlier would
        // attach it to a replaced adapter.
        this.cardsAdapter.itemClickListener = this::onCardSelected;
        updateEmptyState();
    }

    /**
     * Missing keys leave limit and account unchanged. "items" is not read here.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("limit")) {
                this.limit = (OutVirtualGiftCardLimitInner) extras.getSerializable("limit");
            }
            if (extras.containsKey("account")) {
                this.account = (OutAccountInner) extras.getSerializable("account");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this activity's notifier current while the base class sets up its views
        c_2 viewInjector = this.helper;
        c_2 contentView = c_2.b;
        c_2.b = viewInjector;
        // sessionManager and the extras are both ready before super.onCreate.
        this.sessionManager = new Prefs(this);
        c_2.b(this);
        loadExtras();
        super.onCreate(bundle);
        // Restores the notifier saved above.
        c_2.b = contentView;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.a(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent reloads limit and account.
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public <T extends View> T z(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void setContentView(int layoutResId) {
        a0();
        Y().m(layoutResId);
        this.helper.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        a0();
        Y().o(view, layoutParams);
        this.helper.a(this);
    }

    public static class ListIntentBuilder extends n.a.a.d.a<ListIntentBuilder> {
        public ListIntentBuilder(Context context) {
            super(context, GiftCardListActivity_.class);
        }

        @Override
        public n.a.a.d.d_2 b(int i) {
            Context context = this.a;
            if (context instanceof Activity) {
                e_2.m((Activity) context, this.b, i, null);
                return new n.a.a.d.d_2(this.a);
            }
            context.startActivity(this.b);
            return new n.a.a.d.d_2(this.a);
        }

        /**
         * Uses the same "account" key that loadExtras reads.
         */
        public ListIntentBuilder withAccount(OutAccountInner outAccountInner) {
            this.b.putExtra("account", outAccountInner);
            return this;
        }

        /**
         * Uses the same "limit" key that loadExtras reads.
         */
        public ListIntentBuilder withLimit(OutVirtualGiftCardLimitInner outVirtualGiftCardLimitInner) {
            this.b.putExtra("limit", outVirtualGiftCardLimitInner);
            return this;
        }
    }
}
