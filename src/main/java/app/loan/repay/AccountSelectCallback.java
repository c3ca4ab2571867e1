/*
 * Handles a tap on a repayable loan in the account list. It shows the chosen account number,
 * copies the account's number, loan type and balance into the shared request, and moves the step
 * flow to the amount screen. The request is passed to that screen as the "mRequest" argument.
 */
package app.loan.repay;

import app.ui.ValueCallback;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import org.androidannotations.api.builder.FragmentBuilder;

public class AccountSelectCallback implements ValueCallback {

    public final LoanAccountsBase owner;

    public AccountSelectCallback(LoanAccountsBase owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object value) {
        OutAccountInner account = (OutAccountInner) value;
        owner.fromText.setText(AppHelper.localizeNumbers(owner.getContext(), account.getAccountno()));
        owner.request.setLoan(account.getAccountno());
        // The loan type stored here later decides, on the confirm screen, whether the installment
        // show amount or the entered value is displayed and put on the receipt.
        owner.request.setType(account.getLoanType());
        owner.request.setBalance(account.getBalance());
        LoanRepayBase fragment = owner;
        FragmentBuilder builder = LoanAmountFragment.newBuilder();
        InpLoanRepay request = fragment.request;
        builder.args().putSerializable("mRequest", request);
        LoanAmountFragment amountFragment = new LoanAmountFragment();
        amountFragment.setArguments(builder.args());
        fragment.navigateTo(amountFragment);
    }
}
