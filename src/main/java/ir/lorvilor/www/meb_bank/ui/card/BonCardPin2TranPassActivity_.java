/*
 * Connects the transaction-password confirmation screen to its ChangeCardSecondPinActivity parent.
 * Four intent extras (card number, expiry date, CVV2 and the new second PIN) are copied into
 * inherited fields before super.onCreate and again on setIntent. Because viewInjector is current
 * and this activity is registered while the parent's onCreate runs, setting a layout fires
 * onViewChanged. That method binds the password field, fingerprint box, description and buttons,
 * configures the input as masked text, and schedules a fingerprint visibility check. IntentBuilder
 * starts the screen.
 */
package ir.lorvilor.www.meb_bank.ui.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.cards.secondpin.ChangeCardSecondPinActivity;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BonCardPin2TranPassActivity_ extends ChangeCardSecondPinActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public BonCardPin2TranPassActivity_() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        sessionChecker = new Prefs(this);
        // Extras are loaded before the listener is registered. Both happen before super.onCreate,
        // so this order does not change what onViewChanged sees.
        loadExtrasFromIntent();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Lookups call findViewById directly rather than going through the finder. Both resolve
        // against this activity, because internalFindViewById delegates to findViewById.
        passwordInput = (SpEditText) findViewById(R.id.second_code);
        fingerprintBox = (LinearLayout) findViewById(R.id.fingerprint_box);
        titleView3 = (SpTextView) findViewById(R.id.txt_description);
        confirmButton = (SpButton) findViewById(R.id.btn_cancel);
        cancelButton = (SpButton) findViewById(R.id.btn_submit);
        toggleImage = (ImageView) findViewById(R.id.img_toggle_transaction_pass);

        // The description text comes from a localized string key instead of the layout.
        titleView3.setText(AppHelper.getLocalizedString(this, "confirm_change_second_password_desc"));
        passwordInput.setFocusable(true);
        // ORs the text class with the password variation into one input type, giving plain text
        // with masked characters. This replaces whatever type the layout declared.
        passwordInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT
                | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);

        toggleImage.setOnClickListener(v -> onToggleVisibility(v));
        // Editor actions are forwarded with the handler's return value, which tells the field
        // whether the action was consumed.
        passwordInput.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        confirmButton.setOnClickListener(v -> onCancelClick(v));
        cancelButton.setOnClickListener(v -> onConfirmClick(v));
        // Posting defers updateFingerprintVisibility to the main-thread queue, so it runs after
        // onViewChanged returns rather than in the middle of binding.
        fingerprintBox.post(this::updateFingerprintVisibility);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        loadExtrasFromIntent();
    }

    /**
     * Each of the four keys is checked separately. An intent carrying only some of them updates
     * just those fields and leaves the others as they were.
     */
    public final void loadExtrasFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("pan")) {
                this.cardNo = extras.getString("pan");
            }
            if (extras.containsKey("expireDate")) {
                this.expireDate = extras.getString("expireDate");
            }
            if (extras.containsKey("cvv2")) {
                this.cvv2 = extras.getString("cvv2");
            }
            if (extras.containsKey("newPin2")) {
                this.newPin2 = extras.getString("newPin2");
            }
        }
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Entry point for other screens; the returned builder targets this class.
     */
    public static IntentBuilder intentBuilder(final Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(final Context context) {
            super(context, BonCardPin2TranPassActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            final Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
