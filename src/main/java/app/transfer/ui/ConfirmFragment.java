/*
 * Binds the SMS confirmation screen onto SmsVerifyFragment using the AndroidAnnotations notifier
 * pattern. During onCreate, viewInjector is installed as the current notifier so this fragment
 * registers with it. onViewCreated fires the notifier, and onViewChanged binds the pin input and
 * submit button and wires the QR scan and submit clicks. onViewChanged also starts the SMS
 * retriever. View lookups go through rootView86, so they return null once onDestroyView has
 * cleared it.
 */
package app.transfer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chaos.view.PinView;
import com.google.android.gms.common.Feature;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.meb_bank.MEBMOBILE_;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.ScannerActivity;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ConfirmFragment extends SmsVerifyFragment implements HasViews, OnViewChangedListener {

    public View rootView86;

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ConfirmFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews views) {
        pinInput = (PinView) views.internalFindViewById(R.id.sms_input);
        submitButton = (SpButton) views.internalFindViewById(R.id.submit);
        View btnIbQR = views.internalFindViewById(R.id.btnIbQR);
        if (btnIbQR != null) {
            btnIbQR.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The scan uses request code 100, which SmsVerifyFragment.onActivityResult
                    // recognizes; the scanned text is then put into the pin input.
                    ConfirmFragment.this.startActivityForResult(new Intent(getContext(), ScannerActivity.class), 100);
                }
            } );
        }
        if (submitButton != null) {
        submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConfirmFragment.this.submitCode();
                    }
                } );
        }
        // The submit label is replaced with the localized "register" string.
        submitButton.setText(AppHelper.getLocalizedString(getContext(), "register"));

        // start the SMS retriever and wait for it to be running
        final FragmentActivity act = getActivity();
        final Task<Void> task = SmsRetriever.getClient(act).startSmsRetriever();
        // The lambda passes the same task along so that onSmsRetrieverStarted can attach its
        // failure listener to it.
        OnSuccessListener<Void> successListener = unused -> onSmsRetrieverStarted(task, unused);
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, successListener);

        // Pressing the keyboard's Done key on the pin input submits the code through
        // SmsVerifyFragment.onEditorAction.
        pinInput.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the field is cleared first, a fresh layout is inflated on every call.
        rootView86 = null;
        if (rootView86 == null) {
            rootView86 = inflater.inflate(R.layout.fragment_confirm_frg, container, false);
        }
        return rootView86;
    }

    /**
     * After the fields are cleared, internalFindViewById returns null and submitCode returns
     * early.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        rootView86 = null;

        pinInput = null;
        submitButton = null;
    }

    @Override
    public void onViewCreated(View container, Bundle savedInstanceState) {
        viewInjector.notifyViewChanged(this);
    }

    /**
     * replaceNotifier returns the previous notifier, which is restored after super.onCreate. Only
     * registrations made during this call go to viewInjector. The Prefs helper is created before
     * the superclass's onCreate runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier parentInjector = viewInjector;
        OnViewChangedNotifier originalInjector = OnViewChangedNotifier.replaceNotifier(parentInjector);

        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        MEBMOBILE_ app = MEBMOBILE_.instance;

        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(originalInjector);
    }

    /**
     * The result is an unchecked cast to whatever view type the caller expects.
     */
    @Override
    public <T extends  View> T internalFindViewById(int id) {
        if (rootView86 == null) {
            return null;
        }
        return (T) rootView86.findViewById(id);
    }
}
