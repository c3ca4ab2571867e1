/*
 * Shared base for the password step: it holds the step's input views and the submit logic, which
 * stores the password on the repay request and opens the confirmation step.
 */
package app.credit.repay.step;

import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.credit.repay.CreditRepayFragment;
import app.util.AppHelper;

import util.view.ViewUtils;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.model.input.InpCreditCardRepay;

import org.androidannotations.api.builder.FragmentBuilder;

public class CreditRepayBaseFragment  extends CreditRepayFragment {

    public MAppCompatEditText passwordField;
    public LinearLayout fingerprintBox;

    /**
     * Static accessor used by FingerprintPassListener to reach the request.
     */
    public static InpCreditCardRepay getRepayRequest(CreditRepayBaseFragment fragment) {
        return fragment.repayRequest;
    }

    public final void openConfirmation(){
        // The builder only supplies the argument bundle. CreditConfirmFragment is created directly
        // and receives the request, which now carries the password, along with the selected
        // account.
        FragmentBuilder builder = CreditConfirmFragment.newBuilder();
        builder.args().putSerializable("mRequest", repayRequest);
        builder.args().putSerializable("outAccountInner", selectedAccount);

        CreditConfirmFragment fragment = new CreditConfirmFragment();
        fragment.setArguments(builder.args());
        showNextStep(fragment);
    }

    public void validateAndSubmit() {
        // An empty field shows an alert and keeps the user on this step. Otherwise the text, with
        // its digits converted to English ones, becomes the request's password before the flow
        // moves on.
        if (ViewUtils.isEmpty(passwordField)) {
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
        } else {
            repayRequest.setPass(AppHelper.toEnglishDigits(requireContext(), passwordField.getText().toString()));
            openConfirmation();
        }
    }
}
