/*
 * Collects the transaction password that authorizes issuing the gift cards, on top of
 * GiftCardIssueActivity. onCreate reads the account and card list from the intent, then sets the
 * layout itself after super.onCreate, which fires onViewChanged. That binds the password field and
 * fingerprint box and wires the next button to submitIssue and the keyboard action to
 * onPasswordAction. The fingerprint box is either hidden or handed to FingerprintAuthHelper with a
 * GiftCardPasswordCallback.
 */
package ir.lorvilor.www.meb_bank.ui.giftCard.issue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;

import app.common.FingerprintAuthHelper;
import app.giftcard.flow.GiftCardIssueActivity;
import app.giftcard.flow.GiftCardPasswordCallback;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.ArrayList;
import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardSubmitTranPassActivity_ extends GiftCardIssueActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public GiftCardSubmitTranPassActivity_() {
        new HashMap();
    }

    public static SubmitTranPassIntentBuilder builder(Context context) {
        return new SubmitTranPassIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // Both views are used below without null checks, so the layout set in onCreate must
        // contain these ids.
        this.passwordInput = (MAppCompatEditText) viewFinder.internalFindViewById(R.id.second_code);
        this.cardsContainer = (LinearLayout) viewFinder.internalFindViewById(R.id.fingerprint_box);
        View findView = viewFinder.internalFindViewById(R.id.next);
        if (findView != null) {
            findView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GiftCardSubmitTranPassActivity_.this.submitIssue();
                }
            });
        }
        // The field is made focusable so it can take keyboard input, and its editor action goes to
        // onPasswordAction.
        this.passwordInput.setFocusable(true);
        this.passwordInput.setOnEditorActionListener(this::onPasswordAction);
        // Fingerprint is offered only when it is enabled and a stored entry exists
        if (!this.sessionManager.fingerprintEnabled().exists() || !((Boolean) this.sessionManager.fingerprintEnabled().get()).booleanValue() || this.database.getHelper().findMciById(AppHelper.sessionToken, "") == null) {
            // GONE, so the fingerprint box takes no space in the layout.
            this.cardsContainer.setVisibility(View.GONE);
            // Returning here skips creating FingerprintAuthHelper.
            return;
        }
        // getOr(FALSE) falls back to false when the setting is absent, though the check above has
        // already required it to exist and be true.
        new FingerprintAuthHelper(this, this.sessionManager.fingerprintEnabled().getOr(Boolean.FALSE), AppHelper.getLocalizedString(this, "quavaria_dialog_login_title"), this.cardsContainer, new GiftCardPasswordCallback(this)).updateVisibility();
    }

    /**
     * This screen keeps the account and the card list for submission.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("limit")) {
                OutVirtualGiftCardLimitInner limit = (OutVirtualGiftCardLimitInner) extras.getSerializable("limit");
            }
            if (extras.containsKey("account")) {
                this.account = (OutAccountInner) extras.getSerializable("account");
            }
            if (extras.containsKey("items")) {
                this.cards = (ArrayList) extras.getSerializable("items");
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this activity's notifier current while the base class sets up its views
        OnViewChangedNotifier viewInjector = this.helper;
        OnViewChangedNotifier contentView = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras load before super.onCreate so the account and cards are set before any view work.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(contentView);
        // Called after the notifier is restored; the helper still holds this activity as its
        // listener, so this call runs onViewChanged.
        setContentView(R.layout.activity_advocacy_account_cancel_tran_pass);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras on a new intent; views that are already bound are not reset.
        loadExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        return (T) findViewById(i);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        this.helper.notifyViewChanged(this);
    }

    public static class SubmitTranPassIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<SubmitTranPassIntentBuilder> {
        public SubmitTranPassIntentBuilder(Context context) {
            super(context, GiftCardSubmitTranPassActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int i) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, this.intent, i, null);
                return new PostActivityStarter(this.context);
            }
            context.startActivity(this.intent);
            return new PostActivityStarter(this.context);
        }
    }
}
