/*
 * The first step of cheque confirmation: it takes a Sayad id of exactly 16 characters, typed or
 * scanned, and starts the confirmation inquiry. It follows the same notifier lifecycle as the
 * other fragments here, and onViewChanged binds sayadIdInput, the next button and the QR reader
 * icon. Next stores the id in the presenter, shows progress and calls BankApi.getChqConfirmInquiry
 * with a CreditInquiryCallBack for this fragment. The QR icon starts either ScannerActivity or the
 * external ZXing SCAN intent under request code 1. The parent class's onActivityResult then writes
 * the scanned id back into sayadIdInput.
 */
package app.cheque.confirm;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import i.b.a.e.i.t9.l.confirm.ChequeConfirmView;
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

public final class SayadInputFragment extends BarcodeScanFragment implements HasViews, OnViewChangedListener {
    private final HashMap _$_findViewCache = new HashMap();
    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    public View contentView;

    @Override
    public void onViewChanged(HasViews finder) {
        LinearLayout content = (LinearLayout) finder.internalFindViewById(R.id.content);
        this.sayadIdInput = (SpEditTextNumberEditable) finder.internalFindViewById(R.id.edtSayyadId);
        View next = finder.internalFindViewById(R.id.next);
        View imgQrReader = finder.internalFindViewById(R.id.img_qr_reader);
        if (next != null) {
            next.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(android.view.View view) {
                    boolean validSayadId = true;
                    // Only the length of the raw value is checked, not its content. A value of 15
                    // or 17 characters shows the "invalid_sayad" toast and sends nothing.
                    if (sayadIdInput.getValueString().length() != 16) {
                        Toast.makeText(getContext(), AppHelper.getLocalizedString(getContext(), "invalid_sayad"),
                                Toast.LENGTH_LONG).show();
                        validSayadId = false;
                    }

                    if (validSayadId) {
                        // The same English-digit string is stored in the presenter and sent in the
                        // inquiry.
                        String sayyadId = AppHelper.toEnglishDigits(requireContext(), sayadIdInput.getValueString());
                        presenter.setSayadId(sayyadId);
                        // Progress is shown only when the fragment is attached to an activity. The
                        // request is sent either way.
                        if (getActivity() != null) ProgressHelper.show(getContext());
                        BankApi.getChqConfirmInquiry(getActivity(), sayyadId, new CreditInquiryCallBack(SayadInputFragment.this));
                    }
                }
            });
        }
        if (imgQrReader != null) {
            imgQrReader.setOnClickListener(new android.view.View.OnClickListener() {
                public final void onClick(android.view.View view) {
                    // When the session's scanner mode flag is true, the in-app ScannerActivity is
                    // used. Otherwise, or when there is no main activity, the external SCAN intent
                    // is used.
                    if (getMainActivity() != null && getMainActivity().sessionManager.getScannerMode().get()) {
                        Intent intent = new Intent(getContext(), ScannerActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        try {
                            // startActivityForResult throws ActivityNotFoundException when no app
                            // handles the SCAN action. The catch then asks, with yes and no
                            // buttons, about getting an external scanner app, and
                            // MarketIntentCallBack handles the answer.
                            Intent intent = new Intent("com.google.zxing.client.android.SCAN");
                            startActivityForResult(intent, 1);
                        } catch (Exception ex) {
                            AlertDialogs.showCustomDialog(getContext(),
                                    AppHelper.getLocalizedString(getContext(), "yes"),
                                    AppHelper.getLocalizedString(getContext(), "no"),
                                    AppHelper.getLocalizedString(getContext(), "attention"),
                                    AppHelper.getLocalizedString(getContext(), "need_external_app_for_scanner"),
                                    new MarketIntentCallBack(SayadInputFragment.this));
                        }
                    }
                }
            });
        }
        // The cast has no check, so this is null when the fragment has no activity.
        this.presenter = (ChequeConfirmView) getActivity();
        sayadIdInput.setHint(AppHelper.getLocalizedString(getContext(), "enter_sayad_id"));
        // An id the presenter already holds is put back into the field. getSayadId() must not
        // return null when there is a presenter, because equals is called on it.
        if (this.presenter != null && !this.presenter.getSayadId().equals("")) {
            sayadIdInput.setText(this.presenter.getSayadId());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        OnViewChangedNotifier viewInjector;
        OnViewChangedNotifier previous;
        // this fragment's notifier is current only while it registers itself
        viewInjector = this.viewInjector;
        previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewInjector);
        // helper is created before any view exists, so it is ready when onViewChanged runs.
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chq_confirm_1_frg, container, false);
        // Only contentView is set here. internalFindViewById searches inside it.
        contentView = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView = null;
        sayadIdInput = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.viewInjector.notifyViewChanged(this);
    }

    @Override
    @Nullable
    public <T extends View> T internalFindViewById(@IdRes int id) {
        if (this.contentView == null) {
            return null;
        }
        return contentView.findViewById(id);
    }
}
