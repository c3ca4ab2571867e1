/*
 * Handles the confirm inquiry response: it first hides the progress indicator. On error it resets
 * progress, shows the exception and sends the host back to page 0. Otherwise it fills the fragment
 * through populateInquiry.
 */
package cheque.holder;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutChqConfirmInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ConfirmInquiryCallback implements ICallBack {
    public final ChequeConfirmFragment owner;

    public ConfirmInquiryCallback(ChequeConfirmFragment chequeConfirmFragment) {
        this.owner = chequeConfirmFragment;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutChqConfirmInquiry outChqConfirmInquiry = (OutChqConfirmInquiry) obj;
        ProgressHelper.hideProgress();

        // On success, populating is skipped if the fragment's view is gone, since the bound views
        // would belong to a destroyed layout.
        if (errorInfo.hasException()) {
            ProgressHelper.reset();
            AlertTemplate.handleException(owner.getContext(), errorInfo.exception);
            owner.host.showPage(0);

        } else if (owner.getView() != null) {
            ChequeConfirmFragment.populateInquiry(owner, outChqConfirmInquiry);
        }
    }
}
