/*
 * Swipe-to-refresh container that stops intercepting a gesture once it turns mostly horizontal, so
 * horizontally scrolling children keep it. It tracks the touch-down point and a per-gesture flag
 * across calls.
 */
package ir.lorvilor.www.meb_bank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class HorizontalSafeSwipeRefreshLayout extends SwipeRefreshLayout {

    public float downX;
    public float downY;
    public boolean horizontalDrag;

    public HorizontalSafeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float dx;
        float dy;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dx = Math.abs(ev.getX() - downX);
                dy = Math.abs(ev.getY() - downY);
                // A mostly horizontal drag is left to the children instead of starting a refresh
                if (dx > 12 && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalDrag = false;
                break;
        }
        // Once set, the flag holds until UP, CANCEL or the next DOWN, so a later vertical move in
        // the same gesture still cannot start a refresh.
        if (horizontalDrag) return false;
        return super.onInterceptTouchEvent(ev);
    }
}
