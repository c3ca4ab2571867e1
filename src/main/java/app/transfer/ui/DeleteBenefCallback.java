/*
 * Handles the result of deleting an IBAN beneficiary from ShebaBeneficiaryFragment. On error it
 * shows the message and changes nothing. On success it clears the BankApi cache and removes the
 * entry from the filtered list (only if that list is non-empty) and from the full list. It then
 * notifies the adapter and shows a confirmation.
 */
package app.transfer.ui;

import app.util.AppHelper;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.model.output.OutDeleteBen;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DeleteBenefCallback implements ICallBack {
    public final ShebaBeneficiaryFragment owner;
    public final OutBenefInner benef;
    public final int position;

    public DeleteBenefCallback(ShebaBeneficiaryFragment owner, OutBenefInner benef, int position) {
        this.owner = owner;
        this.benef = benef;
        this.position = position;
    }

    @Override
    public void onResult(Object result, ErrorInfo err) {
        OutDeleteBen response = (OutDeleteBen) result;
        if (err.hasException()) {
            ProgressHelper.showError(this.owner.getContext(), err.getErrorMessage());
            return;
        }
        BankApi.clearCache();
        if (this.owner.filteredBeneficiaries.size() > 0) {
            this.owner.filteredBeneficiaries.remove(this.benef);
        }
        this.owner.beneficiaries.remove(this.benef);
        // Only this single index is notified, so position must match the row the deleted entry
        // occupied for the displayed rows to stay in step.
        this.owner.recycler.getAdapter().notifyItemRemoved(this.position);
        ProgressHelper.showMessage(AppHelper.getLocalizedString(this.owner.getContext(), "benef_deleted"));
    }
}
