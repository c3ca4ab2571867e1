/*
 * Receives the beneficiary list for ShebaBeneficiaryFragment and either loads it into the fragment
 * or reports the request's exception through AlertTemplate, refreshing the host in both cases.
 */
package app.transfer.ui;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.OutBenef;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BenefCallback3 implements ICallBack {
    public final ShebaBeneficiaryFragment owner;

    public BenefCallback3(ShebaBeneficiaryFragment shebaBeneficiaryFragment) {
        this.owner = shebaBeneficiaryFragment;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        OutBenef outBenef = (OutBenef) obj;
        if (!errorInfo.hasException()) {
            ShebaBeneficiaryFragment.loadBeneficiaries(this.owner, outBenef);
        } else {
            AlertTemplate.handleException(this.owner.context, errorInfo.exception);
        }
        // Runs after success and failure alike, so the host refresh never depends on the outcome.
        this.owner.refreshHost();
    }
}
