/*
 * Runs when an account is picked as the loan repayment source. It shows the account number with
 * localized digits in the from field, records it as the debit on the fragment's InpLoanRepay
 * request and as the host's selected account, then navigates to LoanAccountsFragment with the
 * request in its arguments.
 */
package app.loan.repay;

import app.ui.ValueCallback;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;

import org.androidannotations.api.builder.FragmentBuilder;

public class LoanRepayCallback2 implements ValueCallback {
    public final SourceAccountFragment fragment;

    public LoanRepayCallback2(SourceAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Object selectedItem) {

        OutAccountInner selected = (OutAccountInner) selectedItem;
        fragment.fromText.setText(AppHelper.localizeNumbers(fragment.getContext(), selected.getAccountno()));
        // The request is created only when absent, so other fields already set on an existing
        // request are kept.
        if (fragment.request == null) {
            fragment.request = new InpLoanRepay();
        }
        fragment.request.setDebit(selected.getAccountno());
        fragment.host.selectedAccount = selected;

        // The builder is used only for its arguments bundle; the fragment itself is created
        // directly and given that bundle, with the request under the key mRequest.
        FragmentBuilder builder = LoanAccountsFragment.newBuilder();
        builder.args().putSerializable("mRequest", fragment.request);

        LoanAccountsFragment fragment1 = new LoanAccountsFragment();
        fragment1.setArguments(builder.args());
        fragment.navigateTo(fragment1);



    }
}
