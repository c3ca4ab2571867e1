/*
 * Platform dialog click listener that dismisses the dialog whichever button is pressed.
 */
package app.common;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface d, int i) {
        d.dismiss();
    }
}
