package app.cheque.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import d.o.d.y;

import app.util.AppHelper;

import app.common.FingerprintAuthHelper;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

// Binds the transaction password layout and notifies listeners once its views exist.
public final class QuateLorFragment extends PassCodeFragment implements a, b {
    public View contentView;
    public final c_2 notifier = new c_2();

    public QuateLorFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a hasViews) {
        passCodeInput = hasViews.z(R.id.second_code);
        fingerprintBox = hasViews.z(R.id.fingerprint_box);
        View next = hasViews.z(R.id.next);
        // The layout may lack a next button, hence the null check.
        if (next != null) next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPassCode();
            }
        });

        // activity is assigned only when the host is a ReceiveChequeActivity.
        y act = i();
        if (act instanceof ReceiveChequeActivity) {
            this.activity = (ReceiveChequeActivity) act;
        }

        // A code kept on the activity is restored into the field. For example, pressing back from
        // step 3 returns here with the entered code prefilled. Without a kept code the field is
        // made focusable for entry.
        String code = activity.secondCode;
        if (code != null && !code.equals("")) {
            passCodeInput.setText(code);
        } else {
            passCodeInput.setFocusable(true);
        }
        passCodeInput.setOnEditorActionListener(this::onEditorAction);

        // Offer fingerprint login only when no code was passed in and a stored password exists
        if ((g.getString("secondCode") == null || g.getString("secondCode").equals("")) && (
                getMainActivity() != null &&
                        getMainActivity().sessionChecker.fingerprintEnabled().b() &&
                        getMainActivity().sessionChecker.fingerprintEnabled().c() &&
                        getMainActivity().database.mciDao().findByKey(AppHelper.sessionToken, "") != null
        )) {
            // The helper controls fingerprintBox visibility and reports to FingerprintCallback,
            // which autofills the code and submits it.
            final FingerprintAuthHelper fpahelper = new FingerprintAuthHelper(
                    i(),
                    helper.fingerprintEnabled().d(false),
                    AppHelper.getLocalizedString(l(), "quavaria_dialog_login_title"),
                    fingerprintBox, new FingerprintCallback(this)
            );
            fpahelper.updateVisibility();
        } else {
            // Without fingerprint use the box takes no space at all.
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void X(Bundle savedInstanceState) {
        // Same swap as in AccountsTabFragment: the static notifier is replaced only around
        // super.X.
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always inflates a fresh layout.
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_digital_chq_receive_trans_pass, container, false);
        }
        return contentView;
    }

    @Override
    public void c0() {
        // Drops the view references tied to the destroyed layout.
        F = true;
        contentView = null;
        passCodeInput = null;
        fingerprintBox = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        notifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        // Returns null while no layout is inflated, meaning before a0 or after c0.
        return contentView == null ? null : contentView.findViewById(id);
    }

}
