/*
 * Shows a gift card share screen whose views are bound once the base activity sets its content,
 * and lets the user copy two values to the clipboard. onCreate makes this activity's notifier
 * current, registers the activity as its listener and reads the "referenceCode" extra, all before
 * the base onCreate runs. Each setContentView overload then fires the notifier, which calls
 * onViewChanged to bind the twelve view fields and attach the two copy listeners. The builder
 * starts the activity from any Context, and setIntent re-reads the extras so a new intent updates
 * recipientName.
 */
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

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.prefs.Prefs;
import app.giftcard.history.ShareGiftCardActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardShareActivity_ extends ShareGiftCardActivity implements HasViews, OnViewChangedListener {
    /**
     * Notifier with this activity as its listener; each setContentView call fires it, so the view
     * fields are rebound against whatever layout was just set.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public GiftCardShareActivity_() {
        new HashMap<>();
    }

    /**
     * Intent builder whose intent targets this activity class; callers obtain one through
     * createBuilder.
     */
    public static class GiftCardShareActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GiftCardShareActivityBuilder> {
        public GiftCardShareActivityBuilder(Context context) {
            super(context, GiftCardShareActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, this.intent, i, null);
            } else {
                context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }

    public static GiftCardShareActivityBuilder createBuilder(Context context) {
        return new GiftCardShareActivityBuilder(context);
    }

    /**
     * Copies the "referenceCode" string into recipientName when that key is present; a null extras
     * bundle or a missing key leaves the field as it was, so a later intent without the key keeps
     * the old value.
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
     * Binds each view field by id; a field becomes null when the current layout lacks that id,
     * which is why the two clickable rows are checked before listeners are attached.
     */
    public void onViewChanged(HasViews views) {
        this.scrollView = (NestedScrollView) views.internalFindViewById(R.id.scrollContent);
        this.shareButton = (Button) views.internalFindViewById(R.id.share_button);
        this.closeButton = (SpTextView) views.internalFindViewById(R.id.close_btn);
        this.saveButton = (ImageButton) views.internalFindViewById(R.id.save_button);
        this.headerLayout = (FrameLayout) views.internalFindViewById(R.id.color_frame);
        this.contentLayout = (RelativeLayout) views.internalFindViewById(R.id.header);
        this.loadingIndicator = (ImageView) views.internalFindViewById(R.id.ivBankLogo);
        this.messageText = (SpTextView) views.internalFindViewById(R.id.textReceipt);
        this.cardNumberText = (SpTextView) views.internalFindViewById(R.id.text_support_number);
        this.recipientText = (SpTextView) views.internalFindViewById(R.id.text_gift_code);
        this.footerLayout2 = (LinearLayout) views.internalFindViewById(R.id.layout_gift_code);
        this.bottomLayout = (LinearLayout) views.internalFindViewById(R.id.layout_support_number);
        LinearLayout linearLayout = this.footerLayout2;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GiftCardShareActivity_ giftCardShareActivity_ = GiftCardShareActivity_.this;
                    // The toast shows only when copyText reports success, so a failed copy gives
                    // the user no feedback.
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
                    // Same copy-and-toast path as the gift code row, but the copied value is
                    // cardCode instead of recipientName.
                    if (AppHelper.copyText(giftCardShareActivity_, "copy", giftCardShareActivity_.cardCode)) {
                        Toast.makeText(giftCardShareActivity_, AppHelper.getLocalizedString(giftCardShareActivity_, "copied_to_clipboard"), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    public void onCreate(Bundle bundle) {
        // This activity's notifier is current while the base class creates its views
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        // Prefs is built before super.onCreate, so sessionChecker is already set when the base
        // onCreate runs.
        this.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate, so recipientName is filled before the base sets
        // content and onViewChanged runs.
        readIntentExtras();
        super.onCreate(bundle);
        // Puts back whichever notifier was current before, leaving the shared notifier slot as it
        // was found.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void setContentView(int i) {
        super.setContentView(i);
        // Fires onViewChanged only after the layout is in place, so findViewById can see the new
        // views.
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.injector.notifyViewChanged(this);
    }

    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.injector.notifyViewChanged(this);
    }

    public void setIntent(Intent intent) {
        super.setIntent(intent);
        readIntentExtras();
    }

    /**
     * Lookup that onViewChanged reaches through HasViews; it returns null when the id is absent
     * from the current content view.
     */
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
