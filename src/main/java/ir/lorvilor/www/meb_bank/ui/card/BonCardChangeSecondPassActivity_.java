package ir.lorvilor.www.meb_bank.ui.card;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import d.h.e.e_2;

import app.cards.secondpin.ChangeSecondPinActivity;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Card screen for changing the second PIN. It binds the expiry, CVV2 and new-PIN fields, plus an
 * error label for CVV2 and for each PIN field.
 */
@SuppressLint("NonConstantResourceId")
public final class BonCardChangeSecondPassActivity_ extends ChangeSecondPinActivity implements n.a.a.f.a, b {

    public final c_2 viewInjector = new c_2();

    public BonCardChangeSecondPassActivity_() {
        new HashMap<>();
    }

    /**
     * Sets pan only if the extras exist and contain "pan". A missing key leaves the current value
     * untouched.
     */
    public final void loadPanFromIntent() {
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && (extras.containsKey("pan"))) {
            this.pan = extras.getString("pan");
        }
    }

    /**
     * The static c_2.b is swapped for this activity's viewInjector during onCreate and the
     * previous value is put back at the end. pan is loaded before super.onCreate so the base class
     * can use it from the start.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        c_2 previous = c_2.b;
        c_2.b = viewInjector;
        sessionChecker = new Prefs(this);
        c_2.b(this);
        loadPanFromIntent();
        super.onCreate(savedInstanceState);
        c_2.b = previous;
    }

    /**
     * R.id.btn_cancel is bound to confirmButton and calls onBackClick. R.id.btn_submit is bound to
     * nextButton and calls onSubmitClick. The ids, not the field names, decide which button does
     * what.
     */
    @Override
    public void I(n.a.a.f.a finder) {
        expireMonthField = (SpEditText) finder.z(R.id.edt_expire_month);
        expireYearField = (SpEditText) finder.z(R.id.edt_expire_year);
        cvv2Field = (SpEditText) finder.z(R.id.edt_cvv2);
        newPinField = (SpEditText) finder.z(R.id.edt_new_pin2);
        repeatPinField = (SpEditText) finder.z(R.id.edt_repeat_new_pin2);
        cvv2ErrorText = (SpTextView) finder.z(R.id.error_cvv2);
        newPinErrorText = (SpTextView) finder.z(R.id.error_new_pin2);
        repeatPinErrorText = (SpTextView) finder.z(R.id.error_repeat_pin2);
        cvv2ToggleIcon = (ImageView) finder.z(R.id.img_toggle_cvv2);
        newPinToggleIcon = (ImageView) finder.z(R.id.img_toggle_new_pin2);
        repeatPinToggleIcon = (ImageView) finder.z(R.id.img_toggle_repeat_pin2);
        confirmButton = (SpButton) finder.z(R.id.btn_cancel);
        nextButton = (SpButton) finder.z(R.id.btn_submit);

        cvv2ToggleIcon.setOnClickListener(v -> toggleCvv2Visibility());
        newPinToggleIcon.setOnClickListener(v -> toggleNewPinVisibility());
        repeatPinToggleIcon.setOnClickListener(v -> toggleRepeatPinVisibility());
        confirmButton.setOnClickListener(v -> onBackClick());
        nextButton.setOnClickListener(v -> onSubmitClick());
    }

    /**
     * viewInjector.a(this) must stay the last call in each setContentView variant, after the
     * content has been set.
     */
    @Override
    public void setContentView(int layoutResID) {
        a0();
        Y().m(layoutResID);
        viewInjector.a(this);
    }

    @Override
    public void setContentView(android.view.View view) {
        super.setContentView(view);
        viewInjector.a(this);
    }

    @Override
    public void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        viewInjector.a(this);
    }

    /**
     * Re-reads "pan" from the replacement Intent. If that Intent has no "pan", the previous value
     * remains.
     */
    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        loadPanFromIntent();
    }

    /**
     * Resolves ids against this activity only and yields null when the id is absent.
     */
    @Override
    public <T extends android.view.View> T z(int id) {
        return findViewById(id);
    }

    public static IntentBuilder intentBuilder(final Context context) {
        return new IntentBuilder(context);
    }

    public static class IntentBuilder extends n.a.a.d.a<IntentBuilder> {

        public IntentBuilder(final Context context) {
            super(context, BonCardChangeSecondPassActivity_.class);
        }

        /**
         * requestCode is used only on the Activity path and is lost when starting from a
         * non-Activity Context.
         */
        @Override
        public d_2 b(final int requestCode) {
            Context context = this.a;
            if (context instanceof Activity) {
                e_2.m((Activity) context, b, requestCode, null);
            } else {
                context.startActivity(b);
            }
            return new d_2(context);
        }
    }
}
