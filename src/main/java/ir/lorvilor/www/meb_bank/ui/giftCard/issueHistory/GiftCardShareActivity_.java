package ir.lorvilor.www.meb_bank.ui.giftCard.issueHistory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import d.h.e.e_2;

import app.util.AppHelper;

import app.prefs.Prefs;
import app.giftcard.history.ShareGiftCardActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Generated subclass that reads the intent extras before the base class runs its onCreate, binds
 * views once content is set, and adds the click handlers.
 */
public final class GiftCardShareActivity_ extends ShareGiftCardActivity implements a, b {
    public final c_2 injector = new c_2();

    public GiftCardShareActivity_() {
        new HashMap<>();
    }

    public static class GiftCardShareActivityBuilder extends n.a.a.d.a<GiftCardShareActivityBuilder> {
        public GiftCardShareActivityBuilder(Context context) {
            super(context, GiftCardShareActivity_.class);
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

    public static GiftCardShareActivityBuilder createBuilder(Context context) {
        return new GiftCardShareActivityBuilder(context);
    }

    /**
     * A null bundle or a missing key leaves the field as it was, so an intent without
     * "referenceCode" keeps any earlier value.
     */
    public final void readIntentExtras() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            if (arguments.containsKey("referenceCode")) {
                this.recipientName = arguments.getString("referenceCode");
            }
        }
    }

    /**
     * Called after every setContentView, so the ids below must be in the inflated layout. The null
     * checks let a layout without those two rows skip their listeners.
     */
    public void I(a views) {
        this.scrollView = (NestedScrollView) views.z(R.id.scrollContent);
        this.shareButton = (Button) views.z(R.id.share_button);
        this.closeButton = (SpTextView) views.z(R.id.close_btn);
        this.saveButton = (ImageButton) views.z(R.id.save_button);
        this.headerLayout = (FrameLayout) views.z(R.id.color_frame);
        this.contentLayout = (RelativeLayout) views.z(R.id.header);
        this.loadingIndicator = (ImageView) views.z(R.id.ivBankLogo);
        this.messageText = (SpTextView) views.z(R.id.textReceipt);
        this.cardNumberText = (SpTextView) views.z(R.id.text_support_number);
        this.recipientText = (SpTextView) views.z(R.id.text_gift_code);
        this.footerLayout2 = (LinearLayout) views.z(R.id.layout_gift_code);
        this.bottomLayout = (LinearLayout) views.z(R.id.layout_support_number);
        LinearLayout linearLayout = this.footerLayout2;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GiftCardShareActivity_ giftCardShareActivity_ = GiftCardShareActivity_.this;
                    // The toast is shown only when copyText reports success.
                    if (AppHelper.copyText(giftCardShareActivity_, "copy", giftCardShareActivity_.recipientName)) {
                        Toast.makeText(giftCardShareActivity_, AppHelper.getLocalizedString(giftCardShareActivity_, "copied_to_clipboard"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        LinearLayout linearLayout2 = this.bottomLayout;
        if (linearLayout2 != null) {
            linearLayout2.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GiftCardShareActivity_ giftCardShareActivity_ = GiftCardShareActivity_.this;
                    // Same as the code row above, but copies cardCode.
                    if (AppHelper.copyText(giftCardShareActivity_, "copy", giftCardShareActivity_.cardCode)) {
                        Toast.makeText(giftCardShareActivity_, AppHelper.getLocalizedString(giftCardShareActivity_, "copied_to_clipboard"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public void onCreate(Bundle bundle) {
        // This activity's notifier is current while the base class creates its views
        c_2 previousNotifier = c_2.b;
        c_2.b = this.injector;
        this.sessionChecker = new Prefs(this);
        c_2.b(this);
        readIntentExtras();
        super.onCreate(bundle);
        c_2.b = previousNotifier;
    }

    /**
     * All three overloads call injector.a only after the content is in place, so the views it
     * looks up already exist.
     */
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

    /**
     * Re-reading here keeps the fields in line with a replaced intent. Keys absent from the new
     * intent keep their old values.
     */
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    public <T extends View> T z(int i) {
        return findViewById(i);
    }
}
