/*
 * Handles the server reply to a cheque confirm request. It ends the progress indicator and
 * re-enables the confirm and reject buttons that the click disabled. It then shows either the
 * exception alert or a titled approval dialog, whose result goes to ResultCallback.
 */
package app.cheque.confirm;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqConfirm;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AcceptResultCallBack implements ICallBack {

    public final ChqConfirmBaseFragment owner;

    public AcceptResultCallBack(ChqConfirmBaseFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutChqConfirm out = (OutChqConfirm) result;
        ProgressHelper.showProgress();
        ProgressHelper.hideProgress();
        owner.confirmButton.setEnabled(true);
        owner.rejectButton.setEnabled(true);
        // The buttons are already re-enabled here, so after an error the user can send the request
        // again.
        if (error.hasException()) {
            try {
                AlertTemplate.handleException(owner.getContext(), error.exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertTemplate.showTitledDialog(owner.getContext(), AppHelper.getLocalizedString(owner.getContext(), "result"), AppHelper.getLocalizedString(owner.getContext(), "action_done_approved"), new ResultCallback(this));
        }
    }

}
