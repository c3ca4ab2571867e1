/*
 * Handles the server reply to deleting a card beneficiary at a fixed position. On failure it shows
 * the error message. On success it removes that position from the lists, notifies the adapter and
 * clears BankApi's cache.
 */
package app.transfer.ui;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;

import ir.lorvilor.www.meb_bank.model.output.OutDeleteBenCard;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class DeleteCardCallBack implements ICallBack<OutDeleteBenCard> {
    public final CardBeneficiaryFragment off;
    public final int position;

    public DeleteCardCallBack(CardBeneficiaryFragment fragment, int i) {
        this.off = fragment;
        this.position = i;
    }

    @Override
    public void onResult(OutDeleteBenCard result, ErrorInfo errorInfo) {
        if (result == null || errorInfo == null || errorInfo.hasException()) {
            ProgressHelper.showError(this.off.context, errorInfo.getErrorMessage());
            return;
        }
        // The same index is used for both lists. For example, position 2 removes the third entry
        // of filteredList (when non-empty) and of benefList.
        if (this.off.filteredList.size() > 0) {
            this.off.filteredList.remove(this.position);
        }
        this.off.benefList.remove(this.position);
        // Notifies removal of just that row rather than redrawing the whole list.
        this.off.recycler.getAdapter().notifyItemRemoved(this.position);
        BankApi.clearCache();
    }
}
