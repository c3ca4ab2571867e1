/*
 * Runs the more-services screen: loadContent starts two parallel server calls, one for feature
 * tiles and one for banners, and stamps both callbacks with a generation number so that a reply
 * from an older load returns without touching state. Each callback stores its list and sets flags;
 * cacheContent copies both lists into the shared cache only once both calls have succeeded, and
 * revealContent crossfades from the skeleton only once both loaded flags are set. Banners drive a
 * row of page-indicator dots, whose width and colour animateDots interpolates and selectDot snaps.
 * A tap on a tile goes through openFeature, which either shows a notice dialog or passes a route
 * to navigateTo. The resumed flag limits skeleton animation and banner auto-advance to the
 * foreground.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import app.util.AppHelper;

import app.common.net.ServerCallTask;
import app.more.MoreFeatureAdapter;
import app.more.MoreRoute;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.InpEmpty;
import ir.lorvilor.www.meb_bank.model.output.OutMoreBanners;
import ir.lorvilor.www.meb_bank.model.output.OutMoreFeatures;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreBanner;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreFeature;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreInactiveNotice;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.AccountsActivity_;
import ir.lorvilor.www.meb_bank.ui.LanguageActivity_;
import ir.lorvilor.www.meb_bank.ui.ReprintActivity_;
import ir.lorvilor.www.meb_bank.ui.advocacyAccount.AdvocacyAccountActivity_;
import ir.lorvilor.www.meb_bank.ui.atmAndBranch.BranchesAtmActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.selectChequeType.ChequeTypeActivity_;
import ir.lorvilor.www.meb_bank.ui.editRalvovia.EditRalvoviaAccountActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardMenuActivity_;
import ir.lorvilor.www.meb_bank.ui.more.MoreBannerStackView;
import ir.lorvilor.www.meb_bank.ui.more.MoreSkeletonView;
import ir.lorvilor.www.meb_bank.ui.open_bank.OpenBankHistoryActivity_;
import ir.lorvilor.www.meb_bank.ui.polPay.PolPayMenuActivity_;
import ir.lorvilor.www.meb_bank.ui.queries.QueriesMenuActivity_;
import ir.lorvilor.www.meb_bank.ui.securityQuestions.SecurityQuestionsTranPassActivity_;
import ir.lorvilor.www.meb_bank.ui.tracking_corp_trans.TrackingTransactionsActivity_;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * More-services screen: a grid of feature tiles and a banner carousel loaded
 * from {@code getMoreFeatures} and {@code getMoreBanners}. A load generation
 * counter drops responses that belong to an earlier load.
 */
public abstract class HomeActivity extends ScrollScreen {

    /** Content of the last complete load, stamped with its language and load time. */
    public static MoreContent sharedCache;

    public View backButton;
    public View languageButton;
    public View accountHeader;
    public View dividerView;

    public RecyclerView featureList;
    public View errorView;
    public SpTextView errorText;
    public SpTextView headerText;

    public MoreFeatureAdapter featureAdapter;

    /**
     * Both lists start as empty shared lists, and loadContent resets them the same way;
     * cacheContent copies them before sharing, so the cache holds its own list objects.
     */
    public List<MoreFeature> features = Collections.emptyList();
    public List<MoreBanner> banners = Collections.emptyList();
    /**
     * Cancelled before the dots are rebuilt and on pause, so no frame update runs against a stale
     * row of dots.
     */
    public ValueAnimator pageIndicatorAnimator;
    /**
     * Index of the dot that selectDot last snapped. A value of -1 means nothing is selected yet,
     * so onPause reselects only when this is 0 or more.
     */
    public int currentPage = -1;

    public MoreBannerStackView bannerStack;
    public LinearLayout pageIndicator;
    public SpTextView languageText;
    public ImageView languageFlagView;

    // Skeleton and loading state
    public View contentView;
    public MoreSkeletonView skeletonView;
    /**
     * True between onResume and onPause. loadContent and revealContent check it so that the
     * skeleton animation and banner auto-play start only while the screen is in the foreground.
     */
    public boolean resumed;

    // ---------------- cache / generation ----------------

    public int loadGeneration;
    /**
     * A loaded flag means its call finished, with or without success, and it gates revealContent.
     * A fetched flag means the call returned usable data, and it gates cacheContent.
     */
    public boolean featuresLoaded;
    public boolean bannersLoaded;
    public boolean featuresFetched;
    public boolean bannersFetched;
    /**
     * The dialog now on screen, or null. showNotice refuses to open a second dialog while this one
     * is showing, and the dialog's dismiss listener clears the field.
     */
    public Dialog noticeDialog;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_more);
        closeTopVisible = false;
    }

    /**
     * Starts a fresh load with a new generation, so any calls still in flight from the failed load
     * are ignored when they return.
     */
    public void onRetryClick(View view) {
        loadContent();
    }

    public void onTrackClick(View view) {
        navigateTo(MoreRoute.TRACK_TRANSACTIONS, null);
    }

    public void onHistoryClick(View view) {
        navigateTo(MoreRoute.OPEN_BANK_HISTORY, null);
    }

    public void onBranchesClick(View view) {
        BranchesAtmActivity_.builder(this).start();
    }

    /**
     * The return class name is passed as the "retclass" extra, and this screen is finished so it
     * does not stay under the language screen.
     */
    public void onLanguageClick(View view) {
        Intent intent = new Intent(this, LanguageActivity_.class);
        intent.putExtra("retclass", "MoreActivity_");
        startActivity(intent);
        finish();
    }

    @Override
    public void onPause() {
        // Cleared first, so a load that finishes while paused leaves banner auto-advance off in
        // revealContent.
        resumed = false;

        if (pageIndicatorAnimator != null) {
            pageIndicatorAnimator.cancel();
        }
        // Cancelling the animator can leave two dots partly grown; reselecting currentPage snaps
        // every dot back to its final size and colour.
        if (currentPage >= 0) {
            selectDot(currentPage);
        }

        if (skeletonView != null) {
            skeletonView.stopAnimation();
        }

        // Stop banner auto-advance
        if (bannerStack != null) {
            bannerStack.autoPlay = false;
            bannerStack.cancelAutoAdvance();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        resumed = true;
        // The title and the language label are rebuilt on every resume, so they follow the
        // language stored at that moment.
        titleText = AppHelper.getLocalizedString(this, "more_services");
        setupToolbar();

        // The language code "fa", in any letter case, picks the Persian label and flag; every
        // other code shows English with the GB flag.
        boolean persian = "fa".equalsIgnoreCase(AppHelper.getLanguage());
        languageText.setText(persian ? "فارسی" : "English");
        languageFlagView.setImageResource(persian ? R.drawable.ir : R.drawable.gb);

        boolean rtl = isRtl();

        // Update RTL on skeleton
        skeletonView.setRtl(rtl);

        // While the skeleton is showing keep it animating; otherwise the content
        // is already visible, so resume the banner auto-advance.
        if (skeletonView != null && skeletonView.getVisibility() == View.VISIBLE) {
            skeletonView.startAnimation();
        } else {
            if (bannerStack != null) {
                bannerStack.autoPlay = true;
                bannerStack.scheduleAutoAdvance();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (noticeDialog != null) {
            // The listener is removed before dismissing so that its callback does not run during
            // teardown; the field is then cleared directly.
            noticeDialog.setOnDismissListener(null);
            if (noticeDialog.isShowing()) {
                noticeDialog.dismiss();
            }
            noticeDialog = null;
        }
        super.onDestroy();
    }

    public final boolean isRtl() {
        String direction = AppHelper.getDirection();
        // Either an "rtl" direction or the "fa" language makes the screen right-to-left, so
        // Persian stays right-to-left even when the direction setting says otherwise.
        return "rtl".equalsIgnoreCase(direction)
                || "fa".equalsIgnoreCase(AppHelper.getLanguage());
    }

    // ---------------- cache / generation ----------------

    public final void cacheContent() {
        // Each successful callback calls this, but only the second success gets past this check. A
        // failed call leaves its fetched flag false, so a partial result is never cached.
        if (!featuresFetched || !bannersFetched) {
            return;
        }
        String language = AppHelper.getLanguage();
        // The fields are read into locals and the lists copied, so later reassignment of the
        // fields by loadContent cannot change the cached entry.
        List<MoreFeature> features = HomeActivity.this.features;
        List<MoreBanner> banners = HomeActivity.this.banners;
        // The cache is static and shared by every instance, so it is replaced under the class
        // lock. It is stamped with the language and with elapsedRealtime, a clock that does not
        // jump when the wall clock changes.
        synchronized (HomeActivity.class) {
            HomeActivity.sharedCache = new MoreContent(
                    language,
                    SystemClock.elapsedRealtime(),
                    new ArrayList<>(features),
                    new ArrayList<>(banners)
            );
        }
    }

    /**
     * The animator must yield Float values, or the cast throws; the value is the progress from
     * fromPage to toPage, and animateDots clamps it to 0..1.
     */
    public void animatePage(int fromPage, int toPage, ValueAnimator animator) {
        // Per-frame ValueAnimator: only the two dots involved change.
        float fraction = (Float) animator.getAnimatedValue();
        animateDots(fromPage, toPage, fraction);
    }

    /**
     * Load features and banners independently — both fetched in parallel;
     * reveal content only after BOTH complete.
     */
    public final void loadContent() {
        // The generation is bumped before anything else, so every callback captured by an earlier
        // load compares unequal and returns early, even if it arrives after this load starts.
        final int generation = ++loadGeneration;
        // All four flags and both lists are reset so that reveal and cache wait for this load's
        // own results.
        featuresLoaded = false;
        bannersLoaded = false;
        featuresFetched = false;
        bannersFetched = false;
        features = Collections.emptyList();
        banners = Collections.emptyList();

        // Cancel stale animations
        contentView.animate().cancel();
        skeletonView.animate().cancel();

        // Stop any in-progress auto-play
        bannerStack.autoPlay = false;
        bannerStack.cancelAutoAdvance();

        // Clear the banners so content from a previous load doesn't show.
        bannerStack.setBanners(Collections.emptyList());

        // Show the skeleton while loading
        contentView.setAlpha(0f);
        contentView.setVisibility(View.INVISIBLE);
        skeletonView.setAlpha(1f);
        skeletonView.setVisibility(View.VISIBLE);
        // The skeleton animates only while resumed; onResume starts it later if the skeleton is
        // still visible then.
        if (resumed) {
            skeletonView.startAnimation();
        }

        errorView.setVisibility(View.GONE);
        featureList.setVisibility(View.GONE);

        // --- Features ---
        new ServerCallTask<>(this, OutMoreFeatures.class, InpEmpty.class,
                "getMoreFeatures", (ICallBack<OutMoreFeatures>) (result, e) -> {
            // A reply for an older load is dropped here, before any field or view is touched.
            if (generation != loadGeneration) {
                return;
            }
            // Success needs a non-null error holder that reports no exception and a non-null
            // result array; anything else takes the error branch.
            if (e != null && !e.hasException() && result != null && result.getResult() != null) {
                ArrayList<MoreFeature> temp = new ArrayList<>(Arrays.asList(result.getResult()));
                // Null entries are removed before sorting, so the comparator never receives null.
                temp.removeAll(Collections.singleton(null));
                Collections.sort(temp, new MoreFeatureComparator(this));
                // The order matters: features and featuresFetched must be set before cacheContent
                // reads them, and featuresLoaded before revealContent checks it.
                features = temp;
                featuresFetched = true;
                showFeatures(temp);
                featuresLoaded = true;
                cacheContent();
                revealContent();
            } else {
                // On failure the error view replaces the list, but featuresLoaded is still set so
                // the skeleton can be revealed; features stay empty and nothing is cached.
                showLoadError();
                featuresLoaded = true;
                revealContent();
            }
        }, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());

        // --- Banners ---
        new ServerCallTask<>(this, OutMoreBanners.class, InpEmpty.class,
                "getMoreBanners", (ICallBack<OutMoreBanners>) (result, e) -> {
            if (generation != loadGeneration) {
                return;
            }
            if (e != null && !e.hasException() && result != null && result.getResult() != null) {
                // Banner date windows are checked against the server's time when the reply carries
                // one, and otherwise against the device's current time in milliseconds.
                long serverTime = result.getServertime() == null
                        ? System.currentTimeMillis()
                        : result.getServertime();
                ArrayList<MoreBanner> activeBanners = new ArrayList<>();
                for (MoreBanner banner : result.getResult()) {
                    if (banner == null) continue;
                    // A start or end date of zero or less means that side has no bound, and both
                    // bounds are inclusive. For example, with start 0 and end 1000, a serverTime
                    // of 1000 keeps the banner and 1001 drops it.
                    boolean started = banner.getStartDate() <= 0 || banner.getStartDate() <= serverTime;
                    boolean notEnded = banner.getEndDate() <= 0 || banner.getEndDate() >= serverTime;
                    if (started && notEnded) {
                        activeBanners.add(banner);
                    }
                }
                Collections.sort(activeBanners, new MoreBannerComparator(this));
                banners = activeBanners;
                // The banners and their fetched flag are set before cacheContent runs, because
                // this call may complete the cache if the features call has already succeeded.
                bannersFetched = true;
                showBanners(activeBanners);
                cacheContent();
                // With no active banners, bannersLoaded is set here and the reveal is attempted.
                // When banners are present, this callback leaves bannersLoaded unset, so
                // revealContent keeps the skeleton up.
                if (activeBanners.isEmpty()) {
                    bannersLoaded = true;
                    revealContent();
                }
            } else {
                // On failure the banner area and dots are hidden and the call counts as finished,
                // so the features result alone decides when the screen is revealed.
                bannerStack.setBanners(Collections.emptyList());
                bannerStack.setVisibility(View.GONE);
                pageIndicator.setVisibility(View.GONE);
                bannersLoaded = true;
                revealContent();
            }
        }, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new InpEmpty());
    }

    /**
     * Crossfades from skeleton to real content once both features and banners
     * have loaded.
     */
    public final void revealContent() {
        // The callback that finishes second passes this check; the first one returns here with the
        // skeleton still showing.
        if (!featuresLoaded || !bannersLoaded) {
            return;
        }

        skeletonView.stopAnimation();
        contentView.setVisibility(View.VISIBLE);

        // Crossfade: skeleton fading out while content fades in.
        contentView.animate()
                .alpha(1f)
                .setStartDelay(70)
                .setDuration(280)
                .start();
        skeletonView.animate()
                .alpha(0f)
                .setDuration(220)
                .withEndAction(() -> {
                    skeletonView.setVisibility(View.GONE);
                    skeletonView.setAlpha(1f); // reset for next load
                })
                .start();

        // Re-enable banner auto-advance
        if (resumed) {
            // Only while resumed. Otherwise onResume restarts auto-advance, because by then the
            // skeleton is no longer visible.
            bannerStack.autoPlay = true;
            bannerStack.scheduleAutoAdvance();
        }
    }

    /**
     * Shows the banners and rebuilds the page indicator dots.
     */
    public final void showBanners(List<MoreBanner> activeBanners) {
        // An empty list hides the stack but still clears it through setBanners and removes all
        // dots below.
        bannerStack.setVisibility(activeBanners.isEmpty() ? View.GONE : View.VISIBLE);
        bannerStack.setBanners(activeBanners);

        int bannerCount = activeBanners.size();

        if (pageIndicatorAnimator != null) {
            pageIndicatorAnimator.cancel();
        }
        // Reset because the old dots are about to be removed; the posted selectDot(0) sets it
        // again.
        currentPage = -1;

        // Rebuild page indicator dots
        pageIndicator.removeAllViews();

        // Dots always flow LTR; under RTL they are added in reverse order so
        // that dot 0 ends up on the right.
        pageIndicator.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        boolean rtl = isRtl();
        for (int i = 0; i < bannerCount; i++) {
            // Example with 3 banners under right-to-left: views are added with schematic indexes
            // 2, 1, 0, so banner 0's dot is rightmost. The tag stores this index, and animateDots
            // and selectDot match it against page numbers.
            final int schematicIndex = rtl ? (bannerCount - 1 - i) : i;

            View dot = new View(this);
            // The first banner's dot starts as a 34 dp pill and the others as 6 dp dots; all are 6
            // dp tall with 4 dp side margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    schematicIndex == 0 ? dpToPx(34) : dpToPx(6),
                    dpToPx(6)
            );
            params.setMargins(dpToPx(4), 0, dpToPx(4), 0);
            dot.setLayoutParams(params);
            dot.setTag(Integer.valueOf(schematicIndex));
            tintDot(dot, schematicIndex == 0 ? 1f : 0f);
            pageIndicator.addView(dot);
        }
        // With a single banner, its one dot is built but the indicator stays hidden.
        pageIndicator.setVisibility(activeBanners.size() > 1 ? View.VISIBLE : View.GONE);

        // Kick off initial dot highlight
        if (!activeBanners.isEmpty()) {
            // Posted to the banner stack, so the selection runs later on the UI thread rather than
            // inside this call, and it sets currentPage to 0.
            bannerStack.post(() -> selectDot(0));
        }
    }

    public final void showFeatures(List<MoreFeature> features) {
        // The adapter's own list is cleared and refilled in place; a null argument leaves it
        // empty.
        featureAdapter.features.clear();
        if (features != null) {
            featureAdapter.features.addAll(features);
        }
        featureAdapter.notifyDataSetChanged();
        errorView.setVisibility(View.GONE);
        featureList.setVisibility(View.VISIBLE);
    }

    public final void showLoadError() {
        featureList.setVisibility(View.GONE);

        // The list's contents are left as they are; only its visibility changes.
        errorText.setText(AppHelper.getLocalizedString(this, "more_load_error"));
        errorView.setVisibility(View.VISIBLE);
    }

    public final void openFeature(MoreFeature feature) {
        // The notice comes from the feature's status and is null when there is no status; a notice
        // is shown only when it has content.
        MoreInactiveNotice notice = feature.getStatus() == null ? null : feature.getStatus().getInactiveNotice();

        // The checks run in order: placeholder, inactive, NOT_EXIST route, COMING_SOON route. The
        // first match ends the tap. A placeholder or inactive feature with no usable notice does
        // nothing visible.
        if (feature.getStatus() != null && feature.getStatus().isPlaceholder()) {
            if (notice != null && notice.hasContent()) {
                showNotice(notice);
            }
            return;
        }

        if (!feature.isActive()) {
            if (notice != null && notice.hasContent()) {
                showNotice(notice);
            }
            return;
        }

        // A route code that maps to NOT_EXIST asks the user to update the app instead of
        // navigating.
        MoreRoute route = MoreRoute.fromCode(feature.getRoute());
        if (route == MoreRoute.NOT_EXIST) {
            showUpdateRequired();
            return;
        }
        if (route == MoreRoute.COMING_SOON) {
            if (notice != null && notice.hasContent()) {
                showNotice(notice);
            } else {
                showComingSoon();
            }
            return;
        }

        navigateTo(route, feature.getLink());
    }

    /**
     * Opens the screen for a route; external links are opened only over http(s).
     */
    public final void navigateTo(MoreRoute route, final String customerLink) {
        // The cases are keyed by the enum's ordinal, so they follow the declaration order of
        // MoreRoute's constants; reordering those constants would send taps to different screens.
        switch (route.ordinal()) {
            case 0:
                AccountsActivity_.newIntentBuilder(this).start();
                // Only the accounts route finishes this screen after starting the next one.
                finish();
                break;
            case 1:
                AdvocacyAccountActivity_.builder(this).start();
                break;
            case 2:
                OpenBankHistoryActivity_.newIntentBuilder(this).start();
                break;
            case 3:
                EditRalvoviaAccountActivity_.createBuilder(this).start();
                break;
            case 4:
                PolPayMenuActivity_.newMenuBuilder(this).start();
                break;
            case 5:
                ChequeTypeActivity_.createInjector(this).start();
                break;
            case 6:
                GiftCardMenuActivity_.createBuilder(this).start();
                break;
            case 7:
                ReprintActivity_.intent(this).start();
                break;
            case 8:
                TrackingTransactionsActivity_.builder(this).start();
                break;
            case 9:
                QueriesMenuActivity_.newIntentBuilder(this).start();
                break;
            case 10:
                AppHelper.startActivity(this, SecurityQuestionsTranPassActivity_.class);
                break;
            case 11:
                BranchesAtmActivity_.builder(this).start();
                break;
            case 12:
                // An empty link, a scheme other than http or https (compared ignoring case), or no
                // app able to view the link each falls back to the coming-soon notice. For
                // example, " mailto:x" trims to the scheme mailto and is refused.
                if (TextUtils.isEmpty(customerLink)) {
                    showComingSoon();
                    break;
                }

                Uri uri = Uri.parse(customerLink.trim());
                if (!"http".equalsIgnoreCase(uri.getScheme())
                        && !"https".equalsIgnoreCase(uri.getScheme())) {
                    showComingSoon();
                    break;
                }

                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    showComingSoon();
                }
                break;
            case 14:
                showUpdateRequired();
                break;
            case 15:
                break;
            // Any other ordinal, including those with no case of their own, shows the coming-soon
            // notice.
            default:
                showComingSoon();
                break;
        }
    }

    public final void showComingSoon() {
        // Built locally from localized strings and sent through showNotice, so it is dropped if a
        // notice is already showing.
        MoreInactiveNotice notice = new MoreInactiveNotice();
        notice.setTitle(AppHelper.getLocalizedString(this, "more_coming_soon_title"));
        notice.setSubtitle(AppHelper.getLocalizedString(this, "more_coming_soon_subtitle"));
        showNotice(notice);
    }

    public final void showUpdateRequired() {
        MoreInactiveNotice notice = new MoreInactiveNotice();
        notice.setTitle(AppHelper.getLocalizedString(this, "more_update_required_title"));
        notice.setSubtitle(AppHelper.getLocalizedString(this, "more_update_required_subtitle"));
        showNotice(notice);
    }

    public final void showNotice(MoreInactiveNotice notice) {
        // No dialog is created for an activity that is finishing or destroyed, since such an
        // activity cannot host it.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A second notice that arrives while one is showing is dropped, not queued.
        if (noticeDialog != null && noticeDialog.isShowing()) {
            return;
        }

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_more_inactive_notice);
        dialog.setCancelable(true);
        // Stored before the listeners are attached so that the dismiss listener can compare
        // against it.
        noticeDialog = dialog;

        SpTextView titleView = dialog.findViewById(R.id.more_notice_title);
        SpTextView subtitleView = dialog.findViewById(R.id.more_notice_subtitle);
        SpTextView confirmView = dialog.findViewById(R.id.more_notice_confirm);
        titleView.setText(notice.getTitle());
        titleView.setVisibility(TextUtils.isEmpty(notice.getTitle()) ? View.GONE : View.VISIBLE);
        subtitleView.setText(notice.getSubtitle());
        subtitleView.setVisibility(TextUtils.isEmpty(notice.getSubtitle()) ? View.GONE : View.VISIBLE);
        confirmView.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            // The field is cleared only if it still refers to this dialog, so dismissing an older
            // dialog cannot clear a newer one.
            if (noticeDialog == dialog) {
                noticeDialog = null;
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            // Transparent, centred window 16dp in from each side of the screen.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.MoreNoticeDialogAnimation);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Example: a screen 1080 px wide at density 3 gives 1080 - 96 = 984 px.
            lp.width = getResources().getDisplayMetrics().widthPixels - dpToPx(32);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        dialog.show();
    }

    // ---------------- helpers ----------------

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; 6 dp at density 2.625 is 15.75
        // + 0.5 = 16.25, so 16 px.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Updates the pill-background tint of a single dot. {@code ratio 1f} = active
     * (meb_blue), {@code ratio 0f} = inactive (grey). Mid-values lerp
     * between the two so the colour crossfades in sync with the grow/shrink.
     */
    public final void tintDot(View child, float ratio) {
        // The ratio is clamped to 0..1 so an overshooting animator cannot push colour channels out
        // of range.
        ratio = Math.max(0f, Math.min(1f, ratio));
        int inactiveColor = Color.rgb(0xC7, 0xCB, 0xD1);
        int activeColor = ContextCompat.getColor(this, R.color.meb_blue);

        // Reuse the dot's background when it is already a GradientDrawable.
        GradientDrawable pill;
        if (child.getBackground() instanceof GradientDrawable) {
            // mutate() gives this dot its own drawable state, so recolouring it does not affect
            // other drawables that share that state.
            pill = (GradientDrawable) child.getBackground().mutate();
        } else {
            pill = new GradientDrawable();
        }
        pill.setShape(GradientDrawable.RECTANGLE);
        pill.setCornerRadius(dpToPx(3));
        // Each ARGB channel is interpolated linearly and rounded. For example, red at ratio 0.5
        // from 0xC7 (199) toward a channel of 0 gives 99.5, which rounds to 100.
        int a = Math.round(Color.alpha(inactiveColor) + (Color.alpha(activeColor) - Color.alpha(inactiveColor)) * ratio);
        int r = Math.round(Color.red(inactiveColor) + (Color.red(activeColor) - Color.red(inactiveColor)) * ratio);
        int g = Math.round(Color.green(inactiveColor) + (Color.green(activeColor) - Color.green(inactiveColor)) * ratio);
        int bC = Math.round(Color.blue(inactiveColor) + (Color.blue(activeColor) - Color.blue(inactiveColor)) * ratio);
        pill.setColor(Color.argb(a, r, g, bC));
        child.setBackground(pill);
    }

    /**
     * Per-frame crossfade between {@code fromPage} and {@code toPage} dots
     * during a page animation.
     */
    public final void animateDots(int fromPage, int toPage, float progress) {
        // Example at progress 0.25 with 6 dp and 34 dp: the from-dot is 6 + 28 × 0.75 = 27 dp
        // wide, the to-dot is 6 + 28 × 0.25 = 13 dp, and the others stay at 6 dp.
        progress = Math.max(0f, Math.min(1f, progress));
        int dotSize = dpToPx(6);
        int activeWidth = dpToPx(34);
        int dotHeight = dpToPx(6);

        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            View child = pageIndicator.getChildAt(i);
            Object tag = child.getTag();
            // A child without an Integer tag is matched by its position in the row instead.
            int schematic = tag instanceof Integer ? (Integer) tag : i;
            float activeRatio;
            if (schematic == fromPage) {
                activeRatio = 1f - progress;
            } else if (schematic == toPage) {
                activeRatio = progress;
            } else {
                activeRatio = 0f;
            }

            ViewGroup.LayoutParams params = child.getLayoutParams();
            params.width = Math.round(dotSize + (activeWidth - dotSize) * activeRatio);
            params.height = dotHeight;
            child.setLayoutParams(params);
            tintDot(child, activeRatio);
        }
    }

    /**
     * Instant dot selection without animation, used on pause, by the initial
     * {@code showBanners} and wherever no animation should run.
     */
    public final void selectDot(int activeIndex) {
        // currentPage is set first so that onPause can restore this selection later.
        currentPage = activeIndex;

        int dotSize = dpToPx(6);
        int activeWidth = dpToPx(34);

        for (int i = 0; i < pageIndicator.getChildCount(); i++) {
            View child = pageIndicator.getChildAt(i);
            Object tag = child.getTag();
            int schematicIndex = tag instanceof Integer ? (Integer) tag : i;
            boolean active = schematicIndex == activeIndex;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // Every dot is set, not only two, so this also settles a row that was left in the
            // middle of an animation.
            params.width = active ? activeWidth : dotSize;
            params.height = dpToPx(6);
            child.setLayoutParams(params);
            tintDot(child, active ? 1f : 0f);
        }
    }

}
