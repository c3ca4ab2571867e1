/*
 * Handles the cheque status response. decrementPending runs first in every case. A success opens
 * TrackingChequeDetailActivity_ with the result as the "result" extra. A failure shows a localized
 * not-found message or the general exception alert.
 */
package app.ui.chequetracking;

import android.content.Intent;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqStatus;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.tracking_cheque.TrackingChequeDetailActivity_;

public class ChequeStatusCallback implements ICallBack {

    public final BaseChequeStatusActivity activity;

    public ChequeStatusCallback(final BaseChequeStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object resultData, ErrorInfo errorInfo) {
        final OutChqStatus statusResult = (OutChqStatus) resultData;
        activity.decrementPending();
        if (!errorInfo.hasException()) {
            final Intent trackingIntent = new Intent(activity, TrackingChequeDetailActivity_.class);

            trackingIntent.putExtra("result", statusResult);
            activity.startActivity(trackingIntent);
        } else {
            // Only this one error code gets the chq_not_found text; every other failure goes to
            // handleException.
            if (errorInfo.errorCode.equals("0404")) {
                AlertTemplate.showConnectionError(
                        activity,
                        null,
                        AppHelper.getLocalizedString(activity.context, "chq_not_found")
                );
            } else {
                AlertTemplate.handleException(activity, errorInfo.exception);
            }
        }
    }
}
