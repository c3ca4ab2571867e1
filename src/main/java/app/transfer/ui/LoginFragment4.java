package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rengwuxian.materialedittext.MaterialEditText;

import app.util.AppHelper;

import app.common.AlertDialogs;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.networking.IServer_;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Binds the password login views. Lookups go through z and return null when no view is held.
 */
public final class LoginFragment4 extends LoginFragment3 implements a, b {
    public View contentView;
    public final c_2 viewNotifier = new c_2();

    public LoginFragment4() {
        new HashMap<>();
    }

    @Override
    public void I(a hasViews) {
        passwordInput = (MaterialEditText) hasViews.z(R.id.mobile_password);
        this.loginButton = (SpButton) hasViews.z(R.id.login);
        this.hintText = (SpTextView) hasViews.z(R.id.info_reset);
        fingerprintBox = (LinearLayout) hasViews.z(R.id.fingerprint_box);
        Button loginButton = this.loginButton;
        // Listeners are attached only to views that were found.
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginFragment4.this.startLogin();
                }
            });
        }
        TextView hintText = this.hintText;
        if (hintText != null) {
            hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginFragment4 fragment = LoginFragment4.this;
                    // A forgotten-password tap first asks for yes/no confirmation, and
                    // ForgotPasswordConfirmListener receives the answer.
                    AlertDialogs.showCustomDialog(fragment.l(), AppHelper.getLocalizedString(fragment.l(), "yes"),
                            AppHelper.getLocalizedString(fragment.l(), "no"),
                            AppHelper.getLocalizedString(fragment.l(), "attention"),
                            AppHelper.getLocalizedString(fragment.l(), "forget_password_msg"),
                            new ForgotPasswordConfirmListener(fragment));
                }
            });
        }
    }

    @Override
    public void X(Bundle bundle) {
        // install this fragment's notifier while the superclass is being created
        c_2 notifier = this.viewNotifier;
        // The earlier c_2.b is restored after super.X, keeping nested creations balanced.
        c_2 previousNotifier = c_2.b;
        c_2.b = notifier;
        prefs = new Prefs(i());
        prefs = new Prefs(i());
        c_2.b(this);
        // application is assigned before super.X, so it is already set while super.X runs.
        application = MEBMOBILE_.instance;
        new IServer_(i());
        super.X(bundle);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The superclass inflates the layout, and the view is cached so z can search it.
        return contentView = super.a0(inflater, group, bundle);
    }

    @Override
    public void c0() {
        F = true;
        // Clearing the view fields lets the destroyed view be collected and makes z return null.
        contentView = null;
        passwordInput = null;
        loginButton = null;
        hintText = null;
        fingerprintBox = null;
    }

    @Override
    public void r0(View view, Bundle bundle) {
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
