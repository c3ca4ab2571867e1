/*
 * Handles the reply to rejecting a transaction. On success the transaction is saved locally with
 * the entered characters, and the activity finishes with action "OR" and its reference number and
 * then closes. On error the exception goes to AlertTemplate and ProgressHelper is dismissed and
 * reset. Both paths end by dismissing progress and enabling the next button.
 */
package app.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutSign;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class SignRejectCallback implements ICallBack {
    public final TransactionSecretActivity owner;
    public final Character[] characters;

    public SignRejectCallback(TransactionSecretActivity owner, Character[] characters) {
        this.owner = owner;
        this.characters = characters;
    }

    @Override
    public void onResult(Object output, ErrorInfo errorinfo) {
        OutSign list = (OutSign) output;

        if (!errorinfo.hasException()) {
            TransactionSecretActivity.saveTransactionLocally(this.owner, characters);
            owner.finishWithActionAndPatch("OR", owner.referenceNumber);
            owner.finish();
        } else {
            errorinfo.getErrorMessage();
            AlertTemplate.handleException(owner, errorinfo.exception);
            ProgressHelper.dismiss();
            ProgressHelper.reset();
        }
        ProgressHelper.dismiss();
        owner.nextButton.setEnabled(true);
    }
}
