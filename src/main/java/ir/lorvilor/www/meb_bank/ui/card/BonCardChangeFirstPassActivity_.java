/*
 * Binds the card PIN change screen's views and click handlers onto its ChangeFirstPinActivity
 * parent, and reads the card number from the launching intent. During onCreate, viewInjector
 * becomes the current AndroidAnnotations notifier and this activity is registered on it. Any
 * setContentView call that follows therefore fires notifyViewChanged and runs onViewChanged, which
 * fills the parent's view fields and attaches listeners. The card number is read before
 * super.onCreate and again whenever setIntent replaces the intent. The nested IntentBuilder starts
 * this screen from another context.
 */
package ir.lorvilor.www.meb_bank.ui.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import app.cards.secondpin.ChangeFirstPinActivity;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BonCardChangeFirstPassActivity_ extends ChangeFirstPinActivity implements org.androidannotations.api.view.HasViews, OnViewChangedListener {

    /**
     * Holds the listeners registered while onCreate runs. Each setContentView override calls it,
     * so onViewChanged sees the newly set layout.
     */
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public BonCardChangeFirstPassActivity_() {
        new HashMap<>();
    }

    /**
     * Copies the "pan" extra into the inherited pan field. With no extras or no such key, the
     * field keeps its current value; a present key mapped to null stores null.
     */
    public final void loadPanFromIntent() {
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && (extras.containsKey("pan"))) {
            this.pan = extras.getString("pan");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier and keeps the one that was current. That one is put
        // back after super.onCreate, so registrations made here stay with this activity.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(viewInjector);
        sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate so the parent's setup can already read pan.
        loadPanFromIntent();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        // Each lookup goes through internalFindViewById. An id absent from the current layout
        // yields null, and the setOnClickListener calls below would then throw a
        // NullPointerException.
        expireMonthField = (SpEditText) finder.internalFindViewById(R.id.edt_expire_month);
        expireYearField = (SpEditText) finder.internalFindViewById(R.id.edt_expire_year);
        cvv2Field = (SpEditText) finder.internalFindViewById(R.id.edt_cvv2);
        currentPinField = (SpEditText) finder.internalFindViewById(R.id.edt_current_pin);
        newPinField = (SpEditText) finder.internalFindViewById(R.id.edt_new_pin);
        repeatPinField = (SpEditText) finder.internalFindViewById(R.id.edt_repeat_new_pin);
        cvv2ToggleIcon = (ImageView) finder.internalFindViewById(R.id.img_toggle_cvv2);
        currentPinToggleIcon = (ImageView) finder.internalFindViewById(R.id.img_toggle_current_pin);
        newPinToggleIcon = (ImageView) finder.internalFindViewById(R.id.img_toggle_new_pin);
        repeatPinToggleIcon = (ImageView) finder.internalFindViewById(R.id.img_toggle_repeat_new_pin);
        submitButton = (SpButton) finder.internalFindViewById(R.id.btn_cancel);
        cancelButton = (SpButton) finder.internalFindViewById(R.id.btn_submit);

        cvv2ToggleIcon.setOnClickListener(v -> toggleCvv2Visibility(v));
        currentPinToggleIcon.setOnClickListener(v -> toggleCurrentPinVisibility(v));
        newPinToggleIcon.setOnClickListener(v -> toggleNewPinVisibility(v));
        repeatPinToggleIcon.setOnClickListener(v -> toggleRepeatPinVisibility(v));
        submitButton.setOnClickListener(v -> onBackClick(v));
        cancelButton.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Notifies after the layout is installed. Every later call binds all fields and listeners
        // again.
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
        // Re-reads pan so that a replacement intent updates the card number.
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
            super(context, BonCardChangeFirstPassActivity_.class);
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
