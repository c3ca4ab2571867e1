/*
 * Adds AndroidAnnotations view plumbing to LoginFragment2 for choosing a mobile password. onCreate
 * sets prefs, helper and mebMobile and registers for view notifications. onViewChanged binds the
 * two password fields, the hint text and the register button, then applies localized texts. The
 * register button calls submitNewPassword, and editor actions on the repeat field go to
 * onEditorAction. onDestroyView drops the bound views.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MobilePasswordFragment extends LoginFragment2 implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public MobilePasswordFragment() {
        new HashMap<>();
    }

    // Binds the views once the layout is available and fills in the localized texts.
    @Override
    public void onViewChanged(HasViews hasViews) {
        newPasswordInput = (SpEditText) hasViews.internalFindViewById(R.id.mobile_password);
        rePasswordInput = (SpEditText) hasViews.internalFindViewById(R.id.mobile_repassword);
        passwordHintText = (SpTextView) hasViews.internalFindViewById(R.id.info_text);
        SpButton button = (SpButton) hasViews.internalFindViewById(R.id.register);
        submitButton = button;
        // The click handler is attached only when the register button exists in the layout.
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobilePasswordFragment.this.submitNewPassword();
                }
            });
        }
        // Html.fromHtml lets the localized hint carry markup instead of being shown as raw text.
        passwordHintText.setText(Html.fromHtml(AppHelper.getLocalizedString(getContext(), "choose_password")));
        newPasswordInput.setHint(AppHelper.getLocalizedString(getContext(), "mobile_password"));
        rePasswordInput.setHint(AppHelper.getLocalizedString(getContext(), "mobile_repassword"));
        submitButton.setText(AppHelper.getLocalizedString(getContext(), "register"));
        // Editor actions from the repeat field, such as the keyboard's action key, go to
        // onEditorAction.
        rePasswordInput.setOnEditorActionListener(this::onEditorAction);
    }

    // Installs this fragment's notifier while the injected fields are set up, then restores the previous one.
    @Override
    public void onCreate(Bundle bundle) {
        OnViewChangedNotifier notifier = this.onViewChangedNotifier;
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        // helper and prefs receive the same Prefs instance.
        helper = prefs = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // mebMobile is assigned before super.onCreate, like prefs.
        mebMobile = MEBMOBILE_.instance;
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        return contentView = super.onCreateView(inflater, group, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        newPasswordInput = null;
        rePasswordInput = null;
        passwordHintText = null;
        submitButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Triggers onViewChanged, which performs all binding for this class.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        return view == null ? null : view.findViewById(id);
    }
}
