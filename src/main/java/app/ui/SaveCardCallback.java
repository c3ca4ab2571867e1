/*
 * Handles the response of a card transfer for CardFlowActivity. It releases the pending count and
 * forwards the raw result to an optional chained callback. On success it shows the receipt and
 * stores secure credentials. On failure it maps known error codes to dialogs whose callbacks
 * continue the flow, and each of those callbacks receives this object so it can read owner,
 * callback and the two info strings.
 */
package app.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutC2c;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SaveCardCallback implements ICallBack{
    public final CardFlowActivity owner;
    public final ICallBack callback;
    /**
     * firstInfo and secondInfo go straight into the receipt, on either side of the transaction id.
     */
    public final String firstInfo;
    public final String secondInfo;

    public SaveCardCallback(CardFlowActivity owner, ICallBack callback, String firstInfo, String secondInfo) {
        this.owner = owner;
        this.callback = callback;
        this.firstInfo = firstInfo;
        this.secondInfo = secondInfo;
    }
    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        OutC2c res = (OutC2c)result;
        // A failure in decrementPending is printed and ignored, so the result still reaches the
        // chained callback and the UI.
        try {
            ((BaseActivity)owner).decrementPending();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chained callback sees the result before any receipt or dialog appears, for success
        // and for error alike.
        if (callback != null) {
            callback.onResult(res, errorInfo);
        }
        if (!errorInfo.hasException()) {
            // Cached API data is dropped after a successful transfer, before the receipt is built.
            BankApi.clearCache();
            AppHelper.showC2CReceipt((BaseActivity)owner, res.getDate(), null, owner.sourceCardNo,
                    owner.cardObj.getCardNo(), owner.destCardNo, firstInfo, res.getTranid(), secondInfo, owner.label,
                    false, true, owner.pendingNav);
            Double.valueOf(owner.sourceCardNo);
            owner.destCardNo.startsWith("5859");
            // If saving credentials throws, the receipt already shown stays on screen and a
            // separate save-card error is shown; a failure while showing that error is only
            // printed.
            try {
                CardFlowActivity.saveSecureCredentials(owner);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (owner != null) {
                        AlertTemplate.showConnectionError((BaseActivity) owner, null, AppHelper.getLocalizedString(owner, "error_in_save_card"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            ((BaseActivity)owner).decrementPending();
            // Each known failure arrives in two code forms, numeric and SW, and both select the
            // same follow-up. Example: 1333 or 13SW033 opens the dialog with StepFourCallback.
            if (errorInfo.errorCode != null && (errorInfo.errorCode.equals("1155") || errorInfo.errorCode.equals("11SW055"))) {
                AlertTemplate.showConnectionError((BaseActivity) owner, new OpenSixthTabCallback(this), errorInfo.getErrorMessage());
            }
            else if (errorInfo.errorCode != null && (errorInfo.errorCode.equals("1333") || errorInfo.errorCode.equals("13SW033"))) {
                AlertTemplate.showConnectionError((BaseActivity) owner, new StepFourCallback(this), errorInfo.getErrorMessage());
            }
            else if (errorInfo.errorCode != null && (errorInfo.errorCode.equals("1355") || errorInfo.errorCode.equals("13SW055"))) {
                AlertTemplate.showConnectionError((BaseActivity) owner, new StepSixCallback(this), errorInfo.getErrorMessage());
            }
            else if (errorInfo.errorCode != null && (errorInfo.errorCode.equals("1363") || errorInfo.errorCode.equals("13SW063"))) {
                AlertTemplate.showConnectionError((BaseActivity) owner, new StepSixRetryCallback(this), errorInfo.getErrorMessage());
            }
            else {
                // Unlisted codes go to the generic exception handler. 1025 or 10SW025 additionally
                // jumps to step 6, and the constant-first equals also covers a null errorCode.
                AlertTemplate.handleException((BaseActivity) owner, errorInfo.exception);
                Double.valueOf(owner.sourceCardNo);
                owner.destCardNo.startsWith("5859");
                errorInfo.getErrorMessage();
                if ("1025".equals(errorInfo.errorCode) || "10SW025".equals(errorInfo.errorCode)) {
                    owner.openStep(6);
                }
            }

        }
    }
}
