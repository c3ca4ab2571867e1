/*
 * Receives the server's beneficiary-list response for CardBeneficiaryFragment: on success it
 * passes the OutBenef to the fragment's static loadBeneficiaries, and on error it shows the
 * exception through AlertTemplate.
 */
package app.transfer.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BenefCallback2 implements ICallBack {

    public final CardBeneficiaryFragment owner;

    public BenefCallback2(CardBeneficiaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object out, ErrorInfo errorInfo) {

        final OutBenef outBenef2 = (OutBenef) out;

        if (!errorInfo.hasException()) {
            CardBeneficiaryFragment.loadBeneficiaries(owner, outBenef2);
        } else
            AlertTemplate.handleException(owner.context, errorInfo.exception);

        // This runs on both paths, so the host refreshes even after a failed load.
        owner.refreshHost();
    }
}
