/*
 * Runs on the thread started by BenefCallback. It puts the returned beneficiary into
 * BankApi.beneficiaryCache, keyed by the parent callback's benefId.
 */
package app.common.net;

import ir.lorvilor.www.meb_bank.model.output.OutBenef;

/**
 * Runnable that stores a returned beneficiary into the in-memory cache (used by BenefCallback).
 */
public class SaveBenefRunnable implements Runnable {

    public final OutBenef result;
    public final BenefCallback parent;

    public SaveBenefRunnable(BenefCallback parent, OutBenef b) {
        this.parent = parent;
        this.result = b;
    }

    @Override
    public void run() {
        // benefId is read through the parent when the runnable runs. The field is final, so it
        // always matches the id the callback was built with.
        BankApi.beneficiaryCache.put(parent.benefId, result);
    }
}
