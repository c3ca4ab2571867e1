/*
 * Shared base for the transfer screens' fragments. It gives typed access to the host activity,
 * hides the soft keyboard, attaches a bottom-scroll listener to each NestedScrollView in the
 * layout that has an id, and forwards the start and end of a pending request to the host
 * ScrollScreen. Its lifecycle overrides tie into host state: enter and exit animations set the
 * host's backDisabled flag while they run, onResume caps the font scale, and onStop hides the
 * global progress indicator. Subclasses fill rootView and helper during their own view creation
 * and onCreate.
 */
package app.transfer.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import app.common.ProgressHelper;
import app.prefs.Prefs;
import app.ui.BaseActivity;

import java.util.ArrayList;

public class BaseFragment extends Fragment {

    /**
     * Left null here; some subclasses assign their inflated layout to it in onCreateView.
     */
    public View rootView = null;
    public Prefs helper;
    public Prefs prefs;

    // Walks nested ViewGroups and collects those whose class is exactly the given type.
    public static <T extends View> ArrayList<T> findChildrenByType(ViewGroup parent, Class<T> type) {
        // Only ViewGroup children are tested and recursed into, so a plain leaf View never
        // matches. Matches found deeper are added before the child itself, and the parent passed
        // in is never tested. The class check is exact, so a subclass of type is skipped. A parent
        // with no ViewGroup children gives an empty list.
        ArrayList<T> acc = new ArrayList<>();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewGroup) {
                acc.addAll(findChildrenByType((ViewGroup) child, type));
                if (child.getClass().equals(type)) {
                    acc.add((T) child);
                }
            }
        }
        return acc;
    }


    /**
     * Returns null both before the fragment is attached and when the host is another activity
     * type, which is why the callers here check for null first.
     */
    public BaseActivity getMainActivity() {
        if (getActivity() != null && getActivity() instanceof BaseActivity)
            return (BaseActivity) getActivity();
        else
            return null;
    }

    /** Other names of getMainActivity used by the screens. */
    public BaseActivity getBaseActivity() {
        return getMainActivity();
    }

    public BaseActivity getApp() {
        return getMainActivity();
    }

    /**
     * Closes what triggerHostUpdate opened by asking the host to release its progress; does
     * nothing once the fragment is detached.
     */
    public void refreshHost() {
        if (getActivity() != null) {
            // The host may be any ScrollScreen (the beneficiary tabs are not a BaseActivity).
            ((app.ui.ScrollScreen) getActivity()).releaseProgress();
        }
    }

    /**
     * Each guard returns quietly: a missing BaseActivity host, no focused view, no input service,
     * or a view with no window token all leave the keyboard as it is.
     */
    public void hideKeyboard() {
        if (getMainActivity() == null) {
            return;
        }
        View view = getMainActivity().getCurrentFocus();
        if (view == null) {
            return;
        }
        InputMethodManager inputManager = (InputMethodManager) getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        if (inputManager == null) {
            return;
        }

        if (view.getWindowToken() == null) {
            return;
        }

        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Must run after the view exists, since getView() goes straight into findChildrenByType.
     * Scroll views without an id are skipped, and each remaining one gets its own
     * ScrollBottomListener bound to this fragment.
     */
    public void attachScrollListeners() {
        ArrayList<NestedScrollView> scrollViews = findChildrenByType((ViewGroup) getView(), NestedScrollView.class);
        for (View v : scrollViews) {
            if (v.getId() == View.NO_ID)
                continue;
            ((NestedScrollView) v).setOnScrollChangeListener(new app.transfer.ui.ScrollBottomListener(this));
        }
    }

    /** Other names of triggerHostUpdate and refreshHost, which open and close one pending request. */
    public void pendingDecision() {
        triggerHostUpdate();
    }

    public void pendingDecided() {
        refreshHost();
    }

    /**
     * Opens a pending request by calling the host's beginDelayedFinish; refreshHost is the
     * matching close.
     */
    public void triggerHostUpdate() {
        ((app.ui.ScrollScreen) getActivity()).beginDelayedFinish();
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Zero means no animation resource was requested, so returning null lets the framework use
        // its default. For a real animation, back stays disabled on a BaseActivity host from start
        // to end, so it cannot interrupt the transition.
        if (nextAnim == 0)
            return null;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (getMainActivity() != null) {
                    getMainActivity().backDisabled = true;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (getMainActivity() != null) {
                    getMainActivity().backDisabled = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return animation;
    }

    @Override
    @SuppressLint("NewApi")
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getResources() != null) {
            Configuration configuration = getResources().getConfiguration();
            // Caps the font scale at 1.0 so layouts keep their size.
            if (getContext() != null && configuration != null && configuration.fontScale > 1) {
                configuration.fontScale = 1;
                // Example: a system font scale of 1.3 is set to 1, so scaledDensity becomes equal
                // to density (3.0 on a 3.0-density screen) and sp sizes render like dp.
                DisplayMetrics metrics = getResources().getDisplayMetrics();
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                getContext().getResources().updateConfiguration(configuration, metrics);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        this.getClass().toString();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides any progress indicator still showing when the screen leaves the foreground.
        ProgressHelper.hide();
    }
}
