/*
 * Receives the bill-validation result for the bill payment screen. On an error it hides progress,
 * shows the exception and rebuilds step 2 through the activity's step factory. Otherwise it passes
 * the result on unchanged to the wrapped callback.
 */
package app.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutBillValidate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class TransactionListCallback implements ICallBack {

    public final BillPaymentActivity billActivity;
    /**
     * May be null. A successful result is then dropped silently.
     */
    public final ICallBack callback;

    public TransactionListCallback(BillPaymentActivity activity, ICallBack callback) {
        this.billActivity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(Object o, ErrorInfo err) {
        // The cast runs before the error check, so o must be an OutBillValidate or null even on
        // failure.
        OutBillValidate output = (OutBillValidate) o;

        // err must not be null here. On failure the bill flow goes back to step 2, and the wrapped
        // callback is not called.
        if (err.hasException()) {
            // hideProgress runs last, so the progress indicator is told to hide before the alert
            // appears.
            ProgressHelper.showProgress();
            ProgressHelper.hideProgress();
            AlertTemplate.handleException(this.billActivity, err.exception);
            this.billActivity.showStep(this.billActivity.stepFactory.createStep(2));
        } else if (callback != null) {
            this.callback.onResult(output, err);
        }
    }
}
