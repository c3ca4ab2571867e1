/*
 * Handles the account-list response before the cheque flow opens. It hides progress, and on an
 * error shows the exception through AlertTemplate and stops. Otherwise it sorts the accounts by
 * type, keeps those that qualify for cheques, and shows an "account not found" toast when none
 * qualify or opens the cheque submit screen on the host when at least one does.
 */
package cheque;

import android.widget.Toast;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Arrays;

public class AccountCallback implements ICallBack {

    public final ChequeBaseActivity host;

    public AccountCallback(ChequeBaseActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        // The cast happens before the error check, and getResult is only read on success, so the
        // result must be non-null whenever there is no exception.
        OutAccount accountResult = (OutAccount) result;
        ProgressHelper.hideProgress();
        if (error.hasException()) {
            ProgressHelper.dismissProgress();
            AlertTemplate.handleException(host.context, error.exception);
            return;
        }
        OutAccountInner[] accounts = accountResult.getResult();
        ArrayList<OutAccountInner> chequeAccounts = new ArrayList<>();
        // Sorts the response array in place by account type string.
        Arrays.sort(accounts, new AccountComparator(host));
        // Only visible, transactionable accounts of type "11" qualify
        for (OutAccountInner account : accounts) {
            if (!account.isHidden() && account.isTransactionable() && account.getType().equals("11")) {
                chequeAccounts.add(account);
            }
        }
        // The duration argument 1 is Toast.LENGTH_LONG.
        if (chequeAccounts.size() == 0) {
            Toast.makeText(host, AppHelper.getLocalizedString(host.context, "account_not_found"), 1).show();
        } else {
            host.openChequeSubmit();
        }
    }
}
