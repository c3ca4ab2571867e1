/*
 * Click listener for signer rows; it keeps no reference to its fragment and does nothing on click.
 */
package app.lansanex.confirm;

import android.view.View;

public class ChequeSignerClickListener implements View.OnClickListener {
    public ChequeSignerClickListener(ChequeConfirmFragment owner) {
    }

    @Override
    public void onClick(View v) {
    }

}
