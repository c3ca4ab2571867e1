package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import d.h.e.e_2;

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

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Wires views and extras for GiftCardConfirmActivity. It reads "limit", "account" and "items", and
 * passes the same three on to the password screen.
 */
public final class GiftCardConfirmForPaymentActivity_ extends GiftCardConfirmActivity implements a, b {
    public final c_2 helper = new c_2();

    public GiftCardConfirmForPaymentActivity_() {
        new HashMap();
    }

    /**
     * Returns a builder whose intent targets this activity. Extras are added to its intent before
     * it is started.
     */
    public static ConfirmForPaymentIntentBuilder builder(Context context) {
        return new ConfirmForPaymentIntentBuilder(context);
    }

    /**
     * Field names do not follow the ids. titleView6 shows the account number, amountView the card
     * count, cardCountView the per-card fee and nextButtonView the total.
     */
    @Override
    public void I(a viewFinder) {
        this.titleView6 = (SpTextView) viewFinder.z(R.id.account_number_value);
        this.amountView = (SpTextView) viewFinder.z(R.id.gift_count);
        this.cardCountView = (SpTextView) viewFinder.z(R.id.fee_gift_card);
        this.nextButtonView = (SpTextView) viewFinder.z(R.id.total_amount);
        View findView = viewFinder.z(R.id.btn_reject);
        View findView2 = viewFinder.z(R.id.confirm);
        // A listener is attached only when the layout has that view. A missing view is skipped
        // without error.
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardConfirmForPaymentActivity_ activity = GiftCardConfirmForPaymentActivity_.this;
                    // Rejecting does not leave right away. It asks for confirmation and
                    // ExitConfirmCallback acts on the answer.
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
                    // These extra keys must match the ones
                    // GiftCardSubmitTranPassActivity_.loadExtras reads.
                    n.a.a.d.a builder = GiftCardSubmitTranPassActivity_.builder(activity);
                    builder.b.putExtra("account", activity.account);
                    builder.b.putExtra("limit", activity.limit);
                    builder.b.putExtra("items", activity.cards);
                    builder.a();
                }
            });
        }
        // account, cards and limit must all be set by loadExtras before this runs. A missing extra
        // leaves the field unset and the dereference here throws NullPointerException.
        this.titleView6.setText(AppHelper.localizeDigits(this, this.account.getAccountno()));
        this.amountView.setText(AppHelper.localizeDigits(this, String.valueOf(this.cards.size())));
        this.cardCountView.setText(AppHelper.localizeDigits(this, AppHelper.formatInteger(this.limit.getFee().longValue())) + " " + AppHelper.getLocalizedString(this, "irr"));
        // Each card is charged its amount plus the per-card fee
        Long total = 0L;
        Iterator<GiftCardItem> it = this.cards.iterator();
        while (it.hasNext()) {
            // With cards of 100,000 and 50,000 and a fee of 5,000, the total is 105,000 + 55,000 =
            // 160,000. With no cards the total is 0.
            total = Long.valueOf(total.longValue() + it.next().amount + this.limit.getFee().longValue());
        }
        this.nextButtonView.setText(AppHelper.localizeDigits(this, AppHelper.formatInteger(total.longValue())) + " " + AppHelper.getLocalizedString(this, "irr"));
    }

    /**
     * A key absent from the extras leaves its field unchanged. No extras at all changes nothing.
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
                // This is an unchecked raw cast. The element type is not verified until an item is
                // read.
                this.cards = (ArrayList) extras.getSerializable("items");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this activity's notifier current while the base class sets up its views
        c_2 viewInjector = this.helper;
        // The previous value is saved so it can be restored after super.onCreate returns.
        c_2 contentView = c_2.b;
        c_2.b = viewInjector;
        // sessionManager and the extras are set before super.onCreate, so both are available once
        // the base class starts.
        this.sessionManager = new Prefs(this);
        c_2.b(this);
        loadExtras();
        super.onCreate(bundle);
        // Restoring the saved value keeps this helper from staying current after creation ends.
        c_2.b = contentView;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Every setContentView overload ends with helper.a(this), so the hook runs whichever
        // overload is used.
        this.helper.a(this);
    }

    @Override
    public void setIntent(Intent intent) {
        // A new intent reloads the extras. Keys missing from it keep their earlier values.
        super.setIntent(intent);
        loadExtras();
    }

    @Override
    public <T extends View> T z(int i) {
        // Returns null when the id is not in the layout. The cast is unchecked, so a wrong type
        // fails at the caller.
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

    public static class ConfirmForPaymentIntentBuilder extends n.a.a.d.a<ConfirmForPaymentIntentBuilder> {
        public ConfirmForPaymentIntentBuilder(Context context) {
            super(context, GiftCardConfirmForPaymentActivity_.class);
        }

        @Override
        public d_2 b(int i) {
            Context context = this.a;
            if (context instanceof Activity) {
                e_2.m((Activity) context, this.b, i, null);
                return new d_2(this.a);
            }
            context.startActivity(this.b);
            return new d_2(this.a);
        }
    }
}
