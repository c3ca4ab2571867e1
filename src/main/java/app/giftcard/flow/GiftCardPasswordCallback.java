package app.giftcard.flow;

import app.common.ErrorInfo;
import app.util.AppHelper;
import security.crypto.CryptoUtils;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

public class GiftCardPasswordCallback implements ICallBack {

    public final GiftCardIssueActivity activity;

    public GiftCardPasswordCallback(GiftCardIssueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        // Only with both autoFillPassword checks passing is the first record for the session
        // token used on the password field. submitIssue runs in every case.
        if (activity.sessionChecker.getSaveTranCode().exists() &&
                (Boolean) activity.sessionChecker.getSaveTranCode().get()) {
            List<mci> list = activity.database.mciDao().findBy(AppHelper.sessionToken, "");
            if (list != null && !list.isEmpty()) {
                activity.passwordInput.setText(CryptoUtils.decryptDes(list.get(0).getValue()));
            }
        }
        activity.submitIssue();
    }
}
