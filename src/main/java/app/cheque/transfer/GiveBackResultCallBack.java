package app.cheque.transfer;

import android.content.Intent;

import app.common.ErrorInfo;
import app.view.ViewUtils;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;
import ir.lorvilor.www.meb_bank.ui.cheques.ChequeActionsActivity_;

import app.util.AppHelper;

import java.sql.SQLException;

/**
 * Runs when the user dismisses the give-back result dialog. If saving the transaction code is
 * enabled, it loads the account record for the current session token, stores the second code into
 * it under "tc", and replaces the database row with that id. It then opens the cheque actions
 * screen and finishes the host activity.
 */
public class GiveBackResultCallBack implements ICallBack {
    private final GiveBackFragmentBase fragment;

    public GiveBackResultCallBack(GiveBackFragmentBase fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onResult(Object o, ErrorInfo error) {
        ChequeGiveBackActivity host = fragment.host;

        // exists() is checked before the stored value is cast to Boolean and read.
        if (host.sessionChecker.getSaveTranCode().exists() && (Boolean) host.sessionChecker.getSaveTranCode().get()) {
            String id = String.valueOf(AppHelper.sessionToken);
            mci accountInfo = ViewUtils.loadAccountInfo(id);
            ViewUtils.saveAccountInfo(host.secondCode, accountInfo, "tc");

            try {
                // Rows with this id are deleted before the updated record is created, so only one
                // row remains for the session.
                host.dbHelper.getHelper().getAccountDao().delete(host.dbHelper.getHelper().getAccountDao().queryForEq("id", id));
                host.dbHelper.getHelper().getAccountDao().create(accountInfo);
            } catch (SQLException e) {
                // A database failure is only printed; navigation below still happens.
                e.printStackTrace();
            }
        }
        host.startActivity(new Intent(host, ChequeActionsActivity_.class));
        host.finish();
    }
}
