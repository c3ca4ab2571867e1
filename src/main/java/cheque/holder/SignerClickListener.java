/*
 * Click listener attached to each signer row built in ChequeConfirmFragment.populateInquiry,
 * constructed with that fragment.
 */
package cheque.holder;

import android.view.View;

public class SignerClickListener implements View.OnClickListener {
    public SignerClickListener(ChequeConfirmFragment chequeConfirmFragment) {
    }

    @Override
    public void onClick(View view) {
    }
}
