/*
 * Handles the reply to a transfer sent from the confirm step. The caller's callback is notified
 * first with nulls. Then three known error codes each get their own alert and follow-up callback,
 * and any other error gets the generic exception alert. On success the receipt is built from the
 * OutTransfer together with the activity's amount and secondary flag.
 */
package app.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutTransfer;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Result of a transfer sent from the confirm step: shows the transfer receipt, or the error alert
 * that sends the wizard back to the step to correct.
 */
public class TransferResultCallBack implements ICallBack {
    public final BaseSatnaActivity activity;
    public final ICallBack callback;
    /**
     * kind, sourceAccount, destAccount and destName are copied onto the receipt. The amount comes
     * from the activity at the moment the result arrives.
     */
    public final String kind;
    public final String sourceAccount;
    public final String destLabel;
    public final String destAccount;
    public final String destName;

    public TransferResultCallBack(BaseSatnaActivity activity, ICallBack callback, String kind, String sourceAccount,
                                  String destLabel, String destAccount, String destName) {
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
        this.sourceAccount = sourceAccount;
        this.destLabel = destLabel;
        this.destAccount = destAccount;
        this.destName = destName;
    }

    @Override
    public void onResult(Object value, ErrorInfo errorInfo) {
        // The cast runs before the error check, so value must be an OutTransfer or null even when
        // the transfer failed.
        OutTransfer result = (OutTransfer) value;
        // The caller's callback always gets nulls first, whatever the outcome.
        if (callback != null) {
            try {
                // An exception from the caller's callback is logged and swallowed, so the error or
                // receipt handling below still runs.
                callback.onResult(null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // errorInfo must not be null here. Progress is hidden before any alert is chosen.
        if (errorInfo.hasException()) {
            ProgressHelper.hide();
            try {
                // Each code check has its own try. A null errorCode throws, is logged, and falls
                // through to the next check and finally to the generic handler.
                if (errorInfo.errorCode.equals("111721")) {
                    AlertTemplate.showConnectionError(activity, new FinishCallback3(this),
                            AppHelper.getLocalizedString(activity, "deney-transaction"));
                    // Each matched code returns at once, so one result produces exactly one alert.
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // After this alert the wizard returns to step 2.
                if (errorInfo.errorCode.equals("111041")) {
                    AlertTemplate.showConnectionError(activity, new NavigateCallback(this),
                            AppHelper.getLocalizedString(activity, "invalid-amount"));
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // After this alert the wizard returns to step 4, showing the server's message.
                if (errorInfo.errorCode.equals("1040")) {
                    AlertTemplate.showConnectionError(activity, new StatusStepCallback(this),
                            errorInfo.exception.getMessage());
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached for any other code, or when errorCode is null.
            AlertTemplate.handleException(activity, errorInfo.exception);
            return;
        }
        // result is only used here, on success. If it is null, the exception is logged and no
        // receipt appears.
        try {
            // A destination typed anew (not a saved beneficiary) may be saved from the receipt.
            AppHelper.showTransferReceipt(activity, result.getDate(), null, activity.amount, sourceAccount,
                    destAccount, destName, result.getTranid(), result.getBank(), result.getBankId(), false,
                    true, activity.isSecondary, kind, result.getPayId(), null, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
