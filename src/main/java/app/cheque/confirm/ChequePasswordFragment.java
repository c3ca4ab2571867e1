/*
 * Drives the second-code (transaction password) step of cheque confirmation. submitSecondCode
 * checks that the password field is not empty, passes the code with its digits converted to
 * English to the presenter, and moves the flow to step 3. fillSavedSecondCode copies a stored
 * value from the first cached account into the field, but only when the session's
 * saved-transaction-code flag exists and is true. FingerprintCallback calls fillSavedSecondCode
 * and then submitSecondCode. ChequeSecondCodeFragment binds the view fields and the presenter.
 */
package app.cheque.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.common.AlertTemplate;
import app.support.ViewUtils;
import app.transfer.ui.BaseFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

public class ChequePasswordFragment extends BaseFragment {

    @Nullable public ChequeConfirmView presenter;
    @Nullable
    public MAppCompatEditText passwordInput;
    @Nullable
    public LinearLayout fingerprintBox;

    /**
     * Nothing happens when there is no main activity, when the saved-code flag is missing or
     * false, or when the cache returns null for the session token. Only the account at index 0 is
     * used, and ViewUtils.fillText puts its value into the field.
     */
    public static void fillSavedSecondCode(ChequePasswordFragment uiController){
        if(uiController.getMainActivity() != null
            && uiController.getMainActivity().sessionManager.getSaveTranCode().exists()
            && uiController.getMainActivity().sessionManager.getSaveTranCode().get()) {

            List<mci> accounts = uiController.getMainActivity().repository.getCache().getAccounts(AppHelper.sessionToken, "");
            if (accounts == null) {
                return;
            }
            ViewUtils.fillText(accounts.get(0), uiController.passwordInput);
        }
    }

    public void submitSecondCode(){
        boolean validSecondCode = true;

        // An empty field shows the localized "enter_transaction_pass" message through the
        // connection-error alert template and stops the submit.
        if (ViewUtils.isEmpty(passwordInput)) {
            validSecondCode = false;
            AlertTemplate.showConnectionError(getContext(), null,
                AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
        }

        if(validSecondCode){
            // The digits are converted to English before the presenter stores the code, and
            // showStep(3) then moves the flow on.
            presenter.setSecondCode(AppHelper.toEnglishDigits(requireContext(), passwordInput.getText().toString()));
            presenter.showStep(3);
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_chq_confirm_3_frg, container, false);
        return rootView;
    }
}
