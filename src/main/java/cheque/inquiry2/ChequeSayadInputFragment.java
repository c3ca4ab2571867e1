/*
 * First step of the issuer inquiry: the user types a sayad id or scans it, and a valid one is
 * stored on the host before moving to step 1. onCreate registers the fragment with its own
 * notifier, onCreateView inflates rootView, and onViewCreated fires onViewChanged to bind the
 * views and set click handlers. The scan button starts either the in-app ScannerActivity or an
 * external zxing scanner, both with request code 1. ChqScanFragment.onActivityResult writes the
 * scanned text into sayadInput. If the external scanner cannot be started, a yes/no dialog offers
 * its market page through MarketRedirectCallback.
 */
package cheque.inquiry2;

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

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import java.util.HashMap;

public final class ChequeSayadInputFragment extends ChqScanFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    /**
     * Inflated root; internalFindViewById returns null while it is null.
     */
    public View rootView;
    public final org.androidannotations.api.view.OnViewChangedNotifier viewChangedNotifier = new org.androidannotations.api.view.OnViewChangedNotifier();

    public ChequeSayadInputFragment() {
        new HashMap<>();
    }

    // Binds the views once the layout exists
    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews views) {
        LinearLayout content = (LinearLayout) views.internalFindViewById(R.id.content);
        sayadInput = (SpEditTextNumberEditable) views.internalFindViewById(R.id.edtSayyadId);
        View nextView = views.internalFindViewById(R.id.next);
        View qrReaderView = views.internalFindViewById(R.id.img_qr_reader);
        if (nextView != null) {
            nextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean valid;
                    // Only the length is checked: getValueString must have exactly 16 characters.
                    // With 15 digits the toast shows and the step does not change.
                    if (sayadInput.getValueString().length() != 16) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_sayad"), Toast.LENGTH_LONG).show();
                        valid = false;
                    } else {
                        valid = true;
                    }
                    if (valid) {
                        // Stored on the activity before the switch so that step 1, in its
                        // onViewChanged, reads this id for its request.
                        inquiryActivity.sayadId = sayadInput.getValueString();
                        inquiryActivity.goToStep(1);
                    }
                }
            });
        }
        if (qrReaderView != null) {
            qrReaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Use the in-app scanner if enabled, otherwise an external scanner app
                    if (getMainActivity() != null && (Boolean) getMainActivity().prefs.getScannerMode().get()) {
                        // Request code 1 matches the branch handled in
                        // ChqScanFragment.onActivityResult.
                        startActivityForResult(new Intent(getContext(), ScannerActivity.class), 1);
                    } else {
                        try {
                            // If no installed app handles this action, startActivityForResult
                            // throws, and the catch turns that into an install prompt.
                            startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 1);
                        } catch (Exception e) {
                            // The dialog reports the user's choice to MarketRedirectCallback,
                            // which opens the market page only when the result is "ok".
                            AlertDialogs.showConfirmDialog(getContext(), AppHelper.getLocalizedString(getContext(), "yes"), AppHelper.getLocalizedString(getContext(), "no"),
                                    AppHelper.getLocalizedString(getContext(), "attention"),
                                    AppHelper.getLocalizedString(getContext(), "need_external_app_for_scanner"),
                                    new MarketRedirectCallback(ChequeSayadInputFragment.this));
                        }
                    }
                }
            });
        }
        // Read again on each binding; a host that is not a LansaNexActivity makes the cast throw
        // ClassCastException.
        this.inquiryActivity = (LansaNexActivity) getActivity();
        // sayadInput is used without a null check, so the layout must contain edtSayyadId.
        sayadInput.setHint(AppHelper.getLocalizedString(getContext(), "enter_sayad_id"));
        // LansaNexActivity turns a missing intent extra into an empty string, so only an id that
        // is really present is prefilled.
        if (inquiryActivity != null && !inquiryActivity.sayadId.equals("")) {
            sayadInput.setText(inquiryActivity.sayadId);
        }
    }

    // Uses this fragment's notifier while the base class is being created
    @Override
    public void onCreate(Bundle bundle) {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        prefs = new Prefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(bundle);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        rootView = null;
        if (rootView == null) {
            // Inflated without attaching; the container passed in only supplies layout parameters.
            rootView = inflater.inflate(R.layout.fragment_chq_confirm_1_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Cleared together with the view; onViewChanged binds it again for the next view.
        sayadInput = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups return null before inflation and after destruction.
        View root = this.rootView;
        return root == null ? null : root.findViewById(id);
    }
}
