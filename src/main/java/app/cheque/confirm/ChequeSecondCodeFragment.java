/*
 * Binds the views and behaviour of the second-code step through the AndroidAnnotations view-change
 * notifier. onCreate registers this fragment with its own notifier. onCreateView keeps the
 * inflated layout in contentView, and onViewCreated fires the notifier so that onViewChanged runs
 * with this fragment as the view finder. onViewChanged wires the next button and the keyboard Done
 * action to submitSecondCode, takes the presenter from the activity, restores a code the presenter
 * already holds, and shows fingerprint authentication only when a saved code could be filled.
 * onDestroyView drops the view references, so lookups return null until a new view is created.
 */
package app.cheque.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeSecondCodeFragment extends ChequePasswordFragment implements HasViews, OnViewChangedListener {
    private final HashMap _$_findViewCache = new HashMap();
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * This is the root view from onCreateView. internalFindViewById searches only inside it.
     */
    public View contentView;

    @Override
    public void onViewChanged(HasViews finder) {
        this.passwordInput = (MAppCompatEditText) finder.internalFindViewById(R.id.second_code);
        this.fingerprintBox = (LinearLayout) finder.internalFindViewById(R.id.fingerprint_box);
        View next = finder.internalFindViewById(R.id.next);
        if (next != null) {
            next.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(android.view.View view) {
                    submitSecondCode();
                }
            });
        }
        FragmentActivity activity = getActivity();
        // The presenter is taken only from an activity that implements ChequeConfirmView.
        // Otherwise it keeps its current value.
        if (activity instanceof ChequeConfirmView) {
            presenter = (ChequeConfirmView) activity;
        }

        // A code already held by the presenter is put back into the field when the view is
        // rebuilt. A null or empty code leaves the field empty and focusable.
        String secondCode = presenter.getSecondCode();
        if (secondCode != null && !secondCode.equals("")) {
            passwordInput.setText(secondCode);
        } else {
            passwordInput.setFocusable(true);
        }

        passwordInput.setOnEditorActionListener(new PasswordEditorActionListener(this));

        // This is true only when no "secondCode" argument is set, the session's saved-code flag
        // exists and is true, and the cache has accounts for the session token. These are the same
        // conditions under which fillSavedSecondCode can fill the field. getArguments() must not
        // be null here.
        boolean needQuavaRia = (getArguments().getString("secondCode") == null
            || getArguments().getString("secondCode").equals(""))
            && (getMainActivity() != null
              && getMainActivity().sessionManager.getSaveTranCode().exists()
              && getMainActivity().sessionManager.getSaveTranCode().get())
            && getMainActivity().repository.getCache().getAccounts(AppHelper.sessionToken, "") != null;

        if (needQuavaRia) {
            // helper was created in onCreate, and its saved-code flag defaults to false here. On a
            // result, FingerprintCallback fills the saved code and submits it.
            FingerprintAuthHelper authHelper = new FingerprintAuthHelper(getActivity(),
                helper.getSaveTranCode().getOr(false),
                AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"), fingerprintBox,
                new FingerprintCallback(this));
            authHelper.updateVisibility();
        } else {
            // Without a saved code to fill, the fingerprint box is removed from the layout.
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier viewInjector;
        OnViewChangedNotifier previous;
        // this fragment's notifier is current only while it registers itself
        viewInjector = this.viewInjector;
        // replaceNotifier returns the notifier that was current before. It is put back after
        // super.onCreate, so other registrations are not affected.
        previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        // helper is created before any view exists, so onViewChanged can use it.
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chq_confirm_3_frg, container, false);
        // The view goes into rootView, as the parent class does, and into contentView for
        // internalFindViewById.
        rootView = view;
        this.contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        passwordInput = null;
        fingerprintBox = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view is already in contentView at this point, so the finder calls in onViewChanged
        // can resolve it.
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    @Nullable
    public <T extends View> T internalFindViewById(@IdRes int id) {
        if (this.contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }
}
