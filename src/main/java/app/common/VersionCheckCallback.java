/*
 * Wraps a version-check callback. When the error info reports an exception, it shows an alert with
 * fixed text and dismisses and resets the loading indicator through ProgressHelper. In every case
 * it then forwards the same result and error info to the original callback.
 */
package app.common;

import android.content.Context;

import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Callback wrapper for version check that handles error display.
 */
public final class VersionCheckCallback implements ICallBack<OutCheckAppVer> {

    public final Context context;
    public final ICallBack<OutCheckAppVer> originalCb;

    public VersionCheckCallback(Context context, ICallBack<OutCheckAppVer> originalCb) {
        this.context = context;
        this.originalCb = originalCb;
    }

    @Override
    public void onResult(OutCheckAppVer outCheckAppVer, ErrorInfo errorInfo) {
        // errorInfo must be non-null, because hasException is called on it before anything else.
        if (errorInfo.hasException()) {
            ProgressHelper.showAlert(context, "\u062a\u0648\u062c\u0647",
                    "\u062e\u0637\u0627\u06cc\u06cc \u062f\u0631 \u0627\u062a\u0635\u0627\u0644 \u0628\u0647 \u0648\u062c\u0648\u062f \u0622\u0645\u062f",
                    "\u062a\u0627\u06cc\u06cc\u062f");
            ProgressHelper.dismissLoading();
            ProgressHelper.resetLoading();
        }

        // Forwarding happens after the alert, so the original callback still receives failures and
        // must check errorInfo itself.
        originalCb.onResult(outCheckAppVer, errorInfo);
    }
}
