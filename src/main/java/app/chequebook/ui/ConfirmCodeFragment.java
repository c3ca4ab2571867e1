/*
 * Binds the confirmation-code screen once its view exists. onViewChanged looks up the code field,
 * fingerprint box and next button, and wires both the button and the keyboard's Done action to
 * submitCode. It also restores any code already held on the activity and decides whether to offer
 * fingerprint entry. onCreate registers this fragment with its own OnViewChangedNotifier so that
 * onViewCreated can trigger onViewChanged. internalFindViewById resolves ids within rootView37 and
 * returns null after the view is destroyed.
 */
package app.chequebook.ui;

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

public final class ConfirmCodeFragment extends ConfirmCodeBaseFragment implements HasViews, OnViewChangedListener {


    public View rootView37;

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    private final HashMap<Class<?>, Object> mFieldInfoMap = new HashMap<Class<?>, Object>();

    @Override
    public void onViewChanged(HasViews viewFinder) {
        codeField = ((MAppCompatEditText) viewFinder
                .internalFindViewById(R.id.second_code));

        fingerprintBox = ((LinearLayout) viewFinder
                .internalFindViewById(R.id.fingerprint_box));

        View nextView = viewFinder
                .internalFindViewById(R.id.next);
        // The listener is attached only when the layout actually contains the next button.
        if (null != nextView) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    submitCode();
                }
            });
        }
        // chequeActivity is assigned after the listeners are attached but before any click can
        // reach submitCode.
        chequeActivity = (ChequeBookActivity) getActivity();
        String existingPass = chequeActivity.quateLor;
        // quateLor lives on the activity, so coming back to this step shows the code entered
        // before.
        if (existingPass != null && !existingPass.equals("")) {
            codeField.setText(existingPass);
        } else {
            codeField.setFocusable(true);
        }

        codeField.setOnEditorActionListener(new PassEditorActionListener(this));

        // Fingerprint entry is offered only when saving the code is enabled and a stored record
        // exists. On success, FingerprintCallback fills the field from that record and submits it;
        // in every other case the box is hidden.
        if (getMainActivity() != null && getMainActivity().sessionChecker.getSaveTranCode().exists()
                && (Boolean) getMainActivity().sessionChecker.getSaveTranCode().get()
                && getMainActivity().database.getAccountDao().findAccounts(AppHelper.sessionToken, "") != null) {
            new FingerprintAuthHelper(getActivity(), helper.getSaveTranCode().getOr(false),
                    AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"),
                    fingerprintBox, new FingerprintCallback(this)).updateVisibility();
        } else {
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The global notifier is swapped for this fragment's viewInjector while registering and
        // restored after super.onCreate, so the registration lands on viewInjector and not on the
        // notifier that was active before.
        OnViewChangedNotifier localViewInjector = viewInjector;
        OnViewChangedNotifier localProvider = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(localViewInjector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(localProvider);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                   ViewGroup container, Bundle savedInstanceState) {
        // The base class already inflates the same layout; the fallback inflation runs only if it
        // returned null.
        rootView37 = super.onCreateView(inflater, container, savedInstanceState);

        if (rootView37 == null) {
            rootView37 = inflater.inflate(R.layout.fragment_chq_confirm_3_frg, container, false);
        }


        return rootView37;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view references are dropped with the view, while the entered code survives on the
        // activity.
        rootView37 = null;
        codeField = null;
        fingerprintBox = null;
    }

    @Override
    public void onViewCreated(View paramView, Bundle savedInstanceState) {
        // Firing the notifier here runs onViewChanged only after rootView37 is set, so the lookups
        // find their views.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int paramInt) {
        T localT = null;
        View localView = rootView37;
        if (localView == null) {
        } else {
            localT = (T) localView.findViewById(paramInt);
        }

        return localT;
    }
}
