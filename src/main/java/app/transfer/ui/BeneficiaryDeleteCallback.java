/*
 * Handles the server's reply to a beneficiary delete request. On error it only shows the error
 * message. On success it clears the BankApi cache and removes the beneficiary from the fragment's
 * filtered and full lists. It then tells the RecyclerView adapter that the stored row position is
 * gone and shows a localized confirmation.
 */
package app.transfer.ui;

import app.common.ErrorInfo;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.output.OutDeleteBen;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BeneficiaryDeleteCallback implements ICallBack
{
    public final AccountsFragment listFragment;
    public final OutBenefInner beneficiary;

    public final int position;

    public BeneficiaryDeleteCallback(AccountsFragment listFragment, OutBenefInner beneficiary, int position)
    {
        this.listFragment = listFragment;
        this.beneficiary = beneficiary;
        this.position = position;
    }

    @Override
    public void onResult(Object result, ErrorInfo error)
    {
        OutDeleteBen delBen = (OutDeleteBen) result;

        // Nothing is changed on failure: the lists, the adapter and the cache stay as they were.
        if (error.hasException())
        {
            ProgressHelper.showError(listFragment.getContext(), error.getErrorMessage());
        }
        else
        {
            BankApi.clearCache();

            // The filtered list is touched only when it is non-empty. Removal from both lists
            // matches by equals, but the adapter is notified by the stored position, so that
            // position must still be the row the adapter shows.
            if (listFragment.filteredAccounts.size() > 0)
                listFragment.filteredAccounts.remove(beneficiary);
            listFragment.accounts.remove(beneficiary);

            listFragment.recyclerView.getAdapter().notifyItemRemoved(position);

            ProgressHelper.showMessage(AppHelper.getLocalizedString(listFragment.getContext(), "benef_deleted"));
        }
    }
}
