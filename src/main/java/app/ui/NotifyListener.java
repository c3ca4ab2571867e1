/*
 * Passes each network reply, cast to OutPermissions, to ScrollScreen.updatePermissionsBadge and
 * ignores the error info.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutPermissions;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class NotifyListener implements ICallBack {
    public final ScrollScreen screen;

    public NotifyListener(ScrollScreen screen2) {
        this.screen = screen2;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        this.screen.updatePermissionsBadge((OutPermissions) result);
    }
}
