/*
 * Binds the receiver step's layout to the fields and handlers of ChequeReceiverFragment. onCreate
 * registers this fragment with its own notifier, and onCreateView inflates the layout.
 * onViewCreated fires that notifier, which calls onViewChanged to look up the views, attach the
 * add, next and repeat handlers and load receivers from the host activity. The main button either
 * starts the first inquiry or, once the guard is ready, locks the screen and moves to the confirm
 * step.
 */
package app.cheque.submit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cheque.submit.ChequeSubmitView;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChequeSubmitStepFragment extends ChequeReceiverFragment implements HasViews, OnViewChangedListener {

    public View rootView55;
    public final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    public ChequeSubmitStepFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // A lookup returns null when the id is absent, so listeners are attached only to the views
        // that were found.
        receiverContainer = finder.internalFindViewById(R.id.content);
        nextButton = finder.internalFindViewById(R.id.next);
        repeatInquiryButton = finder.internalFindViewById(R.id.repeatInquiry);
        addButton = finder.internalFindViewById(R.id.add);
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showReceiverDialog(v, null);
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLocked() || !hasReceivers()) {
                        return;
                    }
                    // When the guard is ready, submitting is set first so isLocked holds while the
                    // host moves to the confirm step. When enabled is set but the guard is not
                    // ready, this press does nothing, and the repeat button is the way to inquire
                    // again.
                    if (inquiryState.isReady()) {
                        submitting = true;
                        updateButtons();
                        chequeHost.goToConfirmStep();
                    } else if (!inquiryState.enabled) {
                        submitInquiry();
                    }
                }
            });
        }
        if (repeatInquiryButton != null) {
            repeatInquiryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLocked() || !hasReceivers()) {
                        return;
                    }
                    submitInquiry();
                }
            });
        }

        // The host activity must implement ChequeSubmitView. submitting is cleared so a returning
        // user can edit again, and receivers come from the host's list.
        chequeHost = (ChequeSubmitView) getActivity();
        submitting = false;
        receivers = chequeHost.getReceivers2();
        if (receivers != null && receivers.size() > 0) {
            refreshReceiverList();
        }
        updateButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while the base class is created, then restores the previous one
        OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(binder);
        super.helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView55 = null;
        if (rootView55 == null) {
            rootView55 = inflater.inflate(R.layout.fragment_chq_submit_4_frg, container, false);
        }
        return rootView55;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView55 = null;
        receiverContainer = null;
        nextButton = null;
        repeatInquiryButton = null;
        addButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binder.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before the view is inflated and after it is destroyed.
        if (rootView55 == null) {
            return null;
        }
        return (T) rootView55.findViewById(id);
    }


}
