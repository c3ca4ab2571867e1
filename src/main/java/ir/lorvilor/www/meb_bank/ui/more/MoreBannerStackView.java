/*
 * Shows banners as a stacked deck of cards that can be tapped, swiped to the next card or advanced
 * by a timer. setBanners inflates one card per banner and loads its image with Picasso. order
 * lists banner indices from front (slot 0) to back, and the per-slot translation, rotation and
 * scale methods place each card. Touch handling lifts this view and its ancestors while the finger
 * is down, drags the front card, and then either clicks it, swipes to the next card or snaps it
 * back. The animating flag, shared with the animation listeners, blocks drags and auto-advance
 * while a card is moving.
 */
package ir.lorvilor.www.meb_bank.ui.more;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.view.ViewCompat;

import app.more.BannerHideListener;
import app.more.BannerSelectRunnable;
import app.more.BannerShowListener;
import app.ui.BannerClickListener;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.MoreBanner;

import java.util.ArrayList;
import java.util.List;

public class MoreBannerStackView extends FrameLayout {

    public interface BannerListener {
    }

    /**
     * The distance in dp that animateFrontAway moves the front card upward.
     */
    private static final int MAX_ENTRY_OFFSET_DP = 18;
    /**
     * Set true when animateFrontAway, snapBack or swipeToNext start. It is cleared by
     * cancelAnimations and by snapBack's end listener. While it is true, drags are ignored and
     * auto-advance is not scheduled.
     */
    public boolean animating;
    public final Runnable autoAdvanceTask;
    public boolean autoPlay;
    public final List<MoreBanner> banners;
    public float downX;
    public float downY;
    /**
     * Increased on every setBanners call and handed to the front image's load callback together
     * with this view.
     */
    public int generation;
    public final Handler handler;
    public final DecelerateInterpolator interpolator;
    /**
     * liftedViews, liftedElevations and liftedOutlines are parallel lists. Index i holds a lifted
     * view and its original elevation and outline provider, and restoreLiftedViews puts these
     * back.
     */
    public final List<Float> liftedElevations;
    public final List<Object> liftedOutlines;
    public final List<View> liftedViews;
    public BannerListener listener;
    /**
     * Banner indices in stacking order, where slot 0 is the front card. setBanners fills it as
     * 0..n-1, and swipeToNext rotates it.
     */
    public final List<Integer> order;
    public final List<View> views;
    // 0 = not decided yet, 1 = horizontal, 2 = vertical
    public int swipeDirection;
    /**
     * The platform's scaled touch slop in pixels. Movement under it counts as a tap and does not
     * lock a swipe direction.
     */
    public final int touchSlop;

    public MoreBannerStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreBannerStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The handler is bound to the main looper, so the auto-advance task runs on the UI thread,
        // where views may be animated.
        this.handler = new Handler(Looper.getMainLooper());
        this.banners = new ArrayList();
        this.views = new ArrayList();
        this.order = new ArrayList();
        this.liftedViews = new ArrayList();
        this.liftedElevations = new ArrayList();
        this.liftedOutlines = new ArrayList();
        this.interpolator = new DecelerateInterpolator();
        this.swipeDirection = 0;
        this.autoAdvanceTask = new Runnable() {

            @Override
            public void run() {

                // The conditions are checked again when the task runs, because any of them may
                // change during the 5-second delay.
                if (MoreBannerStackView.this.autoPlay &&
                        MoreBannerStackView.this.banners.size() >= 2 &&
                        !MoreBannerStackView.this.animating &&
                        MoreBannerStackView.this.getVisibility() == View.VISIBLE) {

                    MoreBannerStackView.animateFrontAway(MoreBannerStackView.this);
                }
            }
        };
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        // Children are not clipped, so the rotated and offset back cards and the dragged front
        // card can be drawn past this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        setClickable(true);
    }

    public static void animateFrontAway(final MoreBannerStackView stackView) {
        final View frontView = stackView.getFrontView();
        if (frontView == null) {
            return;
        }

        stackView.animating = true;

        // Moves the front card up 18 dp and shrinks it to 97% over 140 ms; BannerHideListener
        // receives the card when the animation ends.
        frontView.animate()
                .translationY(-stackView.dpToPx(MAX_ENTRY_OFFSET_DP))
                .scaleX(0.97f)
                .scaleY(0.97f)
                .setDuration(140)
                .setInterpolator(stackView.interpolator)
                .setListener(new BannerHideListener(stackView, frontView))
                .start();
    }

    private float getDragThreshold() {
        // For example, at density 2 and a height of 300 px this is max(144, 132), so 144 px of
        // upward drag is needed.
        return Math.max(dpToPx(72), getHeight() * 0.44f);
    }

    private View getFrontView() {
        if (this.order.isEmpty()) {
            return null;
        }
        return this.views.get(this.order.get(0));
    }

    private float getHorizontalSwipeThreshold() {
        // For example, at density 2 and a width of 1000 px this is max(112, 180), so 180 px of
        // sideways drag is needed.
        return Math.max(dpToPx(56), getWidth() * 0.18f);
    }

    /**
     * FrameLayout draws later children on top, so views are re-added from the back slot to slot 0
     * and the front card ends up last. A view is removed first because addView rejects a view that
     * already has a parent.
     */
    public final void reorderViews() {
        int i = this.order.size() - 1;
        while (i >= 0) {
            View view = this.views.get(this.order.get(i));
            if (view.getParent() == this) {
                removeView(view);
            }
            addView(view);
            i--;
        }
    }

    public final void animateToPosition(View view, int position) {
        view.animate()
                .translationX(translationXFor(position))
                .translationY(translationYFor(position))
                .rotation(rotationFor(position))
                .scaleX(scaleXFor(position))
                .scaleY(scaleYFor(position))
                .alpha(stackAlpha())
                .setDuration(380)
                .setInterpolator(this.interpolator)
                .start();
    }

    /**
     * With animate false the transforms are set at once, which is used to jump to the final layout
     * when an animation is cut short.
     */
    public final void applyStackLayout(boolean animate) {
        for (int i = 0; i < this.order.size(); i++) {
            View view = this.views.get(this.order.get(i));
            if (animate) {
                animateToPosition(view, i);
            } else {
                view.setTranslationX(translationXFor(i));
                view.setTranslationY(translationYFor(i));
                view.setRotation(rotationFor(i));
                view.setScaleX(scaleXFor(i));
                view.setScaleY(scaleYFor(i));
                view.setAlpha(stackAlpha());
            }
        }
    }

    public final void cancelAnimations() {
        for (View view : views) {
            // The listener is cleared before cancelling, so a cut-off animation does not run its
            // hide, show or snap-back callback.
            view.animate().setListener(null);
            view.animate().cancel();
        }
        animating = false;
        restoreLiftedViews();
    }

    public final int dpToPx(int value) {
        // Adding 0.5 rounds to the nearest pixel: 18 dp at density 2.75 is 49.5 px, which becomes
        // 50.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public final float rotationFor(int position) {
        // With a single banner every slot is neutral. Otherwise slot 1 and all deeper slots get
        // fixed tilts and the front card stays upright.
        if (banners.size() == 1 || position == 0) {
            return 0.0f;
        }
        return position == 1 ? 6.0f : 6.57f;
    }

    public final float scaleXFor(int position) {
        if (banners.size() == 1 || position == 0) {
            return 1.0f;
        }
        return position == 1 ? 0.9093f : 0.8887f;
    }

    public final float scaleYFor(int position) {
        if (banners.size() == 1 || position == 0) {
            return 1.0f;
        }
        return position == 1 ? 0.9126f : 0.855f;
    }

    public final float stackAlpha() {
        return 1.0f;
    }

    public final float translationXFor(int position) {
        if (banners.size() == 1 || position == 0) {
            return 0.0f;
        }
        return position == 1 ? -dpToPx(5) : dpToPx(10);
    }

    public final float translationYFor(int position) {
        // Unlike the other transforms, slot 0 is not neutral when there are several banners. At
        // density 2 the front card sits 24 px down, slot 1 sits 2 px down and deeper slots sit 8
        // px up.
        if (banners.size() == 1) {
            return 0.0f;
        }
        if (position == 0) {
            return dpToPx(12);
        }
        return position == 1 ? dpToPx(1) : -dpToPx(4);
    }

    public final void restoreLiftedViews() {
        // Outlines are restored only on API 21+, the only level where real providers were saved.
        // The lists are then cleared so the next lift starts empty.
        for (int i = 0; i < this.liftedViews.size(); i++) {
            View view = this.liftedViews.get(i);
            ViewCompat.setElevation(view, this.liftedElevations.get(i));
            if (Build.VERSION.SDK_INT >= 21) {
                view.setOutlineProvider((ViewOutlineProvider) this.liftedOutlines.get(i));
            }
        }
        this.liftedViews.clear();
        this.liftedElevations.clear();
        this.liftedOutlines.clear();
    }

    public final void updateSwipeDirection(float dx, float dy) {
        // Once a direction is chosen it stays fixed for the rest of the gesture. For example, with
        // a slop of 16, dx 20 and dy 10 give horizontal (1), while dx 10 and dy -10 choose nothing
        // yet.
        if (this.swipeDirection != 0) {
            return;
        }
        if (Math.abs(dx) > this.touchSlop || Math.abs(dy) > this.touchSlop) {
            this.swipeDirection = Math.abs(dx) > Math.abs(dy) ? 1 : 2;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // The pending task and any running animation are stopped, so nothing touches the cards
        // after detach, and the raised elevations are put back.
        cancelAutoAdvance();
        cancelAnimations();
        restoreLiftedViews();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Every event is taken from the child cards whenever banners exist, so taps reach the
        // listener through performClick in onTouchEvent.
        return !this.banners.isEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.banners.isEmpty()) {
            return false;
        }
        int actionMasked = event.getActionMasked();
        // Masked actions 0, 1, 2 and 3 are DOWN, UP, MOVE and CANCEL. DOWN falls through to the
        // code after this block.
        if (actionMasked != 0) {
            if (actionMasked != 1) {
                if (actionMasked == 2) {
                    // A drag moves the card only when there are two or more banners and nothing is
                    // animating; otherwise the move is consumed without effect.
                    if (this.banners.size() >= 2 && !this.animating) {
                        float dy = event.getY() - this.downY;
                        float dx = event.getX() - this.downX;
                        updateSwipeDirection(dx, dy);
                        View frontView = getFrontView();
                        if (frontView == null) {
                            return true;
                        }
                        boolean horizontal = this.swipeDirection == 1;
                        float horizontalSwipeThreshold = horizontal ? getHorizontalSwipeThreshold() : getDragThreshold();
                        float primary = horizontal ? dx : dy;
                        // Drag progress is capped at 1. For example, dx 90 against a 180 px
                        // threshold gives 0.5, which scales the card to 0.98 and lowers it 2.5 dp.
                        float min = Math.min(1.0f, Math.abs(primary) / Math.max(1.0f, horizontalSwipeThreshold));
                        if (horizontal) {
                            // Sideways travel is clamped to the width, and the tilt grows to 5
                            // degrees at a full width: dx 250 with a width of 1000 gives 1.25
                            // degrees.
                            float max = Math.max(-getWidth(), Math.min(getWidth(), dx));
                            frontView.setTranslationX(translationXFor(0) + max);
                            frontView.setTranslationY(translationYFor(0) + (dpToPx(5) * min));
                            frontView.setRotation((max / Math.max(1.0f, getWidth())) * 5.0f);
                        } else {
                            // This branch also handles an undecided direction (0), so the card
                            // follows the vertical drag until the slop is passed.
                            float max = Math.max(-getHeight(), Math.min(getHeight(), dy));
                            frontView.setTranslationY(translationYFor(0) + max);
                            frontView.setTranslationX(translationXFor(0));
                            frontView.setRotation(rotationFor(0));
                        }
                        float f = 1.0f - (min * 0.04f);
                        frontView.setScaleX(f);
                        frontView.setScaleY(f);
                    }
                    return true;
                } else if (actionMasked != 3) {
                    return super.onTouchEvent(event);
                } else {
                    // On cancel, the parent may intercept again. The card snaps back unless an
                    // animation is already running, in which case only the lift is undone.
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }
                    if (!this.animating) {
                        snapBack();
                    } else {
                        restoreLiftedViews();
                    }

                    return true;
                }
            } else {
                ViewParent parent2 = getParent();
                if (parent2 != null) {
                    parent2.requestDisallowInterceptTouchEvent(false);
                }
                // On UP the deltas from the DOWN point decide the outcome: a tap, a horizontal
                // swipe, an upward swipe, or a snap back.
                float dy2 = event.getY() - this.downY;
                float dx2 = event.getX() - this.downX;
                updateSwipeDirection(dx2, dy2);
                // Movement under the slop on both axes counts as a tap, even after a short drag.
                if (!this.animating&&Math.abs(dx2)<this . touchSlop &&Math.abs(dy2)<this . touchSlop){
                    restoreLiftedViews();
                    performClick();
                    scheduleAutoAdvance();
                }
                else if (!this.animating&&this . banners.size() > 1 &&this .swipeDirection == 1 &&Math.abs(dx2) >= getHorizontalSwipeThreshold ()){
                    AppHelper.vibrate(getContext());
                    swipeToNext();
                }
                else if (!this.animating&&this . banners.size() > 1 &&this .swipeDirection != 1 &&dy2 <= -getDragThreshold ()){
                    AppHelper.vibrate(getContext());
                    swipeToNext();
                }
                else if (!this.animating)
                snapBack();
                else restoreLiftedViews();
                return true;
            }
        }

        // DOWN stops the timer and starts a new gesture from this point, with the direction
        // undecided.
        cancelAutoAdvance();
        this.downX = event.getX();
        this.downY = event.getY();
        this.swipeDirection = 0;

        // Touching during an animation jumps the stack to its final layout and reports the front
        // card again, because the interrupted animation's listener will not run.
        if (this.animating) {
            cancelAnimations();
            applyStackLayout(false);
            updateClickListeners();
            if (this.listener != null &&
                    !this.order.isEmpty()) {
                BannerListener listener = this.listener;
                int i = this.order.get(0);
                ((BannerClickListener) listener).onBannerSelected(i);
            }
        }

        restoreLiftedViews();
        // Raise this view and its ancestors up to the CoordinatorLayout while the finger is down
        View givenView = this;
        while (true) {
            if (givenView == null) {
                break;
            }
            // Each view's elevation and outline provider are saved at the same index before being
            // changed. Clearing the provider removes its shadow, and the elevation rises by 24 dp.
            // The CoordinatorLayout itself is not lifted.
            this.liftedViews.add(givenView);
            float elevation = ViewCompat.getElevation(givenView);
            this.liftedElevations.add(elevation);
            if (Build.VERSION.SDK_INT >= 21) {
                this.liftedOutlines.add(givenView.getOutlineProvider());
                givenView.setOutlineProvider(null);
            } else {
                this.liftedOutlines.add(null);
            }
            ViewCompat.setElevation(givenView, elevation + dpToPx(24));

            ViewParent parent = givenView.getParent();
            if (parent instanceof CoordinatorLayout) {
                break;
            } else if (parent instanceof View) {
                givenView = (View) parent;
            } else {
                givenView = null;
            }
        }

        ViewParent parent3 = getParent();
        if (parent3 != null) {
            // The parent is asked not to intercept, so a scrolling container does not take over
            // the drag.
            parent3.requestDisallowInterceptTouchEvent(true);
        }

        return true;
    }

    /**
     * Returns the front card to its slot-0 transform over 240 ms. The end listener removes itself
     * from the view's animator, clears animating, undoes the lift and restarts the timer.
     */
    public final void snapBack() {
        final View frontView = getFrontView();
        if (frontView == null) {
            return;
        }
        this.animating = true;
        frontView.animate()
                .translationX(translationXFor(0))
                .translationY(translationYFor(0))
                .rotation(rotationFor(0))
                .scaleX(scaleXFor(0))
                .scaleY(scaleYFor(0))
                .alpha(1.0f)
                .setDuration(240)
                .setInterpolator(this.interpolator)
                .setListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        frontView.animate()
                                .setListener(null);

                        MoreBannerStackView.this.animating = false;
                        MoreBannerStackView.this.restoreLiftedViews();
                        MoreBannerStackView.this.scheduleAutoAdvance();
                    }
                })
                .start();
    }

    /**
     * The click is reported for the banner whose index is in slot 0, not for the first banner in
     * the list.
     */
    public boolean performClick() {
        super.performClick();
        if (this.listener != null && !this.order.isEmpty()) {
            BannerListener listener = this.listener;
            MoreBanner bannerType = this.banners.get(this.order.get(0));
            ((BannerClickListener) listener).onBannerClick(bannerType);
        }
        return true;
    }

    public final void swipeToNext() {
        // The timer is rescheduled even when no swipe happens, so auto-play keeps going.
        if (this.order.size() < 2 || this.animating) {
            scheduleAutoAdvance();
            return;
        }
        // The next banner is picked by index, not by slot. With order [0,1,2], next is 1: both are
        // removed, leaving [2]; then 1 goes to the front and 0 to the back, giving [1,2,0]. The
        // next swipe gives [2,0,1].
        int nextId = (this.order.get(0) + 1) % this.banners.size();
        this.animating = true;
        int currentFrontIndex = this.order.get(0);
        this.order.remove(Integer.valueOf(nextId));
        this.order.remove(Integer.valueOf(currentFrontIndex));
        this.order.add(0, Integer.valueOf(nextId));
        this.order.add(Integer.valueOf(currentFrontIndex));
        // Views are re-stacked before the animation starts, so the new front card is drawn on top
        // while it moves into place.
        reorderViews();
        updateClickListeners();
        if (this.listener != null) {
            BannerListener listener = this.listener;
            ((BannerClickListener) listener).onBannerSelected(nextId);
        }
        View nextView = this.views.get(nextId);
        for (int i = 0; i < this.order.size(); i++) {
            View view = this.views.get(this.order.get(i));
            if (view == nextView) {
                // Only the new front card gets BannerShowListener; the other cards move to their
                // new slots with no end callback.
                view.animate()
                        .translationX(translationXFor(0))
                        .translationY(translationYFor(0))
                        .rotation(rotationFor(0))
                        .scaleX(scaleXFor(0))
                        .scaleY(scaleYFor(0))
                        .alpha(1.0f)
                        .setDuration(380)
                        .setInterpolator(this.interpolator)
                        .setListener(new BannerShowListener(this, view))
                        .start();
            } else {
                animateToPosition(view, i);
            }
        }
    }

    public final void scheduleAutoAdvance() {
        // Any pending task is removed first, so at most one auto-advance is ever queued.
        cancelAutoAdvance();
        if (this.autoPlay &&
                this.banners.size() > 1 &&
                !this.animating &&
                getVisibility() == View.VISIBLE) {
            this.handler.postDelayed(this.autoAdvanceTask, 5000);
        }
    }

    public final void cancelAutoAdvance() {
        this.handler.removeCallbacks(this.autoAdvanceTask);
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    public void setBanners(List<MoreBanner> banners) {
        // Timers, animations and lifts are stopped and undone before the old card views are
        // removed.
        cancelAutoAdvance();
        cancelAnimations();

        restoreLiftedViews();
        this.banners.clear();
        if (banners != null) {
            this.banners.addAll(banners);
        }

        final int currentGeneration = ++this.generation;
        removeAllViews();
        this.views.clear();
        this.order.clear();
        LayoutInflater inflater = LayoutInflater.from(getContext());

        for (int i = 0; i < this.banners.size(); i++) {
            MoreBanner banner = this.banners.get(i);
            View view = inflater.inflate(R.layout.item_more_banner, this, false);

            // -1 is MATCH_PARENT. Every card has the same size, margins and top gravity, so the
            // cards differ only by their per-slot transforms.
            LayoutParams params = new LayoutParams(-1, dpToPx(129));

            params.setMargins(dpToPx(15), dpToPx(16), dpToPx(13), 0);
            params.gravity =
                    Gravity.TOP;
            view.setLayoutParams(params);

            ImageView image = (ImageView) view.findViewById(R.id.more_banner_image);

            image.setContentDescription(banner.getTitle());

            RequestCreator requestCreator = Picasso.get().load(banner.getAbsoluteImageUrl());
            requestCreator.placeholder(R.drawable.bg_more_banner_placeholder);
            requestCreator.error(R.drawable.bg_more_banner_placeholder);
            requestCreator.fit();
            requestCreator.centerCrop();

            final boolean isFrontView = (i == 0);

            // Only the first banner's image load gets a callback, built with this call's
            // generation number.
            Callback onImageLoaded = isFrontView ? new BannerSelectRunnable (this, currentGeneration) : null;

            requestCreator.into(image, onImageLoaded);

            this.views.add(view);
            this.order.add(i);
        }

        // order is still 0..n-1 here, so banner 0 ends on top and the first selection reported is
        // 0.
        reorderViews();
        applyStackLayout(false);
        updateClickListeners();

        if (!this.banners.isEmpty()) {
            BannerListener listener = this.listener;

            if (listener != null) {
                ((BannerClickListener) listener).onBannerSelected(0);
            }
        }

        scheduleAutoAdvance();
    }

    public final void updateClickListeners() {
        for (int i = 0; i < this.order.size(); i++) {
            final int position = this.order.get(i);
            View view = this.views.get(this.order.get(i));
            boolean front = (i == 0);
            // 1 and 4 are IMPORTANT_FOR_ACCESSIBILITY_YES and NO_HIDE_DESCENDANTS. Only the front
            // card is clickable, focusable and visible to accessibility services.
            view.setImportantForAccessibility(front ? 1 : 4);
            view.setClickable(front);
            view.setFocusable(front);
            // The listener captures the banner index, not the slot, and it pauses auto-advance
            // while the click is handled before restarting it.
            view.setOnClickListener(front ? (v -> {
                cancelAutoAdvance();

                if (this.listener != null) {
                    MoreBanner bannerType = this.banners.get(position);
                    ((BannerClickListener) (this.listener)).onBannerClick(bannerType);
                }
                scheduleAutoAdvance();
            }) : null);
        }
    }
}
