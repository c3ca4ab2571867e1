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

    public View rootView = null;
    public Prefs helper;

    // Walks nested ViewGroups and collects those whose class is exactly the given type.
    public static <T extends View> ArrayList<T> findChildrenByType(ViewGroup parent, Class<T> type) {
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


    public BaseActivity getMainActivity() {
        if (i() != null && i() instanceof BaseActivity)
            return (BaseActivity) i();
        else
            return null;
    }

    public void refreshHost() {
        if (i() != null) {
            BaseActivity base = ((BaseActivity) i());
            base.decrementPending();
        }
    }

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

    public void attachScrollListeners() {
        ArrayList<NestedScrollView> scrollViews = findChildrenByType((ViewGroup) H, NestedScrollView.class);
        for (View v : scrollViews) {
            if (v.getId() == View.NO_ID)
                continue;
            ((NestedScrollView) v).setOnScrollChangeListener(new app.transfer.ui.ScrollBottomListener(this));
        }
    }

    public void triggerHostUpdate() {
        ((BaseActivity) i()).beginDelayedFinish();
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim == 0)
            return null;
        Animation animation = AnimationUtils.loadAnimation(i(), nextAnim);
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
    public void j0() {
        F = true;
    }

    @Override
    public void n0() {
        F = true;
        if (C() != null) {
            Configuration configuration = C().getConfiguration();
            // Caps the font scale at 1.0 so layouts keep their size.
            if (l() != null && configuration != null && configuration.fontScale > 1) {
                configuration.fontScale = 1;
                DisplayMetrics metrics = C().getDisplayMetrics();
                WindowManager wm = (WindowManager) l().getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                l().getResources().updateConfiguration(configuration, metrics);
            }
        }
    }

    @Override
    public void p0() {
        F = true;
        this.getClass().toString();
    }

    @Override
    public void q0() {
        F = true;
        ProgressHelper.hide();
    }
}
