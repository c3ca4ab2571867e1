/*
 * Loads sign detail pages into TransactionDetailsActivity. On error it decrements pending, hides
 * the loaders and shows the exception. On success it advances detailIndex, skips a page whose last
 * account equals lastAccount, and otherwise renders the page and decrements pending.
 */
package app.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutSignDetail;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SignDetailCallback implements ICallBack {
    public final TransactionDetailsActivity activity;

    public SignDetailCallback(TransactionDetailsActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        OutSignDetail signDetail = (OutSignDetail) result;
        if (cbResult.hasException()) {
            activity.decrementPending();
            ProgressHelper.hideLoader();
            ProgressHelper.hideProgress();
            AlertTemplate.handleException(activity, cbResult.exception);
        } else {
            if (signDetail != null) {
                // Grows by length minus one: a page of 5 adds 4, and an empty page subtracts 1.
                // This happens even when the page is skipped below.
                activity.detailIndex += signDetail.getResult().length - 1;
                if (signDetail.getResult().length > 0) {
                    String account = signDetail.getResult()[signDetail.getResult().length - 1].getAccount();
                    // A repeated last account is treated as the same page again, so it returns
                    // without rendering and without decrementPending; a null signDetail likewise
                    // does neither.
                    if (account.equals(activity.lastAccount)) {
                        return;
                    }
                    activity.lastAccount = account;
                }
                activity.renderSignDetail(signDetail);
                activity.decrementPending();
            }
        }
    }
}
