/*
 * Handles the accounts response requested in BaseAccountsActivity.onResume. On error it closes the
 * progress display and reports the exception. On success it appends the qualifying accounts to the
 * activity's list, refreshes the shared adapter and calls decrementPending.
 */
package app.transaction.details;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class AccountsLoadCallback implements ICallBack {

    public final BaseAccountsActivity activity;

    public AccountsLoadCallback(final BaseAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object resultData, ErrorInfo errorInfo) {
        final OutAccount mResult = (OutAccount) resultData;

        if (errorInfo.hasException()) {
            ProgressHelper.dismiss();
            ProgressHelper.hide();
            AlertTemplate.handleException(activity, errorInfo.exception);
        } else {
            // Load account infos
            for (final OutAccountInner entry : mResult.getResult()) {
                // Keeps only entries whose type is exactly "O" and that are not hidden. Entries
                // are appended, so the list relies on onResume having cleared it before the
                // request.
                if (entry.getTypeAccount().equals("O") && !entry.isHidden()) {
                    activity.accounts.add(entry);
                }
            }

            activity.adapterModel.notifyDataSetChanged();
            activity.decrementPending();
        }
    }
}
