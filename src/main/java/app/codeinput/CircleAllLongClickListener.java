/*
 * Opens the circle view's popup menu on a long press and returns true so the press counts as
 * consumed, even when showing the menu throws.
 */
package app.codeinput;

import android.view.View;

import com.github.glomadrian.codeinputlib.CodeCircleAll;

public class CircleAllLongClickListener implements View.OnLongClickListener {

    public final CodeCircleAll circleAll;

    public CircleAllLongClickListener(CodeCircleAll circleAll) {
        this.circleAll = circleAll;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            circleAll.popupMenu.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }
}
