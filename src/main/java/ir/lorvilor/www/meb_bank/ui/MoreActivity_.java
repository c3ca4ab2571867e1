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
import app.ui.MoreActivityBase;
import app.ui.MoreContent;
import app.more.MoreFeatureAdapter;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the More screen's views through the finder, wires their click handlers, then shows recent
 * cached content or starts a fresh load.
 */
public final class MoreActivity_ extends MoreActivityBase implements a, b {
    public final c_2 viewNotifier = new c_2();
    private final Map<Class<?>, Object> injectors = new HashMap<>();

    public MoreActivity_() {
    }

    // Installs this activity's view notifier while the superclass is created and restores the previous one afterwards
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        c_2 previousViewNotifier = c_2.b;
        c_2.b = viewNotifier;
        // The session checker is assigned before super.onCreate so code run during the
        // superclass's creation already sees it.
        sessionChecker = new Prefs(this);
        c_2.b(this);
        super.onCreate(savedInstanceState);
        c_2.b = previousViewNotifier;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int viewResourceId) {
        // Goes straight to findViewById, so it returns null before content is set or for an id not
        // in the layout.
        return findViewById(viewResourceId);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        a0();
        Y().m(layoutResID);
        // The notifier call comes after the content is in place, so lookups through z can find the
        // new views.
        viewNotifier.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        a0();
        Y().o(view, params);
        viewNotifier.a(this);
    }

    @Override
    public void I(a finder) {
        bannerStack = finder.z(R.id.more_banners);
        featureList = finder.z(R.id.more_features);
        pageIndicator = finder.z(R.id.more_banner_indicator);
        contentView = finder.z(R.id.scroller);
        skeletonView = finder.z(R.id.more_skeleton);
        errorView = finder.z(R.id.more_error_state);
        errorText = finder.z(R.id.more_error_message);
        headerText = finder.z(R.id.more_retry);
        headerLayout = finder.z(R.id.more_settings_branches);
        topSpacer = finder.z(R.id.more_settings_open_bank);
        dividerView = finder.z(R.id.more_settings_tracking_transactions);
        bottomSpacer = finder.z(R.id.more_settings_language);
        languageText = finder.z(R.id.more_current_language);
        languageFlagView = finder.z(R.id.more_current_language_flag);
        featureAdapter = new MoreFeatureAdapter(this::openFeature);
        // Features are laid out four per row.
        featureList.setLayoutManager(new GridLayoutManager(this, 4));
        featureList.setAdapter(featureAdapter);
        featureList.setHasFixedSize(false);
        bannerStack.setListener(new BannerClickListener(this));
        headerText.setOnClickListener(this::onBackClick);
        // Both flags are read once, when the views are bound; later changes are not reflected
        // until the views are bound again.
        topSpacer.setVisibility(MEBMOBILE_.isInitialized ? View.VISIBLE : View.GONE);
        dividerView.setVisibility(MEBMOBILE_.isStartupDone ? View.VISIBLE : View.GONE);
        topSpacer.setOnClickListener(this::onHistoryClick);
        dividerView.setOnClickListener(this::onTrackClick);
        headerLayout.setOnClickListener(this::onBranchesClick);
        bottomSpacer.setOnClickListener(this::onLanguageClick);
        String currentLanguage = AppHelper.getLanguage();
        MoreContent relevantCache;
        // The static cache is checked, copied or cleared under one lock, so the checks and the
        // copy all see the same cachedContent.
        synchronized (MoreActivityBase.class) {
            // The cache is used only for the same language and for at most five minutes; expired banners are left out
            if (MoreActivityBase.cachedContent != null
                    && TextUtils.equals(MoreActivityBase.cachedContent.language, currentLanguage)
                    && SystemClock.elapsedRealtime() - MoreActivityBase.cachedContent.loadedAt <= 300000L) {
                // Cache age uses elapsedRealtime, but banner end dates are compared with the wall
                // clock. An end date of 0 or less means no end, so the banner is kept. A banner
                // whose end date equals now is also kept.
                ArrayList<MoreBanner> activeBanners = new ArrayList<>();
                long now = System.currentTimeMillis();
                for (MoreBanner banner : MoreActivityBase.cachedContent.banners) {
                    if (banner.getEndDate() > 0L && banner.getEndDate() < now) {
                        continue;
                    }
                    activeBanners.add(banner);
                }
                // The copy has its own feature list and the filtered banners, so the screen works
                // on a snapshot outside the lock and the shared cache is not changed.
                relevantCache = new MoreContent(MoreActivityBase.cachedContent.language,
                        MoreActivityBase.cachedContent.loadedAt,
                        new ArrayList<>(MoreActivityBase.cachedContent.features), activeBanners);
            } else {
                relevantCache = null;
                // A stale cache or one for another language is dropped so later screens do not
                // reuse it.
                MoreActivityBase.cachedContent = null;
            }
        }
        boolean showedCache = false;
        // A matching cache is shown even when its lists are empty, and then no load is started.
        if (relevantCache != null) {
            showFeatures(relevantCache.features);
            showBanners(relevantCache.banners);
            skeletonView.stopAnimation();
            skeletonView.setVisibility(View.GONE);
            contentView.setAlpha(1f);
            contentView.setVisibility(View.VISIBLE);
            showedCache = true;
        }
        if (!showedCache) {
            loadContent();
        }
    }
}
