/*
 * Collects the transaction pass, stores it on the host activity and starts the status request;
 * nothing in this class assigns passwordField or chequeActivity, so both must be set before
 * validateAndSubmit runs.
 */
package app.ralvovia.pass;

import android.widget.LinearLayout;

import app.support.ViewUtils;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import app.common.AlertTemplate;

import java.util.List;

/**
 * step that gets the transaction pass
 */
public class QuateLorFragment extends BaseFragment {
    public MAppCompatEditText passwordField;
    public LinearLayout container;
    public LansaNexActivity chequeActivity;

    public static void fillDefaultAccount(QuateLorFragment owner) {
        // Only runs when the saved-code setting exists and is true; the first record found for the
        // session goes into passwordField, and a null or empty list leaves the field unchanged.
        if (owner.getMainActivity() != null && (owner.getMainActivity().sessionChecker.getSaveTranCode().exists() && (Boolean) owner.getMainActivity().sessionChecker.getSaveTranCode().get())) {
            List<mci> accounts = owner.getMainActivity().database.accountDao().findAccounts(AppHelper.sessionToken, "");
            if (accounts != null && !accounts.isEmpty()) {
                ViewUtils.setTextFromRecord(accounts.get(0), owner.passwordField);
            }
        }
    }

    /**
     * Step validator method
     */
    public void validateAndSubmit() {
        boolean result = true;
        if (ViewUtils.isEmpty(passwordField)) {
            // An empty field shows a prompt and sends nothing.
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
            result = false;
        }

        if (result) {
            String quateLor = passwordField.getText().toString();
            // Digits are converted to English before storing; submitStatusRequest encrypts the
            // value when sending.
            quateLor = AppHelper.toEnglishDigits(requireContext(), quateLor);
            chequeActivity.pass = quateLor;
            chequeActivity.submitStatusRequest();
        }
    }
}
