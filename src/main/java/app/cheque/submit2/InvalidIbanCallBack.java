/*
 * Handles a validation response for the cheque form's IBAN. An error response shows an
 * invalid-IBAN toast and goes no further, while a normal one continues by building the cheque data
 * through callBuildChequeData.
 */
package app.cheque.submit2;

import android.widget.Toast;

import app.util.AppHelper;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import ir.lorvilor.www.meb_bank.model.output.OutValidate;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class InvalidIbanCallBack implements ICallBack {
     public InvalidIbanCallBack(ChequeFormBase owner_) {
        this.owner = owner_;
    }

    public final ChequeFormBase owner;

    @Override
    public void onResult(Object result, ErrorInfo error) {
        OutValidate output = (OutValidate) result;
        // Progress is hidden on both paths before the outcome is handled.
        ProgressHelper.hide();
        if (error.hasException()) {
            ProgressHelper.hide();
            ProgressHelper.dismiss();
            Toast.makeText(owner.getContext(), AppHelper.getLocalizedString(owner.getContext(), "invalid_chq_iban"), Toast.LENGTH_LONG).show();
        } else {
            ChequeFormBase.callBuildChequeData(owner);
        }
    }
}
