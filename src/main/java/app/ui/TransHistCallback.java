package app.ui;

import android.view.View;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutMobileTransHist;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Handles one page of transaction history for ReprintListActivity. Mode 0 replaces the rows
 * already shown, and any other mode appends to them.
 */
public class TransHistCallback implements ICallBack {
	public final ReprintListActivity owner;
	public final int mode;
    
    public TransHistCallback(ReprintListActivity owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onResult(Object result_, ErrorInfo cr_) {

        // A reply for a page other than the one now expected belongs to an older chain.
        if (mode != owner.page) return;

        OutMobileTransHist result = (OutMobileTransHist) result_;

        if (cr_.hasException()) {

            AlertTemplate.handleException(owner, cr_.exception);

        } else {
            // An empty page shows titleView4; in mode 0 it also clears the rows already shown.
            if (result.getItems().length == 0) {

                if (mode == 0)
                    owner.rowContainer.removeAllViews();
                owner.titleView4.setVisibility(View.VISIBLE);

            } else {

                // Only mode 0 clears the container, so later pages add below the current rows.
                if (mode == 0)
                    owner.rowContainer.removeAllViews();

                new Thread(new DelayedPostTask(this, result)).start();

            }
        }
    }
    
}
