/*
 * Attaches the second-PIN change form to its ChangeSecondPinActivity parent. It reads the card
 * number from the intent and, once a layout is set, fills the inherited fields for expiry, CVV2,
 * new PIN and repeated PIN, together with their error labels and visibility toggles. onCreate
 * registers this activity on viewInjector while that notifier is the current one, so
 * setContentView calls made during super.onCreate trigger onViewChanged. A Prefs-backed
 * sessionChecker and the pan value are both prepared before the parent's onCreate runs.
 * IntentBuilder launches the screen, with or without a result.
 */
package ir.lorvilor.www.meb_bank.ui.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import app.cards.secondpin.ChangeSecondPinActivity;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("NonConstantResourceId")
public final class BonCardChangeSecondPassActivity_ extends ChangeSecondPinActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {

    /**
     * Dispatcher that every setContentView overload notifies. Registration on it happens only
     * inside onCreate.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public BonCardChangeSecondPassActivity_() {
        new HashMap<>();
    }

    /**
     * Reads "pan" only when extras exist and contain that key; otherwise pan is left untouched,
     * including on a second call from setIntent.
     */
    public final void loadPanFromIntent() {
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && (extras.containsKey("pan"))) {
            this.pan = extras.getString("pan");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is saved here and restored once the parent's onCreate returns,
        // keeping the static replacement limited to this activity's setup.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        // sessionChecker is built from this activity's context ahead of the parent's setup, so it
        // exists before super.onCreate runs.
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadPanFromIntent();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Fields are filled through the finder, which resolves ids against this activity's current
        // content view; a missing id leaves the field null.
        expireMonthField = (SpEditText) finder.internalFindViewById(R.id.edt_expire_month);
        expireYearField = (SpEditText) finder.internalFindViewById(R.id.edt_expire_year);
        cvv2Field = (SpEditText) finder.internalFindViewById(R.id.edt_cvv2);
        newPinField = (SpEditText) finder.internalFindViewById(R.id.edt_new_pin2);
        repeatPinField = (SpEditText) finder.internalFindViewById(R.id.edt_repeat_new_pin2);
        // The three error labels are only bound here. This method sets no text or visibility on
        // them.
        cvv2ErrorText = (SpTextView) finder.internalFindViewById(R.id.error_cvv2);
        newPinErrorText = (SpTextView) finder.internalFindViewById(R.id.error_new_pin2);
        repeatPinErrorText = (SpTextView) finder.internalFindViewById(R.id.error_repeat_pin2);
        cvv2ToggleIcon = (ImageView) finder.internalFindViewById(R.id.img_toggle_cvv2);
        newPinToggleIcon = (ImageView) finder.internalFindViewById(R.id.img_toggle_new_pin2);
        repeatPinToggleIcon = (ImageView) finder.internalFindViewById(R.id.img_toggle_repeat_pin2);
        confirmButton = (SpButton) finder.internalFindViewById(R.id.btn_cancel);
        nextButton = (SpButton) finder.internalFindViewById(R.id.btn_submit);

        // Each toggle icon and button forwards its clicked view to the matching parent handler
        // through a lambda.
        cvv2ToggleIcon.setOnClickListener(v -> toggleCvv2Visibility(v));
        newPinToggleIcon.setOnClickListener(v -> toggleNewPinVisibility(v));
        repeatPinToggleIcon.setOnClickListener(v -> toggleRepeatPinVisibility(v));
        confirmButton.setOnClickListener(v -> onBackClick(v));
        nextButton.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Setting a layout from any overload re-runs onViewChanged, so fields always point at
        // views in the latest layout.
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
        // Keeps pan in step when the activity receives a new intent through setIntent.
        loadPanFromIntent();
    }

    @Override
    public <T extends android.view.View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public static IntentBuilder intentBuilder(final Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder> {

        public IntentBuilder(final Context context) {
            super(context, BonCardChangeSecondPassActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(final int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
