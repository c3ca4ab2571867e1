/*
 * Forwards every scroll change of this horizontal scroll view to at most one listener, so other
 * views can follow its position. Setting a listener replaces the previous one, and with none set
 * the view scrolls as usual.
 */
package ir.lorvilor.www.meb_bank.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * HorizontalScrollView that reports scroll position changes to one listener.
 */
public class HorScroll extends HorizontalScrollView {

    /**
     * The only method has a default body, so there is no abstract method and a lambda can't
     * implement this interface; use an anonymous class.
     */
    public interface OnScrollListener {
        default void onScrollChanged(HorScroll view, int x, int y, int oldX, int oldY) {
        }
    }

    private OnScrollListener scrollListener;

    public HorScroll(Context context) {
        super(context);
    }

    public HorScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangedListener(OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Super runs first, so the view finishes its own scroll handling before the listener sees
        // the new x.
        super.onScrollChanged(x, y, oldX, oldY);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }
}
