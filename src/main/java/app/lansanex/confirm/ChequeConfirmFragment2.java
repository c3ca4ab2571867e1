/*
 * Shows the confirm-inquiry result screen for a cheque and starts that inquiry as soon as its view
 * is bound. The lifecycle drives the flow. onCreate installs this fragment's notifier and
 * registers the fragment with it. onCreateView inflates rootView, and onViewCreated fires the
 * notifier, which calls onViewChanged. onViewChanged binds the base class's view fields through
 * internalFindViewById, hides the next button and sends the host activity's sayad id to BankApi
 * with a ConfirmInquiryCallback. onDestroyView clears the root and every bound field, so a new
 * view is bound again from scratch.
 */
package app.lansanex.confirm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

public final class ChequeConfirmFragment2 extends ChequeConfirmFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Root of the inflated layout; internalFindViewById searches only inside it and returns null
     * while it is null, before onCreateView or after onDestroyView.
     */
    public View rootView;
    /**
     * Each instance has its own notifier; onViewCreated fires it so that the listener registered
     * in onCreate, this fragment, gets onViewChanged.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public ChequeConfirmFragment2() {
        new HashMap<>();
    }

    // Binds the views once the layout exists and starts the inquiry
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        holdersContainer = (LinearLayout) views.internalFindViewById(R.id.content);
        statusView = (SpTextView) views.internalFindViewById(R.id.txtStatus);
        sayadIdView = (SpTextView) views.internalFindViewById(R.id.txtSayadId);
        amountView = (SpTextView) views.internalFindViewById(R.id.txtAmount);
        dueDateView = (SpTextView) views.internalFindViewById(R.id.txtDueDate);
        seriesView = (SpTextView) views.internalFindViewById(R.id.txtSeriesSerial);
        bankView = (SpTextView) views.internalFindViewById(R.id.txtBankName);
        descView = (SpTextView) views.internalFindViewById(R.id.txtDesc);
        SpTextView holdersView = (SpTextView) views.internalFindViewById(R.id.txtHolders);
        reasonView = (SpTextView) views.internalFindViewById(R.id.txtReason);
        SpTextView signersView = (SpTextView) views.internalFindViewById(R.id.txtSigners);
        SpButton button = (SpButton) views.internalFindViewById(R.id.next);
        nextButton = button;
        if (button != null) {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A cheque that is not acceptable only gets a long toast; the page change
                    // below runs only while acceptable is true.
                    if (!acceptable) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "chq_not_acceptable"), Toast.LENGTH_LONG).show();
                    }
                    if (acceptable) {
                        listener.goToPage(2);
                    }
                }
            });
        }
        // The button is hidden right after binding, before any inquiry result has arrived.
        nextButton.setVisibility(View.GONE);
        // The host must be an InquiryActivity or the cast throws ClassCastException; a detached
        // fragment gives null, and then no request is sent.
        InquiryActivity activity = (InquiryActivity) getActivity();
        listener = activity;
        if (activity != null) {
            String sayadId = activity.sayadId;
            if (getActivity() != null) {
                // The progress indicator is shown before the request is sent.
                ProgressHelper.show(getContext());
            }
            // The callback receives this fragment together with the request.
            BankApi.chequeConfirmInquiry(getActivity(), sayadId, new ConfirmInquiryCallback(this));
        }
    }

    // Uses this fragment's notifier while the base class is being created
    @Override
    public void onCreate(Bundle bundle) {
        // Passing null returns the notifier that is current now, so it can be put back once
        // super.onCreate returns; until then this fragment's notifier is current and the
        // registration below lands in it.
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // prefs is assigned before super.onCreate runs.
        prefs = new Prefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chq_confirm_2_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        holdersContainer = null;
        statusView = null;
        sayadIdView = null;
        amountView = null;
        dueDateView = null;
        seriesView = null;
        bankView = null;
        descView = null;
        reasonView = null;
        nextButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Reads the current root once; without a view every lookup yields null.
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }
}
