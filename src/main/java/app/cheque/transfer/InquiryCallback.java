/*
 * Receives the cheque transfer inquiry reply. The progress dialog is closed first in both cases.
 * On error it shows the exception and sends the flow back to step 0. Otherwise it fills the host
 * fragment's views.
 */
package app.cheque.transfer;

import app.common.AlertTemplate;

import app.common.ErrorInfo;

import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqTransferInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class InquiryCallback implements ICallBack {

    public final InquiryResultBase host;

    public InquiryCallback(InquiryResultBase frg) {
        host = frg;
    }

    @Override
    public void onResult(Object sender, ErrorInfo result) {
        // The cast runs before the error check, so sender must be an OutChqTransferInquiry even on
        // failure.
        OutChqTransferInquiry inq = (OutChqTransferInquiry) sender;
        ProgressHelper.dismiss();
        if (result.hasException()) {
            ProgressHelper.reset();
            AlertTemplate.showError(host.getContext(), result.exception);
            host.host.goToStep(0);
        } else if (host.getView() != null) {
            InquiryResultBase.populateInquiry(host, inq);
        }
    }
}
