/*
 * Handles the issuer-inquiry reply for a ChequeDetailsFragment. It first dismisses the progress
 * indicator. On error it shows the exception and sends the host back to step 0; otherwise it hands
 * the reply to populateDetails.
 */
package cheque.inquiry2;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqIssuerInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class InquiryResultCallback implements ICallBack {

    public final ChequeDetailsFragment fragment;

    public InquiryResultCallback(ChequeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo callbackResult) {
        // The cast comes before the error check; a null result casts without error, and on the
        // error path it is never read.
        OutChqIssuerInquiry out = (OutChqIssuerInquiry) result;
        ProgressHelper.dismiss();

        if (callbackResult.hasException()) {
            // After the single dismiss above, dismissAll clears any remaining progress before the
            // alert is shown.
            ProgressHelper.dismissAll();
            AlertTemplate.handleException(fragment.getContext(), callbackResult.exception);
            // Requires host to be set, which ChequeIssuerFragment does before it sends the
            // request.
            fragment.host.goToStep(0);
            return;
        }

        ChequeDetailsFragment.populateDetails(fragment, out);
    }
}
