/*
 * Handles the monthly summary reply for the account detail screen. It always ends the refresh
 * first, then either reports the error or hands a summary with results to applySummary.
 */
package app.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutSummary;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/**
 * Monthly summary reply of the account detail screen: ends the refresh, then applies a non-empty
 * summary to the chart or shows the error.
 */
public class SummaryCallBack implements ICallBack {
    public final AccountDetailBase activity;

    public SummaryCallBack(AccountDetailBase activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        OutSummary outSummary = (OutSummary) result;
        // The refresh ends before the finishing check, so the indicator stops even when the screen
        // is closing.
        AccountDetailBase.endRefresh(activity);
        // A closing activity gets no dialog and no chart update.
        if (activity.isFinishing()) {
            return;
        }
        if (errorInfo != null && errorInfo.hasException()) {
            AlertTemplate.handleException(activity, errorInfo.exception);
        } else if (outSummary != null && outSummary.getResult() != null && outSummary.getResult().length > 0) {
            AccountDetailBase.applySummary(activity, outSummary);
        }
    }
}
