/*
 * Responds to a change in the confirm fragment's radio group: any change marks the owner's
 * selection as changed. For rdbPoa or rdbSigner it also sets the matching pair of flags and opens
 * a GrantorDialog with the owner's client identity fields. Each button gives the dialog its own
 * inquiry listener, so the result is routed according to which button was chosen.
 */
package app.cheque.confirm;

import android.widget.RadioGroup;

import app.grantor.GrantorDialog;

import ir.lorvilor.www.meb_bank.R;

public class RadioSelectionListener implements RadioGroup.OnCheckedChangeListener {
    public final ChqConfirmBaseFragment owner;

    public RadioSelectionListener(ChqConfirmBaseFragment chqConfirmBaseFragment) {
        this.owner = chqConfirmBaseFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int i) {
        // This is set before the id checks, so a checked id other than the two below still counts
        // as a change.
        ChqConfirmBaseFragment.setSelectionChanged(this.owner, true);
        if (i == R.id.rdbPoa) {
            owner.poaSelected = true;
            owner.signerSelected = false;
            GrantorDialog grantorDialog = new GrantorDialog();
            grantorDialog.show(owner.getContext(), owner.decisionGroup, owner.clientNo, owner.shahabId,
                    owner.idCode, owner.idType, new ThirdInquiryDataListener(this));
        }
        if (i == R.id.rdbSigner) {
            owner.poaSelected = false;
            owner.signerSelected = true;
            GrantorDialog grantorDialog2 = new GrantorDialog();
            grantorDialog2.show(owner.getContext(), owner.decisionGroup, owner.clientNo, owner.shahabId, owner.idCode,
                    owner.idType, new FourthInquiryDataListener(this));
        }
    }
}
