/*
 * Receives the reason-code list for the form and dismisses the progress indicator first. On an
 * error it shows a connection-error alert that carries a ReasonRetryCallback. On success it stores
 * the codes on the owner as a mutable list. When a reason id is already set, as it is after the
 * inquiry prefill, it replaces the shown reason text with that code's title.
 */
package app.cheque.transfer2;

import android.view.Gravity;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutTransactionReasonCode;
import ir.lorvilor.www.meb_bank.model.output.inner.OutTrReCodeInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class ReasonLoadCallback implements ICallBack {

    public final CaltaBexFormFragment owner;

    public ReasonLoadCallback(CaltaBexFormFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result, ErrorInfo errInfo) {
        OutTransactionReasonCode codes = (OutTransactionReasonCode) result;
        ProgressHelper.dismiss();
        if (errInfo.hasException()) {
            AlertTemplate.showConnectionError(this.owner.getContext(), new ReasonRetryCallback(this), errInfo.getErrorMessage());
        } else {
            // The array is copied into a new ArrayList, so later reads by the picker and the
            // select listener use this list rather than the response object.
            this.owner.reasonCodes = new ArrayList(Arrays.asList((OutTrReCodeInner[]) codes.getResult()));

            // show the title of a reason that was already chosen
            String t = this.owner.reason;
            if (t != null && !t.isEmpty()) {
                Iterator iterator = this.owner.reasonCodes.iterator();

                // The loop does not stop at a match. If two codes share the id, the last title is
                // the one left showing. Without any match, the prefilled reason text stays as it
                // was.
                while (iterator.hasNext()) {
                    OutTrReCodeInner obj = (OutTrReCodeInner) iterator.next();
                    if (obj.getId().equals(t)) {
                        this.owner.behalfText.setText(obj.getTitle());
                        this.owner.behalfText.setGravity(Gravity.CENTER);
                        this.owner.reason = t;
                    }
                }
            }
        }
    }
}
