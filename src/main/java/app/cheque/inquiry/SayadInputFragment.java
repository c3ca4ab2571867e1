/*
 * First inquiry page: binds the Sayad ID field, and on Next requires exactly 16 characters before
 * storing the ID with ASCII digits in inquiryInfo and opening page 1. The QR button starts a scan
 * with request code 1; BarcodeScanFragment.onActivityResult handles the answer and fills the same
 * field. The in-app ScannerActivity is used when the main activity exists and its internalScanner
 * flag is true. Otherwise the external ZXing scan intent is tried, and if that fails the user is
 * offered to install that app. Binding follows the same notifier sequence as the details page.
 */
package app.cheque.inquiry;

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

public final class SayadInputFragment extends BarcodeScanFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

    public View rootView;
    public final org.androidannotations.api.view.OnViewChangedNotifier viewInjector;

    public SayadInputFragment() {
        super();
        viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier();
        new HashMap<Object, Object>();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Make this fragment's notifier the current one while it registers and initialises
        final org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(viewInjector);
        helper = new Prefs(getActivity());
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Only the root view and sayadIdInput are held, so only they are cleared; onViewChanged
        // binds the field again for a new view.
        sayadIdInput = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            // Inflated anew on each call because rootView is cleared just above.
            rootView = inflater.inflate(R.layout.fragment_chq_confirm_1_frg, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View rootView = this.rootView;
        // Null before the view exists or after it is destroyed, which leaves the bound field null.
        return rootView == null ? null : rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        LinearLayout content = finder.internalFindViewById(R.id.content);

        this.sayadIdInput = finder.internalFindViewById(R.id.edtSayyadId);
        View next = finder.internalFindViewById(R.id.next);
        View chequeQrReader = finder.internalFindViewById(R.id.img_qr_reader);

        if (next != null)
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    boolean isSuccess = true;
                    // The check counts the characters of the entered text, so 15 or 17 digits are
                    // rejected with a toast and nothing is stored.
                    if (sayadIdInput.getValueString().length() != 16) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_sayad"), Toast.LENGTH_LONG).show();
                        isSuccess = false;
                    }

                    if (isSuccess) {
                        activity.inquiryInfo.setSayadId(AppHelper.toEnglishDigits(getContext(), sayadIdInput.getValueString()));
                        activity.openPage(1);
                    }

                }
            });

        if (chequeQrReader != null)
            chequeQrReader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A missing main activity falls through to the external scanner.
                    if (getMainActivity() != null && (Boolean) getMainActivity().sessionChecker.internalScanner().get()) {
                        Intent scanIntent = new Intent(getContext(), ScannerActivity.class);

                        // Request code 1 is the only one BarcodeScanFragment.onActivityResult
                        // handles.
                        startActivityForResult(scanIntent, 1);
                    } else {
                        try {
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            startActivityForResult(intent, 1);
                        } catch (Exception e) {
                            AlertDialogs.showCustomDialog(getContext(), AppHelper.getLocalizedString(getContext(), "yes"),
                                    AppHelper.getLocalizedString(getContext(), "no"), AppHelper.getLocalizedString(getContext(), "attention"),
                                    AppHelper.getLocalizedString(getContext(), "need_external_app_for_scanner"), new InstallScannerAppCallback(SayadInputFragment.this));

                        }
                    }
                }
            });

        // The listeners above read activity only on click, after this assignment.
        activity = (LansaNexActivity) getActivity();
        sayadIdInput.setHint(AppHelper.getLocalizedString(getContext(), "enter_sayad_id"));

        // Prefills the ID from the launching intent or an earlier entry; an empty ID leaves the
        // hint showing.
        if (activity != null && !activity.inquiryInfo.getSayadId().equals(""))
            sayadIdInput.setText(activity.inquiryInfo.getSayadId());

    }
}
