package app.credit.repay.step;

import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.credit.repay.CreditRepayFragment;
import app.util.AppHelper;

import util.view.ViewUtils;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

public class CreditRepayBaseFragment  extends CreditRepayFragment {

    public MAppCompatEditText passwordField;
    public LinearLayout fingerprintBox;

    /**
     * Passes the current request and chosen account to the confirmation step under "mRequest" and
     * "outAccountInner", the same keys every step fragment reads back in onCreate.
     */
    public final void openConfirmation(){
        n.a.a.d.c_2 builder = CreditConfirmFragment.newBuilder();
        builder.a.putSerializable("mRequest", repayRequest);
        builder.a.putSerializable("outAccountInner", selectedAccount);

        CreditConfirmFragment fragment = new CreditConfirmFragment();
        fragment.setArguments(builder.a);
        showNextStep(fragment);
    }

    public void validateAndSubmit() {
        // An empty password shows an alert and keeps the user on this step.
        if (ViewUtils.isEmpty(passwordField)) {
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
        } else {
            // Digits are converted to English form before being stored on the request.
            repayRequest.setPass(AppHelper.toEnglishDigits(requireContext(), passwordField.getText().toString()));
            openConfirmation();
        }
    }
}
