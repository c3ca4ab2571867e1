package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import d.h.e.e_2;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.giftcard.flow.GiftCardSelectAccountActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Lists the user's accounts to choose from. It reads only "limit" from extras.
 */
public final class GiftCardSelectAccountActivity_ extends GiftCardSelectAccountActivity implements a, b {
    public final c_2 helper = new c_2();

    public GiftCardSelectAccountActivity_() {
        new HashMap();
    }

    public static SelectAccountIntentBuilder builder(Context context) {
        return new SelectAccountIntentBuilder(context);
    }

    @Override
    public void I(a viewFinder) {
        this.accountContainer = (LinearLayout) viewFinder.z(R.id.content);
        SpTextView spTextView = (SpTextView) viewFinder.z(R.id.hint_text);
        this.titleView7 = spTextView;
        // The hint text is set by resource name.
        spTextView.setTextR("hint_gift_card_select_account");
        // The click listener is assigned before the account request starts.
        this.accountClickListener = this::onAccountClick;
        // Progress is shown first. onAccountsLoaded receives the result of the request.
        ProgressHelper.showProgress(this);
        BankApi.getAccounts(this, FeatureType.DEFAULT, false, false, this::onAccountsLoaded);
    }

    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // A missing "limit" key or missing extras leaves limit unchanged.
        if (extras != null && extras.containsKey("limit")) {
            this.limit = (OutVirtualGiftCardLimitInner) extras.getSerializable("limit");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this activity's notifier current while the base class sets up its views
        c_2 viewInjector = this.helper;
        c_2 contentView = c_2.b;
        c_2.b = viewInjector;
        this.sessionManager = new Prefs(this);
        c_2.b(this);
        // The extras are loaded before super.onCreate, like sessionManager.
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
        // A new intent reloads limit.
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

    public static class SelectAccountIntentBuilder extends n.a.a.d.a<SelectAccountIntentBuilder> {
        public SelectAccountIntentBuilder(Context context) {
            super(context, GiftCardSelectAccountActivity_.class);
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
