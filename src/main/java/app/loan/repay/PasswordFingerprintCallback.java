/*
 * After fingerprint authentication, decrypts the first saved record with decryptDes, the
 * counterpart of the encryptDes call processRepay used to store it. The result becomes the
 * request's password, and the flow goes straight to the confirm step.
 */
package app.loan.repay;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

import security.crypto.CryptoUtils;

public class PasswordFingerprintCallback implements ICallBack {

    public final LoanRepayPasswordBase fragment;
    public final List mciList;

    public PasswordFingerprintCallback(LoanRepayPasswordBase owner, List mciList) {

        this.fragment = owner;
        this.mciList = mciList;
    }

    @Override
    public void onResult(Object value, ErrorInfo errorInfo) {
        // Only the first record is read. The list is non-empty because the password fragment
        // creates this callback only after checking that.
        fragment.request.setPass(CryptoUtils.decryptDes(((mci) mciList.get(0)).getValue()));
        LoanRepayPasswordBase.proceedWithPassword(fragment);
    }
}
