package app.loan.repay;

import app.ui.ValueCallback;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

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
        owner.request.setType(account.getLoanType());
        owner.request.setBalance(account.getBalance());
        LoanRepayBase fragment = owner;
        n.a.a.d.c_2 builder = LoanAmountFragment.newBuilder();
        InpLoanRepay request = fragment.request;
        builder.a.putSerializable("mRequest", request);
        LoanAmountFragment amountFragment = new LoanAmountFragment();
        amountFragment.setArguments(builder.a);
        fragment.navigateTo(amountFragment);
    }
}
