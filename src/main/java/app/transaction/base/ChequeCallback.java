package app.transaction.base;

import app.support.ViewUtils;

import app.common.ErrorInfo;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

/**
 * When the session is active with a true value, fills the password field from the first stored
 * entry for the current token. The session value must be a non-null Boolean.
 */
public class ChequeCallback implements ICallBack {
    public final BaseTransactionActivity activity;

    public ChequeCallback(BaseTransactionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo errorInfo) {
        if (activity.sessionChecker.getSession().exists() && (Boolean) activity.sessionChecker.getSession().get()) {
            List<mci> accounts = activity.database.accountDao().findAccounts(AppHelper.sessionToken, "");
            if (accounts != null && !accounts.isEmpty()) {
                ViewUtils.setEditText(accounts.get(0), activity.passwordInput);
            }
        }
        // Runs whether or not errorInfo holds an error and whether or not the field was filled.
        activity.submitInquiry();
    }
}
