/*
 * Binds the second-code step from fragment_chq_transfer_5_frg onto the inherited passwordField,
 * fingerprintBox and host. It uses the same notifier order as the receivers step: register in
 * onCreate, inflate in onCreateView, and bind in onViewChanged when onViewCreated fires. Both the
 * Next button and the keyboard's done action call submitQuateLor. A code cached on the host is
 * shown in the field. Fingerprint login is offered only when no code came in the arguments and the
 * saved-transaction-code setting and stored accounts are present; its callback autofills and
 * submits.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Binds the views of the cheque transfer second code step; the code can be autofilled after fingerprint login. */
public final class ChequeSecondCodeFragment extends ChequeQuateLorFragment implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChequeSecondCodeFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews argumentsViewFinder) {
        passwordField = (MAppCompatEditText) argumentsViewFinder.internalFindViewById(R.id.second_code);
        fingerprintBox = (LinearLayout) argumentsViewFinder.internalFindViewById(R.id.fingerprint_box);
        View nextButton = argumentsViewFinder.internalFindViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
               public void onClick(View v) {
                    submitQuateLor();
               }
            });
        }
        // host is set only when the activity is a CaltaBexView; the next line reads host in either
        // case.
        if (getActivity() instanceof CaltaBexView)
            host = (CaltaBexView) getActivity();
        String cached = host.getSecondCode();
        // A null or empty cached code leaves the field empty and focusable for typing.
        if (cached != null && !cached.equals("")) {
            passwordField.setText(cached);
        } else {
            passwordField.setFocusable(true);
        }
        passwordField.setOnEditorActionListener(new SubmitOnDoneListener(this));
        // Hide the fingerprint box when a second code was passed in or fingerprint
        // login is not available.
        String preset = getArguments().getString("secondCode");
        // Applies the same setting test as autofillPassword plus a non-null account list, so the
        // fingerprint box shows only when autofill has data; getArguments() must be non-null here.
        if ((preset != null && !preset.equals("")) || getMainActivity() == null || !getMainActivity().sessionManager.getSaveTranCode().exists() || !(Boolean) getMainActivity().sessionManager.getSaveTranCode().get() || getMainActivity().database.getAccountDao().getAccounts(AppHelper.sessionToken, "") == null) {
            fingerprintBox.setVisibility(View.GONE);
            return;
        }
        // The helper gets the saved-code flag from helper, defaulting to false, and the box to
        // show or hide; on success FingerprintLoginCallback autofills and submits.
        FingerprintAuthHelper fingerprint = new FingerprintAuthHelper(getActivity(), helper.getSaveTranCode().getOr(Boolean.FALSE), AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"), fingerprintBox, new FingerprintLoginCallback(this));
        fingerprint.updateVisibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // helper is created in onCreate, so onViewChanged can read it later when it builds the
        // fingerprint helper.
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView and contentView both hold the inflated view; internalFindViewById reads
        // contentView.
        View view = inflater.inflate(R.layout.fragment_chq_transfer_5_frg, container, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        passwordField = null;
        fingerprintBox = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }
}
