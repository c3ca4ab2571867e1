/*
 * Opens a grantor dialog filled with the inquiry fragment's current grantor details, unless
 * signerSelected is set. FirstInquiryDataListener writes the values submitted from the dialog back
 * into the same fragment fields.
 */
package app.cheque.confirm;

import android.view.View;

import app.grantor.GrantorDialog;

public class FirstInquiryClickListener implements View.OnClickListener {
    public final ChqConfirmBaseFragment inquiryFragment;

    public FirstInquiryClickListener(ChqConfirmBaseFragment inquiryFragment) {
        this.inquiryFragment = inquiryFragment;
    }

    @Override
    public void onClick(View v) {
        // When signerSelected is set, this click only resets the flag and opens no dialog, so the
        // next click opens it.
        if (inquiryFragment.signerSelected) {
            inquiryFragment.signerSelected = false;
            return;
        }

        new GrantorDialog().show(this.inquiryFragment.getContext(),
                this.inquiryFragment.decisionGroup, this.inquiryFragment.clientNo,
                this.inquiryFragment.shahabId, this.inquiryFragment.idCode,
                this.inquiryFragment.idType, new FirstInquiryDataListener(this));
    }
}
