package app.chequebook.ui;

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

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

public final class ConfirmCodeFragment extends ConfirmCodeBaseFragment implements a, b {


    public View rootView37;

    public final c_2 viewInjector = new c_2();

    private final HashMap<Class<?>, Object> mFieldInfoMap = new HashMap<Class<?>, Object>();

    @Override
    public void I(a viewFinder) {
        codeField = ((MAppCompatEditText) viewFinder
                .z(R.id.second_code));

        fingerprintBox = ((LinearLayout) viewFinder
                .z(R.id.fingerprint_box));

        View nextView = viewFinder
                .z(R.id.next);
        if (null != nextView) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    submitCode();
                }
            });
        }
        chequeActivity = (ChequeBookActivity) i();
        String existingPass = chequeActivity.quateLor;
        if (existingPass != null && !existingPass.equals("")) {
            codeField.setText(existingPass);
        } else {
            codeField.setFocusable(true);
        }

        codeField.setOnEditorActionListener(new PassEditorActionListener(this));

        if (getMainActivity() != null && getMainActivity().sessionChecker.getFingerprintSettings().b()
                && (Boolean) getMainActivity().sessionChecker.getFingerprintSettings().c()
                && getMainActivity().database.getAccountDao().findAccounts(AppHelper.sessionToken, "") != null) {
            new FingerprintAuthHelper(i(), helper.getSaveTranCode().d(false),
                    AppHelper.getLocalizedString(l(), "quavaria_dialog_login_title"),
                    fingerprintBox, new FingerprintCallback(this)).updateVisibility();
        } else {
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void X(Bundle savedInstanceState) {
        c_2 localViewInjector = viewInjector;
        c_2 localProvider = c_2.b;
        c_2.b = localViewInjector;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = localProvider;
    }

    @Override
    public View a0(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        rootView37 = super.a0(inflater, container, savedInstanceState);

        if (rootView37 == null) {
            rootView37 = inflater.inflate(R.layout.fragment_chq_confirm_3_frg, container, false);
        }


        return rootView37;
    }

    @Override
    public void c0() {
        F = true;
        rootView37 = null;
        codeField = null;
        fingerprintBox = null;
    }

    @Override
    public void r0(View paramView, Bundle savedInstanceState) {
        viewInjector.a(this);
    }

    @Override
    public <T extends View> T z(int paramInt) {
        T localT = null;
        View localView = rootView37;
        if (localView == null) {
        } else {
            localT = (T) localView.findViewById(paramInt);
        }

        return localT;
    }
}
