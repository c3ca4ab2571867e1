package app.transfer.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Handles the mobile password screen on top of LoginFragment2; the register button runs
 * checkAndSubmitNewPassword.
 */
public final class MobilePasswordFragment extends LoginFragment2 implements a, b {
    public View contentView;
    public final c_2 onViewChangedNotifier = new c_2();

    public MobilePasswordFragment() {
        new HashMap<>();
    }

    // Binds the views once the layout is available and fills in the localized texts.
    @Override
    public void I(a hasViews) {
        newPasswordInput = (SpEditText) hasViews.z(R.id.mobile_password);
        rePasswordInput = (SpEditText) hasViews.z(R.id.mobile_repassword);
        passwordHintText = (SpTextView) hasViews.z(R.id.info_text);
        SpButton button = (SpButton) hasViews.z(R.id.register);
        submitButton = button;
        // A layout without a register button gets no click listener, but the texts set below still
        // expect all four views to exist.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobilePasswordFragment.this.checkAndSubmitNewPassword();
                }
            });
        }
        passwordHintText.setText(Html.fromHtml(AppHelper.getLocalizedString(l(), "choose_password")));
        newPasswordInput.setHint(AppHelper.getLocalizedString(l(), "mobile_password"));
        rePasswordInput.setHint(AppHelper.getLocalizedString(l(), "mobile_repassword"));
        submitButton.setText(AppHelper.getLocalizedString(l(), "register"));
        // Editor actions from the repeat field, such as the keyboard's done key, go to
        // onRePasswordEditorAction.
        rePasswordInput.setOnEditorActionListener(this::onRePasswordEditorAction);
    }

    // Installs this fragment's notifier while the injected fields are set up, then restores the previous one.
    @Override
    public void X(Bundle bundle) {
        c_2 notifier = this.onViewChangedNotifier;
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        // Prefs and application are set while this fragment's notifier is installed, before
        // super.X runs.
        prefs = new Prefs(i());
        c_2.b(this);
        application = MEBMOBILE_.instance;
        super.X(bundle);
        // Restored only after super.X returns, so an exception in between leaves this fragment's
        // notifier installed.
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // Keeps the inflated root so z can search it.
        return contentView = super.a0(inflater, group, bundle);
    }

    @Override
    public void c0() {
        super.c0();
        // From here on z returns null, and the bound view fields are dropped with the root.
        contentView = null;
        newPasswordInput = null;
        rePasswordInput = null;
        passwordHintText = null;
        submitButton = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        onViewChangedNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View view = this.contentView;
        // Yields null before a0 has stored a root and after c0, instead of throwing.
        return view == null ? null : view.findViewById(id);
    }
}
