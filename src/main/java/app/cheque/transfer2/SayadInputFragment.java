/*
 * Step 0 of the transfer flow, where the user types or scans a Sayad ID. onCreate registers with
 * injector, onCreateView inflates fragment_chq_transfer_1_frg, and onViewCreated triggers
 * onViewChanged, which binds the views and handlers. Confirm checks the ID length, stores the ID
 * on the host activity and moves to step 1. The QR icon starts a scanner, and the inherited
 * onActivityResult writes its result into barcodeInput.
 */
package app.cheque.transfer2;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.caltabex.CaltaBexView;
import app.common.AlertDialogs;
import app.util.AppHelper;
import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SayadInputFragment extends BarcodeScanFragment implements HasViews, OnViewChangedListener {
    public View rootView61;

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null once onDestroyView has cleared the root.
        View view = rootView61;
        return view == null ? null : (T) view.findViewById(id);
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public SayadInputFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder1) {
        View view;
        view = finder1.internalFindViewById(R.id.content);
        LinearLayout panel1 = (LinearLayout) view;
        view = finder1.internalFindViewById(R.id.edtSayyadId);
        barcodeInput = (SpEditTextNumberEditable) view;
        view = finder1.internalFindViewById(R.id.next);
        View confirmButton = view;
        view = finder1.internalFindViewById(R.id.img_qr_reader);
        View qr = view;
        if (confirmButton != null)
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    boolean valid1 = true;
                    // Only the length is checked. Exactly 16 characters passes; 15 or 17 shows the
                    // "invalid_sayad" toast, and the step does not change.
                    if (barcodeInput.getValueString().length() != 16) {
                        valid1 = false;
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_sayad"), Toast.LENGTH_LONG).show();
                    }
                    if (valid1) {
                        // The activity keeps the ID so that later steps, and a return to this
                        // step, can read it.
                        chequeView.setSayyadId(barcodeInput.getValueString());
                        // Step 1 is LansaNexFragment in StepsPagerAdapter.
                        chequeView.goToStep(1);
                    }
                }
            });
        if (qr != null)
            qr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // If a main activity exists and its scanner-mode preference is true, the
                    // in-app ScannerActivity is used. Otherwise an external scanner is requested
                    // by intent action.
                    if (getMainActivity() != null && getMainActivity().sessionChecker.getScannerMode().get()) {
                        Intent intent = new Intent(getContext(), ScannerActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        try {
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            // Both branches use request code 1, which is the code
                            // BarcodeScanFragment.onActivityResult handles.
                            startActivityForResult(intent, 1);
                        } catch (Exception e) {
                            AlertDialogs.showCustomDialog(
                                    getContext(),
                                    AppHelper.getLocalizedString(getContext(), "yes"),
                                    AppHelper.getLocalizedString(getContext(), "no"),
                                    AppHelper.getLocalizedString(getContext(), "attention"),
                                    AppHelper.getLocalizedString(getContext(), "need_external_app_for_scanner"),
                                    new PlayStoreCallback(SayadInputFragment.this));
                        }
                    }
                }
            });
        // chequeView is set after the handlers are attached; they read it only when clicked.
        chequeView = (CaltaBexView) getActivity();

        barcodeInput.setHint(AppHelper.getLocalizedString(getContext(), "enter_sayad_id"));
        // Returning to this step refills the field with the ID the activity already holds. An
        // empty ID leaves the hint visible.
        if (chequeView != null && !chequeView.getSayyadId().equals("")) {
            barcodeInput.setText(chequeView.getSayyadId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // injector is made the current notifier so that registration attaches this fragment to it.
        // The previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView61 = null;
        if (rootView61 == null) {
            rootView61 = inflater.inflate(R.layout.fragment_chq_transfer_1_frg, container, false);
        }
        return rootView61;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView61 = null;
        // Drops the references to the destroyed view. With rootView61 null, lookups also return
        // null.
        barcodeInput = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        injector.notifyViewChanged(this);
    }
}
