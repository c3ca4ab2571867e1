/*
 * Builds the concrete transaction-password screen. onCreate registers this fragment on its own
 * notifier, and onViewCreated fires it. onViewChanged then binds the input, the fingerprint box
 * and the next button, takes the host activity, and chooses between refilling the code and
 * offering fingerprint entry. onDestroyView drops the view references.
 */
package app.cheque.receive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.util.AppHelper;

import app.common.FingerprintAuthHelper;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// Binds the transaction password layout and notifies listeners once its views exist.
public final class QuateLorFragment extends PassCodeFragment implements HasViews, OnViewChangedListener {
    public View contentView;
    public final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    public QuateLorFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        passCodeInput = hasViews.internalFindViewById(R.id.second_code);
        fingerprintBox = hasViews.internalFindViewById(R.id.fingerprint_box);
        View next = hasViews.internalFindViewById(R.id.next);
        // The next button is optional in the layout; when present it submits the same way the Done
        // key does.
        if (next != null) next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitPassCode();
            }
        });

        FragmentActivity act = getActivity();
        if (act instanceof ReceiveChequeActivity) {
            this.activity = (ReceiveChequeActivity) act;
        }

        // A code the activity already holds goes back into the field. For example, going back from
        // step 3 after submitting "1234" shows 1234 again.
        String code = activity.secondCode;
        if (code != null && !code.equals("")) {
            passCodeInput.setText(code);
        } else {
            passCodeInput.setFocusable(true);
        }
        passCodeInput.setOnEditorActionListener(this::onEditorAction);

        // Offer fingerprint login only when no code was passed in and a stored password exists
        if ((getArguments().getString("secondCode") == null || getArguments().getString("secondCode").equals("")) && (
                getMainActivity() != null &&
                        getMainActivity().sessionChecker.getSaveTranCode().exists() &&
                        getMainActivity().sessionChecker.getSaveTranCode().get() &&
                        getMainActivity().database.mciDao().findByKey(AppHelper.sessionToken, "") != null
        )) {
            // The helper receives the saved-code preference (false if unset), a localized dialog
            // title, the box, and a FingerprintCallback that autofills and submits this fragment.
            // updateVisibility leaves the box's visibility to the helper.
            final FingerprintAuthHelper fpahelper = new FingerprintAuthHelper(
                    getActivity(),
                    helper.getSaveTranCode().getOr(false),
                    AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"),
                    fingerprintBox, new FingerprintCallback(this)
            );
            fpahelper.updateVisibility();
        } else {
            // Reached when the arguments carry a code, as showFragment passes the activity's
            // secondCode, or when no stored password is available.
            fingerprintBox.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(notifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = null;
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_digital_chq_receive_trans_pass, container, false);
        }
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        // Cleared with the view so widgets from a destroyed view are not reused.
        passCodeInput = null;
        fingerprintBox = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        notifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

}
