/*
 * Reacts to scrolling of a NestedScrollView on ScrollScreen. It tells menuCallback the scroll
 * direction, asks scrollCallback for more content near the end, and forwards every event to
 * scrollListener when one is set.
 */
package app.ui;

import androidx.core.widget.NestedScrollView;

import app.common.ItemCallback;

public class ScrollLoadListener2 implements NestedScrollView.OnScrollChangeListener {
    
    public final ScrollScreen owner;
    
    public ScrollLoadListener2(ScrollScreen owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

        ItemCallback menuCb = owner.menuCallback;

        if (menuCb != null) {
            // Moves of 5 pixels or less send nothing; scrolling down sends -1 and scrolling up
            // sends 1.
            if (scrollY > oldScrollY + 5) {
                menuCb.onSelect(-1, v.getId());
            } else if (scrollY < oldScrollY - 5) {
                menuCb.onSelect(1   , v.getId());
            }
        }

        int viewHeight = v.getMeasuredHeight();
        int scrollViewHeight = v.getChildAt(0).getMeasuredHeight();

        // A new content height allows another request, and unusedFlag blocks repeats until the
        // height changes. Example: a 500-pixel view over 5000 pixels of content fires at scrollY
        // 3000, while 1500 pixels of content fires at 0.
        if (owner.unusedCountB != scrollViewHeight) {
            owner.unusedCountB = scrollViewHeight;
            owner.unusedFlag = false;
        }

        // Request more content once the scroll position is within four view heights of the end
        if (!owner.unusedFlag && scrollY >= (scrollViewHeight - Math.min(viewHeight * 4, scrollViewHeight))) {

            ItemCallback scrollCbB = owner.scrollCallback;

            if (scrollCbB != null) {
                owner.unusedFlag = true;
                scrollCbB.onSelect(null, v.getId());
            }

        }

        NestedScrollView.OnScrollChangeListener customListener = owner.scrollListener;

        if (customListener != null)
            customListener.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);
        
    }
    
}
