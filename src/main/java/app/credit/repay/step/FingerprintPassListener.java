/*
 * Callback run after fingerprint approval: it decrypts the value of the first stored row with
 * decryptDes, sets it as the repay request's password, and moves the host fragment to
 * confirmation.
 */
package app.credit.repay.step;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

import security.crypto.CryptoUtils;

public class FingerprintPassListener implements ICallBack {
    public final CreditRepayBaseFragment host;
    public final List items;

    public FingerprintPassListener(CreditRepayBaseFragment host, List items) {
        this.host = host;
        this.items = items;
    }

    /**
     * Uses the stored password for the request and opens the confirmation step.
     */
    @Override
    public void onResult(Object object, ErrorInfo error) {
        // items must hold at least one mci row, and the error argument is not consulted.
        CreditRepayBaseFragment.getRepayRequest(host).setPass(CryptoUtils.decryptDes(((mci)items.get(0)).getValue()));
        host.openConfirmation();
    }
}
