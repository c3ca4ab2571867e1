/*
 * Callback that ignores its result and error arguments, may prefill the cancel screen's password
 * field from stored accounts, and then submits the cancel request.
 */
package app.banking.mobile.client.ui.advocacy;

import support.tools.view.utils.ViewUtils;
import app.util.AppHelper;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

public class PassFillCallBack implements ICallBack
{
    public final AdvocacyAccountCancelActivity activity;

    public PassFillCallBack(AdvocacyAccountCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo info) {
        AdvocacyAccountCancelActivity host = activity;

        // Prefill happens only when the saved transaction code setting exists and is true and at
        // least one account is stored for AppHelper.sessionToken; the first account is used.
        if (host.sessionChecker.getSaveTranCode().exists()) {
            boolean flag = (Boolean) host.sessionChecker.getSaveTranCode().get();
            if (flag) {
                List<mci> accounts = host.database.accountDao().findAccounts(AppHelper.sessionToken, "");
                if (accounts != null && !accounts.isEmpty()) {
                    MAppCompatEditText view = host.passField;
                    ViewUtils.setTextValue(accounts.get(0), view);
                }
            }
        }
        // submitCancel runs even without a prefill, and an empty field then makes it show the
        // password prompt.
        activity.submitCancel();
    }

}
