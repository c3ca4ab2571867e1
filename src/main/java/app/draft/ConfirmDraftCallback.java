/*
 * Handles the server reply to approving a draft. On success it stores the entered code and
 * finishes the detail screen with action "S" and the draft id. On any error it shows an alert
 * instead. Both paths hide the progress and re-enable the popup's next button that confirmDraft
 * disabled.
 */
package app.draft;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutDraftDecide;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ConfirmDraftCallback implements ICallBack
{
    public final DraftDetailActivity activity;
    public final Character[] code;

    public ConfirmDraftCallback(DraftDetailActivity activity, Character[] code)
    {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo)
    {
        OutDraftDecide model = (OutDraftDecide) result;
        // model.isResult() is read only when no exception was recorded, because the && stops at
        // the first false operand.
        if (!errorInfo.hasException() && model.isResult())
        {
            activity.saveCodeToDatabase(code);
            activity.finishWithActionAndPatch("S", activity.draft.getId() + "");
        }
        else
        {
            errorInfo.getErrorMessage();
            AlertTemplate.handleException(activity.context, errorInfo.exception);
        }
        ProgressHelper.hideProgress();
        activity.nextButton.setEnabled(true);
    }
}
