/*
 * Shows the circle view's secretMenu on a long press; the press is reported consumed whether or
 * not the menu could be shown.
 */
package app.codeinput;

import android.view.View;

import com.github.glomadrian.codeinputlib.CodeCircle;

public class CircleLongClickListener implements View.OnLongClickListener {

    public final CodeCircle circle;

    public CircleLongClickListener(CodeCircle circle) {
        this.circle = circle;
    }

    @Override
    public boolean onLongClick(View v) {
        try {
            circle.secretMenu.show();
        } catch (Exception e) {
        }
        return true;
    }
}
