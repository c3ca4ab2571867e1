/*
 * Password step screen. It binds the password field, fingerprint box and next button. If the
 * request already has a password, it fills the field; otherwise, when saving the transaction code
 * is enabled and records exist for the session, it starts fingerprint authentication. Without a
 * saved code, the user types the password and submits with next or the keyboard's done action.
 */
package app.loan.repay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.model.input.InpLoanRepay;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoanRepayPasswordFragment extends LoanRepayPasswordBase implements HasViews, OnViewChangedListener {

    public final OnViewChangedNotifier viewInjector;
    public View rootView7;

    public LoanRepayPasswordFragment() {
        this.viewInjector = new OnViewChangedNotifier();
        HashMap diffMap = new HashMap<String, Boolean>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_loan_password, container, false);
        }
        rootView7 = rootView;
        return rootView;
    }

    @Override
    public void onViewChanged(HasViews finder) {
        passwordField = (MAppCompatEditText) finder.internalFindViewById(R.id.second_code);
        fingerprintBox = (LinearLayout) finder.internalFindViewById(R.id.fingerprint_box);


        View nextView = finder.internalFindViewById(R.id.next);
        if (nextView != null) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoanRepayPasswordFragment.this.submitPassword();
                }
            });
        }

        // A password already on the request, such as when returning to this step, is shown again.
        // In that case the fingerprint prompt is not offered, because the condition below needs an
        // empty password.
        if (request.getPass() != null && !request.getPass().isEmpty()) {
            passwordField.setText(request.getPass());
        } else {
            passwordField.setFocusable(true);
        }
        // The keyboard's done action submits the same way the next button does.
        passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
        // offer fingerprint login when a saved transaction code exists
        if ((request.getPass() == null || request.getPass().isEmpty()) && getMainActivity() != null
                && getMainActivity().prefs.getSaveTranCode().exists()
                && (Boolean) getMainActivity().prefs.getSaveTranCode().get()) {
            // Records are looked up for the session token, the same id processRepay uses when it
            // saves the encrypted code. The list is handed to the callback, which reads its first
            // entry.
            List<mci> list = getMainActivity().database.getHelper().getRecords(AppHelper.sessionToken, "");
            if (list != null && !list.isEmpty()) {
                new FingerprintAuthHelper(getActivity(), helper.getSaveTranCode().getOr(Boolean.FALSE),
                        AppHelper.getLocalizedString(getContext(), "quavaria_dialog_transaction_pass_title"),
                        fingerprintBox, new PasswordFingerprintCallback(this, list)).authenticate();
                // Returning here leaves the fingerprint box visible while authentication runs.
                return;
            }
        }
        // Reached when no saved code is used: the field becomes focusable and the fingerprint box
        // is hidden.
        passwordField.setFocusable(true);
        fingerprintBox.setVisibility(View.GONE);
    }

    private void applyArgs(Bundle arguments) {
        if (null != arguments) {
            if (arguments.containsKey("mRequest")) {
                this.request = (InpLoanRepay) arguments.getSerializable("mRequest");
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewInjector.notifyViewChanged(this);
    }

    public static LoanRepayPasswordFragmentBuilder newBuilder() {
        return new LoanRepayPasswordFragmentBuilder();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = rootView7;
        return null == rootView ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is current while it registers and initialises
        OnViewChangedNotifier viewInjector = this.viewInjector;
        // The arguments are applied inside the notifier swap and before super.onCreate, so request
        // is set when onViewChanged reads its password.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(viewInjector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        applyArgs(getArguments());
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bound views are released with the view tree and bound again by the next onViewChanged.
        rootView7 = null;
        passwordField = null;
        fingerprintBox = null;
    }

    /**
     * Builds a LoanRepayPasswordFragment that carries the builder's arguments, returned with the
     * base type.
     */
    public static class LoanRepayPasswordFragmentBuilder extends FragmentBuilder<LoanRepayPasswordFragmentBuilder, LoanRepayPasswordBase> {
        @Override
        public LoanRepayPasswordBase build() {
            LoanRepayPasswordFragment fragment = new LoanRepayPasswordFragment();
            fragment.setArguments(args);
            return fragment;
        }

        public LoanRepayPasswordFragmentBuilder() {
        }
    }
}
