/*
 * Page 4, the final step: as soon as its view is bound it asks the server to send an OTP for the
 * chosen sheba, then submits the code the user types to change the default sheba. Network calls,
 * the resend countdown and finishing the activity live in RalvoviaOtpBaseFragment. This class
 * binds the views and wires the next button, the resend button and the keyboard Done action to
 * that logic. Binding follows the same notifier sequence as the other pages, ending in
 * onViewChanged.
 */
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RalvoviaEnterOtpFragment extends RalvoviaOtpBaseFragment implements HasViews, OnViewChangedListener {

    public View rootView;

    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public RalvoviaEnterOtpFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews finder) {
        otpInput = (SpEditText) finder.internalFindViewById(R.id.edit_text_otp);
        resendButton = (SpButton) finder.internalFindViewById(R.id.button_resend_otp);

        // next is looked up without a field; if the layout lacks it, no click listener is
        // attached.
        View next = finder.internalFindViewById(R.id.next);

        if (next != null) {
            next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only a non-empty code stops the resend countdown before submitting; with an
                    // empty field the button does nothing.
                    if(resendTimer!=null && otpInput != null && !otpInput.getText().toString().isEmpty())
                        resendTimer.cancel();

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

        // Set before requestOtp below, which reads sheba from the parent activity.
        parentActivity = (RalvoviaEditActivity) getActivity();

        // Done goes through onOtpEditorAction, which hides the keyboard and submits the current
        // text.
        otpInput.setOnEditorActionListener(this::onOtpEditorAction);

        // A new OTP request is sent each time the view is bound, so returning to this page asks
        // for another code.
        requestOtp();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers this fragment with the view-change notifier while it is being created.
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(injector);
        this.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        rootView = null;
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_ralvovia_enter_otp_5_frg, container, false);
        }
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        // Cleared with the view; the countdown callbacks and onOtpRequestResult check resendButton
        // for null before using it.
        otpInput = null;
        resendButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        injector.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
