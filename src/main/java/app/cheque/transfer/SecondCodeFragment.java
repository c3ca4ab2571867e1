/*
 * Holds the second-code input shared by the cheque transfer screens. submitSecondCode checks that
 * the field is not empty, stores the code in English digits on the host, and moves the host to
 * step 4. fillSecondCodeFromDb is static and takes the fragment, so callbacks can fill the field
 * from the first stored account when saving the transaction code is enabled. onCreateView inflates
 * the layout itself and keeps it in rootView.
 */
package app.cheque.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;
import app.view.ViewUtils;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EFragment(R.layout.fragment_chq_transfer_5_frg)
public class SecondCodeFragment extends BaseFragment {

    @ViewById(R.id.second_code)
    MAppCompatEditText secondCodeInput;
    @ViewById(R.id.fingerprint_box)
    LinearLayout fingerprintBox;
    ChequeGiveBackActivity host;

    public static void fillSecondCodeFromDb(SecondCodeFragment fragment) {
        if (fragment.getMainActivity() != null && fragment.getMainActivity().sessionChecker.getSaveTranCode().exists() && (Boolean) fragment.getMainActivity().sessionChecker.getSaveTranCode().get()) {
            List<mci> accounts = fragment.getMainActivity().dbHelper.getHelper().queryAccounts(AppHelper.sessionToken, "");
            // Only the first stored account is used to fill the field.
            if (accounts != null)
                ViewUtils.fillView(accounts.get(0), fragment.secondCodeInput);
        }
    }

    public void submitSecondCode() {
        boolean valid = true;

        if (ViewUtils.isEmpty(secondCodeInput)) {
            valid = false;
            // An empty field shows an alert and leaves host.secondCode and the current step
            // unchanged.
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
        }

        if (valid) {
            // requireContext throws if the fragment is no longer attached, so submitting after
            // detaching fails here.
            host.secondCode = AppHelper.toEnglishDigits(requireContext(), secondCodeInput.getText().toString());
            host.goToStep(4);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_chq_transfer_5_frg, container, false);
    }
}
