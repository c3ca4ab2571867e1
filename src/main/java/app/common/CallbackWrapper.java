/*
 * Adapts an ActionCallback to a ResultDialog.OnOkListener, so pressing OK runs
 * callback.onAction(); with a null callback, OK does nothing.
 */
package app.common;

public final class CallbackWrapper implements ResultDialog.OnOkListener {

    public final ActionCallback callback;

    public CallbackWrapper(ActionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onOk() {
        if (callback != null) {
            callback.onAction();
        }
    }
}
