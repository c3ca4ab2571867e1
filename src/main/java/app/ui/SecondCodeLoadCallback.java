/*
 * After a server reply, fills the popup's second_code field with the saved code. The code is read
 * from the first settingsDao row for sessionToken and decrypted with CryptoUtils.decryptDes.
 * secretMode 1 then approves the transaction and 2 rejects it. Any other value only fills the
 * field.
 */
package app.ui;

import app.common.ErrorInfo;
import app.util.AppHelper;

import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SecondCodeLoadCallback implements ICallBack {

    public final TransactionDetailsActivity owner;

    public SecondCodeLoadCallback(TransactionDetailsActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onResult(Object data, ErrorInfo error) {
        owner.secondCodeInput = owner.popup.getContentView().findViewById(R.id.second_code);

        try {
            String savedCode = CryptoUtils.decryptDes(((mci) owner.database.settingsDao().find(AppHelper.sessionToken, "").get(0)).getValue());
            owner.secondCodeInput.setText(savedCode);
        } catch (NullPointerException e) {
            AppHelper.loadDisplayMetrics(owner);
            System.out.println(e.getMessage());
            return;
        }

        // The code is read back from the field, so the value used is whatever setText left there.
        String secondCode = owner.secondCodeInput.getText().toString();

        if (owner.secretMode == 1) {
            TransactionDetailsActivity.approveTransaction(owner, AppHelper.toCharacters(secondCode));
        }

        if (owner.secretMode == 2) {
            TransactionDetailsActivity.rejectTransaction(owner, AppHelper.toCharacters(secondCode));
        }
    }
}
