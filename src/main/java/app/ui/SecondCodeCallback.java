/*
 * After the reply arrives, fills the popup's second-code field with the first stored entry under
 * the session token, decrypted by CryptoUtils.decryptDes. It then submits that code: popupAction 1
 * confirms the transaction, 2 rejects it, and any other value does nothing. If reading the entry
 * throws NullPointerException, it reloads display metrics, prints the message and returns without
 * submitting.
 */
package app.ui;

import app.common.ErrorInfo;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import security.crypto.CryptoUtils;

public class SecondCodeCallback implements ICallBack {
    public final TransactionSecretActivity activity;

    public SecondCodeCallback(TransactionSecretActivity activityInstance) {
        this.activity = activityInstance;
    }

    @Override
    public void onResult(Object result, ErrorInfo cbResult) {
        activity.secondCodeInput = (MAppCompatEditText) activity.popupWindow.getContentView().findViewById(R.id.second_code);
        try {
            mci accountInfo = (mci) activity.store.getPreferences().getValues(AppHelper.sessionToken, "").get(0);
            activity.secondCodeInput.setText(CryptoUtils.decryptDes(accountInfo.getValue()));
        } catch (NullPointerException e) {
            AppHelper.loadDisplayMetrics(activity);
            System.out.println(e.getMessage());
            return;
        }

        // The entry is read and decrypted a second time here, and those characters are submitted
        // rather than the field's text.
        mci accountInfo = (mci) activity.store.getPreferences().getValues(AppHelper.sessionToken, "").get(0);
        String inp = CryptoUtils.decryptDes(accountInfo.getValue());
        if (activity.popupAction == 1) {
            TransactionSecretActivity.confirmTransaction(activity, AppHelper.toCharacters(inp));
        }
        if (activity.popupAction == 2) {
            TransactionSecretActivity.rejectTransaction(activity, AppHelper.toCharacters(inp));
        }
    }
}
