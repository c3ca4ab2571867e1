/*
 * Calls notifyScrollChanged on a BaseActivity host when a NestedScrollView reaches its exact
 * bottom.
 */
package app.transfer.ui;

import androidx.core.widget.NestedScrollView;

import app.ui.BaseActivity;

public class ScrollBottomListener implements NestedScrollView.OnScrollChangeListener {
    public final BaseFragment owner;

    public ScrollBottomListener(BaseFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int xo, int yo) {
        // The bottom is where scrollY equals the child's measured height minus the view's, for
        // example 1800 - 1200 = 600. Because the test is an exact equality, positions short of 600
        // do not trigger it.
        if (scrollY == view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight() && (owner.getActivity() instanceof BaseActivity)) {
            ((BaseActivity) owner.getActivity()).notifyScrollChanged(view);
        }
    }
}
