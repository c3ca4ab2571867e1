/*
 * Fills the confirm/reject popup's second_code field from the stored encrypted code for the
 * current session, then submits it. The first stored entry for AppHelper.sessionToken is decrypted
 * with DES. popupMode then picks confirmTransaction or rejectTransaction, and any other mode does
 * neither.
 */
package app.ui;

import app.util.AppHelper;

import security.crypto.CryptoUtils;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class PinLoadCallBack implements ICallBack {
    public final RejectScreen screen;

    public PinLoadCallBack(RejectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onResult(Object result, ErrorInfo error) {
        // The field is kept on the screen so later handlers read the same input.
        screen.secondCodeField = (MAppCompatEditText) screen.popupWindow.getContentView().findViewById(R.id.second_code);
        try {
            String secondCode = CryptoUtils.decryptDes(((mci) screen.dbHelper.getDatabase().getInfos(AppHelper.sessionToken, "").get(0)).getValue());
            screen.secondCodeField.setText(secondCode);

        } catch (NullPointerException ex) {
            AppHelper.loadDisplayMetrics(screen);
            System.out.println(ex.getMessage());
            return;
        }
        String secondCode = CryptoUtils.
                decryptDes(((mci) screen.dbHelper.getDatabase().getInfos(AppHelper.sessionToken, "").get(0)).getValue());

        // popup mode 1 confirms, 2 rejects
        if (screen.popupMode == 1)
            RejectScreen.confirmTransaction(screen, AppHelper.toCharacters(secondCode));
        if (screen.popupMode == 2)
            RejectScreen.rejectTransaction(screen, AppHelper.toCharacters(secondCode));

    }
}
