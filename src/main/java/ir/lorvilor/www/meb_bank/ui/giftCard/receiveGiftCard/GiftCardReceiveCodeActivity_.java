package ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import d.h.e.e_2;

import app.util.AppHelper;

import app.prefs.Prefs;
import giftcard.otp.GiftCardReceiveCodeBase;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Generated subclass for entering the unique code. It reads no intent extras, so onCreate has no
 * extras step.
 */
public final class GiftCardReceiveCodeActivity_ extends GiftCardReceiveCodeBase implements a, b {
    public final c_2 injector = new c_2();

    public GiftCardReceiveCodeActivity_() {
        new HashMap<>();
    }

    public static class GiftCardReceiveCodeActivityBuilder extends n.a.a.d.a<GiftCardReceiveCodeActivityBuilder> {
        public GiftCardReceiveCodeActivityBuilder(Context context) {
            super(context, GiftCardReceiveCodeActivity_.class);
        }

        /**
         * Only an Activity context goes through e_2.m with the code i. Any other context starts
         * the intent directly, and i is ignored.
         */
        @Override
        public d_2 b(int i) {
            Context context = this.a;
            if (context instanceof Activity) {
                e_2.m((Activity) context, this.b, i, null);
            } else {
                context.startActivity(this.b);
            }
            return new d_2(this.a);
        }
    }

    public static GiftCardReceiveCodeActivityBuilder createBuilder(Context context) {
        return new GiftCardReceiveCodeActivityBuilder(context);
    }

    /**
     * uniqueCodeInput is used without a null check, so the layout must contain
     * edit_text_unique_code.
     */
    public void I(a views) {
        this.uniqueCodeInput = (SpEditText) views.z(R.id.edit_text_unique_code);
        View z = views.z(R.id.next);
        if (z != null) {
            z.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GiftCardReceiveCodeActivity_.this.showTermsDialog();
                }
            });
        }
        // Unlike the other screens, the title here is fixed and is always set.
        this.titleText = AppHelper.getLocalizedString(this, "info_receive_new_virtual_gift_card");
        setupToolbar();
        // The editor action is passed to the base class, so the keyboard action follows the same
        // path as the base handler.
        this.uniqueCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return GiftCardReceiveCodeActivity_.this.onEditorAction(textView, i, keyEvent);
            }
        });
    }

    public void onCreate(Bundle bundle) {
        // This activity's notifier is current while the base class creates its views
        c_2 previousNotifier = c_2.b;
        c_2.b = this.injector;
        this.sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(bundle);
        c_2.b = previousNotifier;
    }

    public void setContentView(int i) {
        a0();
        Y().m(i);
        this.injector.a(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.a(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        a0();
        Y().o(view, layoutParams);
        this.injector.a(this);
    }

    public <T extends View> T z(int i) {
        return findViewById(i);
    }
}
