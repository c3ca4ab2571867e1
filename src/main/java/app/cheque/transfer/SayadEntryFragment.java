/*
 * Step 0 of the give-back flow, where the user types or scans a Sayad ID. It follows the same
 * AndroidAnnotations lifecycle as InquiryResultFragment, binding its views in onViewChanged. The
 * next button checks for a 16-character ID and moves to step 1. The QR button starts a scan whose
 * result BarcodeScanFragment writes back into the input. The ID reaches later steps through the
 * host activity's sayadId field.
 */
package app.cheque.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.common.AlertDialogs;

import app.prefs.Prefs;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import java.util.HashMap;

public final class SayadEntryFragment extends BarcodeScanFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
    public View rootView;
    public final org.androidannotations.api.view.OnViewChangedNotifier viewNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public SayadEntryFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        LinearLayout content = views.internalFindViewById(R.id.content);
        sayadInput = views.internalFindViewById(R.id.edtSayyadId);

        View next = views.internalFindViewById(R.id.next);
        View qrReader = views.internalFindViewById(R.id.img_qr_reader);
        if (next != null) next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean vv = true;
                // The value must be exactly 16 characters long; a 15-character entry shows the
                // invalid_sayad toast and the flow stays on this step.
                if (sayadInput.getValueString().length() != 16) {
                    Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_sayad"), Toast.LENGTH_LONG).show();
                    vv = false;
                }
                if (vv) {
                    // Stored before goToStep, so InquiryResultFragment finds it when its views
                    // bind and it sends the inquiry.
                    activity.sayadId = sayadInput.getValueString();
                    activity.goToStep(1);
                }
            }
        });

        if (qrReader != null) qrReader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The session's scanner mode picks the in-app ScannerActivity. Both branches use
                // request code 1, the only code BarcodeScanFragment.onActivityResult handles. The
                // cast unboxes, so a null mode throws.
                if (getMainActivity() != null && (boolean) getMainActivity().sessionChecker.getScannerMode().get()) {
                    Intent act2 = new Intent(getContext(), ScannerActivity.class);
                    startActivityForResult(act2, 1);
                } else {
                    // When no app handles the external scan intent, starting it throws, and the
                    // catch asks the user to install one through InstallScannerCallback.
                    try {
                        Intent act = new Intent("com.google.zxing.client.android.SCAN");
                        startActivityForResult(act, 1);
                    } catch (Exception ignored) {
                        AlertDialogs.showConfirmDialog(getContext(), AppHelper.getLocalizedString(getContext(), "yes"), AppHelper.getLocalizedString(getContext(), "no"),
                                AppHelper.getLocalizedString(getContext(), "attention"), AppHelper.getLocalizedString(getContext(), "need_external_app_for_scanner"),
                                new InstallScannerCallback(SayadEntryFragment.this));
                    }
                }

            }
        });
        // The activity is set after the listeners are built; they read it only when clicked.
        activity = (ChequeGiveBackActivity) getActivity();
        sayadInput.setHint(AppHelper.getLocalizedString(getContext(), "enter_sayad_id"));
        // A fragment created again for step 0, by back navigation or from an intent extra, is
        // prefilled with the stored ID; unlike a scanned ID, its digits are not localized.
        if (activity != null && !activity.sayadId.equals(""))
            sayadInput.setText(activity.sayadId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // register this fragment with its own notifier, then put the previous one back
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        // Installing viewNotifier makes the registration below go into this fragment's own
        // notifier.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewNotifier);
        prefs = new Prefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // The saved notifier goes back after super.onCreate, so this fragment's registration does
        // not outlast its creation.
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resetting first means a new layout is inflated on every call.
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chq_transfer_1_frg, container, false);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Cleared with the view; BarcodeScanFragment's handler would throw on a result arriving
        // before the view is recreated, but only inside its catch.
        sayadInput = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding waits until here, because internalFindViewById needs the inflated rootView.
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
