/*
 * Takes the transaction password from passwordField, either typed or filled by autofillPassword
 * from the session's first stored account. On submit it converts the digits to English, hands the
 * value to host and calls goToLastStep. A subclass must bind host, passwordField and
 * fingerprintBox before either method runs, because they start out null here.
 */
package app.cheque.transfer2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.view.ViewUtils;

import app.transfer.ui.BaseFragment;

import app.caltabex.CaltaBexView;

import app.util.AppHelper;

import app.common.AlertTemplate;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.List;

/**
 * Cheque transfer step that takes the transaction password and hands it to
 * {@link CaltaBexView} before going to the last step.
 */
public class ChequeQuateLorFragment extends BaseFragment {

    public CaltaBexView host;
    public MAppCompatEditText passwordField;
    public LinearLayout fingerprintBox;

    public static void autofillPassword(ChequeQuateLorFragment fragment) {
        // Autofill runs only when a main activity exists and the saved-transaction-code setting
        // exists and is true; otherwise the field keeps whatever was typed.
        if (fragment.getMainActivity() == null || !fragment.getMainActivity().sessionManager.getSaveTranCode().exists() || !(Boolean) fragment.getMainActivity().sessionManager.getSaveTranCode().get())
            return;
        List<mci> infos = fragment.getMainActivity().database.getAccountDao().getAccounts(AppHelper.sessionToken, "");
        if (infos != null)
            ViewUtils.fillField(infos.get(0), fragment.passwordField);
    }

    public void submitQuateLor() {
        boolean pass = true;
        // An empty field shows an alert and keeps the user on this step, and nothing is passed to
        // host.
        if (ViewUtils.isEmpty(passwordField)) {
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
            pass = false;
        }
        if (pass) {
            host.setSecondCode(AppHelper.toEnglishDigits(requireContext(), passwordField.getText().toString()));
            host.goToLastStep();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return rootView = inflater.inflate(R.layout.fragment_chq_transfer_5_frg, container, false);
    }
}
