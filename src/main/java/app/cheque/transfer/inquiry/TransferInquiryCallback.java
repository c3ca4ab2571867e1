/*
 * Handles the transfer inquiry reply for a details fragment: it always hides the progress
 * indicator, then either reports an error or fills the fragment's views.
 */
package app.cheque.transfer.inquiry;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqTransferInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class TransferInquiryCallback implements ICallBack {

    public final ChequeDetailsFragment fragment;

    public TransferInquiryCallback(ChequeDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        OutChqTransferInquiry out = (OutChqTransferInquiry) result;

        ProgressHelper.hideProgress();
        // On error, the page 0 fragment replaces this one. Without an error, the result is shown
        // only while the fragment still has a view, since populateDetails writes straight into its
        // bound fields.
        if (errorInfo.hasException()){
            ProgressHelper.dismissDialog();

            AlertTemplate.handleException(fragment.getContext(), errorInfo.exception);

            // go back to the first page
            fragment.activity.openPage(0);
        }else if (fragment.getView() != null)
            ChequeDetailsFragment.populateDetails(fragment, out);
    }
}
