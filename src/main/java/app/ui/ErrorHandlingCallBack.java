/*
 * Wraps a request callback for the card flow screen: it hides the progress indicator, forwards the
 * result to an optional delegate, then reacts itself. Success shows a short toast about the OTP
 * SMS. Failures with codes 1155, 1333, 1355 or 1363 show a connection-error dialog with a
 * dedicated follow-up callback, and any other failure goes to the generic exception handler.
 */
package app.ui;

import android.widget.Toast;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class ErrorHandlingCallBack implements ICallBack {
    public final ICallBack delegate;

    public final CardFlowActivity screen;

    public ErrorHandlingCallBack(CardFlowActivity screen, ICallBack delegate) {
        this.screen = screen;
        this.delegate = delegate;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutBase outBase = (OutBase) result;

        // Hiding is guarded so that a failure here does not stop the delegate or the dialogs
        // below.
        try {
            ProgressHelper.hideProgress();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The delegate always sees the result before any toast or dialog is shown; error itself
        // must be non-null, since it is read right after.
        if (delegate != null) {
            delegate.onResult(outBase, error);
        }
        if (!error.hasException()) {
            Toast.makeText(screen, AppHelper.getLocalizedString(screen.getApplicationContext(), "message_otp_sms_send"), Toast.LENGTH_SHORT).show();
        } else {
            ProgressHelper.hideProgress();
            // Example: errorCode "1333" builds a ShowTab4Callback around this wrapper and shows it
            // with the server's message; a null code skips all four checks.
            if (error.errorCode != null && error.errorCode.equals("1155")) {
                AlertTemplate.showConnectionError(screen, new SendSmsCallback(this), error.getErrorMessage());
            } else if (error.errorCode != null && error.errorCode.equals("1333")) {
                AlertTemplate.showConnectionError(screen, new ShowTab4Callback(this), error.getErrorMessage());
            } else if (error.errorCode != null && error.errorCode.equals("1355")) {
                AlertTemplate.showConnectionError(screen, new ShowTab6Callback(this), error.getErrorMessage());
            } else if (error.errorCode != null && error.errorCode.equals("1363")) {
                AlertTemplate.showConnectionError(screen, new ShowTab6RetryCallback(this), error.getErrorMessage());
            } else {
                AlertTemplate.handleException(screen, error.exception);
                Double amount = Double.valueOf(screen.sourceCardNo);

                screen.destCardNo.startsWith("5859");
                error.getErrorMessage();


                // Among unmatched codes, only "1025" moves the flow to step 6, after the generic
                // handler has already shown its alert.
                if ("1025".equals(error.errorCode)) {
                    screen.openStep(6);
                }


            }

        }

    }
}
