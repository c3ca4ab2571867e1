/*
 * Step that collects the transaction second code. After the layout is inflated, onViewChanged
 * binds the code field, the fingerprint box and the next button, which calls submitSecondCode from
 * the base class. A code already held by the hosting ChequeSubmitView is prefilled into the field.
 * Fingerprint entry is offered only when saving the code is enabled and a stored entry exists for
 * the current session token. The fragment relies on the arguments set by the activity's
 * showStepFragment.
 */
package app.cheque.submit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.util.AppHelper;

import app.cheque.submit.ChequeSubmitView;
import app.common.FingerprintAuthHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.components.MAppCompatEditText;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeSecondCodeFragment extends ChequeSecondCodeFragmentBase implements HasViews, OnViewChangedListener
{
    public View contentView;
    public final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();

    public ChequeSecondCodeFragment()
    {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Swaps in this fragment's viewBinder so that registering the listener ties it to this
        // instance; the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewBinder);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Stores the same inflated view in rootView from BaseFragment and in contentView, which
        // internalFindViewById searches.
        View retval = rootView = contentView = inflater.inflate(R.layout.fragment_chq_submit_5_frg, container, false);
        return retval;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        contentView = null;
        mFromShebaEditText = null;
        detailsContainer = null;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState)
    {
        viewBinder.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        this.mFromShebaEditText = (MAppCompatEditText)finder.internalFindViewById(R.id.second_code);
        this.detailsContainer = (LinearLayout)finder.internalFindViewById(R.id.fingerprint_box);
        View view = finder.internalFindViewById(R.id.next);
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChequeSecondCodeFragment.this.submitSecondCode();
                }
            });
        }
        // The hosting activity must implement ChequeSubmitView. It is kept in secondCodeField so
        // that submitSecondCode can hand the code back.
        this.secondCodeField = (ChequeSubmitView)getActivity();
        String code = this.secondCodeField.getSecondCode();
        // A code already held by the activity is prefilled; a null or empty code leaves the field
        // empty and focusable.
        if ((code != null) && (!code.equals(""))) {
            this.mFromShebaEditText.setText(code);
        } else {
            this.mFromShebaEditText.setFocusable(true);
        }
        this.mFromShebaEditText.setOnEditorActionListener(new EditorActionListener(this));
        // Fingerprint entry is set up only when every one of these holds: no code came in the
        // "secondCode" argument, the main activity is present, the save-code flag exists and is
        // true, and findMci returns a non-null result for the session token. If any of them fails,
        // the fingerprint box is hidden. getArguments() is read directly, and showStepFragment
        // always sets the arguments.
        if (((getArguments().getString("secondCode") == null) || (getArguments().getString("secondCode").equals(""))) && (getMainActivity() != null) && (getMainActivity().sessionChecker.getSaveTranCode().exists()) && (getMainActivity().sessionChecker.getSaveTranCode().get()) && (getMainActivity().dbManager.getHelper().findMci(AppHelper.sessionToken, "") != null))
        {
            new FingerprintAuthHelper(getActivity(), this.helper.getSaveTranCode().getOr(Boolean.valueOf(false)), AppHelper.getLocalizedString(getContext(), "quavaria_dialog_login_title"), this.detailsContainer, new ReceiverSubmitCallBack(this)).updateVisibility();
        }
        else {
            this.detailsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id)
    {
        View contentView = this.contentView;
        return (contentView == null) ? null : contentView.findViewById(id);
    }
}
