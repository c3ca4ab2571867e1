/*
 * Handles the default draft-detail response by showing the error alert on failure or passing the
 * result to the activity's showDestDetails on success.
 */
package app.draft;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutDraftDetailsDefault;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DefaultDraftCallback implements ICallBack {
    public final DraftDetailActivity fragment;

    public DefaultDraftCallback(DraftDetailActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object data, ErrorInfo callbackResult) {
        // The cast runs before the error check; the payload is read only on the success path.
        OutDraftDetailsDefault response = (OutDraftDetailsDefault) data;
        if (callbackResult.hasException()) {
            AlertTemplate.handleException(fragment.context, callbackResult.exception);
        } else {
            fragment.showDestDetails(response.getResult());
        }
    }
}
