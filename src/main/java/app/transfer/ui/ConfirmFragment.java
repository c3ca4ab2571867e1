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

import f.i.a.b.f.k.l.a0;
import f.i.a.b.f.k.l.i0;
import f.i.a.b.f.k.l.j_2;
import f.i.a.b.f.k.l.l0;
import f.i.a.b.f.k.l.p_2;
import f.i.a.b.f.n.q;
import f.i.a.b.j.b.e_2;
import f.i.a.b.j.b.g_2;
import app.tasks.impl.c0;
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

/**
 * Binds the SMS code views through the view injector, wires the QR and submit buttons, and starts
 * the SMS retriever.
 */
public final class ConfirmFragment extends SmsVerifyFragment implements HasViews, OnViewChangedListener {

    public View rootView86;

    public final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public ConfirmFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews views) {
        // z returns null until the layout is inflated.
        pinInput = (PinView) views.internalFindViewById(R.id.sms_input);
        submitButton = (SpButton) views.internalFindViewById(R.id.submit);
        View btnIbQR = views.internalFindViewById(R.id.btnIbQR);
        if (btnIbQR != null) {
            btnIbQR.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Request 100 is the code onActivityResult reads the scan result from.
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
        submitButton.setText(AppHelper.getLocalizedString(getContext(), "register"));

        // start the SMS retriever and wait for it to be running
        final FragmentActivity act = getActivity();
        final e_2 apiClient = new e_2(act);
        final p_2 builder = new p_2<>(null);
        builder.a = new g_2(apiClient);
        builder.c = new Feature[] { f.i.a.b.j.b.a.b};
        q.b(true, "execute parameter required");

        i0 request = new i0(builder, builder.c, builder.b, builder.d);
        final f.i.a.b.o.h_2 completion = new f.i.a.b.o.h_2<>();
        final j_2 apiManager = apiClient.i;
        final f.i.a.b.f.k.l.a apiKey = apiClient.h;

        final l0 operation = new l0<>(1, request, completion, apiKey);
        final Handler handler = apiManager.m;

        handler.sendMessage(handler.obtainMessage(4, new a0(operation, apiManager.h.get(), apiClient)));
        final c0 task = completion.a;
        // When the retriever task succeeds, onSmsRetrieverStarted registers the SMS listener.
        f.i.a.b.o.e_2 successListener = (f.i.a.b.o.e_2<Void>) unused -> onSmsRetrieverStarted(task, unused);
        task.d(f.i.a.b.o.j_2.a, successListener);

        // The keyboard's Done action submits the code the same way as the button.
        pinInput.setOnEditorActionListener(this::onEditorAction);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh layout is inflated on every call.
        rootView86 = null;
        if (rootView86 == null) {
            rootView86 = inflater.inflate(R.layout.fragment_confirm_frg, container, false);
        }
        return rootView86;
    }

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

    @Override
    public <T extends  View> T z(int id) {
        if (rootView86 == null) {
            return null;
        }
        return (T) rootView86.findViewById(id);
    }
}
