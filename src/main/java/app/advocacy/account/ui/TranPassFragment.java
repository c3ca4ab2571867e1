/*
 * Asks for the transaction code before activation and may offer fingerprint entry instead.
 * onViewChanged binds the input and fingerprint box, and wires both the next button and the
 * keyboard done action to submitActivation. It also decides whether the fingerprint box is shown.
 * Lifecycle wiring matches the other pages: onCreate registers on the notifier and onViewCreated
 * triggers binding.
 */
package app.advocacy.account.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountBaseActivity;
import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;

import java.util.HashMap;
import java.util.List;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TranPassFragment extends TranPassFragmentBase implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    public TranPassFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        secondCodeInput = hasViews.internalFindViewById(R.id.second_code);
        fingerprintBox = hasViews.internalFindViewById(R.id.fingerprint_box);
        View nextButton = hasViews.internalFindViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The button and the keyboard done action both end in the same
                    // submitActivation.
                    submitActivation();
                }
            });
        }
        flowFragment = (AdvocacyAccountBaseActivity) getMainActivity();
        secondCodeInput.setFocusable(true);
        // onSecondCodeAction submits only on IME_ACTION_DONE and returns false for other actions,
        // leaving them to default handling.
        secondCodeInput.setOnEditorActionListener(this::onSecondCodeAction);
        // The fingerprint option requires a main activity and a stored save-transaction-code
        // preference whose value is true. In every other case the box is hidden.
        if(getMainActivity() != null && getMainActivity().sessionChecker.getSaveTranCode().exists() && getMainActivity().sessionChecker.getSaveTranCode().get() == true){
            // Stored entries are looked up with the current session token, and a null result hides
            // the box.
            List<mci> accounts = getMainActivity().database.dao().query(AppHelper.sessionToken, "");
            if (accounts != null) {
                // The helper gets this fragment's own Prefs flag, a localized title, the box it
                // controls, and a callback that fills the code and submits. updateVisibility then
                // lets the helper decide how the box appears.
                FingerprintAuthHelper helper = new FingerprintAuthHelper(getActivity(), this.helper.getSaveTranCode().getOr(false),
                        AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"),
                        fingerprintBox, new FingerprintLoginCallback(this));
                helper.updateVisibility();

            }else{
                fingerprintBox.setVisibility(View.GONE);
            }
        }else{
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // view-change callbacks registered while the fragment is created go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_advocacy_account_tran_pass, container, false);
        rootView = view;
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        secondCodeInput = null;
        // Cleared so the destroyed view can be released, and bound again in the next
        // onViewChanged.
        fingerprintBox = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View contentView = this.contentView;
        return contentView == null ? null : contentView.findViewById(id);
    }
}
