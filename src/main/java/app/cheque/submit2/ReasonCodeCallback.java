/*
 * Handles the reason-code reply for a cheque form. It hides the progress indicator and shows a
 * connection error on failure; otherwise it stores the returned reasons on the form and redisplays
 * a previously saved reason.
 */
package app.cheque.submit2;

import android.view.Gravity;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutTransactionReasonCode;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTrReCodeInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Arrays;

public class ReasonCodeCallback implements ICallBack {

    public final ChequeFormBase fragment;

    public ReasonCodeCallback(ChequeFormBase fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object _result, ErrorInfo info) {

        final OutTransactionReasonCode result = (OutTransactionReasonCode) _result;
        ProgressHelper.hide();
        if (info.hasException()) {
            AlertTemplate.showConnectionError(this.fragment.getContext(), new RefreshCallBack(this), info.getErrorMessage());
        } else {

            // The returned array is copied into a new mutable list, which replaces any earlier
            // reasonList.
            this.fragment.reasonList = new ArrayList<>(Arrays.asList(result.getResult()));
            String reasonId = this.fragment.chequeData.getChequeInfo().getReason();
            // Reasons are matched by id, and the loop does not stop at the first match. When no id
            // matches, behalfText and the form's reasonId keep their current values.
            if (reasonId != null && !reasonId.isEmpty()) {
                for (OutTrReCodeInner re : this.fragment.reasonList) {
                    if (re.getId().equals(reasonId)) {
                        this.fragment.behalfText.setText(re.getTitle());
                        this.fragment.behalfText.setGravity(Gravity.CENTER);
                        this.fragment.reasonId = reasonId;
                    }
                }

            }
        }
    }

}
