/*
 * Click handler that empties the owning PayIdFragment's payIdEditText; SatnaConfirmCallback
 * attaches it to the pay-id clear button.
 */
package app.transfer.ui;

import android.view.View;

public class ClearDescListener implements
        View.OnClickListener {

    public final PayIdFragment owner;

    public ClearDescListener(PayIdFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.payIdEditText.setText("");
    }
}
