/*
 * Lets the user pick the account that pays for the gift cards, on top of
 * GiftCardSelectAccountActivity. The limit extra is loaded before the base onCreate and again on
 * setIntent. After the layout is set, onViewChanged binds the account container and hint text and
 * installs onAccountClick as the click handler. It then shows progress and starts loading
 * accounts, with the results going to onAccountsLoaded.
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

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.giftcard.flow.GiftCardSelectAccountActivity;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;
import ir.lorvilor.www.meb_bank.model.output.inner.OutVirtualGiftCardLimitInner;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GiftCardSelectAccountActivity_ extends GiftCardSelectAccountActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public GiftCardSelectAccountActivity_() {
        new HashMap();
    }

    public static SelectAccountIntentBuilder builder(Context context) {
        return new SelectAccountIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.accountContainer = (LinearLayout) viewFinder.internalFindViewById(R.id.content);
        // The hint view is used at once without a null check, so the layout must contain this id.
        SpTextView spTextView = (SpTextView) viewFinder.internalFindViewById(R.id.hint_text);
        this.titleView7 = spTextView;
        spTextView.setTextR("hint_gift_card_select_account");
        // The handler is assigned before the account request is sent, so it is already set when
        // onAccountsLoaded runs.
        this.accountClickListener = this::onAccountClick;
        ProgressHelper.showProgress(this);
        // FeatureType.DEFAULT and the two false flags are passed as is; the progress shown just
        // before covers the wait for the callback.
        BankApi.getAccounts(this, FeatureType.DEFAULT, false, false, this::onAccountsLoaded);
    }

    /**
     * Only the limit is carried here; the account is chosen on this screen rather than passed in.
     */
    public final void loadExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("limit")) {
            this.limit = (OutVirtualGiftCardLimitInner) extras.getSerializable("limit");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Make this activity's notifier current while the base class sets up its views
        OnViewChangedNotifier viewInjector = this.helper;
        OnViewChangedNotifier contentView = OnViewChangedNotifier.replaceNotifier(viewInjector);
        this.sessionManager = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The limit must be loaded before super.onCreate so it is in place before the accounts
        // load.
        loadExtras();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(contentView);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        this.helper.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Refreshes the limit when the intent is replaced; the account list is not reloaded.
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

    public static class SelectAccountIntentBuilder extends org.androidannotations.api.builder.ActivityIntentBuilder<SelectAccountIntentBuilder> {
        public SelectAccountIntentBuilder(Context context) {
            super(context, GiftCardSelectAccountActivity_.class);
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
