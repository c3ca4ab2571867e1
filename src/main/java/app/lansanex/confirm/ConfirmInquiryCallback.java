/*
 * Handles the reply of a cheque confirm inquiry for a ChequeConfirmFragment. On error it closes
 * the progress indicator, reports the exception and returns the host to page 0. Otherwise it fills
 * the fragment through populateViews, but only while the fragment still has a view, so a reply
 * that arrives after the view is destroyed is dropped.
 */
package app.lansanex.confirm;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ConfirmInquiryCallback implements ICallBack {
    public final ChequeConfirmFragment owner;

    public ConfirmInquiryCallback(ChequeConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo e) {
        OutChqConfirmInquiry response = (OutChqConfirmInquiry) result;
        ProgressHelper.hide();
        if (e.hasException()) {
            ProgressHelper.dismiss();
            AlertTemplate.handleException(owner.getContext(), e.exception);
            owner.listener.goToPage(0);
        } else if (owner.getView() != null) {
            ChequeConfirmFragment.populateViews(owner, response);
        }
    }
}
