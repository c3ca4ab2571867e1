/*
 * A click handler for signer cards whose constructor keeps no reference and whose onClick takes no
 * action.
 */
package app.cheque.transfer2;

import android.view.View;

public class SignerClickListener implements View.OnClickListener {
    public SignerClickListener(ChequeSignersBaseFragment instance) {
    }

    @Override
    public void onClick(View v) {
    }
}
