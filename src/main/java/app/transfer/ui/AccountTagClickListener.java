/*
 * Handles taps on account rows. The row's tag, a raw account number, is localized and shown in the
 * owner's selectedAccount view. That displayed text is then converted back with toEnglishDigits
 * and passed to BillPaymentActivity.selectAccount. Outside that activity only the label changes.
 */
package app.transfer.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;
import app.ui.BillPaymentActivity;

/** Shows the tapped account number and passes it to the bill payment screen. */
public class AccountTagClickListener implements View.OnClickListener {
    public final AccountListFragment2 owner;
    public AccountTagClickListener(AccountListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String num = AppHelper.localizeNumbers(owner.getContext(), v.getTag().toString());
        owner.selectedAccount.setText(num);
        FragmentActivity act = owner.getActivity();
        if(act instanceof BillPaymentActivity) {
            ((BillPaymentActivity) act).selectAccount(AppHelper.toEnglishDigits(owner.getContext(), owner.selectedAccount.getText().toString()));
        }
    }
}
