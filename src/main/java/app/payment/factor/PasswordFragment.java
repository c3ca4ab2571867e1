/*
 * Password step. An empty password shows an alert. Otherwise the password, with its digits
 * converted to English, goes into the host activity's stepTitle field, and a confirm fragment
 * carrying the payment under "mRequest" is shown.
 */
package app.payment.factor;

import android.widget.LinearLayout;

import app.common.AlertTemplate;
import app.credit.scm.ScmPaymentStepsActivity;
import app.credit.scm.ScmStepFragment;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import org.androidannotations.api.builder.FragmentBuilder;

public class PasswordFragment extends ScmStepFragment {

    public MAppCompatEditText passwordField;

    public LinearLayout fingerprintBox;

    public Prefs settings;

    public void submit() {
        if (passwordField.getText().toString().isEmpty()) {
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_transaction_pass"));
            return;
        }
         ((ScmPaymentStepsActivity) getActivity()).stepTitle = AppHelper.toEnglishDigits(requireContext(), passwordField.getText().toString());
        // Only the builder's argument bundle is used; the fragment itself is created directly and
        // given those arguments.
        FragmentBuilder builder = ScmConfirmFragment.newBuilder();
        builder.args().putSerializable("mRequest", payment);
        ScmConfirmFragment fragment = new ScmConfirmFragment();
        fragment.setArguments(builder.args());
        // The confirm fragment is shown only when the host is a ScmPaymentStepsActivity.
        if (getActivity() instanceof ScmPaymentStepsActivity)
            ((ScmPaymentStepsActivity) getActivity()).showStepFragment(fragment);
    }
}
