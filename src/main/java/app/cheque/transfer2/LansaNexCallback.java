/*
 * Receives the transfer inquiry response for the details fragment, hides the progress, and either
 * returns the flow to step 0 on error or renders the result.
 */
package app.cheque.transfer2;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutChqTransferInquiry;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import app.common.ProgressHelper;
import app.common.AlertTemplate;

public class LansaNexCallback implements ICallBack {
    public final LansaNexBaseFragment owner;

    public LansaNexCallback(LansaNexBaseFragment instance) {
        owner = instance;
    }

    @Override
    public void onResult(Object response, ErrorInfo callbackResult) {
        OutChqTransferInquiry result = (OutChqTransferInquiry) response;
        ProgressHelper.hideProgress();
        if (callbackResult.hasException()) {
            ProgressHelper.hideProgressDialog();
            AlertTemplate.handleException(owner.getContext(), callbackResult.exception);
            owner.presenter.goToStep(0);
            return;
        }

        // Once the view is destroyed the bound fields are null, so the result is dropped.
        if (owner.getView() == null) {
            return;
        }
        LansaNexBaseFragment.showInquiry(owner, result);
    }
}
