package app.cheque.submit2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.cheque.submit.ChequeSubmitView;
import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/**
 * Receiver step page. It binds the inherited view fields to its own layout and wires the add, next
 * and repeat inquiry buttons.
 */
public final class ChequeSubmitStepFragment extends ChequeReceiverFragment implements a, b {

    public View rootView55;
    public final c_2 binder = new c_2();

    public ChequeSubmitStepFragment() {
        new HashMap<>();
    }

    @Override
    public void I(final a finder) {
        receiverContainer = finder.z(R.id.content);
        nextButton = finder.z(R.id.next);
        repeatInquiryButton = finder.z(R.id.repeatInquiry);
        addButton = finder.z(R.id.add);
        // Each listener is attached only when its view exists in the layout.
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
                    // Next goes to the confirm step once the inquiry is ready, and starts an
                    // inquiry if none was attempted. If an inquiry was attempted but is not ready,
                    // the tap does nothing.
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

        chequeHost = (ChequeSubmitView) i();
        // Cleared each time the view is bound, so returning to this page unlocks it.
        submitting = false;
        receivers = chequeHost.getReceivers2();
        if (receivers != null && receivers.size() > 0) {
            refreshReceiverList();
        }
        updateButtons();
    }

    @Override
    public void X(Bundle savedInstanceState) {
        // Installs this fragment's notifier while the base class is created, then restores the previous one
        c_2 previous = c_2.b;
        c_2.b = binder;
        super.helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previous;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Cleared first, so a new view is always inflated.
        rootView55 = null;
        if (rootView55 == null) {
            rootView55 = inflater.inflate(R.layout.fragment_chq_submit_4_frg, container, false);
        }
        return rootView55;
    }

    @Override
    public void c0() {
        super.c0();
        rootView55 = null;
        receiverContainer = null;
        nextButton = null;
        repeatInquiryButton = null;
        addButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binder.a(this);
    }

    /**
     * Returns null before the view is inflated and after it is torn down.
     */
    @Override
    public <T extends View> T z(int id) {
        if (rootView55 == null) {
            return null;
        }
        return (T) rootView55.findViewById(id);
    }


}
