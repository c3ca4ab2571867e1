/*
 * Applies a pick from the reason dialog. The position indexes owner.reasonCodes, the same list the
 * dialog was built from. It stores that code's id as the reason to submit and shows its title
 * centered in the reason row.
 */
package app.cheque.transfer2;

import android.view.Gravity;

import app.common.BehalfDialog;

public class ReasonSelectListener implements BehalfDialog.OnBehalfSelectedListener {
    public final CaltaBexFormFragment owner;

    public ReasonSelectListener(CaltaBexFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(int position) {
        this.owner.reason = this.owner.reasonCodes.get(position).getId();
        this.owner.behalfText.setText(this.owner.reasonCodes.get(position).getTitle());
        this.owner.behalfText.setGravity(Gravity.CENTER);
    }
}
