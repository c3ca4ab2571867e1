/*
 * Opens a grantor dialog filled with the inquiry fragment's current grantor details, except when
 * poaSelected is set. SecondInquiryDataListener writes the values submitted from the dialog back
 * into the same fragment.
 */
package app.cheque.confirm;

import android.view.View;

import app.grantor.GrantorDialog;

public class SecondInquiryClickListener implements View.OnClickListener {
    public final ChqConfirmBaseFragment inquiryFragment;

    public SecondInquiryClickListener(ChqConfirmBaseFragment ctx) {
        this.inquiryFragment = ctx;
    }

    @Override
    public void onClick(View v) {
        // When poaSelected is set, this click only resets the flag and opens no dialog, so the
        // next click opens it.
        if (inquiryFragment.poaSelected) {
            inquiryFragment.poaSelected = false;
            return;
        }

        new GrantorDialog().show(this.inquiryFragment.getContext(),
                this.inquiryFragment.decisionGroup, this.inquiryFragment.clientNo,
                this.inquiryFragment.shahabId, this.inquiryFragment.idCode,
                this.inquiryFragment.idType, new SecondInquiryDataListener(this));
    }
}
