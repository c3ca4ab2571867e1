/*
 * Completes a cheque-submit request. It hides the progress dialog and signals the wrapped
 * callback, then shows either the error alert or a titled done dialog whose ResultCallBack closes
 * the activity.
 */
package app.cheque.submit2;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqSubmit;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ChequeSubmitCallBack implements ICallBack {
    public final ICallBack callback;
    public final ChequeSubmitActivity fragment;

    public ChequeSubmitCallBack(ChequeSubmitActivity fragment, ICallBack callBack) {
        this.fragment = fragment;
        this.callback = callBack;
    }


    @Override
    public void onResult(Object value, ErrorInfo error) {
        OutChqSubmit s = (OutChqSubmit) value;
        ProgressHelper.dismiss();
        ProgressHelper.clear();

        // The wrapped callback gets a null value and null error whatever the outcome, so it serves
        // only as a completion signal. Exceptions it throws are printed, so the alert below still
        // appears.
        if (callback != null) {
            try {
                callback.onResult(null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        if (error.hasException()) {
            try {
                AlertTemplate.handleException(fragment.context, error.exception);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AlertTemplate.showTitledDialog(fragment.context, AppHelper.getLocalizedString(fragment.context, "result"), AppHelper.getLocalizedString(fragment.context, "action_done"), new ResultCallBack(ChequeSubmitCallBack.this));
        }
    }
}
