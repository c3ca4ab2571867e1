/*
 * Receives the account summary requested by AccountDetailsFragment and hands non-empty results on
 * after a short delay.
 */
package app.transfer.ui;

import android.os.Handler;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutSummary;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SummaryCallBack implements ICallBack {
    public final AccountDetailsFragment owner;
    public SummaryCallBack(AccountDetailsFragment f) {
        owner = f;
    }
    @Override
    public void onResult(Object result, ErrorInfo res) {
        OutSummary outSummary = (OutSummary)result;
        owner.refreshHost();
        // refreshHost has already run; the rest is skipped when the host activity is gone or
        // finishing.
        if(owner.getMainActivity() == null || owner.getMainActivity().isFinishing()) {
            return;
        }
        // A null res is treated as success. On error, the progress indicator is stopped and
        // dismissed before the alert is shown.
        if(res != null && res.hasException()) {
            ProgressHelper.stop();
            ProgressHelper.dismiss();
            AlertTemplate.handleException(owner.getContext(), res.exception);
        } else {

            // A null summary, null result or empty result is dropped silently. Otherwise
            // SummaryRunnable runs 200 ms later, on a Handler bound to the current thread's
            // looper.
            if (outSummary == null) return;
            if (outSummary.getResult() == null) {
                return;
            }
            if (outSummary.getResult().length <= 0) return;
            Handler handler = new Handler();
            handler.postDelayed(new SummaryRunnable(this, outSummary), 200L);
        }
    }
}
