/*
 * Password step of a credit payment: inflates the password layout, binds the code field,
 * fingerprint box and next button, and decides whether to offer fingerprint entry. onCreate reads
 * the InpCcPayment from the mRequest argument. onViewCreated then fires the notifier, which calls
 * onViewChanged to bind views from contentView. The bound fields and submit() are inherited rather
 * than defined here. The host must be a ScmPaymentStepsActivity, since onViewChanged casts
 * getActivity() to it.
 */
package app.payment.factor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.FingerprintAuthHelper;
import app.credit.scm.ScmPaymentStepsActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpCcPayment;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CreditPasswordFragment extends PasswordFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public CreditPasswordFragment() {
        new HashMap<>();
    }

    public static CreditPasswordBuilder builder() {
        return new CreditPasswordBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordField = (MAppCompatEditText) hasViews.internalFindViewById(R.id.second_code);
        fingerprintBox = (LinearLayout) hasViews.internalFindViewById(R.id.fingerprint_box);
        View next = hasViews.internalFindViewById(R.id.next);
        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submit();
                }
            });
        }
        // A non-empty stepTitle from the host is written into the password field as text;
        // otherwise the field is only made focusable.
        if (((ScmPaymentStepsActivity) getActivity()).stepTitle != null
                && !((ScmPaymentStepsActivity) getActivity()).stepTitle.isEmpty()) {
            passwordField.setText(((ScmPaymentStepsActivity) getActivity()).stepTitle);
        } else {
            passwordField.setFocusable(true);
        }
        passwordField.setOnEditorActionListener(new CreditPasswordEditorListener(this));
        // Offer fingerprint authentication when no password is set yet and fingerprint login is enabled
        if ((payment.getPass() == null || payment.getPass().isEmpty()) && getMainActivity() != null
                && getMainActivity().prefs.getSaveTranCode().exists()
                && (Boolean) getMainActivity().prefs.getSaveTranCode().get()) {
            // Fingerprint needs a payment with no password (null counts as empty), a non-null
            // getMainActivity() and a saved flag that both exists and is true. The user records
            // found for the session token then go to the fingerprint callback. A null list falls
            // through to plain entry.
            List<mci> list = getMainActivity().database.userDao().findAll(AppHelper.sessionToken, "");
            if (list != null) {
                new FingerprintAuthHelper(getActivity(), settings.getSaveTranCode().getOr(Boolean.FALSE),
                        AppHelper.getLocalizedString(getContext(), "quavaria_dialog_transaction_pass_title"),
                        fingerprintBox, new CreditFingerprintCallback(this, list)).show();
                // Returning here keeps the fingerprint box visible; the two lines below run only
                // for plain password entry.
                return;
            }
        }
        passwordField.setFocusable(true);
        fingerprintBox.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is made current so that registerOnViewChangedListener
        // attaches this listener to it. The previous notifier is put back at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        settings = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // payment is replaced only when the mRequest argument is present. onViewChanged later
        // reads payment.getPass(), so this has to run before the view exists.
        if(getArguments()!=null&&getArguments().containsKey("mRequest"))
            payment = (InpCcPayment) getArguments().getSerializable("mRequest");
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // contentView is cleared first, so every call inflates a new layout.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_credit_password, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped with the view. internalFindViewById returns null until a new
        // view is created and bound again.
        contentView = null;
        passwordField = null;
        fingerprintBox = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /**
     * The builder's args become the fragment's arguments, which is how mRequest reaches onCreate.
     */
    public static class CreditPasswordBuilder extends FragmentBuilder<CreditPasswordBuilder, PasswordFragment> {
        @Override
        public PasswordFragment build() {
            CreditPasswordFragment fragment = new CreditPasswordFragment();
            fragment.setArguments(args);
            return fragment;
        }
    }
}
