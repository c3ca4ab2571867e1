package app.ralvovia.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.prefs.Prefs;

import ir.lorvilor.www.fontcontrol.SpButton;
import ir.lorvilor.www.fontcontrol.SpEditText;
import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Page 4, where the user enters the OTP sent for the chosen sheba. A code is requested as soon as
 * the views are bound.
 */
public final class RalvoviaEnterOtpFragment extends RalvoviaOtpBaseFragment implements a, b {

    public View rootView;

    public final c_2 injector = new c_2();

    public RalvoviaEnterOtpFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a finder) {
        otpInput = (SpEditText) finder.z(R.id.edit_text_otp);
        resendButton = (SpButton) finder.z(R.id.button_resend_otp);

        View next = finder.z(R.id.next);

        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The countdown is stopped first, so its ticks no longer change the button
                    // during submission.
                    if(resendTimer!=null)
                        resendTimer.cancel();

                    // This button does not send an empty code.
                    if (otpInput != null && !otpInput.getText().toString().isEmpty()) {

                        submitChangeSheba(otpInput.getText().toString());
                    }
                }
            });
        }

        if(resendButton != null)
            resendButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestOtp();
                }
            });

        // Must be set before requestOtp below, which reads parentActivity.sheba.
        parentActivity = (RalvoviaEditActivity) i();

        otpInput.setOnEditorActionListener(this::onOtpEditorAction);

        requestOtp();
    }

    @Override
    public void X(Bundle savedInstanceState) {
        // Registers this fragment with the view-change notifier while it is being created.
        c_2 previous = c_2.b;
        // The previous static value is put back after super.X, so the swap lasts only for this
        // call.
        c_2.b = injector;
        this.helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previous;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            // With attachToRoot false, the view is returned unattached and the fragment framework
            // adds it to the container.
            rootView = inflater.inflate(R.layout.fragment_edit_ralvovia_enter_otp_5_frg, container, false);
        }
        return rootView;
    }


    @Override
    public void c0() {
        F = true;
        // After these are cleared, timer ticks and result callbacks skip the button through their
        // null checks.
        rootView = null;
        otpInput = null;
        resendButton = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        injector.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
