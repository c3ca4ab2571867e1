/*
 * Binds the password login screen on top of LoginFragment3. While this fragment's notifier is
 * current, onCreate sets the two Prefs fields, the application instance and an IServer_.
 * onViewCreated fires the notifier so onViewChanged can find views in the layout that the
 * superclass inflates. The login button calls startLogin, and tapping the reset label opens a
 * yes/no confirmation whose answer goes to ForgotPasswordConfirmListener. onDestroyView releases
 * every bound view.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoginFragment4 extends LoginFragment3 implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public LoginFragment4() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordInput = (MaterialEditText) hasViews.internalFindViewById(R.id.mobile_password);
        this.loginButton = (SpButton) hasViews.internalFindViewById(R.id.login);
        this.loginLabel = (SpTextView) hasViews.internalFindViewById(R.id.info_reset);
        dialogAnchor = (LinearLayout) hasViews.internalFindViewById(R.id.fingerprint_box);
        Button loginButton = this.loginButton;
        // The button and label listeners are attached only when those ids exist in the superclass
        // layout.
        if (loginButton != null) {
            loginButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginFragment4.this.startLogin();
                }
            });
        }
        TextView hintText = this.loginLabel;
        if (hintText != null) {
            hintText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoginFragment4 fragment = LoginFragment4.this;
                    // All four texts are looked up by key with AppHelper.getLocalizedString when
                    // the label is tapped, so they follow the locale in effect at that moment.
                    AlertDialogs.showCustomDialog(fragment.getContext(), AppHelper.getLocalizedString(fragment.getContext(), "yes"),
                            AppHelper.getLocalizedString(fragment.getContext(), "no"),
                            AppHelper.getLocalizedString(fragment.getContext(), "attention"),
                            AppHelper.getLocalizedString(fragment.getContext(), "forget_password_msg"),
                            new ForgotPasswordConfirmListener(fragment));
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // install this fragment's notifier while the superclass is being created
        OnViewChangedNotifier notifier = this.viewNotifier;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        prefs = new Prefs(getActivity());
        session = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // activity is taken from the static MEBMOBILE_.instance before super.onCreate runs, so the
        // superclass already sees it set.
        activity = MEBMOBILE_.instance;
        new IServer_(getActivity());
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The layout comes from LoginFragment3.onCreateView. Storing the result in contentView is
        // what lets internalFindViewById reach its views.
        return contentView = super.onCreateView(inflater, group, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These are cleared after super.onDestroyView, so the superclass can still use them during
        // its own teardown.
        contentView = null;
        passwordInput = null;
        loginButton = null;
        loginLabel = null;
        dialogAnchor = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
