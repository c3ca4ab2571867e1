/*
 * Click handler that empties PayIdFragment's accountEditText. Any TextWatcher on that field then
 * sees the change to empty text.
 */
package app.transfer.ui;

import android.view.View;

public class ClearTextClickListener implements View.OnClickListener {
    public final PayIdFragment off;

    public ClearTextClickListener(PayIdFragment s) {
        this.off = s;
    }

    @Override
    public void onClick(View v) {
        this.off.accountEditText.setText("");
    }
}
