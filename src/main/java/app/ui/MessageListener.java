/*
 * Callback that casts each reply to OutDrafts and hands it to the screen.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutDrafts;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Forwards each draft-list response to the screen's drafts badge.
 */
public class MessageListener implements ICallBack {
    public final ScrollScreen screen;

    public MessageListener(ScrollScreen screen2) {
        this.screen = screen2;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        // The error info is not read, so a failed call still reaches updateDraftsBadge with
        // whatever result came back.
        this.screen.updateDraftsBadge((OutDrafts) result);
    }
}
