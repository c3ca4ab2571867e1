/*
 * Binds the transaction-password step of TransactionPasswordFragment and decides whether
 * fingerprint entry is offered. Binding follows the AndroidAnnotations notifier pattern. onCreate
 * registers this fragment with its own viewBinder, onCreateView sets contentView, onViewCreated
 * fires onViewChanged, and onDestroyView clears the bound views. The Next button calls
 * submitPassword.
 */
package app.transfer.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.AppHelper;
import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FingerprintPasswordFragment extends TransactionPasswordFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    private class SubmitClickListener implements View.OnClickListener {
        SubmitClickListener() {
        }

        @Override
        public void onClick(View view) {
            FingerprintPasswordFragment.this.submitPassword();
        }
    }

    public FingerprintPasswordFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.sg = (MAppCompatEditText) viewFinder.internalFindViewById(R.id.second_code);
        this.linearLayout = (LinearLayout) viewFinder.internalFindViewById(R.id.fingerprint_box);
        View findViewById = viewFinder.internalFindViewById(R.id.next);
        if (findViewById != null) {
            findViewById.setOnClickListener(new SubmitClickListener());
        }
        // A non-empty p3 argument pre-fills the code field with localized digits; otherwise the
        // field is only made focusable.
        String localizeNumbers = AppHelper.localizeNumbers(getContext(), this.getArguments().getString("p3"));
        if (localizeNumbers == null || localizeNumbers.equals("")) {
            this.sg.setFocusable(true);
        } else {
            this.sg.setText(localizeNumbers);
        }
        this.sg.setOnEditorActionListener(new CodeDoneListener(this));
        // The fingerprint box is hidden when any one of these holds: p3 is non-empty, getApp() is
        // null, the save-tran-code preference is missing or false, or findAccounts returns null
        // for AppHelper.sessionToken. Only when none holds is FingerprintAuthHelper started. It
        // receives the box, the localized quavaria_dialog_login_title text and a ReloadCallback on
        // this fragment.
        if ((this.getArguments().getString("p3") != null && !this.getArguments().getString("p3").equals("")) || getApp() == null || !getApp().prefs.getSaveTranCode().exists() || !((Boolean) getApp().prefs.getSaveTranCode().get()).booleanValue() || getApp().database.getAccountDao().findAccounts(AppHelper.sessionToken, "") == null) {
            this.linearLayout.setVisibility(View.GONE);
        } else {
            // The check above reads the flag from getApp().prefs, while the helper receives it
            // from this.helper, which onCreate builds; it is read with Boolean.FALSE as the
            // fallback.
            new FingerprintAuthHelper(getActivity(), this.helper.getSaveTranCode().getOr(Boolean.FALSE), AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"), this.linearLayout, new ReloadCallback(this)).start();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swapping the static notifier for viewBinder around registerOnViewChangedListener ties
        // the registration to this fragment's own notifier.
        OnViewChangedNotifier notifier = this.viewBinder;
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(notifier);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_satna_4_frg, viewGroup, false);
        this.rootView = view;
        this.contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.sg = null;
        this.linearLayout = null;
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
