/*
 * Dismisses the grantor popup without calling the GrantorCallback, so nothing entered is
 * submitted.
 */
package app.grantor;

import android.view.View;
import android.widget.PopupWindow;

public class CloseClickListener implements View.OnClickListener {
    public final PopupWindow popup;

    public CloseClickListener(GrantorDialog grantorDialog, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
};
