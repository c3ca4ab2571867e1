/*
 * Binds the account selection screen for queries and starts loading the user's accounts as soon as
 * its layout is set. onCreate reads the "dest" extra into transactionType before the base
 * onCreate, then each setContentView overload fires this instance's notifier. onViewChanged then
 * finds the account container and hint, routes account clicks to onAccountClicked, shows progress
 * and asks BankApi for the accounts. onAccountsLoaded receives the result.
 */
package ir.lorvilor.www.meb_bank.ui.queries;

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
import app.prefs.Prefs;
import app.transaction.base.AccountSelectBaseActivity;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.FeatureType;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QueriesSelectAccountActivity_ extends AccountSelectBaseActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public QueriesSelectAccountActivity_() {
        new HashMap<>();
    }

    public static QueriesSelectAccountIntentBuilder newIntentBuilder(Context context) {
        return new QueriesSelectAccountIntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Views are looked up by id from the layout just set; the casts require R.id.content to be
        // a LinearLayout and R.id.hint_text an SpTextView.
        accountsContainer = (LinearLayout) finder.internalFindViewById(R.id.content);
        hintText = (SpTextView) finder.internalFindViewById(R.id.hint_text);
        hintText.setTextR("hint_gift_card_select_account");
        // The click handler is stored before any accounts arrive, so rows built by
        // onAccountsLoaded can already use it.
        accountClickListener = QueriesSelectAccountActivity_.this::onAccountClicked;
        ProgressHelper.show(this);
        // The progress indicator is shown before the request. Because onViewChanged runs on every
        // setContentView, each layout change issues a new accounts request with the same DEFAULT
        // feature type and both flags false.
        BankApi.getAccounts(this, FeatureType.DEFAULT, false, false, QueriesSelectAccountActivity_.this::onAccountsLoaded);
    }

    /**
     * Copies "dest" into transactionType only when present, so a later Intent without it keeps the
     * earlier value.
     */
    public final void readSelectAccountExtras() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            if (args.containsKey("dest")) {
                transactionType = args.getString("dest");
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // transactionType is filled before super.onCreate, so it is set before the base onCreate
        // and any onViewChanged run it triggers.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        sessionChecker  = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readSelectAccountExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        readSelectAccountExtras();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    public static class QueriesSelectAccountIntentBuilder extends ActivityIntentBuilder<QueriesSelectAccountIntentBuilder> {
        public QueriesSelectAccountIntentBuilder(Context context) {
            super(context, QueriesSelectAccountActivity_.class);
        }

        /**
         * A non-Activity context cannot receive results, so it falls back to a plain start and
         * ignores requestCode.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }
    }
}
