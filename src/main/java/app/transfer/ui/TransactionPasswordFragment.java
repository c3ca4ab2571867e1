/*
 * Holds the transaction-code field of the transfer flow and moves the host BaseSatnaActivity on
 * once a code is entered. sg and linearLayout are bound by a subclass such as
 * FingerprintPasswordFragment. restoreSavedCode can fill sg from a stored record, and
 * submitPassword checks the code and forwards it.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import app.view.ViewUtils;

import app.util.AppHelper;
import app.common.AlertTemplate;
import app.ui.BaseSatnaActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

public class TransactionPasswordFragment extends BaseFragment {
    public MAppCompatEditText sg;
    public LinearLayout linearLayout;

    // Fills the code field from the stored record when saving the transaction code is enabled.
    public static void restoreSavedCode(TransactionPasswordFragment transactionPasswordFragment) {
        if (transactionPasswordFragment.getApp() != null && transactionPasswordFragment.getApp().prefs.getSaveTranCode().exists() && ((Boolean) transactionPasswordFragment.getApp().prefs.getSaveTranCode().get()).booleanValue()) {
            // Records are looked up under AppHelper.sessionToken. A null result leaves the field
            // unchanged.
            List<mci> list = transactionPasswordFragment.getApp().database.getAccountDao().findAccounts(AppHelper.sessionToken, "");
            if (list != null) {
                MAppCompatEditText mAppCompatEditText = transactionPasswordFragment.sg;
                // Only the first record of the list is used, so an empty list makes get(0) throw.
                ViewUtils.setSavedCode(list.get(0), mAppCompatEditText);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_satna_4_frg, viewGroup, false);
        this.rootView = inflate;
        return inflate;
    }

    public void submitPassword() {
        boolean valid = true;
        String obj = this.sg.getText().toString();
        // An empty code shows the enter_transaction_pass alert and stops. Whitespace counts as
        // non-empty, since isEmpty does not trim.
        if (obj.isEmpty()) {
            AlertTemplate.showAlert(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
            valid = false;
        }
        if (valid) {
            FragmentActivity fragmentActivity = getActivity();
            // If the host is not a BaseSatnaActivity, a non-empty code does nothing. Otherwise the
            // code, with its digits normalized, is stored as sourceNumber before step 5 is shown.
            if (fragmentActivity instanceof BaseSatnaActivity) {
                BaseSatnaActivity baseSatnaActivity = (BaseSatnaActivity) fragmentActivity;
                baseSatnaActivity.sourceNumber = String.valueOf(AppHelper.normalizeDigits(requireContext(), this.sg.getText().toString()));
                baseSatnaActivity.showFragment(baseSatnaActivity.fragmentManagerHelper.getStep(5));
            }
        }
    }
}
