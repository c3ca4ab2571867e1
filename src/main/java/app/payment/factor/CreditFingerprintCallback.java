/*
 * When the callback fires, the first stored mci row is decrypted with DES, and the text is used
 * twice: as the hosting ScmPaymentStepsActivity's stepTitle and as the password field's text. The
 * PasswordFragment is then submitted.
 */
package app.payment.factor;

import app.common.ErrorInfo;
import app.credit.scm.ScmPaymentStepsActivity;

import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.List;

import security.crypto.CryptoUtils;

public class CreditFingerprintCallback implements ICallBack<Void> {

    public final List<mci> items;
    public final PasswordFragment owner;

    public CreditFingerprintCallback(PasswordFragment owner, List<mci> items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onResult(Void data, ErrorInfo error) {
        ScmPaymentStepsActivity activity1 = ((ScmPaymentStepsActivity) owner.getActivity());
        // items must hold at least one row and the owner's activity must be a
        // ScmPaymentStepsActivity, otherwise this throws; data and error are not read.
        activity1.stepTitle = CryptoUtils.decryptDes(items.get(0).getValue());
        owner.passwordField.setText(CryptoUtils.decryptDes(items.get(0).getValue()));
        owner.submit();
    }
}
