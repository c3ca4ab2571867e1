/*
 * Binds the internet-bank login form of LoginFragment and hooks up submission. onCreate registers
 * this fragment with its own OnViewChangedNotifier, and onCreateView reuses LoginFragment's
 * direction-dependent layout as contentView. onViewCreated triggers onViewChanged, which finds the
 * fields and sets their localized hints and button text. It routes both the submit button and the
 * password editor action to submitLogin.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InternetBankLoginFragment extends LoginFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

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
    public void onViewChanged(HasViews viewFinder) {
        // Both layouts that LoginFragment may inflate need username, password and submit views,
        // because the hints and button text below are set on them without null checks.
        this.usernameField = (SpEditText) viewFinder.internalFindViewById(R.id.username);
        this.passwordField = (SpEditText) viewFinder.internalFindViewById(R.id.password);
        SpTextView spTextView = (SpTextView) viewFinder.internalFindViewById(R.id.info_text);
        SpTextView spTextView2 = (SpTextView) viewFinder.internalFindViewById(R.id.info_text2);
        this.submitButton = (SpButton) viewFinder.internalFindViewById(R.id.submit);
        if (this.submitButton != null) {
            this.submitButton.setOnClickListener(new SubmitClickListener());
        }
        this.usernameField.setHint(AppHelper.getLocalizedString(getContext(), "username"));
        this.passwordField.setHint(AppHelper.getLocalizedString(getContext(), "password"));
        this.submitButton.setText(AppHelper.getLocalizedString(getContext(), "next"));
        // Action id 6 on the password field hides the keyboard and submits, through
        // PasswordEditorActionListener.
        this.passwordField.setOnEditorActionListener(new PasswordEditorActionListener(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping in viewBinder around registerOnViewChangedListener ties the registration to
        // this fragment, and the previous notifier is restored afterwards.
        OnViewChangedNotifier notifier = this.viewBinder;
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Calling super keeps the right-to-left or left-to-right layout choice in LoginFragment,
        // which also sets rootView.
        this.contentView = super.onCreateView(layoutInflater, viewGroup, bundle);
        return this.contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views are cleared so that the next onViewChanged rebinds them from the new
        // view.
        this.contentView = null;
        this.usernameField = null;
        this.passwordField = null;
        this.submitButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.viewBinder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int i) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(i);
    }
}
