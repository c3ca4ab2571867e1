/*
 * Applies a reason picked in the dialog to the owning form: position indexes reasonList, whose id
 * is stored and whose title is shown centred.
 */
package app.cheque.submit2;

import android.view.Gravity;

import app.common.BehalfDialog;

public class ReCodeSelectListener implements BehalfDialog.OnBehalfSelectedListener {
    public final ChequeFormBase owner;

    public ReCodeSelectListener(ChequeFormBase owner) {
        this.owner = owner;
    }


    @Override
    public void onSelected(int position) {
        owner.reasonId = owner.reasonList.get(position).getId();
        owner.behalfText.setText(owner.reasonList.get(position).getTitle());
        owner.behalfText.setGravity(Gravity.CENTER);
    }
}
