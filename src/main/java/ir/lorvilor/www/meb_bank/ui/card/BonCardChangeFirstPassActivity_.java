package ir.lorvilor.www.meb_bank.ui.card;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;

import d.h.e.e_2;

import app.cards.secondpin.ChangeFirstPinActivity;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.d.d_2;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Card screen for changing the first PIN. It fills the ChangeFirstPinActivity fields from the
 * layout and from the Intent that launched it.
 */
public final class BonCardChangeFirstPassActivity_ extends ChangeFirstPinActivity implements n.a.a.f.a, b {

    public final c_2 viewInjector = new c_2();

    public BonCardChangeFirstPassActivity_() {
        new HashMap<>();
    }

    /**
     * Copies the "pan" extra into pan only when that key is present. With no extras or no key, pan
     * keeps whatever value it already had.
     */
    public final void loadPanFromIntent() {
        Bundle extras = getIntent().getExtras();
        if ((extras != null) && (extras.containsKey("pan"))) {
            this.pan = extras.getString("pan");
        }
    }

    /**
     * c_2.b is pointed at this activity's viewInjector for the whole of onCreate and restored
     * afterwards. pan is read before super.onCreate, so the base class already has it when its own
     * onCreate runs.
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
     * Finds each view by id through finder, then wires its listener. R.id.btn_cancel is stored in
     * submitButton and calls onBackClick. R.id.btn_submit is stored in cancelButton and calls
     * onSubmitClick.
     */
    @Override
    public void I(n.a.a.f.a finder) {
        expireMonthField = (SpEditText) finder.z(R.id.edt_expire_month);
        expireYearField = (SpEditText) finder.z(R.id.edt_expire_year);
        cvv2Field = (SpEditText) finder.z(R.id.edt_cvv2);
        currentPinField = (SpEditText) finder.z(R.id.edt_current_pin);
        newPinField = (SpEditText) finder.z(R.id.edt_new_pin);
        repeatPinField = (SpEditText) finder.z(R.id.edt_repeat_new_pin);
        cvv2ToggleIcon = (ImageView) finder.z(R.id.img_toggle_cvv2);
        currentPinToggleIcon = (ImageView) finder.z(R.id.img_toggle_current_pin);
        newPinToggleIcon = (ImageView) finder.z(R.id.img_toggle_new_pin);
        repeatPinToggleIcon = (ImageView) finder.z(R.id.img_toggle_repeat_new_pin);
        submitButton = (SpButton) finder.z(R.id.btn_cancel);
        cancelButton = (SpButton) finder.z(R.id.btn_submit);

        cvv2ToggleIcon.setOnClickListener(v -> toggleCvv2Visibility());
        currentPinToggleIcon.setOnClickListener(v -> toggleCurrentPinVisibility());
        newPinToggleIcon.setOnClickListener(v -> toggleNewPinVisibility());
        repeatPinToggleIcon.setOnClickListener(v -> toggleRepeatPinVisibility());
        submitButton.setOnClickListener(v -> onBackClick());
        cancelButton.setOnClickListener(v -> onSubmitClick());
    }

    /**
     * Every setContentView variant calls viewInjector.a(this) after the content is in place, never
     * before.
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
     * A replacement Intent overwrites pan only if it carries "pan". Otherwise the earlier value
     * stays.
     */
    @Override
    public void setIntent(android.content.Intent newIntent) {
        super.setIntent(newIntent);
        loadPanFromIntent();
    }

    /**
     * Lookup is limited to this activity's own content and returns null for an id that is not in
     * the layout.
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
            super(context, BonCardChangeFirstPassActivity_.class);
        }

        /**
         * requestCode is passed on only when the context is an Activity. For any other Context it
         * is ignored and a plain startActivity is used.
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
