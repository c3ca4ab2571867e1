/*
 * Shows the code input's popup menu on a long press and returns true so the press is consumed.
 */
package app.codeinput;

import android.view.View;

import com.github.glomadrian.codeinputlib.CodeInput;

public class InputLongClickListener implements View.OnLongClickListener {

    public final CodeInput input;

    public InputLongClickListener(CodeInput input) {
        this.input = input;
    }

    @Override
    public boolean onLongClick(View v) {
        input.popupMenu.show();
        return true;
    }
}
