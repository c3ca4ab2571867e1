/*
 * Signer step of the cheque transfer: when the view is bound it reads the signer list and the
 * inquiry's customer from the hosting activity, seeds a default signer from that customer if the
 * list is empty, and appends one card per signer to signersContainer in list order. The next
 * button reads each card's shahab id by the same index, writes it into the matching signer, hands
 * the list to the presenter and moves to step 3.
 */
package app.cheque.transfer2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.caltabex.CaltaBexView;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.fontcontrol.SpEditTextNumberPure;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.input.inner.ChqSignersTransferEntity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This fragment shows signer list
 */
public final class ChequeSignersFragment extends ChequeSignersBaseFragment
        implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    public View rootView;
    public final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    public ChequeSignersFragment() {
        new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector must be the current notifier while this fragment registers and super.onCreate
        // runs, because registration attaches to whichever notifier is current; the previous one
        // is restored afterwards.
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
            rootView = inflater.inflate(R.layout.fragment_chq_transfer_3_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Bound views are cleared once the layout is destroyed and are bound again on the next
        // onViewCreated.
        super.onDestroyView();
        rootView = null;
        signersContainer = null;
    }

    @Override
    public void onViewCreated(
            android.view.View view,
            android.os.Bundle savedInstanceState) {
        injector.notifyViewChanged(this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no layout is inflated.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews source) {
        // The click handler below finds each card in this container by its child index.
        signersContainer = (LinearLayout) source.internalFindViewById(R.id.content);

        View nextButton = source.internalFindViewById(R.id.next);
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing reaches the presenter unless every card passes the empty check.
                    ArrayList<ChqSignersTransferEntity> passData = new ArrayList<>();
                    for (int i = 0; i < signers.size(); i++) {
                        ChqSignersTransferEntity transfer = signers.get(i);
                        // Card i belongs to signers[i] because cards are appended in list order
                        // below.
                        View cardView = signersContainer.getChildAt(i);
                        SpEditTextNumberPure edtShahab = (SpEditTextNumberPure) cardView.findViewById(R.id.edtShahab);

                        String shahabId = edtShahab.getValueString();
                        // One empty field shows a toast and abandons the whole click, leaving
                        // signers and the presenter unchanged.
                        if (shahabId.equals("")) {
                            Toast.makeText(cardView.getContext(), AppHelper.getLocalizedString(cardView.getContext(), "enter_shahabId"), Toast.LENGTH_LONG).show();
                            return;
                        }

                        //apply change
                        ChqSignersTransferEntity.SignerEntity signerEntity = transfer.getSigner();
                        // Typed digits pass through toEnglishDigits before being stored, while the
                        // field was filled from localizeNumbers output.
                        signerEntity.setShahabId(AppHelper.toEnglishDigits(getContext(), shahabId));
                        transfer.setSigner(signerEntity);
                        // i equals the list's current size here, so this appends.
                        passData.add(i, transfer);
                    }

                    //apply changes
                    signers = passData;
                    presenter.setSigners(passData);

                    // With an empty list the data is stored but no step change happens.
                    if (signers != null && signers.size() > 0)
                        presenter.goToStep(3);
                }
            });
        }

        // The hosting activity must implement CaltaBexView; customer info comes from the inquiry
        // it holds, which the details step stores through setInquiry.
        presenter = (CaltaBexView) getActivity();
        signers = presenter.getSigners();
        customerInfo = presenter.getInquiry().getCustInfo();

        //Check Signers is null or not
        if (signers == null || signers.size() <= 0) {
            // A null list becomes empty, and an empty list gets one signer built from the customer
            // with legal stamp 0, so the list is never empty past this block.
            if (signers == null) {
                signers = new ArrayList<>();
            }
            //add customer info to mandatory signers
            ChqSignersTransferEntity signer = new ChqSignersTransferEntity();
            signer.setLegalStamp(0);

            ChqSignersTransferEntity.SignerEntity signerEntity = new ChqSignersTransferEntity.SignerEntity();
            signerEntity.setIdCode(customerInfo.getIdCode());
            signerEntity.setIdType(customerInfo.getIdType() + "");
            signerEntity.setName(customerInfo.getName());
            signerEntity.setShahabId(customerInfo.getShahabId());
            signer.setSigner(signerEntity);
            signers.add(signer);
        }

        for (int i = 0; i < signers.size(); i++) {
            ChqSignersTransferEntity signerEntity = signers.get(i);

            @SuppressWarnings("ConstantConditions")
            ViewGroup container = signersContainer;

            // Check if Activity is Null
            if(getActivity()==null) {
                continue;
            }

            View cardView = getActivity().getLayoutInflater().inflate(R.layout.layout_chq_signer_holder, null);

            EditText edtName = (SpEditText) cardView.findViewById(R.id.edtName);
            EditText edtIdCode = (SpEditTextNumberPure) cardView.findViewById(R.id.edtIdCode);
            EditText edtShahab = (SpEditTextNumberPure) cardView.findViewById(R.id.edtShahab);

            TextView edtName2 = (SpTextView) cardView.findViewById(R.id.tEdtName);
            TextView edtShahab2 = (SpTextView) cardView.findViewById(R.id.tEdtShahab);
            TextView edtIdCode2 = (SpTextView) cardView.findViewById(R.id.tEdtIdCode);


            // Each label is passed through colorSpan with the dialog error colour before being
            // shown.
            edtName2.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "signer_name"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
            edtShahab2.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "signer_shahab_id"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));
            edtIdCode2.setText(AppHelper.colorSpan(AppHelper.getLocalizedString(getContext(), "signer_id_code"), 1, getContext().getResources().getColor(R.color.quavaria_dialog_color_error)));

            String savedShahabId = signerEntity.getSigner().getShahabId();

            edtName.setText(signerEntity.getSigner().getName());
            edtIdCode.setText(AppHelper.localizeNumbers(getContext(), signerEntity.getSigner().getIdCode()));

            // A signer with the customer's id code, such as the default seeded above, shows the
            // customer's shahab id with editing disabled; others show their stored value and stay
            // editable. Both kinds of card go at the end of the container.
            if (customerInfo.getIdCode().equals(signerEntity.getSigner().getIdCode())) {
                edtShahab.setText(AppHelper.localizeNumbers(getContext(), customerInfo.getShahabId()));
                edtShahab.setEnabled(false);

                container.addView(cardView, container.getChildCount());
            } else {
                edtShahab.setText(AppHelper.localizeNumbers(getContext(), savedShahabId));
                edtShahab.setEnabled(true);

                container.addView(cardView, container.getChildCount());
            }

            cardView.setOnClickListener(new SignerClickListener(this));
        }
    }
}
