/*
 * Hooks the More screen of HomeActivity into AndroidAnnotations' view-change cycle. When the
 * layout is set, it binds the views, builds the feature grid and click handlers, and then either
 * shows a recent shared cache or starts loading content. onCreate makes viewNotifier the current
 * notifier and registers the activity on it, so each setContentView overload ends in
 * onViewChanged. The shared cache is read under the HomeActivity class lock and copied before
 * anything is shown.
 */
package ir.lorvilor.www.meb_bank.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import app.prefs.Prefs;
import app.ui.BannerClickListener;
import app.ui.HomeActivity;
import app.ui.MoreContent;
import app.more.MoreFeatureAdapter;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoreActivity_ extends HomeActivity implements HasViews, OnViewChangedListener {
    /**
     * The activity is registered on this notifier during onCreate. Each setContentView overload
     * fires it, so onViewChanged runs again on every content change.
     */
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public MoreActivity_() {
    }

    // Installs this activity's view notifier while the superclass is created and restores the previous one afterwards
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Assigned before super.onCreate so the superclass already has a Prefs instance when its
        // own onCreate runs.
        sessionChecker = new Prefs(this);
        // Registration goes to whichever notifier is current. It must follow replaceNotifier so
        // the activity lands on viewNotifier and not on the previous one.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Putting the previous notifier back limits the swap to this activity's creation.
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int viewResourceId) {
        // The finder passed to onViewChanged resolves its ids through this method, which defers to
        // the activity's own findViewById.
        return findViewById(viewResourceId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Every id looked up here must exist in the current layout, because the lines below call
        // methods on several of these views straight away.
        bannerStack = finder.internalFindViewById(R.id.more_banners);
        featureList = finder.internalFindViewById(R.id.more_features);
        pageIndicator = finder.internalFindViewById(R.id.more_banner_indicator);
        contentView = finder.internalFindViewById(R.id.scroller);
        skeletonView = finder.internalFindViewById(R.id.more_skeleton);
        errorView = finder.internalFindViewById(R.id.more_error_state);
        errorText = finder.internalFindViewById(R.id.more_error_message);
        headerText = finder.internalFindViewById(R.id.more_retry);
        backButton = finder.internalFindViewById(R.id.more_settings_branches);
        accountHeader = finder.internalFindViewById(R.id.more_settings_open_bank);
        dividerView = finder.internalFindViewById(R.id.more_settings_tracking_transactions);
        languageButton = finder.internalFindViewById(R.id.more_settings_language);
        languageText = finder.internalFindViewById(R.id.more_current_language);
        languageFlagView = finder.internalFindViewById(R.id.more_current_language_flag);
        featureAdapter = new MoreFeatureAdapter(this::openFeature);
        // Features are laid out four per row. setHasFixedSize(false) lets the list resize when the
        // number of features changes.
        featureList.setLayoutManager(new GridLayoutManager(this, 4));
        featureList.setAdapter(featureAdapter);
        featureList.setHasFixedSize(false);
        bannerStack.setListener(new BannerClickListener(this));
        headerText.setOnClickListener(this::onRetryClick);
        // These two settings rows appear only when the matching MEBMOBILE_ flag is true; otherwise
        // they are GONE and take no space.
        accountHeader.setVisibility(MEBMOBILE_.isInitialized ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(MEBMOBILE_.isStartupDone ? View.VISIBLE : View.GONE);
        accountHeader.setOnClickListener(this::onHistoryClick);
        dividerView.setOnClickListener(this::onTrackClick);
        backButton.setOnClickListener(this::onBranchesClick);
        languageButton.setOnClickListener(this::onLanguageClick);
        String currentLanguage = AppHelper.getLanguage();
        MoreContent relevantCache;
        // The lock is held only while sharedCache is checked, copied or cleared, so the rendering
        // below runs outside it.
        synchronized (HomeActivity.class) {
            // The cache is used only for the same language and for at most five minutes; expired banners are left out
            if (HomeActivity.sharedCache != null
                    && TextUtils.equals(HomeActivity.sharedCache.label, currentLanguage)
                    && SystemClock.elapsedRealtime() - HomeActivity.sharedCache.timestamp <= 300000L) {
                ArrayList<MoreBanner> activeBanners = new ArrayList<>();
                // Banner end dates are compared with the wall clock, while cache age uses
                // elapsedRealtime. An end date of 0 or less means the banner never ends; end 1000
                // with now 2000 is dropped.
                long now = System.currentTimeMillis();
                for (MoreBanner banner : HomeActivity.sharedCache.banners) {
                    if (banner.getEndDate() > 0L && banner.getEndDate() < now) {
                        continue;
                    }
                    activeBanners.add(banner);
                }
                // The features are copied into a new ArrayList, so later changes to the shared
                // list do not reach what this screen shows.
                relevantCache = new MoreContent(HomeActivity.sharedCache.label,
                        HomeActivity.sharedCache.timestamp,
                        new ArrayList<>(HomeActivity.sharedCache.features), activeBanners);
            } else {
                relevantCache = null;
                // A cache in another language or older than 300000 ms is cleared for everyone; for
                // example, one read 300001 ms after its timestamp is discarded.
                HomeActivity.sharedCache = null;
            }
        }
        boolean showedCache = false;
        if (relevantCache != null) {
            showFeatures(relevantCache.features);
            showBanners(relevantCache.banners);
            // With cached data the skeleton is stopped and hidden and the scroller is shown at
            // full opacity, and no load is started.
            skeletonView.stopAnimation();
            skeletonView.setVisibility(View.GONE);
            contentView.setAlpha(1f);
            contentView.setVisibility(View.VISIBLE);
            showedCache = true;
        }
        if (!showedCache) {
            // Without a usable cache the content is fetched through loadContent.
            loadContent();
        }
    }
}
