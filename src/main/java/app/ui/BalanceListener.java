/*
 * Passes each network reply, cast to OutMessage, to ScrollScreen.updateMessageBadge and ignores
 * the error info.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutMessage;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BalanceListener implements ICallBack {
    public final ScrollScreen screen;

    public BalanceListener(ScrollScreen screen2) {
        this.screen = screen2;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        this.screen.updateMessageBadge((OutMessage) result);
    }
}
