/*
 * Cheque details step: it inflates its layout, binds the text views and next button once the view
 * exists, then sends a transfer inquiry for the presenter's sayad id while showing progress. The
 * response goes through LansaNexCallback into showInquiry, which fills the views and sets
 * acceptable; the next button then moves to step 2 only when that flag is true.
 */
package app.cheque.transfer2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.caltabex.CaltaBexView;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

/**
 * This fragment shows full details of a Cheque.
 */
public final class LansaNexFragment extends LansaNexBaseFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    public View rootView;
    public final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    public LansaNexFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector is current only while the listener registers and super.onCreate runs, and then
        // the previous notifier is restored; registering outside this window would not attach
        // onViewChanged to injector.
        org.androidannotations.api.view.OnViewChangedNotifier old = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injector);
        helper = new Prefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(old);
    }

    @Override
    public android.view.View onCreateView(
            android.view.LayoutInflater inflater,
            android.view.ViewGroup container,
            android.os.Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chq_transfer_2_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Every bound view is cleared so a destroyed layout is not held; showInquiry must not run
        // after this, which the callback checks through getView.
        super.onDestroyView();
        rootView = null;
        receiverContainer = null;
        statusText = null;
        sayadIdText = null;
        amountText = null;
        dueDateText = null;
        seriesSerialText = null;
        bankNameText = null;
        reasonText = null;
        descText = null;
        nextButton = null;
    }

    @Override
    public void onViewCreated(
            android.view.View view,
            android.os.Bundle savedInstanceState) {
        // Triggers onViewChanged with this fragment as the source, so the bindings resolve against
        // the freshly inflated rootView.
        injector.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null until onCreateView runs and again after onDestroyView.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews source) {
        // Each binding resolves against rootView and is null where the layout lacks that id.
        receiverContainer = (LinearLayout) source.internalFindViewById(R.id.content);

        statusText = (SpTextView) source.internalFindViewById(R.id.txtStatus);
        sayadIdText = (SpTextView) source.internalFindViewById(R.id.txtSayadId);
        amountText = (SpTextView) source.internalFindViewById(R.id.txtAmount);
        dueDateText = (SpTextView) source.internalFindViewById(R.id.txtDueDate);
        seriesSerialText = (SpTextView) source.internalFindViewById(R.id.txtSeriesSerial);
        bankNameText = (SpTextView) source.internalFindViewById(R.id.txtBankName);
        reasonText = (SpTextView) source.internalFindViewById(R.id.txtReason);
        descText = (SpTextView) source.internalFindViewById(R.id.txtDesc);
        SpTextView holdersText = (SpTextView) source.internalFindViewById(R.id.txtHolders);

        nextButton = (SpButton) source.internalFindViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An unacceptable cheque only shows a toast; the step change below is the only
                    // way forward.
                    if(!acceptable) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "chq_not_acceptable"), Toast.LENGTH_LONG).show();
                    }

                    if (acceptable) {
                        presenter.goToStep(2);
                    }
                }
            });
        }

        // i() must implement CaltaBexView or this cast throws. If it is null, no inquiry is
        // sent.
        presenter = (CaltaBexView) getActivity();
        if (presenter != null) {
            String sayadId = presenter.getSayadId();

            // The progress indicator is shown only with an attached activity, but the request is
            // sent either way.
            if (getActivity() != null)
                ProgressHelper.showProgress(getContext());

            // The request carries the presenter's sayad id and a fixed "0". LansaNexCallback
            // hides the progress shown above.
            BankApi.getChqTransferInquiry(getActivity(), sayadId, "0", new LansaNexCallback(this));
        }
    }
}
