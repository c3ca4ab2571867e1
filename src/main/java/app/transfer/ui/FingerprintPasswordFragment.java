package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.AppHelper;
import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Transaction code screen that also offers fingerprint entry when a stored code can be restored.
 */
public final class FingerprintPasswordFragment extends TransactionPasswordFragment implements a, b {
    public View contentView;
    public final c_2 viewBinder = new c_2();

    private class SubmitClickListener implements View.OnClickListener {
        SubmitClickListener() {
        }

        @Override
        public void onClick(View view) {
            FingerprintPasswordFragment.this.submitPassword();
        }
    }

    public FingerprintPasswordFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a viewFinder) {
        this.sg = (MAppCompatEditText) viewFinder.z(R.id.second_code);
        this.linearLayout = (LinearLayout) viewFinder.z(R.id.fingerprint_box);
        View findViewById = viewFinder.z(R.id.next);
        if (findViewById != null) {
            findViewById.setOnClickListener(new SubmitClickListener());
        }
        // A code passed in argument p3 fills the field. Without one, the field is made focusable
        // for typing.
        String localizeNumbers = AppHelper.localizeNumbers(l(), this.g.getString("p3"));
        if (localizeNumbers == null || localizeNumbers.equals("")) {
            this.sg.setFocusable(true);
        } else {
            this.sg.setText(localizeNumbers);
        }
        this.sg.setOnEditorActionListener(new CodeDoneListener(this));
        // The fingerprint box is hidden if p3 already gave a code, the app is missing, code saving
        // is off, or no stored record exists. Only otherwise does the prompt start.
        if ((this.g.getString("p3") != null && !this.g.getString("p3").equals("")) || getApp() == null || !getApp().prefs.getSaveTranCode().b() || !((Boolean) getApp().prefs.getSaveTranCode().c()).booleanValue() || getApp().database.getAccountDao().findAccounts(AppHelper.secondCodeKey, "") == null) {
            this.linearLayout.setVisibility(8);
        } else {
            // The fingerprint prompt uses linearLayout and reports back through ReloadCallback.
            new FingerprintAuthHelper(i(), this.helper.getSaveTranCode().d(Boolean.FALSE), AppHelper.getLocalizedString(l(), "quavaria_dialog_login_title"), this.linearLayout, new ReloadCallback(this)).start();
        }
    }

    @Override
    public void X(Bundle bundle) {
        c_2 notifier = this.viewBinder;
        c_2 previous = c_2.b;
        c_2.b = notifier;
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(bundle);
        c_2.b = previous;
    }

    @Override
    public View a0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_satna_4_frg, viewGroup, false);
        this.rootView = view;
        this.contentView = view;
        return view;
    }

    @Override
    public void c0() {
        this.F = true;
        this.contentView = null;
        // View fields are cleared along with the view so none outlives it.
        this.sg = null;
        this.linearLayout = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        // Unlike AccountsBeneficiaryFragment, only the binder runs here; super.r0 is not called.
        this.viewBinder.a(this);
    }

    @Override
    public <T extends View> T z(int i) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(i);
    }
}
