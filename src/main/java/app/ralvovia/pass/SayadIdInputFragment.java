/*
 * Id-entry step of the full flow: the user types or scans an id, a 16-character value is checked
 * with the server, and ConfirmInquiryCallBack then stores it and advances. Scans start with
 * request code 1, either in the in-app scanner or through an external scan intent, and
 * BarcodeInputFragment.onActivityResult puts the scanned text into inputField. Views are wired
 * through the notifier pattern, with onViewChanged running from onViewCreated.
 */
package app.ralvovia.pass;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.common.AlertDialogs;
import app.common.ProgressHelper;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpEditTextNumberEditable;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SayadIdInputFragment extends BarcodeInputFragment implements HasViews, OnViewChangedListener {

    public SayadIdInputFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        inputField = (SpEditTextNumberEditable) finder.internalFindViewById(R.id.edtSayyadId);
        View next = finder.internalFindViewById(R.id.next);
        View qrReader = finder.internalFindViewById(R.id.img_qr_reader);

        if (next != null)
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean result = true;
                    // Exactly 16 characters are required: 15 or 17 show a toast and send nothing.
                    if (inputField.getValueString().length() != 16) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_sayad"), Toast.LENGTH_LONG).show();
                        result = false;
                    }

                    if (result) {
                        // The id sent and stored uses English digits, whatever digits the field
                        // shows.
                        final String sayadId = AppHelper.toEnglishDigits(getContext(), inputField.getValueString());
                        if (getActivity() != null)
                            ProgressHelper.show(getContext());

                        // Progress stays up until the callback hides it.
                        BankApi.getChqConfirmInquiry(getActivity(), sayadId, new ConfirmInquiryCallBack(SayadIdInputFragment.this, sayadId));
                    }
                }
            });

        if (qrReader != null)
            qrReader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scanner-mode setting picks the in-app ScannerActivity; both branches use
                    // request code 1 so the result reaches the same handler.
                    if (getMainActivity() != null && (Boolean) getMainActivity().sessionChecker.getScannerMode().get()) {
                        Intent intent = new Intent(getContext(), ScannerActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        try {
                            // If no installed app handles this action the launch throws and a
                            // dialog offers to install one.
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            startActivityForResult(intent, 1);
                        } catch (Exception e) {

                            // ScannerInstallCallBack receives the dialog's answer.
                            AlertDialogs.showCustomDialog(getContext(),
                                    AppHelper.getLocalizedString(getContext(), "yes"),
                                    AppHelper.getLocalizedString(getContext(), "no"),
                                    AppHelper.getLocalizedString(getContext(), "attention"),
                                    AppHelper.getLocalizedString(getContext(), "need_external_app_for_scanner"),
                                    new ScannerInstallCallBack(SayadIdInputFragment.this));
                        }
                    }
                }
            });
        // Assigned after the listeners are created; they and ConfirmInquiryCallBack read
        // chequeActivity only later, when clicked or answered.
        chequeActivity = (LansaNexActivity) getActivity();
        // The hint is set in code from the localized "enter_sayad_id" text.
        inputField.setHint(AppHelper.getLocalizedString(getContext(), "enter_sayad_id"));
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this fragment on its own injector during super.onCreate only, restoring the
        // previous notifier afterwards.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    public View rootView17;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates a new layout on every call.
        rootView17 = null;
        if (rootView17 == null)
            rootView17 = inflater.inflate(R.layout.fragment_chq_confirm_1_frg, container, false);
        return rootView17;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView17 = null;
        // Dropped with the view; a new view gets a fresh lookup in onViewChanged.
        this.inputField = null;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        this.injector.notifyViewChanged(this);
    }
    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null while no view exists.
        return rootView17 == null ? null : (T) rootView17.findViewById(id);
    }

}
