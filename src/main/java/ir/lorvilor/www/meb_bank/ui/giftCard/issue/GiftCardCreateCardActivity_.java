package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import d.h.e.e_2;

import app.giftcard.flow.GiftCardCreateActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Reads only the "limit" extra. No views are bound here.
 */
public final class GiftCardCreateCardActivity_ extends GiftCardCreateActivity implements a, b {
    public final c_2 helper = new c_2();

    public GiftCardCreateCardActivity_() {
        new HashMap();
    }

    public static CreateCardIntentBuilder builder(Context context) {
        return new CreateCardIntentBuilder(context);
    }

    @Override
    public void I(a viewFinder) {
    }

    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        // Only "limit" is read. A missing key or missing extras leaves limit unchanged.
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
        // Here loadExtras runs before c_2.b(this). Both it and sessionManager still come before
        // super.onCreate.
        loadExtras();
        c_2.b(this);
        super.onCreate(bundle);
        // Restores the notifier saved above so this helper does not stay current.
        c_2.b = contentView;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.a(this);
    }

    @Override
    public void setIntent(Intent intent) {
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

    public static class CreateCardIntentBuilder extends n.a.a.d.a<CreateCardIntentBuilder> {
        public CreateCardIntentBuilder(Context context) {
            super(context, GiftCardCreateCardActivity_.class);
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
