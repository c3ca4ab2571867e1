/*
 * Handles the server reply to a cheque reject request. It ends the progress indicator and
 * re-enables both buttons. It then shows the exception alert on failure, or a titled rejection
 * dialog whose result goes to StringResultCallBack, which saves the cheque data and closes the
 * screen.
 */
package app.cheque.confirm;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqConfirm;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class RejectResultCallBack implements ICallBack {

    public final ChqConfirmBaseFragment owner;

    public RejectResultCallBack(ChqConfirmBaseFragment fragment) {
        super();
        this.owner = fragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutChqConfirm out = (OutChqConfirm) result;
        ProgressHelper.showProgress();
        ProgressHelper.hideProgress();
        owner.confirmButton.setEnabled(true);
        owner.rejectButton.setEnabled(true);
        if (error.hasException()) {
            // A failure while showing the alert is only printed, so it does not escape the
            // callback.
            try {
                AlertTemplate.handleException(owner.getContext(), error.exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertTemplate.showTitledDialog(owner.getContext(), AppHelper.getLocalizedString(owner.getContext(), "result"), AppHelper.getLocalizedString(owner.getContext(), "action_done_rejected"), new StringResultCallBack(this));
        }
    }
}
