/*
 * Passes each network reply, cast to OutMessageChq, to ScrollScreen.updateChqBadge and ignores the
 * error info.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutMessageChq;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class MidevexListener implements ICallBack {
    public final ScrollScreen screen;

    public MidevexListener(ScrollScreen screen2) {
        this.screen = screen2;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        this.screen.updateChqBadge((OutMessageChq) result);
    }
}
