/*
 * Asks for a gift card unique code under a fixed localized toolbar title. onCreate registers the
 * activity on its own notifier before the base onCreate, so the base's setContentView fires
 * onViewChanged. That method binds the input, sends next clicks to showTermsDialog and forwards
 * keyboard editor actions to the activity's onEditorAction. Unlike the sibling screens it reads no
 * intent extras and has no setIntent override.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.prefs.Prefs;
import giftcard.otp.GiftCardReceiveCodeBase;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardReceiveCodeActivity_ extends GiftCardReceiveCodeBase implements HasViews, OnViewChangedListener {
    /**
     * Notifier with this activity as its listener; firing it on setContentView runs onViewChanged
     * against the new layout.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public GiftCardReceiveCodeActivity_() {
        new HashMap<>();
    }

    public static class GiftCardReceiveCodeActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GiftCardReceiveCodeActivityBuilder> {
        public GiftCardReceiveCodeActivityBuilder(Context context) {
            super(context, GiftCardReceiveCodeActivity_.class);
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

    public static GiftCardReceiveCodeActivityBuilder createBuilder(Context context) {
        return new GiftCardReceiveCodeActivityBuilder(context);
    }

    public void onViewChanged(HasViews views) {
        // uniqueCodeInput is used below without a null check, so the layout must contain
        // edit_text_unique_code.
        this.uniqueCodeInput = (SpEditText) views.internalFindViewById(R.id.edit_text_unique_code);
        View z = views.internalFindViewById(R.id.next);
        if (z != null) {
            z.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // The next button only opens the terms dialog; anything after that is driven
                    // by showTermsDialog.
                    GiftCardReceiveCodeActivity_.this.showTermsDialog();
                }
            });
        }
        // Title and toolbar are set on every onViewChanged call, so setting new content resets
        // them to this fixed key.
        this.titleText = AppHelper.getLocalizedString(this, "info_receive_new_virtual_gift_card");
        setupToolbar();
        // The returned value follows the TextView contract: true consumes the editor action, false
        // lets default handling run.
        this.uniqueCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return GiftCardReceiveCodeActivity_.this.onEditorAction(textView, i, keyEvent);
            }
        });
    }

    public void onCreate(Bundle bundle) {
        // This activity's notifier is current while the base class creates its views
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // No extras are read before super.onCreate here, since this screen takes none.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void setContentView(int i) {
        super.setContentView(i);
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

    /**
     * Lookup that onViewChanged reaches through HasViews; returns null when the id is absent.
     */
    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
