/*
 * Applies a boolean server reply to AccountDetailBase. The value is copied into the
 * additional-info fragment's isSelectionLocked when that fragment exists. True sets loadingPending
 * only if the detail fragment is showing its skeleton, and false resets loading on the UI thread.
 * A null result triggers neither loading branch.
 */
package app.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BooleanCallback implements ICallBack {
    public final AccountDetailBase activity;

    public BooleanCallback(AccountDetailBase activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        Boolean value = (Boolean) result;
        if (activity.additionalInfoFragment != null) {
            activity.additionalInfoFragment.isSelectionLocked = value;
        }
        if (Boolean.TRUE.equals(value)) {
            activity.loadingPending = (activity.detailFragment != null) && (activity.detailFragment.showSkeleton);
        }
        if (Boolean.FALSE.equals(value)) {
            activity.runOnUiThread(() -> activity.resetLoading());
        }
    }
}
