package app.payment.factor;

import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.credit.scm.ScmPaymentStepsActivity;
import app.credit.scm.ScmStepFragment;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

public class PasswordFragment extends ScmStepFragment {

    public MAppCompatEditText passwordField;

    public LinearLayout container;

    public void submit() {
        if (passwordField.getText().toString().isEmpty()) {
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
            return;
        }
         ((ScmPaymentStepsActivity) getActivity()).stepTitle = AppHelper.toEnglishDigits(requireContext(), passwordField.getText().toString());
        n.a.a.d.c_2 builder = ScmConfirmFragment.builder();
        builder.a.putSerializable("mRequest", payment);
        ScmConfirmFragment fragment = new ScmConfirmFragment();
        fragment.setArguments(builder.a);
        if (getActivity() instanceof ScmPaymentStepsActivity)
            ((ScmPaymentStepsActivity) getActivity()).showStepFragment(fragment);
    }
}
