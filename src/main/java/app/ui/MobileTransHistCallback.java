/*
 * Receives one page of mobile transaction history for ReprintListActivity, tagged with the page
 * number it was requested for. A stale reply is dropped and an error goes to AlertTemplate. An
 * empty page shows titleView4, and a non-empty page is turned into rows on a new thread by
 * TransHistoryTask.
 */
package app.ui;

import android.view.View;

import app.common.ErrorInfo;
import app.common.AlertTemplate;

import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHistScm;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class MobileTransHistCallback implements ICallBack {
    public final ReprintListActivity activity;
    public final int mode;

    public MobileTransHistCallback(ReprintListActivity activity2, int mode2) {
        this.activity = activity2;
        this.mode = mode2;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        // A reply for a page other than the one now expected belongs to an older chain.
        if (this.mode != this.activity.page) {
            return;
        }
        OutMobileTransHistScm output = (OutMobileTransHistScm) result;
        if (errorInfo.hasException()) {
            AlertTemplate.handleException(this.activity, errorInfo.exception);
        } else if (output.getItems().length == 0) {
            // Mode 0 clears existing rows first; the empty-list text shows.
            if (this.mode == 0) {
                this.activity.rowContainer.removeAllViews();
            }
            this.activity.titleView4.setVisibility(View.VISIBLE);
        } else {
            // Mode 0 replaces the current rows, while later pages keep them.
            if (this.mode == 0) {
                this.activity.rowContainer.removeAllViews();
            }
            // Row building runs on a separate thread, and TransHistoryTask gets this callback
            // together with the output.
            new Thread(new TransHistoryTask(this, output)).start();
        }
    }
}
