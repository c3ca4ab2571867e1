/*
 * Receives the transaction reason codes for PayIdFragment and stores them in behalfList. When the
 * fragment arguments carry a transactionReasonCode, the matching entry's title is shown and its id
 * kept in reference. On failure it shows a connection error whose callback, ActionCallback2, sends
 * the host back to step 1.
 */
package app.transfer.ui;

import java.util.ArrayList;
import java.util.Arrays;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutTransactionReasonCode;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTrReCodeInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ReasonCodeCallback implements ICallBack {
    public final PayIdFragment owner;

    public ReasonCodeCallback(PayIdFragment payIdFragment) {
        this.owner = payIdFragment;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutTransactionReasonCode outTransactionReasonCode = (OutTransactionReasonCode) obj;
        // Hidden before either branch, so the progress dialog never outlives the reply.
        ProgressHelper.hide();
        if (errorInfo.hasException()) {
            AlertTemplate.showConnectionError(this.owner.getContext(), new ActionCallback2(this), errorInfo.getErrorMessage());
            return;
        }
        // Wrapped in an ArrayList, which can grow, unlike the fixed-size list from Arrays.asList.
        this.owner.behalfList = new ArrayList(Arrays.asList(outTransactionReasonCode.getResult()));
        String string = this.owner.getArguments().getString("transactionReasonCode");
        if (string != null && !string.isEmpty()) {
            // Every match is applied, so with duplicate ids the last entry's title ends up on the
            // label.
            for (OutTrReCodeInner outTrReCodeInner : this.owner.behalfList) {
                if (outTrReCodeInner.getId().equals(string)) {
                    this.owner.nameLabel.setText(outTrReCodeInner.getTitle());
                    this.owner.nameLabel.setGravity(17);
                    // reference receives the id from the arguments, not the title.
                    this.owner.reference = string;
                }
            }
        }
    }
}
