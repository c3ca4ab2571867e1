/*
 * Opens the reason picker for the owning cheque form when clicked, passing the selection on to
 * ReCodeSelectListener.
 */
package app.cheque.submit2;

import android.app.Dialog;
import android.view.View;

import ir.lorvilor.www.meb_bank.R;

import app.common.BehalfDialog;

public class ReCodeClickListener implements View.OnClickListener {

    public final ChequeFormBase owner;

    public ReCodeClickListener(ChequeFormBase owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A null or empty reason list makes the click do nothing, so no empty dialog is shown.
        if (owner.reasonList != null && owner.reasonList.size() > 0) {
            Dialog dialog = new BehalfDialog(owner.getContext(), owner.reasonList, new ReCodeSelectListener(owner));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }
    }
}
