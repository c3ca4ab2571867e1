/*
 * Click listener for holder rows; it keeps no reference to its fragment and does nothing on click.
 */
package app.lansanex.confirm;

import android.view.View;

public class ChequeHolderClickListener implements View.OnClickListener {
    public ChequeHolderClickListener(ChequeConfirmFragment owner) {
    }

    @Override
    public void onClick(View v) {
    }

}
