/*
 * Holds the confirmation-code logic for step 2. submitCode checks that the field is not empty,
 * stores the code on the activity as quateLor with its digits converted to English, and moves to
 * step 3. prefillSavedCode copies a stored record into the field when saving the code is enabled;
 * FingerprintCallback calls it before submitting. The subclass binds codeField and chequeActivity.
 */
package app.chequebook.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.support.ViewUtils;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

public class ConfirmCodeBaseFragment extends BaseFragment {
    public MAppCompatEditText codeField;
    public LinearLayout fingerprintBox;
    public ChequeBookActivity chequeActivity;

    public static void prefillSavedCode(ConfirmCodeBaseFragment confirmFragment) {
        // All three conditions must hold: the main activity is present, the save flag exists, and
        // the flag is true. The cast requires the stored value to be a Boolean.
        if (confirmFragment.getMainActivity() != null
                && confirmFragment.getMainActivity().sessionChecker.getSaveTranCode().exists()
                && (Boolean) confirmFragment.getMainActivity().sessionChecker.getSaveTranCode().get()) {
            List<mci> infoList = confirmFragment.getMainActivity().database.getAccountDao()
                    .findAccounts(AppHelper.sessionToken, "");
            // Only a null list is guarded against; the first record found is the one filled in.
            if (infoList != null) {
                ViewUtils.fillText(infoList.get(0), confirmFragment.codeField);
            }
        }
    }

    public void submitCode() {
        boolean validateResult = true;
        if (ViewUtils.isEmpty(codeField)) {
            // An empty field shows the localized "enter_transaction_pass" alert and leaves the
            // user on this step.
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
            validateResult = false;
        }
        if (validateResult) {
            // The digits are normalised before storing, so SubmitFragment encrypts the
            // English-digit form of what the user typed.
            chequeActivity.quateLor = AppHelper.toEnglishDigits(requireContext(), codeField.getText().toString());
            chequeActivity.goToStep(3);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.fragment_chq_confirm_3_frg,
                container, false);
        return rootView;
    }
}
