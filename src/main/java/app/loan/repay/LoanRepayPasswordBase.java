/*
 * Password step logic. It takes the transaction password, either typed into the field or recovered
 * after fingerprint authentication, stores it on the shared request, and opens the confirm step
 * with that request as "mRequest".
 */
package app.loan.repay;

import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.tools.ViewUtils;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

import org.androidannotations.api.builder.FragmentBuilder;

public class LoanRepayPasswordBase extends LoanRepayBase {


    public MAppCompatEditText passwordField;
    public LinearLayout fingerprintBox;

    /**
     * Entry point for the fingerprint path. It skips the empty-field check because the password
     * has already been set on the request.
     */
    public static void proceedWithPassword(LoanRepayPasswordBase fragment) {
        fragment.openConfirm();
    }

    public final void openConfirm() {
        FragmentBuilder builder = LoanRepayConfirmFragment.newBuilder();
        InpLoanRepay request = this.request;
        builder.args().putSerializable("mRequest", request);
        LoanRepayConfirmFragment fragment = new LoanRepayConfirmFragment();
        fragment.setArguments(builder.args());
        navigateTo(fragment);
    }


    public void submitPassword() {
        // An empty field shows a prompt and leaves the request and the current step unchanged.
        if (ViewUtils.isEmptyText(passwordField)) {
            AlertTemplate.showConnectionError(getContext(), null,
                    AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
            return;
        }
        // The typed text goes through toEnglishDigits and is stored in plain form on the request.
        // The confirm step encrypts it only in the copy it sends.
        request.setPass(AppHelper.toEnglishDigits(requireContext(), passwordField.getText().toString()));
        openConfirm();
    }
}
