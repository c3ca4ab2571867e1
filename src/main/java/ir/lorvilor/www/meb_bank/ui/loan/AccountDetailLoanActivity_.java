/*
 * Shows one loan account's details screen, using the AndroidAnnotations view-binding and
 * intent-builder types. onCreate installs this activity's notifier, sets prefs, reads the account
 * and loan type from the intent extras and restores the previous notifier before setting the
 * layout. Setting the layout fires onViewChanged, which finds the pager, tabs, info button and
 * refresh layout, shows the refresh spinner and starts the loan-details request for the account.
 * The nested builder writes the same extra keys that readExtras reads, so callers should start
 * this screen through it.
 */
package ir.lorvilor.www.meb_bank.ui.loan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import app.common.net.BankApi;
import app.prefs.Prefs;
import app.bank.mobile.core.ui.loan.AccountDetailLoanActivity;
import app.bank.mobile.core.ui.loan.LoanDetailRefreshListener;
import app.bank.mobile.core.ui.loan.LoanDetailsCallback;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountDetailLoanActivity_ extends AccountDetailLoanActivity implements HasViews, OnViewChangedListener {
    public final OnViewChangedNotifier lifecycleBinder = new OnViewChangedNotifier();

    public AccountDetailLoanActivity_() {
        new HashMap<>();
    }

    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept so it can be put back after super.onCreate; while this one
        // is current, the register call below attaches this activity to lifecycleBinder.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(this.lifecycleBinder);
        this.prefs = new Prefs(this);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Extras are read before the layout is set, so account already holds its value when
        // onViewChanged sends the request.
        readExtras();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set after the old notifier is restored; the overridden setContentView then
        // notifies lifecycleBinder, which runs onViewChanged.
        setContentView((int) R.layout.activity_account_detail_loan);
    }

    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each setContentView overload notifies lifecycleBinder, so the views are bound again
        // whenever the content is replaced.
        this.lifecycleBinder.notifyViewChanged(this);
    }

    public void setContentView(View view) {
        super.setContentView(view);
        this.lifecycleBinder.notifyViewChanged(this);
    }

    public void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reading keeps the fields in step with a new intent; a key that is absent leaves the
        // earlier value in place.
        readExtras();
    }

    public void setContentView(View view, ViewGroup.LayoutParams lp) {
        super.setContentView(view, lp);
        this.lifecycleBinder.notifyViewChanged(this);
    }

    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    public void onViewChanged(HasViews finder) {
        this.pager = (ViewPager) finder.internalFindViewById(R.id.pager_account_detail);
        this.accountInfoButton = (ImageView) finder.internalFindViewById(R.id.button_account_info);
        this.tabLayout = (SmartTabLayout) finder.internalFindViewById(R.id.tabs);
        this.swipeRefresh = (SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefresh);
        this.accountInfoButton.setVisibility(View.GONE);
        this.swipeRefresh.setOnRefreshListener(new LoanDetailRefreshListener(this));
        // The spinner is turned on before the request starts, so the user sees loading while it
        // runs.
        this.swipeRefresh.setRefreshing(true);
        // Sends the account read from the "mAccount" extra; if that key was never supplied, the
        // field keeps its previous value.
        BankApi.getLoanDetailsPayment(this, this.account, new LoanDetailsCallback(this));
    }

    public final void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Each key is checked separately, so either extra can be missing without clearing the
            // other field.
            if (extras.containsKey("mAccount")) {
                this.account = extras.getString("mAccount");
            }
            if (extras.containsKey("mLoanType")) {
                this.loanType = extras.getString("mLoanType");
            }
        }
    }

    public static IntentBuilder_ intentBuilder(Context context) {
        return new IntentBuilder_(context);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {
        public IntentBuilder_(Context context) {
            super(context, AccountDetailLoanActivity_.class);
        }

        /**
         * These keys must match the ones readExtras looks up, or the screen opens with no account.
         */
        public IntentBuilder_ setAccount(String account) {
            this.intent.putExtra("mAccount", account);
            return this;
        }

        public IntentBuilder_ setLoanType(String loanType) {
            this.intent.putExtra("mLoanType", loanType);
            return this;
        }

        /**
         * A result reaches the caller only when the context is an Activity; from any other context
         * the request code is ignored and the screen is started with a plain startActivity.
         */
        public PostActivityStarter startForResult(int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, null);
            } else {
                context.startActivity(this.intent);
            }
            return new PostActivityStarter(this.context);
        }
    }
}
