/*
 * Opens the owning pure code view's popup menu on a long press; returning true marks the press as
 * consumed.
 */
package app.codeinput;

import android.view.View;

import com.github.glomadrian.codeinputlib.CodeInputPure;

public class PureLongClickListener implements View.OnLongClickListener
{
    public final CodeInputPure owner;

    public PureLongClickListener(CodeInputPure owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.popupMenu.show();
        return true;
    }
}
