package app.cheque.transfer2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.common.FingerprintAuthHelper;

import app.caltabex.CaltaBexView;

import app.prefs.Prefs;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/** Binds the views of the cheque transfer second code step; the code can be autofilled after fingerprint login. */
public final class ChequeSecondCodeFragment extends ChequeQuateLorFragment implements a, b {

    public View contentView;
    public final c_2 viewNotifier = new c_2();

    public ChequeSecondCodeFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a argumentsViewFinder) {
        passwordField = (MAppCompatEditText) argumentsViewFinder.z(R.id.second_code);
        fingerprintBox = (LinearLayout) argumentsViewFinder.z(R.id.fingerprint_box);
        View nextButton = argumentsViewFinder.z(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                    submitQuateLor();
               }
            });
        }
        if (i() instanceof CaltaBexView)
            host = (CaltaBexView) i();
        // A second code already held by host is shown again. Otherwise the field is made focusable
        // for typing.
        String cached = host.getSecondCode();
        if (cached != null && !cached.equals("")) {
            passwordField.setText(cached);
        } else {
            passwordField.setFocusable(true);
        }
        // Pressing done on the keyboard submits the same way as Next.
        passwordField.setOnEditorActionListener(new SubmitOnDoneListener(this));
        // Hide the fingerprint box when a second code was passed in or fingerprint
        // login is not available.
        String preset = g.getString("secondCode");
        if ((preset != null && !preset.equals("")) || getMainActivity() == null || !getMainActivity().sessionManager.getFingerprint().isEnabled() || !(Boolean) getMainActivity().sessionManager.getFingerprint().getValue() || getMainActivity().database.getAccountDao().getAccounts(AppHelper.sessionToken, "") == null) {
            // Any single condition hides the box and returns before the fingerprint helper is
            // created.
            fingerprintBox.setVisibility(8);
            return;
        }
        // The helper is built only while the box stays visible. On success,
        // FingerprintLoginCallback autofills and submits.
        FingerprintAuthHelper fingerprint = new FingerprintAuthHelper(i(), helper.getSaveTranCode().getOrDefault(Boolean.FALSE), AppHelper.getLocalizedString(l(), "quavaria_dialog_login_title"), fingerprintBox, new FingerprintLoginCallback(this));
        fingerprint.updateVisibility();
    }

    @Override
    public void X(Bundle savedInstanceState) {
        c_2 previousNotifier = c_2.b;
        c_2.b = viewNotifier;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and contentView hold the same view. z reads contentView.
        View view = inflater.inflate(R.layout.fragment_chq_transfer_5_frg, container, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void c0() {
        // These fields are cleared after super.c0 has run.
        super.c0();
        contentView = null;
        passwordField = null;
        fingerprintBox = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }
}
