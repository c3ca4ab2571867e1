/*
 * Click listener attached to each holder row built in ChequeConfirmFragment.populateInquiry,
 * constructed with that fragment.
 */
package cheque.holder;

import android.view.View;

public class HolderClickListener implements View.OnClickListener {
    public HolderClickListener(ChequeConfirmFragment chequeConfirmFragment) {
    }

    @Override
    public void onClick(View view) {
    }
}
