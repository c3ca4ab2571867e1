package app.cheque.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the second-code step and decides whether fingerprint filling is offered.
 */
public final class ChequeSecondCodeFragment extends ChequePasswordFragment implements a, b {
    private final HashMap _$_findViewCache = new HashMap();
    public final c_2 viewInjector = new c_2();
    public View contentView;

    @Override
    public void I(a finder) {
        this.passwordInput = (MAppCompatEditText) finder.z(R.id.second_code);
        this.fingerprintBox = (LinearLayout) finder.z(R.id.fingerprint_box);
        View next = finder.z(R.id.next);
        if (next != null) {
            next.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(android.view.View view) {
                    submitSecondCode();
                }
            });
        }
        // The presenter is replaced only when the activity implements ChequeConfirmView. Otherwise
        // any earlier value stays.
        FragmentActivity activity = getActivity();
        if (activity instanceof ChequeConfirmView) {
            presenter = (ChequeConfirmView) activity;
        }

        // A code the presenter already holds is shown again, so the user doesn't have to retype
        // it.
        String secondCode = presenter.getSecondCode();
        if (secondCode != null && !secondCode.equals("")) {
            passwordInput.setText(secondCode);
        } else {
            passwordInput.setFocusable(true);
        }

        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));

        // The fingerprint check needs these conditions: no "secondCode" argument, fingerprint
        // login enabled and on, and a non-null cached account list. These are the same checks
        // fillSavedSecondCode makes. getArguments() must be non-null here.
        boolean needQuavaRia = (getArguments().getString("secondCode") == null
            || getArguments().getString("secondCode").equals(""))
            && (getMainActivity() != null
              && getMainActivity().sessionManager.getFingerprintLogin().isEnabled()
              && getMainActivity().sessionManager.getFingerprintLogin().getValue())
            && getMainActivity().repository.getCache().getAccounts(AppHelper.sessionToken, "") != null;

        if (needQuavaRia) {
            // The saved-code preference defaults to false when unset.
            FingerprintAuthHelper authHelper = new FingerprintAuthHelper(getActivity(),
                helper.getSaveTranCode().getOrDefault(false),
                AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"), fingerprintBox,
                new FingerprintCallback(this));
            authHelper.updateVisibility();
        } else {
            // When fingerprint filling isn't offered, its box is hidden.
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        c_2 viewInjector;
        c_2 previous;
        // this fragment's notifier is current only while it registers itself
        viewInjector = this.viewInjector;
        previous = c_2.b;
        c_2.b = viewInjector;
        // helper must exist before registration and super.onCreate run.
        helper = new Prefs(getActivity());
        c_2.b(this);
        super.onCreate(savedInstanceState);
        // The previous value is restored, so the shared field is left as it was found.
        c_2.b = previous;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chq_confirm_3_frg, container, false);
        // rootView is kept for the base class; contentView is what z searches.
        rootView = view;
        this.contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        passwordInput = null;
        fingerprintBox = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after onCreateView has set contentView, so z can find views here.
        this.viewInjector.a(this);
    }

    @Override
    @Nullable
    public <T extends View> T z(@IdRes int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (this.contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }
}
