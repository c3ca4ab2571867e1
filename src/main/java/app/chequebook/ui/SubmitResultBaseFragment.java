/*
 * Handles the reply to the cheque-book issue request. Progress is always hidden first. An error
 * then goes to the standard exception alert, while success shows the localized confirmation
 * message and finishes ChequeBookActivity when the dialog button is pressed. SubmitFragment fills
 * the label fields.
 */
package app.chequebook.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutChqAcceptOtherBanks;

public class SubmitResultBaseFragment extends BaseFragment {
    public SpTextView accountTitleView;
    public SpTextView accountNumberView;
    public SpTextView branchCodeView;
    public SpTextView leavesCountView;
    public ChequeBookActivity chequeActivity;

    public void onSubmitResult(final OutChqAcceptOtherBanks outChqAcceptOtherBanks, ErrorInfo e) {
        ProgressHelper.hideProgress();
        // On error the progress is also dismissed and the summary stays on screen, so the user can
        // press confirm again.
        if (e.hasException()) {
            ProgressHelper.dismissProgress();
            AlertTemplate.handleException(getContext(), e.exception);
        } else {
            AlertTemplate.showMessageWithCallback(requireContext(), AppHelper.getLocalizedString(requireContext(),
                    "info_digital_cheque_submit_message"),
                    (dialog, which) -> chequeActivity.finish());
        }
    }
}
