package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

// Replacement for AndroidSwipeLayout (com.daimajia.swipe, not served by Maven Central): the last
// child is the surface, the child under it the bottom view; open() slides the surface aside by the
// bottom view's width to reveal it, close() slides it back. Only the members the app calls:
// open, close, getOpenStatus.
public class SwipeLayout extends FrameLayout {

    public enum Status {
        Middle, Open, Close
    }

    private Status status = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Status getOpenStatus() {
        return status;
    }

    public void open() {
        View surface = getSurfaceView();
        View bottom = getChildCount() > 1 ? getChildAt(getChildCount() - 2) : null;
        if (surface != null) {
            // The surface moves at once. Unlike the library, there is no animation and no swipe by
            // finger. The status is only what open or close last set.
            surface.setTranslationX(bottom == null ? 0 : -bottom.getWidth());
        }
        status = Status.Open;
    }

    public void close() {
        View surface = getSurfaceView();
        if (surface != null) {
            surface.setTranslationX(0);
        }
        status = Status.Close;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }
}
