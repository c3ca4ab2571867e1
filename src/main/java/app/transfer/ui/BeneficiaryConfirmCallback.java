/*
 * Confirmation callback for deleting a saved beneficiary. It holds the list fragment, the
 * beneficiary and that beneficiary's row position. When the answer is "ok", it hands all three to
 * AccountsFragment.deleteAccount.
 */
package app.transfer.ui;

import app.common.ErrorInfo;

import ir.lorvilor.www.meb_bank.model.output.inner.OutBenefInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

public class BeneficiaryConfirmCallback implements ICallBack
{
    public final AccountsFragment listFragment;
    public final OutBenefInner beneficiary;

    public final int position;

    public BeneficiaryConfirmCallback(AccountsFragment listFragment, OutBenefInner beneficiary, int position)
    {
        this.listFragment = listFragment;
        this.beneficiary = beneficiary;
        this.position = position;
    }

    @Override
    public void onResult(Object result, ErrorInfo error)
    {
        String answer = (String) result;
        // Any answer other than "ok" does nothing, so declining leaves both the list and the
        // server untouched.
        if (answer.equals("ok"))
        {
            AccountsFragment.deleteAccount(listFragment, beneficiary, position);
        }
    }
}
