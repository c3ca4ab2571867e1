/*
 * Password entry step of a transfer flow. Binding wires the next button to validateAndSubmit and
 * the keyboard action to EditorDoneListener, fills in the password kept by the host activity, and
 * decides whether the fingerprint box is offered. Fingerprint login goes through
 * FingerprintAuthHelper, whose result is passed to PassCallBack.
 */
package app.ralvovia.pass;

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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Password step of the ralvovia transfer flow. Views are bound in onViewChanged, which the
 * AndroidAnnotations notifier fires from onViewCreated.
 */
public final class EditRalvoviaTranPassFragment extends QuateLorFragment implements HasViews, OnViewChangedListener {
    /**
     * Inflated root. It is cleared in onDestroyView, after which internalFindViewById returns
     * null.
     */
    public View rootView;
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public EditRalvoviaTranPassFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passwordField = (MAppCompatEditText) hasViews.internalFindViewById(R.id.second_code);
        container = (LinearLayout) hasViews.internalFindViewById(R.id.fingerprint_box);
        View nextButton = hasViews.internalFindViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditRalvoviaTranPassFragment.this.validateAndSubmit();
                }
            });
        }
        // The host must be a RalvoviaTransferActivity. A non-empty pass it holds is prefilled; a null
        // or empty pass leaves the field blank and focusable.
        String pass = (chequeActivity = (LansaNexActivity) getActivity()).pass;
        if ((pass == null) || (pass.equals(""))) {
            passwordField.setFocusable(true);
        } else {
            passwordField.setText(pass);
        }
        passwordField.setOnEditorActionListener(new EditorDoneListener(this));
        // The fingerprint box is hidden when there is no main activity, when the
        // save-transaction-code preference is missing or false, or when the stored value for the
        // session token is null. All three checks must pass for it to be offered.
        if (getMainActivity() == null || !getMainActivity().sessionChecker.getSaveTranCode().exists() || !((Boolean) getMainActivity().sessionChecker.getSaveTranCode().get()) || getMainActivity().storage.getHelper().getValue(AppHelper.sessionToken, "") == null) {
            container.setVisibility(View.GONE);
        } else {

            // The helper is given this fragment's own saved-code flag (false when unset), the
            // fingerprint container and a PassCallBack for this fragment.
            FingerprintAuthHelper fingerprintHelper =
                    new FingerprintAuthHelper(
                            getActivity(),
                            helper.getSaveTranCode().getOr(Boolean.FALSE),
                            AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"),
                            container,
                            new PassCallBack(this)
                    );
            fingerprintHelper.updateVisibility();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // views bound in onViewChanged are registered with this fragment's own notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
        // helper is created here so it exists when onViewChanged later reads it for the
        // fingerprint helper.
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        // Restoring the previous notifier keeps registrations by other components off this
        // fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        rootView = null;
        // The field is cleared first, so every call inflates a new view, not attached to group.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_ralvovia_tran_pass_3_frg, group, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // View references are dropped with the view tree; onViewChanged binds them again.
        rootView = null;
        passwordField = null;
        container = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // Binding happens here because rootView is set only after onCreateView returns.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        return rootView == null ? null : rootView.findViewById(id);
    }
}
