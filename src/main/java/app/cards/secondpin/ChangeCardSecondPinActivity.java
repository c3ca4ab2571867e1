/*
 * Once the transaction password is confirmed, sends a setCardPin2 request built from cardNo, cvv2,
 * expireDate and newPin2, which are read at that moment. The card number goes in plain, while the
 * password, CVV2, expiry date and new second PIN are each encrypted with
 * CryptoUtils.encryptWithDefaultKey. A loading indicator stays up until the callback runs. An
 * error shows a dialog and keeps the screen open; success shows a dialog whose action finishes the
 * activity.
 */
package app.cards.secondpin;

import android.os.AsyncTask;

import app.common.ProgressHelper;
import app.common.net.ServerCallTask;
import app.util.AppHelper;
import security.crypto.CryptoUtils;
import quatelor.QuateLorActivity;

import ir.lorvilor.www.meb_bank.model.input.InpSetCardSecondPin;
import ir.lorvilor.www.meb_bank.model.output.OutBase;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public abstract class ChangeCardSecondPinActivity extends QuateLorActivity
{

    @Override
    public void onPasswordConfirmed(String transPassword)
    {
        // The fields are copied when confirmation arrives, so later changes to them do not alter
        // the request being built.
        String finalExpireDate = expireDate;
        String finalCvv2 = cvv2;
        String finalNewPin2 = newPin2;

        ProgressHelper.showLoading(this);

        String finalCardNumber1 = cardNo;
        ICallBack<OutBase> callBack = (outBase, errorInfo) ->
        {
            ProgressHelper.hideLoading();
            if (errorInfo.hasException())
            {
                // The error dialog's action does nothing, so the user stays on the screen and can
                // try again.
                ProgressHelper.showErrorDialog(
                        this,
                        AppHelper.getLocalizedString(
                                this,
                                "operation_failed"
                        ),
                        errorInfo.getErrorMessage(),
                        () -> {}
                );
                return;
            }

            // this::finish closes the screen only after the success dialog's action.
            ProgressHelper.showSuccessDialog(
                    this,
                    AppHelper.getLocalizedString(
                            this,
                            "change_second_password_success_title"
                    ),
                    AppHelper.getLocalizedString(
                            this,
                            "change_second_password_success_desc"
                    ),
                    this::finish
            );
        };

        InpSetCardSecondPin body = new InpSetCardSecondPin();
        // The card number is the only value sent without encryption.
        body.setPan(finalCardNumber1);
        body.setPass(CryptoUtils.encryptWithDefaultKey(this, transPassword));
        body.setCvv2(CryptoUtils.encryptWithDefaultKey(this, finalCvv2));
        body.setExpireDate(CryptoUtils.encryptWithDefaultKey(
                this,
                finalExpireDate
        ));
        body.setNewPin2(CryptoUtils.encryptWithDefaultKey(this, finalNewPin2));

        // The request runs on the thread-pool executor and reports through callBack.
        new ServerCallTask<>(
                this,
                OutBase.class,
                InpSetCardSecondPin.class,
                "setCardPin2",
                callBack,
                true
        ).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, body);
    }

    /**
     * Card number and entered values read by onPasswordConfirmed; they must hold their values
     * before the password is confirmed.
     */
    public String cardNo;

    public String cvv2;
    public String expireDate;
    public String newPin2;

}
