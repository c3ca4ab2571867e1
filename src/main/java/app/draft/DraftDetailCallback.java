/*
 * Handles the main draft-detail response: dismisses the shared progress indicator, then shows the
 * error alert or hands the result to the activity's showDraftDetails.
 */
package app.draft;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutDraftDetail;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DraftDetailCallback implements ICallBack {
    public final DraftDetailActivity fragment;

    public DraftDetailCallback(DraftDetailActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data, ErrorInfo callbackResult) {
        OutDraftDetail response = (OutDraftDetail) data;
        // Dismissing before the branch closes the progress indicator on failure as well as
        // success.
        ProgressHelper.dismiss();
        if (callbackResult.hasException()) {
            AlertTemplate.handleException(fragment.context, callbackResult.exception);
        } else {
            fragment.showDraftDetails(response.getResult());
        }

    }
}
