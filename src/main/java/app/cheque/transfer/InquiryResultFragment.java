/*
 * Step 1 of the give-back flow, using the AndroidAnnotations view-binding pattern. onCreate
 * registers this fragment with its own notifier, onCreateView inflates the layout, and
 * onViewCreated fires onViewChanged. That method binds the views, wires the next button and sends
 * the inquiry for the host's Sayad ID. The reply reaches populateInquiry through InquiryCallback,
 * and onDestroyView drops every bound view reference.
 */
package app.cheque.transfer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.common.net.BankApi;

import app.common.ProgressHelper;

import app.prefs.Prefs;

import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

public final class InquiryResultFragment extends InquiryResultBase implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    public View rootView;
    /**
     * Notifier owned by this fragment; onCreate registers the listener into it, and onViewCreated
     * makes it call onViewChanged.
     */
    public final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();
    public InquiryResultFragment() {
        new HashMap<>();
    }
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        holderContainer = views.internalFindViewById(R.id.content);
        statusText = views.internalFindViewById(R.id.txtStatus);
        sayadIdText = views.internalFindViewById(R.id.txtSayadId);
        amountText = views.internalFindViewById(R.id.txtAmount);
        dueDateText = views.internalFindViewById(R.id.txtDueDate);
        seriesText = views.internalFindViewById(R.id.txtSeriesSerial);
        bankText = views.internalFindViewById(R.id.txtBankName);
        reasonText = views.internalFindViewById(R.id.txtReason);
        descText = views.internalFindViewById(R.id.txtDesc);
        SpTextView holderText = views.internalFindViewById(R.id.txtHolders);

        nextButton = views.internalFindViewById(R.id.next);
        // The lookup returns null when no root view exists, hence the check.
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A cheque that is not acceptable gets a long toast and the flow stays here;
                    // an acceptable one moves to step 2, the signers list.
                    if (!acceptable) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "chq_not_acceptable"), Toast.LENGTH_LONG).show();
                    }
                    if (acceptable)
                        host.goToStep(2);
                }
            });
        }

        // The host is set only now, after the button listener was created; the listener reads it
        // at click time, not when it is built.
        host = (ChequeGiveBackActivity) getActivity();
        if (host != null) {
            String sayyadId = host.sayadId;
            String caColumn = "0";
            // The progress dialog is shown only while attached, but the request is sent either
            // way; InquiryCallback dismisses the dialog when the reply comes.
            if (getActivity() != null)
                ProgressHelper.show(getContext());

            // The reply arrives later through InquiryCallback, which needs the views bound above.
            BankApi.getChqTransferInquiry(getActivity(), sayyadId, caColumn,new InquiryCallback(InquiryResultFragment.this));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this fragment with its own notifier, then put the previous one back
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        // Installing viewNotifier makes the registration below go into this fragment's own
        // notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Prefs is created before super.onCreate runs.
        prefs = new Prefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the saved notifier after super.onCreate leaves the shared notifier as it was
        // before this fragment was created.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting first means a new layout is inflated on every call instead of reusing an
        // earlier view.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chq_transfer_2_frg, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;

        holderContainer = null;
        statusText = null;
        sayadIdText = null;
        amountText = null;
        dueDateText = null;
        seriesText = null;
        bankText = null;
        reasonText = null;
        descText = null;
        nextButton = null;

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding waits until here, because internalFindViewById needs the rootView returned by
        // onCreateView.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before inflation and after onDestroyView.
        return rootView == null ? null : rootView.findViewById(id);
    }
}
