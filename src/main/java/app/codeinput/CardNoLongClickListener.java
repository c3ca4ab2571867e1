/*
 * Opens the owning card-number view's popup menu on a long press; returning true marks the press
 * as consumed.
 */
package app.codeinput;

import android.view.View;

import com.github.glomadrian.codeinputlib.CodeInputCardNo;

public class CardNoLongClickListener implements View.OnLongClickListener
{
    public final CodeInputCardNo owner;

    public CardNoLongClickListener(CodeInputCardNo owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        owner.popupMenu.show();
        return true;
    }
}
