/*
 * Second step of deleting a saved beneficiary card: when the first call returns the string "ok",
 * it asks BankApi to delete the card held by inner. It passes the list index to
 * DeleteCardCallBack.
 */
package app.transfer.ui;

import app.common.ErrorInfo;
import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BenefInnerCallback implements ICallBack {

    public final CardBeneficiaryFragment owner;
    public final OutBenefInner inner;
    public final int index;

    public BenefInnerCallback(CardBeneficiaryFragment owner, OutBenefInner inner, int index) {
        this.owner = owner;
        this.inner = inner;
        this.index = index;
    }

    @Override
    public void onResult(Object out, ErrorInfo errorInfo) {
        String result = (String) out;
        // Any other result string ends the flow here, with no delete and no alert.
        if (result.equals("ok")) {
            BankApi.deleteBenCard(owner.context, inner.getBen(), new DeleteCardCallBack(owner, index));
        }
    }
}
