/*
 * Shows a payment summary for a batch of gift cards and waits for the user to go on or back out.
 * onCreate reads the account, limit and card list from the intent into fields of
 * GiftCardConfirmActivity. Once any setContentView overload runs, onViewChanged binds the text
 * views and fills in the account number, card count, per-card fee and grand total. It also hooks
 * two buttons: reject asks for exit confirmation, and confirm passes the same three extras on to
 * GiftCardSubmitTranPassActivity_. The fields must be loaded before the layout is set, because
 * onViewChanged reads them at once.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.common.ProgressHelper;
import app.giftcard.flow.ExitConfirmCallback;
import app.giftcard.flow.GiftCardConfirmActivity;
import app.giftcard.flow.GiftCardItem;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardConfirmForPaymentActivity_ extends GiftCardConfirmActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier that holds this activity as its listener; every setContentView overload fires it,
     * so onViewChanged runs only after a layout exists.
     */
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public GiftCardConfirmForPaymentActivity_() {
        new HashMap();
    }

    /**
     * The list screen starts this one through this builder and adds the account, limit and items
     * extras through get().
     */
    public static ConfirmForPaymentIntentBuilder builder(Context context) {
        return new ConfirmForPaymentIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // These four views are used below without null checks, so the layout must contain all four
        // ids or the setText calls throw.
        this.titleView6 = (SpTextView) viewFinder.internalFindViewById(R.id.account_number_value);
        this.amountView = (SpTextView) viewFinder.internalFindViewById(R.id.gift_count);
        this.cardCountView = (SpTextView) viewFinder.internalFindViewById(R.id.fee_gift_card);
        this.nextButtonView = (SpTextView) viewFinder.internalFindViewById(R.id.total_amount);
        View findView = viewFinder.internalFindViewById(R.id.btn_reject);
        View findView2 = viewFinder.internalFindViewById(R.id.confirm);
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardConfirmForPaymentActivity_ activity = GiftCardConfirmForPaymentActivity_.this;
                    // Asks before leaving, with an empty title and localized yes and no labels;
                    // what a yes does is left to ExitConfirmCallback.
                    ProgressHelper.showConfirmDialog(activity, "", AppHelper.getLocalizedString(activity, "exit_and_cancel_confirm"),
                            AppHelper.getLocalizedString(activity, "yes"), AppHelper.getLocalizedString(activity, "no"),
                            new ExitConfirmCallback(activity));
                }
            });
        }
        if (findView2 != null) {
            findView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardConfirmActivity activity = GiftCardConfirmForPaymentActivity_.this;
                    // Forwards the account, limit and card list under the same keys this screen
                    // read them from, which are the keys the next screen's loadExtras looks for.
                    org.androidannotations.api.builder.ActivityIntentBuilder builder = GiftCardSubmitTranPassActivity_.builder(activity);
                    builder.get().putExtra("account", activity.account);
                    builder.get().putExtra("limit", activity.limit);
                    builder.get().putExtra("items", activity.cards);
                    builder.start();
                }
            });
        }
        // account, cards and limit come from loadExtras; a missing extra leaves its field as it
        // was, and a null field here throws.
        this.titleView6.setText(AppHelper.localizeDigits(this, this.account.getAccountno()));
        this.amountView.setText(AppHelper.localizeDigits(this, String.valueOf(this.cards.size())));
        // The fee shown is the single per-card fee from the limit, not a sum.
        this.cardCountView.setText(AppHelper.localizeDigits(this, AppHelper.formatInteger(this.limit.getFee().longValue())) + " " + AppHelper.getLocalizedString(this, "irr"));
        // Each card is charged its amount plus the per-card fee
        Long total = 0L;
        Iterator<GiftCardItem> it = this.cards.iterator();
        while (it.hasNext()) {
            // For two cards of 100000 and 50000 with a fee of 5000: 0 + 100000 + 5000 = 105000,
            // then + 50000 + 5000 = 160000. An empty list leaves the total at 0.
            total = Long.valueOf(total.longValue() + it.next().amount + this.limit.getFee().longValue());
        }
        this.nextButtonView.setText(AppHelper.localizeDigits(this, AppHelper.formatInteger(total.longValue())) + " " + AppHelper.getLocalizedString(this, "irr"));
    }

    /**
     * Copies each extra that is present into its field; an absent key, or no extras bundle at all,
     * leaves the field untouched.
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
            if (extras.containsKey("items")) {
                this.cards = (ArrayList) extras.getSerializable("items");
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
        // Extras are read before super.onCreate so the fields are set by the time the base class
        // sets the layout and onViewChanged reads them.
        loadExtras();
        super.onCreate(bundle);
        // Puts back whichever notifier was current before, so later activities do not register
        // with this one.
        OnViewChangedNotifier.replaceNotifier(contentView);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Runs onViewChanged against the new layout; the two overloads below do the same.
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads extras when the intent is replaced; text that onViewChanged already displayed
        // is not recomputed.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        // Unchecked cast: a view of another type fails only where the caller assigns it, and an id
        // not in the layout gives null.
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

    public static class ConfirmForPaymentIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<ConfirmForPaymentIntentBuilder> {
        public ConfirmForPaymentIntentBuilder(Context context) {
            super(context, GiftCardConfirmForPaymentActivity_.class);
        }

        /**
         * With an Activity context the request code reaches that activity's result callback; any
         * other context falls back to a plain start and the code is dropped.
         */
        @Override
        public PostActivityStarter startForResult(int i) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, this.intent, i, null);
                return new PostActivityStarter(this.context);
            }
            context.startActivity(this.intent);
            return new PostActivityStarter(this.context);
        }
    }
}
