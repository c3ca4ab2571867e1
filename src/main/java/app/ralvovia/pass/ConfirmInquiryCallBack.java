/*
 * Handles the reply to the cheque confirm inquiry sent by SayadIdInputFragment: on success it
 * stores the entered id on the host activity and moves to the next step.
 */
package app.ralvovia.pass;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ConfirmInquiryCallBack implements ICallBack {

    public final BarcodeInputFragment activity;
    public final String sayadId;

    public ConfirmInquiryCallBack(BarcodeInputFragment barcodeInputFragment, String sayadId) {
        this.activity = barcodeInputFragment;
        this.sayadId = sayadId;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        OutChqConfirmInquiry inquiry = (OutChqConfirmInquiry) result;
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            ProgressHelper.dismiss();
            AlertTemplate.handleException(activity.getContext(), errorInfo.exception);
        } else {
            // The reply's content is not inspected; any call without an exception counts as
            // success. sayadId is stored before showNextStep so later steps and
            // submitStatusRequest read it.
            LansaNexActivity lansaNexActivity = activity.chequeActivity;
            lansaNexActivity.sayadId = sayadId;
            lansaNexActivity.showNextStep();
        }
    }
}
