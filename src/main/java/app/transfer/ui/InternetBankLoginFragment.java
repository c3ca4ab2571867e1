package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.util.AppHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Login screen whose layout comes from LoginFragment, so the rtl/ltr choice stays in one place.
 */
public final class InternetBankLoginFragment extends LoginFragment implements a, b {
    public View contentView;
    public final c_2 viewBinder = new c_2();

    private class SubmitClickListener implements View.OnClickListener {
        SubmitClickListener() {
        }

        @Override
        public void onClick(View view) {
            InternetBankLoginFragment.this.submitLogin();
        }
    }

    public InternetBankLoginFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a viewFinder) {
        this.usernameField = (SpEditText) viewFinder.z(R.id.username);
        this.passwordField = (SpEditText) viewFinder.z(R.id.password);
        SpTextView spTextView = (SpTextView) viewFinder.z(R.id.info_text);
        SpTextView spTextView2 = (SpTextView) viewFinder.z(R.id.info_text2);
        this.submitButton = (SpButton) viewFinder.z(R.id.submit);
        // Only the listener is guarded. The hint and text calls below expect the fields and button
        // to be present.
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new SubmitClickListener());
        }
        this.usernameField.setHint(AppHelper.getLocalizedString(l(), "username"));
        this.passwordField.setHint(AppHelper.getLocalizedString(l(), "password"));
        this.submitButton.setText(AppHelper.getLocalizedString(l(), "next"));
        // Pressing Done on the password keyboard submits the same way as the button.
        this.passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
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
        // The inflated view is kept so that z() can find views in it.
        this.contentView = super.a0(layoutInflater, viewGroup, bundle);
        return this.contentView;
    }

    @Override
    public void c0() {
        this.F = true;
        // With contentView cleared, z() returns null after the view is destroyed.
        this.contentView = null;
        this.usernameField = null;
        this.passwordField = null;
        this.submitButton = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        // Only the binder runs here; super.r0 is not called.
        this.viewBinder.a(this);
    }

    @Override
    public <T extends View> T z(int i) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(i);
    }
}
