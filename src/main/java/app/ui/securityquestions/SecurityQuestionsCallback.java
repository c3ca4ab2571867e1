/*
 * Whatever result or error arrives is ignored. The callback reads the session's stored flag from
 * the secure store. When the flag is true, it fills passwordInput from the first account that
 * findAccounts returns for the current session token. It then calls submitPassword.
 */
package app.ui.securityquestions;

import app.common.ErrorInfo;
import app.util.AppHelper;
import app.view.ViewUtils;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

/**
 * If the stored automatic-login flag is true, this fills the password field from the first
 * stored account. It then always submits.
 */
public class SecurityQuestionsCallback implements ICallBack {

    public final SecurityQuestionsRequestActivity base;

    public SecurityQuestionsCallback(SecurityQuestionsRequestActivity base) {
        this.base = base;
    }

    @Override
    public void onResult(Object resultData, ErrorInfo errorInfo) {
        if (base.sessionChecker.getSecureStore().exists()) {
            // The stored value is cast to Boolean and unboxed, so it must have been stored as a
            // non-null Boolean.
            boolean automaticLogin = (Boolean) base.sessionChecker.getSecureStore().get();
            if (automaticLogin) {
                final List<mci> userInfo = base.database.accountDao().findAccounts(
                        AppHelper.sessionToken, ""
                );

                if (userInfo != null) {
                    MAppCompatEditText passwordInput = base.passwordInput;
                    ViewUtils.fillFromAccount(userInfo.get(0), passwordInput);
                }
            }
        }
        base.submitPassword();
    }
}
