/*
 * Verifies an OTP for several gift card flows and can request a new code, choosing the API call by
 * the flow named in the "origin" extra. The builder puts the gift card result, phone, toolbar
 * title and unique code into the intent. readIntentExtras maps those, plus "secondeCodePin" and
 * "origin", onto fields before the base onCreate runs. When content is set, onViewChanged binds
 * the OTP input, hint and resend button, wires next to submitOtp, sets the title and hint text,
 * and starts the resend timer. setIntent re-reads extras so a new intent updates the fields.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.receiveGiftCard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import app.util.AppHelper;

import app.common.net.BankApi;
import app.prefs.Prefs;
import giftcard.otp.GiftCardOtpBase;
import app.common.ProgressHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutGiftCardReceiveResult;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardReceiveOtpActivity_ extends GiftCardOtpBase implements HasViews, OnViewChangedListener {
    /**
     * Notifier with this activity as its listener; each setContentView call fires it and reruns
     * onViewChanged, including its timer start.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public GiftCardReceiveOtpActivity_() {
        new HashMap<>();
    }

    public static class GiftCardReceiveOtpActivityBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<GiftCardReceiveOtpActivityBuilder> {
        public GiftCardReceiveOtpActivityBuilder(Context context) {
            super(context, GiftCardReceiveOtpActivity_.class);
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

        /**
         * Each with method puts one extra under the key readIntentExtras looks for and returns the
         * builder, so calls can be chained before a start method.
         */
        public GiftCardReceiveOtpActivityBuilder withGiftCardReceive(OutGiftCardReceiveResult outGiftCardReceiveResult) {
            this.intent.putExtra("giftCardReceive", outGiftCardReceiveResult);
            return this;
        }

        public GiftCardReceiveOtpActivityBuilder withPhone(String str) {
            this.intent.putExtra("phone", str);
            return this;
        }

        public GiftCardReceiveOtpActivityBuilder withToolbarTitle(String str) {
            this.intent.putExtra("toolbarTitle", str);
            return this;
        }

        public GiftCardReceiveOtpActivityBuilder withUniqueCode(String str) {
            this.intent.putExtra("uniqueCode", str);
            return this;
        }
    }

    public static GiftCardReceiveOtpActivityBuilder createBuilder(Context context) {
        return new GiftCardReceiveOtpActivityBuilder(context);
    }

    /**
     * Extras land in fields under different names: "phone" in pendingPin, "uniqueCode" in
     * referenceNo, "secondeCodePin" in newSecondPin, "toolbarTitle" in cardPin. Only keys that are
     * present overwrite a field, so a new intent missing a key keeps the old value.
     */
    public final void readIntentExtras() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            if (arguments.containsKey("phone")) {
                this.pendingPin = arguments.getString("phone");
            }
            if (arguments.containsKey("uniqueCode")) {
                this.referenceNo = arguments.getString("uniqueCode");
            }
            if (arguments.containsKey("secondeCodePin")) {
                this.newSecondPin = arguments.getString("secondeCodePin");
            }
            if (arguments.containsKey("toolbarTitle")) {
                this.cardPin = arguments.getString("toolbarTitle");
            }
            if (arguments.containsKey("giftCardReceive")) {
                this.receiveResult = (OutGiftCardReceiveResult) arguments.getSerializable("giftCardReceive");
            }
            if (arguments.containsKey("origin")) {
                this.flowOrigin = arguments.getString("origin");
            }
        }
    }

    public void onViewChanged(HasViews views) {
        // Binds the OTP input, hint text and resend button; only next and the resend button are
        // null-checked before use.
        this.uniqueCodeInput = (SpEditText) views.internalFindViewById(R.id.edit_text_otp);
        this.titleText5 = (SpTextView) views.internalFindViewById(R.id.text_hint);
        this.resendButton = (SpButton) views.internalFindViewById(R.id.button_resend_otp);
        View z = views.internalFindViewById(R.id.next);
        if (z != null) {
            z.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GiftCardReceiveOtpActivity_.this.submitOtp();
                }
            });
        }
        // Resend picks an API call from flowOrigin rather than from which fields are set.
        Button button = this.resendButton;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    GiftCardReceiveOtpActivity_ activity = GiftCardReceiveOtpActivity_.this;
                    String origin = activity.flowOrigin;
                    int flow;
                    // Maps the origin string to a flow number: receiveFlow 0, activate 1,
                    // deactivate 2, passManagement 3; any other text gives -1.
                    switch (origin) {
                        case "receiveFlow":
                            flow = 0;
                            break;
                        case "deactivate":
                            flow = 2;
                            break;
                        case "passManagement":
                            flow = 3;
                            break;
                        case "activate":
                            flow = 1;
                            break;
                        default:
                            flow = -1;
                            break;
                    }
                    // Flows 0, 1 and 2 all resend by referenceNo, and flow 3 resends for the
                    // second pin using receiveResult's reference and newSecondPin. For -1 neither
                    // branch runs, so the click does nothing and no progress is shown. For example
                    // origin "deactivate" gives 2 and takes the sendOtpGiftCard branch.
                    if (flow != 0 && flow != 1 && flow != 2) {
                        if (flow == 3) {
                            // Progress is shown only right before a call is made; onSendOtpResult
                            // then receives the API's error or response.
                            ProgressHelper.showProgress(activity);
                            BankApi.sendOtpGiftCardForSecondPin(activity, activity.receiveResult.getReferenceNo(), activity.newSecondPin,
                                    (error, response) -> activity.onSendOtpResult(error, response));
                        }
                    } else {
                        // This branch reports through onResendOtpResult, not onSendOtpResult as in
                        // flow 3.
                        ProgressHelper.showProgress(activity);
                        BankApi.sendOtpGiftCard(activity, activity.referenceNo,
                                (error, response) -> activity.onResendOtpResult(error, response));
                    }
                }
            });
        }
        // cardPin holds the "toolbarTitle" extra and is used as a localized string key; without it
        // the toolbar is not set up here.
        String str = this.cardPin;
        if (str != null) {
            this.titleText = AppHelper.getLocalizedString(this, str);
            setupToolbar();
        }
        // The hint depends only on whether a "phone" extra was supplied: with one it shows the
        // verify-code hint, otherwise the second password confirmation message.
        this.titleText5.setText(this.pendingPin != null ? AppHelper.getLocalizedString(this, "gift_card_verify_code_hint") : AppHelper.getLocalizedString(this, "card_second_password_confirm_message"));
        this.uniqueCodeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return GiftCardReceiveOtpActivity_.this.onEditorAction(textView, i, keyEvent);
            }
        });
        // The resend timer starts whenever onViewChanged runs, that is after each setContentView
        // call.
        startResendTimer();
    }

    public void onCreate(Bundle bundle) {
        // This activity's notifier is current while the base class creates its views
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        this.sessionChecker = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before super.onCreate so onViewChanged sees cardPin and pendingPin when
        // it sets the title and hint.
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
        // Re-reading on a new intent refreshes the fields; the title, hint and timer change only
        // when onViewChanged runs again.
        readIntentExtras();
    }

    public <T extends View> T internalFindViewById(int i) {
        return findViewById(i);
    }
}
