/*
 * Drives the accounts list screen. When a content view is set, onViewChanged binds the container,
 * empty state, skeleton and swipe-refresh views. It shows a one-off release-notes dialog if the
 * stored flag is unset, and on first load it swaps the list for a shimmering skeleton. onCreate
 * installs this activity's notifier and registers itself, so this runs during the base onCreate.
 * The nested IntentBuilder launches the screen, for a result when started from an Activity.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.app.ActivityCompat;

import app.common.DismissOnClickListener;
import app.prefs.Prefs;
import app.ui.AccountsActivity;
import app.util.AppHelper;

import bank.mobile.app.fonts.FontLoader;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.EmptyStateView;
import ir.lorvilor.www.meb_bank.ui.accounts.AccountsSkeletonView;

import java.util.HashMap;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountsActivity_
    extends AccountsActivity
    implements HasViews, OnViewChangedListener
{

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public AccountsActivity_() {
        // allocated but never stored
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // These views are bound before the dialog and skeleton steps below, which rely on skeleton
        // and swipeRefresh being set.
        accountsContainer = ((LinearLayout) finder.internalFindViewById(R.id.container));
        emptyState = ((EmptyStateView) finder.internalFindViewById(R.id.emptyStateView));
        // looked up but not used
        AppBarLayout appBar = ((AppBarLayout) finder.internalFindViewById(R.id.inc1));
        skeleton = ((AccountsSkeletonView) finder.internalFindViewById(R.id.accounts_skeleton));
        swipeRefresh = ((SwipeRefreshLayout) finder.internalFindViewById(R.id.swipeRefresh));
        // The dialog is shown only while this stored flag is false. The same key is saved as true
        // at the end of the branch, so later view changes skip it.
        boolean saved11 = AppHelper.isHintShown(AccountsActivity_.this, "showedReleaseDescAlert_9.24.4");
        if (saved11 == false) {
            String text_title = AppHelper.getLocalizedString(AccountsActivity_.this, "version");
            String text_body = AppHelper.getLocalizedString(AccountsActivity_.this, "whats_new_9.24.4");
            // The localized "version" pattern is formatted with a number string converted by
            // localizeNumbers, so the digits match the current locale.
            String title = String.format(text_title, AppHelper.localizeNumbers(AccountsActivity_.this, "9.24.7"));
            String message = AppHelper.localizeNumbers(AccountsActivity_.this, text_body);
            TextView titleView = new SpTextView(AccountsActivity_.this);
            titleView.setText(title);
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            // setPadding takes pixels, so the spacing is not scaled by screen density.
            titleView.setPadding(0, 8, 0, 4);
            // Not cancelable, so back or an outside tap does not close it; only the positive
            // button, through DismissOnClickListener, dismisses it.
            AlertDialog dialog = new AlertDialog.Builder(AccountsActivity_.this).setCustomTitle(titleView).setMessage(message).setCancelable(false).setPositiveButton(AppHelper.getLocalizedString(AccountsActivity_.this, "ok"), new DismissOnClickListener()).show();
            // Fetched after show(), because the dialog's message view is created only once it is
            // shown.
            TextView textView = ((TextView) (dialog.findViewById(android.R.id.message)));
            if (AppHelper.getDirection().equals("rtl")) {
                {
                    // The custom font style is applied to the message only in right-to-left
                    // direction; otherwise the default font stays.
                    FontLoader.applyFontStyle(textView, null, R.attr.SpFontStyle);
                }
            }
            // The flag is written right after the dialog is shown, not when it is dismissed.
            AppHelper.saveHintShown(AccountsActivity_.this, "showedReleaseDescAlert_9.24.4", true);
        }
        // On first load the skeleton placeholder replaces the list until the base class reveals
        // the content.
        if (firstLoad) {
            {
                // Cancelling first stops any running fade, which could otherwise overwrite the
                // alpha values set next.
                skeleton.animate().cancel();
                // Mirrors the skeleton when the layout direction is "rtl" or the language is "fa",
                // compared case-insensitively.
                skeleton.setRtl((("rtl" .equalsIgnoreCase(AppHelper.getDirection()))||("fa" .equalsIgnoreCase(AppHelper.getLanguage()))));
                skeleton.setAlpha(1F);
                skeleton.setVisibility(View.VISIBLE);
                skeleton.beginShimmer();
                swipeRefresh.animate().cancel();
                swipeRefresh.setAlpha(0F);
                swipeRefresh.setVisibility(View.INVISIBLE);
                // Disabling the refresh layout keeps pull-to-refresh from starting while it is
                // hidden behind the skeleton.
                swipeRefresh.setEnabled(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this activity's notifier is the current one while the base class initialises
        OnViewChangedNotifier previousViewInjector = OnViewChangedNotifier.replaceNotifier(injector);
        // The previous c_2.b is restored after super.onCreate, so nothing in between may return
        // early.
        // Set before super.onCreate so the base onCreate can use it.
        super.sessionChecker = new Prefs(this);
        // Goes to injector, which is current at this point, so the dialog and skeleton logic run
        // when the base class sets its layout.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewInjector);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        injector.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged(this);
    }

    public static AccountsActivity_ .IntentBuilder newIntentBuilder(Context context) {
        return new AccountsActivity_ .IntentBuilder(context);
    }

    public static class IntentBuilder
        extends org.androidannotations.api.builder.ActivityIntentBuilder<AccountsActivity_ .IntentBuilder>
    {

        public IntentBuilder(Context context) {
            super(context, AccountsActivity_ .class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            Context context = this.context;
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

    }

}
