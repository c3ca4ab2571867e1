package ir.lorvilor.www.meb_bank.util;

import android.app.Activity;
import android.graphics.Point;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.ViewDragHelper;

import java.lang.reflect.Field;

public class GestureAdjustNavView {
    /**
     * Widens the region at the left edge of the screen from which a drag
     * opens the navigation drawer. The width is given in tenths of the screen width.
     */
    public static void setDrawerLeftEdgeSize(Activity activity, DrawerLayout drawerLayout, int percent) {
        // Does nothing when either argument is null.
        if (activity == null || drawerLayout == null) return;
        try {
            // find ViewDragHelper and set it accessible
            Field leftDraggerField =
                    drawerLayout.getClass().getDeclaredField("mLeftDragger");
            leftDraggerField.setAccessible(true);
            ViewDragHelper leftDragger = (ViewDragHelper) leftDraggerField.get(drawerLayout);
            // find edgesize and set is accessible
            Field edgeSizeField = leftDragger.getClass().getDeclaredField("mEdgeSize");
            edgeSizeField.setAccessible(true);
            int edgeSize = edgeSizeField.getInt(leftDragger);

            // set new edgesize
            Point displaySize = new Point();
            activity.getWindowManager().getDefaultDisplay().getSize(displaySize);
            // percent is in tenths of the screen width: 3 on a 1080 px wide screen gives 324 px.
            // Math.max means the edge never shrinks below its current size.
            edgeSizeField.setInt(leftDragger, Math.max(edgeSize, (int) (displaySize.x * (percent / 10f))));
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
