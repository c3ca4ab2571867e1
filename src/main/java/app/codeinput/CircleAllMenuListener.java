/*
 * Handles popup menu picks for a circle-style code view: every pick first shows its title as a
 * toast, clear empties the stored characters, and show toggles whether the code is drawn as text.
 */
package app.codeinput;

import android.view.MenuItem;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.github.glomadrian.codeinputlib.CodeCircleAll;

public class CircleAllMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final CodeCircleAll circleAll;

    public CircleAllMenuListener(CodeCircleAll circleAll) {
        this.circleAll = circleAll;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Toast.makeText(circleAll.getContext(), item.getTitle(), Toast.LENGTH_SHORT).show();

        if (item.getItemId() == ItemIds.clearAll) {
            if (circleAll.codeStack != null)
                circleAll.codeStack.clear();
            circleAll.invalidate();
        }

        if (item.getItemId() == ItemIds.show) {
            // The toggle runs before the title is set, so the item then offers the opposite
            // action: with text shown it reads Hide and uses the eye icon.
            circleAll.setShowText(!circleAll.showText);
            circleAll.invalidate();
            if (circleAll.showText) {
                item.setTitle("Hide");
                item.setIcon(DrawableIds.eye);
            } else {
                item.setTitle("Show");
                item.setIcon(DrawableIds.eye_closed);
            }
        }

        return true;
    }
}
