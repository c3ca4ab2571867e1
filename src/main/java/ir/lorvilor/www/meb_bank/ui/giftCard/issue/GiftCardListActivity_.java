/*
 * Manages the list of gift cards to issue from one account, on top of GiftCardListActivity.
 * onCreate reads the account and limit extras. onViewChanged then binds the RecyclerView and empty
 * text, creates a fresh GiftCardListAdapter, and registers the launcher that receives results from
 * the create screen. It opens that screen at once when the adapter is empty. The confirm button
 * goes on to GiftCardConfirmForPaymentActivity_ only when the list holds at least one card,
 * passing the adapter's cartItems as items. ListIntentBuilder offers typed setters for the two
 * extras that loadExtras reads.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;

import app.giftcard.flow.GiftCardListActivity;
import app.giftcard.ui2.GiftCardListAdapter;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardListActivity_ extends GiftCardListActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public GiftCardListActivity_() {
        new HashMap();
    }

    public static ListIntentBuilder builder(Context context) {
        return new ListIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // cardList is used below without a null check, so the layout must contain this id.
        this.cardList = (RecyclerView) viewFinder.internalFindViewById(R.id.recyclerView);
        this.emptyText = (SpTextView) viewFinder.internalFindViewById(R.id.text_empty);
        View findView = viewFinder.internalFindViewById(R.id.btn_add_new_card);
        View findView2 = viewFinder.internalFindViewById(R.id.confirm);
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardListActivity_.this.openCreateCard();
                }
            });
        }
        if (findView2 != null) {
            findView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardListActivity activity = GiftCardListActivity_.this;
                    // At least one card is required; with an empty list the tap does nothing and
                    // shows no message.
                    if (activity.cardsAdapter.getItemCount() >= 1) {
                        org.androidannotations.api.builder.ActivityIntentBuilder builder = GiftCardConfirmForPaymentActivity_.builder(activity);
                        builder.get().putExtra("account", activity.account);
                        builder.get().putExtra("limit", activity.limit);
                        // The items that the next screens sum and submit come from the adapter's
                        // cartItems.
                        builder.get().putExtra("items", activity.cardsAdapter.cartItems);
                        builder.start();
                    }
                }
            });
        }
        // A new adapter is made on each onViewChanged, so items held by an earlier adapter are not
        // carried over.
        this.cardsAdapter = new GiftCardListAdapter();
        // Orientation 1 is vertical, and false keeps the items in normal rather than reversed
        // order.
        this.cardList.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.cardList.setAdapter(this.cardsAdapter);
        // The launcher is assigned before the empty check, so it is already set when
        // openCreateCard runs below; results go to onCreateCardResult.
        this.createCardLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCreateCardResult);
        // Start with the create screen when there are no cards yet
        if (this.cardsAdapter.getItemCount() < 1) {
            openCreateCard();
        }
        // The remove listener is attached once the adapter is in place, and updateEmptyState then
        // runs once for the starting state.
        this.cardsAdapter.removeListener = this::onCardChanged;
        updateEmptyState();
    }

    /**
     * Reads the limit and account; this screen builds its own items, so it takes no items extra.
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
        OnViewChangedNotifier viewInjector = this.helper;
        OnViewChangedNotifier contentView = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras load before super.onCreate so the account and limit are set before onViewChanged
        // can open the create screen or pass them on.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(contentView);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the account and limit; the adapter and its cards are left as they are.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.helper.notifyViewChanged(this);
    }

    public static class ListIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ListIntentBuilder> {
        public ListIntentBuilder(Context context) {
            super(context, GiftCardListActivity_.class);
        }

        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int i) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, this.intent, i, null);
                return new org.androidannotations.api.builder.PostActivityStarter(this.context);
            }
            context.startActivity(this.intent);
            return new org.androidannotations.api.builder.PostActivityStarter(this.context);
        }

        /**
         * Stores the account under the same key that loadExtras reads; withLimit below does the
         * same for the limit.
         */
        public ListIntentBuilder withAccount(OutAccountInner outAccountInner) {
            this.intent.putExtra("account", outAccountInner);
            return this;
        }

        public ListIntentBuilder withLimit(OutVirtualGiftCardLimitInner outVirtualGiftCardLimitInner) {
            this.intent.putExtra("limit", outVirtualGiftCardLimitInner);
            return this;
        }
    }
}
