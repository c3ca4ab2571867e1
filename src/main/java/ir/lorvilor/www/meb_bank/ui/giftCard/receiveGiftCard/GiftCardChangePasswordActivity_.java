/*
 * Collects a new numeric second password twice and, once it passes the checks, asks the bank API
 * to send an OTP for setting it on the received gift card. onCreate reads the "giftCardReceive"
 * and "toolbarTitle" extras before the base onCreate, whose setContentView fires the notifier and
 * runs onViewChanged. That method binds the two inputs, wires the next button and sets the toolbar
 * title. A valid next click shows progress and hands the API's error or response, together with
 * the chosen password, to openOtpActivity.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.common.net.BankApi;
import app.prefs.Prefs;
import giftcard.otp.GiftCardChangePasswordBase;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardChangePasswordActivity_ extends GiftCardChangePasswordBase implements HasViews, OnViewChangedListener {
    /**
     * Notifier with this activity as its listener; each setContentView call fires it so the inputs
     * and the next listener are bound to the new layout.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public GiftCardChangePasswordActivity_() {
        new HashMap<>();
    }

    /**
     * Intent builder targeting this activity; it adds no extras of its own, so "giftCardReceive"
     * and "toolbarTitle" must be put on the intent directly.
     */
    public static class GiftCardChangePasswordActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GiftCardChangePasswordActivityBuilder> {
        public GiftCardChangePasswordActivityBuilder(Context context) {
            super(context, GiftCardChangePasswordActivity_.class);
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

    public static GiftCardChangePasswordActivityBuilder createBuilder(Context context) {
        return new GiftCardChangePasswordActivityBuilder(context);
    }

    /**
     * receiveResult is deserialized from the "giftCardReceive" extra and referenceNo takes the
     * "toolbarTitle" string; keys that are absent leave earlier values in place.
     */
    public final void readIntentExtras() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            if (arguments.containsKey("giftCardReceive")) {
                this.receiveResult = (OutGiftCardReceiveResult) arguments.getSerializable("giftCardReceive");
            }
            if (arguments.containsKey("toolbarTitle")) {
                this.referenceNo = arguments.getString("toolbarTitle");
            }
        }
    }

    public void onViewChanged(HasViews views) {
        // Neither input is null-checked here, and the click handler reads both, so the layout must
        // contain both ids.
        this.pinInput = (SpEditText) views.internalFindViewById(R.id.edit_text_pass);
        this.confirmPinInput = (SpEditText) views.internalFindViewById(R.id.edit_text_repeat_pass);
        View z = views.internalFindViewById(R.id.next);
        if (z != null) {
            z.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GiftCardChangePasswordActivity_ activity = GiftCardChangePasswordActivity_.this;
                    String password = activity.pinInput.getText().toString();
                    String repeatPassword = activity.confirmPinInput.getText().toString();
                    // Checks run in a fixed order and only the first failure is shown: empty
                    // password, empty repeat, non-digits, fewer than six characters, then
                    // mismatch. For example "12345" entered twice passes the digit check and fails
                    // on length, while "123456" and "123457" pass length and fail the match.
                    boolean valid = false;
                    if (password.isEmpty()) {
                        ProgressHelper.showError(activity, AppHelper.getLocalizedString(activity, "error_second_password_required"));
                    } else if (repeatPassword.isEmpty()) {
                        ProgressHelper.showError(activity, AppHelper.getLocalizedString(activity, "error_repeat_second_password_required"));
                    } else if (!password.matches("\\d+")) {
                        ProgressHelper.showError(activity, AppHelper.getLocalizedString(activity, "error_second_password_numeric"));
                    } else if (password.length() < 6) {
                        ProgressHelper.showError(activity, AppHelper.getLocalizedString(activity, "error_second_password_length"));
                    } else if (!password.equals(repeatPassword)) {
                        ProgressHelper.showError(activity, AppHelper.getLocalizedString(activity, "error_second_password_not_match"));
                    } else {
                        valid = true;
                    }
                    if (valid) {
                        ProgressHelper.showProgress(activity);
                        // Reads pinInput again; within the same click this equals password.
                        String newPassword = activity.pinInput.getText().toString();
                        // Relies on receiveResult having been filled from the "giftCardReceive"
                        // extra; the lambda carries newPassword along so openOtpActivity gets it
                        // with the API's error or response.
                        BankApi.sendOtpGiftCardForSecondPin(activity, activity.receiveResult.getReferenceNo(), newPassword,
                                (error, response) -> activity.openOtpActivity(newPassword, error, response));
                    }
                }
            });
        }
        // The "toolbarTitle" extra is used as a localized string key, not as display text; without
        // it titleText stays unset and setupToolbar is not called from here.
        String str = this.referenceNo;
        if (str != null) {
            this.titleText = AppHelper.getLocalizedString(this, str);
            setupToolbar();
        }
    }

    public void onCreate(Bundle bundle) {
        // This activity's notifier is current while the base class creates its views
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate so receiveResult and referenceNo are set before
        // onViewChanged runs.
        readIntentExtras();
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

    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading on a new intent refreshes receiveResult and referenceNo; the title is only
        // reapplied when onViewChanged runs again.
        readIntentExtras();
    }

    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
