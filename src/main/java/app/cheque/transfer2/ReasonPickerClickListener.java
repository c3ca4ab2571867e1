/*
 * Opens a BehalfDialog over the loaded reason codes when the reason row is tapped, with
 * ReasonSelectListener receiving the pick. It does nothing while the list is null or empty, which
 * covers taps before the load finishes and after it fails. The animation style is set on the
 * dialog window before show.
 */
package app.cheque.transfer2;

import android.view.View;

import app.common.BehalfDialog;

import ir.lorvilor.www.meb_bank.R;

public class ReasonPickerClickListener implements View.OnClickListener {
    public final CaltaBexFormFragment owner;

    public ReasonPickerClickListener(CaltaBexFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if ((this.owner.reasonCodes != null) && (this.owner.reasonCodes.size() > 0)) {
            BehalfDialog behalfDialog = new BehalfDialog(this.owner.getContext(), this.owner.reasonCodes, new ReasonSelectListener(this.owner));
            behalfDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            behalfDialog.show();
        }
    }
}
