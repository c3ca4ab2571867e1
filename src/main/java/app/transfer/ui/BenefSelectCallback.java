/*
 * Keeps the chosen beneficiary and its list position so that, when the confirmation result is the
 * string ok, ShebaBeneficiaryFragment.verifySheba can check that exact entry.
 */
package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BenefSelectCallback implements ICallBack {
    public final OutBenefInner benef;
    public final ShebaBeneficiaryFragment owner;
    public final int position;

    public BenefSelectCallback(ShebaBeneficiaryFragment shebaBeneficiaryFragment, OutBenefInner outBenefInner, int i) {
        this.owner = shebaBeneficiaryFragment;
        this.benef = outBenefInner;
        this.position = i;
    }

    @Override
    public void onResult(Object obj, ErrorInfo errorInfo) {
        // Any other string leaves the selection unverified; errorInfo is not consulted here.
        if (((String) obj).equals("ok")) {
            ShebaBeneficiaryFragment.verifySheba(this.owner, this.benef, this.position);
        }
    }
}
