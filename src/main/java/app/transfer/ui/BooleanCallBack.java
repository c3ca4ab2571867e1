/*
 * Applies a Boolean result to AccountDetailsFragment. It sets the chart fragment's selection lock
 * when a chart exists. When the result is false and the host is AccountDetailActivity, it runs
 * that activity's onRefreshDone on the UI thread.
 */
package app.transfer.ui;

import app.common.ErrorInfo;
import app.ui.AccountDetailActivity;

import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BooleanCallBack implements ICallBack<Boolean> {
    public final AccountDetailsFragment off;

    public BooleanCallBack(AccountDetailsFragment q) {
        this.off = q;
    }

    @Override
    public void onResult(Boolean result, ErrorInfo errorInfo) {
        if (this.off.chartFragment != null) {
            this.off.chartFragment.isSelectionLocked = result;
        }
        // Boolean.FALSE.equals treats a null result as not false, so null never triggers the
        // refresh step.
        if (Boolean.FALSE.equals(result) && (this.off.getActivity() instanceof AccountDetailActivity)) {
            AccountDetailActivity accountDetailActivity = (AccountDetailActivity) this.off.getActivity();
            accountDetailActivity.runOnUiThread(accountDetailActivity::onRefreshDone);
        }
    }
}
