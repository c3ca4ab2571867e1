/*
 * Applies a BehalfDialog choice to PayIdFragment: the entry at the chosen position supplies the
 * reference id and the name label's text, which is then centered. position must be a valid index
 * into behalfList.
 */
package app.transfer.ui;

import android.view.Gravity;

import app.common.BehalfDialog;

public class SpinnerSelectListener implements BehalfDialog.OnBehalfSelectedListener {
    public final PayIdFragment owner;
    public SpinnerSelectListener(PayIdFragment frg) {
        owner = frg;
    }

    @Override
    public void onSelected(int position) {
        owner.reference = owner.behalfList.get(position).getId();
        owner.nameLabel.setText(owner.behalfList.get(position).getTitle());
        owner.nameLabel.setGravity(Gravity.CENTER);
    }
}
