/*
 * Handles a tap on an account row built by AccountListFragment. It reads the row's Pair tag and
 * shows the account number in the fragment's balanceLabel. It then copies the number and the
 * balance onto a hosting BaseSatnaActivity.
 */
package app.transfer.ui;

import android.util.Pair;
import android.view.View;

import app.ui.BaseSatnaActivity;
import app.util.AppHelper;

public class AccountSelectListener implements View.OnClickListener {
    public final AccountListFragment off;

    public AccountSelectListener(AccountListFragment fragment) {
        this.off = fragment;
    }

    @Override
    public void onClick(View view) {
        Pair pair = (Pair) view.getTag();
        this.off.balanceLabel.setText(AppHelper.localizeNumbers(this.off.getContext(), (String) pair.first));
        if (this.off.getActivity() instanceof BaseSatnaActivity) {
            BaseSatnaActivity satnaActivity = (BaseSatnaActivity) this.off.getActivity();
            // The source account is read back from the label text after cleaning, so it matches
            // what the user sees.
            satnaActivity.setSourceAccount(AppHelper.cleanAndLocalize(this.off.getContext(), this.off.balanceLabel.getText().toString()));
            satnaActivity.selectedBalance = (Double) pair.second;
        }
    }
}
