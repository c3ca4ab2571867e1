/*
 * Once the result is cast to String, the host BaseSatnaActivity is sent to step 1 regardless of
 * the result's content or of errorInfo.
 */
package app.transfer.ui;

import app.ui.BaseSatnaActivity;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class TransferResultCallback implements ICallBack {
    public final BaseSatnaActivity transferFragment;

    public TransferResultCallback(SatnaConfirmCallback satnaConfirmCallback, BaseSatnaActivity baseSatnaActivity) {
        this.transferFragment = baseSatnaActivity;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        String str = (String) obj;
        this.transferFragment.showStep(1);
    }
}
