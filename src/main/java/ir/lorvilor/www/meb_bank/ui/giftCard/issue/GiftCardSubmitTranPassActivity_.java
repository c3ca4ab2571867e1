package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import d.h.e.e_2;

import app.common.FingerprintAuthHelper;
import app.giftcard.flow.GiftCardIssueActivity;
import app.giftcard.flow.GiftCardPasswordCallback;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.ArrayList;
import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Collects the transaction password and submits the issue request. account and cards come from
 * extras.
 */
public final class GiftCardSubmitTranPassActivity_ extends GiftCardIssueActivity implements a, b {
    public final c_2 helper = new c_2();

    public GiftCardSubmitTranPassActivity_() {
        new HashMap();
    }

    public static SubmitTranPassIntentBuilder builder(Context context) {
        return new SubmitTranPassIntentBuilder(context);
    }

    @Override
    public void I(a viewFinder) {
        // The password is read from second_code. cardsContainer holds the fingerprint_box view.
        this.passwordInput = (MAppCompatEditText) viewFinder.z(R.id.second_code);
        this.cardsContainer = (LinearLayout) viewFinder.z(R.id.fingerprint_box);
        View findView = viewFinder.z(R.id.next);
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the next button and onPasswordAction on the password field lead into
                    // submission.
                    GiftCardSubmitTranPassActivity_.this.submitIssue();
                }
            });
        }
        this.passwordInput.setFocusable(true);
        this.passwordInput.setOnEditorActionListener(this::onPasswordAction);
        // Fingerprint is offered only when it is enabled and a stored entry exists
        if (getParent() == null || !this.sessionManager.fingerprintEnabled().b() || !((Boolean) this.sessionManager.fingerprintEnabled().c()).booleanValue() || this.secureStorage.get().getString(AppHelper.sessionToken, "") == null) {
            // 8 is View.GONE, so the fingerprint box takes no space in the layout.
            this.cardsContainer.setVisibility(8);
            return;
        }
        // The fingerprint helper gets the box and a GiftCardPasswordCallback tied to this
        // activity, and sets the box's visibility itself.
        new FingerprintAuthHelper(this, this.sessionManager.fingerprintEnabled().d(Boolean.FALSE), AppHelper.getLocalizedString(this, "quavaria_dialog_login_title"), this.cardsContainer, new GiftCardPasswordCallback(this)).updateVisibility();
    }

    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("limit")) {
                OutVirtualGiftCardLimitInner limit = (OutVirtualGiftCardLimitInner) extras.getSerializable("limit");
            }
            if (extras.containsKey("account")) {
                // A missing "account" or "items" key leaves that field unchanged.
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
        c_2 viewInjector = this.helper;
        c_2 contentView = c_2.b;
        c_2.b = viewInjector;
        this.sessionManager = new Prefs(this);
        c_2.b(this);
        // The extras are loaded before super.onCreate, so account and cards are set first.
        loadExtras();
        super.onCreate(bundle);
        c_2.b = contentView;
        // The layout is set after super.onCreate returns and after the saved notifier is restored.
        // setContentView(int) then calls helper.a(this).
        setContentView(R.layout.activity_advocacy_account_cancel_tran_pass);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.a(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // A new intent reloads account and cards.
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

    public static class SubmitTranPassIntentBuilder extends n.a.a.d.a<SubmitTranPassIntentBuilder> {
        public SubmitTranPassIntentBuilder(Context context) {
            super(context, GiftCardSubmitTranPassActivity_.class);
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
