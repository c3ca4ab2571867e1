/*
 * Finishes the BaseAuthActivity when the result string is "ok". Whatever the result, it then
 * resets backPressHandled to false.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ProcessingFinishCallBack implements ICallBack {
    public final BaseAuthActivity processingActivity;

    public ProcessingFinishCallBack(BaseAuthActivity processingActivity) {
        this.processingActivity = processingActivity;
    }

    @Override
    public void onResult(Object o, ErrorInfo result) {
        String status = (String) o;
        if (status.equals("ok")) {
            processingActivity.finish();
        }
        processingActivity.backPressHandled = false;
    }
}
