/*
 * Receives the "getTranDetails" response for a FenbeBexDialog. If the call failed, it shows the
 * error and closes the dialog; otherwise it passes the data to FenbeBexDialog.showNote, and it
 * does nothing once the dialog is detached.
 */
package app.fenbeBex;

import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutTranDetails;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class TranDetailsCallback implements ICallBack {
    public final FenbeBexDialog owner;

    public TranDetailsCallback(FenbeBexDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object data, ErrorInfo error) {
        OutTranDetails out = (OutTranDetails) data;
        // The isAdded check comes first because requireContext and the view access in showNote
        // both need the fragment to be attached.
        if (owner.isAdded()) {
            if (error.hasException()) {
                ProgressHelper.showError(owner.requireContext(), error.getErrorMessage());
                // On a failed load the sheet is closed, so the user can't edit or save over a note
                // that was never loaded.
                owner.dismissAllowingStateLoss();
            } else {
                FenbeBexDialog.showNote(owner ,out);
            }
        }
    }
}
