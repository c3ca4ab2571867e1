/*
 * Finishes a successful cheque issue. When the session's save-tran-code setting exists and is
 * true, it stores the DES-encrypted second code from the activity in the local database, keyed by
 * the session token with meta tc. In every case it then finishes the activity. It reads the
 * activity's secondCode, sessionChecker and databaseManager fields directly.
 */
package app.cheque.submit;

import app.common.ErrorInfo;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import security.crypto.CryptoUtils;

import java.sql.SQLException;

public class ChequeSubmitCallback implements ICallBack {
    public final ChequeSubmitActivity activity;

    public ChequeSubmitCallback(ChequeSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final Object data, final ErrorInfo error) {
        String result = (String) data;

            if (activity.sessionChecker.getSaveTranCode().exists()
                    && (Boolean) activity.sessionChecker.getSaveTranCode().get()) {
                String userId = String.valueOf(AppHelper.sessionToken);
                mci user = new mci(); user.setId(userId);
                try {
                    user.setValue(CryptoUtils.encryptDes(activity.secondCode)); user.setMeta("tc");

                    // Delete rows before they are created
                    activity.databaseManager.getHelper().getMciDao().delete(
                            activity.databaseManager.getHelper().getMciDao().queryForEq("id", userId));


                    // Creating after the delete leaves a single row for this id; a SQLException
                    // from either step is printed and the activity still finishes.
                    activity.databaseManager.getHelper().getMciDao().create(user);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

        activity.finish();
    }
}
