/*
 * Finishes the host activity of the given ConfigUpdateCallback as soon as the server call returns,
 * whatever the response or error.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class FinishOnResultCallback implements ICallBack {
    public final ConfigUpdateCallback owner;

    public FinishOnResultCallback(ConfigUpdateCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onResult(Object response, ErrorInfo error) {
        owner.host.finish();
    }
}
