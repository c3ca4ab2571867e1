/*
 * Handles the result of a beneficiary delete for the row held by the OkResponseCallback. Progress
 * is hidden first in every case. On error, the message is shown. On success, the BankApi cache is
 * cleared, the row's anchor view is removed from its container and a localized toast confirms the
 * deletion.
 */
package app.transfer.ui;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutDeleteBen;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

/** Inner ICallBack cache-clearing and removing row. */
public class DeleteBeneficiaryCallBack implements ICallBack {
    public final OkResponseCallback row;
    public DeleteBeneficiaryCallBack(OkResponseCallback row) {
        this.row = row;
    }

    @Override
    public void onResult(Object result, ErrorInfo info) {
        OutDeleteBen data = (OutDeleteBen) result;
        ProgressHelper.hide();
        if (info.hasException()) {
            ProgressHelper.showError(row.parentFragment.getContext(), info.getErrorMessage());
        } else {
            BankApi.clearCache();
            row.container.removeView(row.anchorView);
            ProgressHelper.showToast(AppHelper.getLocalizedString(row.parentFragment.getContext(), "benef_deleted"));
        }
    }
}
