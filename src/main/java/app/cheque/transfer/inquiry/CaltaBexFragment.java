/*
 * Second page of the cheque transfer inquiry: it inflates the details layout, binds its views into
 * the fields inherited from ChequeDetailsFragment, then requests the inquiry for the activity's
 * sayadId. onCreate registers the fragment with its own notifier, onViewCreated fires that
 * notifier, and onViewChanged finds views through internalFindViewById over rootView52, so
 * inflation must come first. TransferInquiryCallback later fills the views and sets the acceptable
 * flag that the next button checks.
 */
package app.cheque.transfer.inquiry;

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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 */
public final class CaltaBexFragment extends ChequeDetailsFragment implements HasViews, OnViewChangedListener {

    public View rootView52;

    public CaltaBexFragment() {
        // Required empty public constructor
        new HashMap<>();
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current notifier is swapped out and restored after super.onCreate, so
        // registerOnViewChangedListener attaches this fragment to injector only.
        OnViewChangedNotifier lastScope = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastScope);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView52 = null;
        if (rootView52 == null)
            rootView52 = inflater.inflate(R.layout.fragment_chq_transfer_2_frg, container, false);

        return rootView52;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Calls onViewChanged with this fragment as finder, which looks views up in the rootView52
        // that onCreateView has just set.
        injector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Clearing the root and each bound view keeps the fragment from holding a destroyed view
        // tree until the next onCreateView.
        rootView52 = null;

        this.container = null;
        this.statusText = null;
        this.sayadIdText = null;
        this.amountText = null;
        this.dueDateText = null;
        this.seriesText = null;
        this.bankNameText = null;
        this.reasonText = null;
        this.descText = null;
        this.nextButton = null;
    }
    

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null rather than throwing when no view is inflated, for example after
        // onDestroyView.
        return rootView52 == null ? null : (T) rootView52.findViewById(id);
    }


    @Override
    public void onViewChanged(HasViews finder){
        container = (LinearLayout) finder.internalFindViewById(R.id.content);
        statusText = (SpTextView) finder.internalFindViewById(R.id.txtStatus);
        sayadIdText = (SpTextView) finder.internalFindViewById(R.id.txtSayadId);
        amountText = (SpTextView) finder.internalFindViewById(R.id.txtAmount);
        dueDateText = (SpTextView) finder.internalFindViewById(R.id.txtDueDate);
        seriesText = (SpTextView) finder.internalFindViewById(R.id.txtSeriesSerial);
        bankNameText = (SpTextView) finder.internalFindViewById(R.id.txtBankName);
        reasonText = (SpTextView) finder.internalFindViewById(R.id.txtReason);
        descText = (SpTextView) finder.internalFindViewById(R.id.txtDesc);
        SpTextView holders = (SpTextView) finder.internalFindViewById(R.id.txtHolders);
        nextButton = (SpButton) finder.internalFindViewById(R.id.next);

        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isValid = true;

                    // Only a result marked not acceptable blocks the move; before any result
                    // arrives the flag is still true.
                    if (!acceptable) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(),"chq_not_acceptable"), Toast.LENGTH_LONG).show();
                        isValid = false;
                    }
                    if (isValid)
                        activity.openPage(2);
                }
            });
        }
        nextButton.setVisibility(View.GONE);

        // The host must be a LansaNexActivity for this cast; its sayadId was stored by
        // SayadIdFragment just before it opened this page.
        activity = (LansaNexActivity) getActivity();
        if (activity != null) {
            String sayadId = activity.sayadId;
            if (getActivity() != null)
                ProgressHelper.showProgress(getContext());

            // The progress shown above stays until TransferInquiryCallback hides it; the callback
            // then either fills this fragment or returns to page 0.
            BankApi.getChqTransferInquiry(getActivity(), sayadId, "1", new TransferInquiryCallback(this));
        }
    }

}
