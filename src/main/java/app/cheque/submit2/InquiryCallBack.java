/*
 * Handles the response to the Sayad-id cheque inquiry started by the owning fragment. It hides
 * progress, and on error shows a connection-error dialog whose close does nothing. On success it
 * passes the inner result to fillFromInquiry, which runs the issuer check.
 */
package app.cheque.submit2;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class InquiryCallBack implements ICallBack {
    public InquiryCallBack(SayadInquiryFragment sayadInquiryFragment) {
        this.fragment = sayadInquiryFragment;
    }

    public final SayadInquiryFragment fragment;

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutChqInquiry inquiry = (OutChqInquiry) result;
        ProgressHelper.hide();
        if (error.hasException()) {
            ProgressHelper.dismiss();
            AlertTemplate.showConnectionError(fragment.getContext(), new IgnoreResultCallBack(this), error.getErrorMessage());
        } else {
            SayadInquiryFragment.fillFromInquiry(fragment, inquiry.getResult());
        }
    }
}
