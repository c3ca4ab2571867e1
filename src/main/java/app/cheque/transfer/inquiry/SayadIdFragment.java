/*
 * First page of the inquiry: the user types or scans a Sayad ID, and a valid one is stored on the
 * activity before moving to page 1. Setup follows CaltaBexFragment: onCreate registers with its
 * own notifier, onViewCreated fires it, and onViewChanged binds sayadIdInput and the buttons.
 * Scans start with request code 1, so ScanResultFragment.onActivityResult can write the code back
 * into sayadIdInput.
 */
package app.cheque.transfer.inquiry;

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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SayadIdFragment extends ScanResultFragment implements HasViews, OnViewChangedListener {

    public View rootView51;

    public SayadIdFragment() {
        // Required empty public constructor
        new HashMap<>();
    }

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same notifier swap as in CaltaBexFragment: registration goes to injector, and the
        // previous notifier is restored after super.onCreate.
        OnViewChangedNotifier lastScope = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(lastScope);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView51 = null;
        if (rootView51 == null)
            rootView51 = inflater.inflate(R.layout.fragment_chq_confirm_1_frg, container, false);

        return rootView51;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // Triggers onViewChanged, which needs rootView51 from onCreateView to find views.
        injector.notifyViewChanged(this);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        rootView51 = null;

        // Clears the inherited input reference so no destroyed view is kept.
        this.sayadIdInput = null;
    }
    

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView51 == null ? null : (T) rootView51.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder){
        LinearLayout content = (LinearLayout) finder.internalFindViewById(R.id.content);
        sayadIdInput = (SpEditTextNumberEditable) finder.internalFindViewById(R.id.edtSayyadId);
        View next = finder.internalFindViewById(R.id.next);
        View imageViewenter = finder.internalFindViewById(R.id.img_qr_reader);

        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    boolean isValid = true;
                    // Only exactly 16 characters pass; a 15-digit entry shows the invalid_sayad
                    // toast and stays on this page.
                    if (sayadIdInput.getValueString().length() != 16) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(),"invalid_sayad"), Toast.LENGTH_LONG).show();
                        isValid = false;
                    }
                    if (isValid) {
                        // Stored before openPage, because showFragment copies activity.sayadId
                        // into the next page's arguments and CaltaBexFragment queries with
                        // it.
                        activity.sayadId = sayadIdInput.getValueString();
                        activity.openPage(1);
                    }
                }
            });
        }

        if (imageViewenter != null) {
            imageViewenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (getMainActivity() != null) {
                        // When the session's scanner mode is on, the in-app ScannerActivity is
                        // used and the external scanner is never tried.
                        boolean movinitizir_dst = getMainActivity().sessionChecker.getScannerMode().get();
                        if (movinitizir_dst) {
                            Intent inQ = new Intent(getContext(), ScannerActivity.class);
                            startActivityForResult(inQ, 1);
                            return;
                        }
                    }
                    Intent i = null;
                    try {
                        // Otherwise the external ZXing scan action is started; if starting it
                        // throws, for example ActivityNotFoundException when no app handles it, a
                        // yes/no dialog offers an install through InstallScannerCallback.
                        i = new Intent("com.google.zxing.client.android.SCAN");
                        startActivityForResult(i, 1);
                    } catch (Exception e) {
                        AlertDialogs.showCustomDialog(getContext(),
                                AppHelper.getLocalizedString(getContext(), "yes"),
                                AppHelper.getLocalizedString(getContext(), "no"),
                                AppHelper.getLocalizedString(getContext(), "attention"),
                                AppHelper.getLocalizedString(getContext(), "need_external_app_for_scanner"),
                                new InstallScannerCallback(SayadIdFragment.this));
                    }
                }
            });
        }

        // Set here, after the listeners are attached, because those listeners read activity only
        // when clicked.
        this.activity = (LansaNexActivity) getActivity();
        sayadIdInput.setHint(AppHelper.getLocalizedString(getContext(),"enter_sayad_id"));

        // Prefills the field when the activity already holds an ID, as after going back from page
        // 1 or after an error returns here; the empty default means no prefill.
        if ((this.activity != null) && (!this.activity.sayadId.equals(""))) {
            sayadIdInput.setText(this.activity.sayadId);
        }
    }

}
