package app.cheque.transfer2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.caltabex.CaltaBexView;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import n.a.a.f.a;
import n.a.a.f.b;
import n.a.a.f.c_2;

/** Binds the views of the cheque transfer receivers step. See ChequeReceiversBaseFragment for the locking and inquiry rules. */
public final class ChequeReceiversInquiryFragment extends ChequeReceiversBaseFragment implements a, b {

    public View contentView;
    public final c_2 viewNotifier = new c_2();

    public ChequeReceiversInquiryFragment() {
        new HashMap<>();
    }

    @Override
    public void I(a argumentsViewFinder) {
        // Any of these may come back null, which is why each listener is set behind a null check.
        receiversContainer = argumentsViewFinder.z(R.id.content);
        nextButton = argumentsViewFinder.z(R.id.next);
        repeatInquiryButton = argumentsViewFinder.z(R.id.repeatInquiry);
        addButton = argumentsViewFinder.z(R.id.add);
        if (addButton != null) {
            addButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    showReceiverDialog(v, null);
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isLocked() || !validateReceivers())
                        return;
                    // A ready inquiry confirms the step. An attempted but not ready one does
                    // nothing here, and Repeat inquiry resends it.
                    if (inquiryState.isReady()) {
                        // Inquiry done: lock the receivers and go to the next step.
                        locked = true;
                        updateButtons();
                        host.showConfirmStep();
                    } else if (!inquiryState.enabled) {
                        // First inquiry: Next doubles as the inquiry trigger.
                        sendInquiry();
                    }
                }
            });
        }
        if (repeatInquiryButton != null) {
            repeatInquiryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (isLocked() || !validateReceivers())
                        return;
                    sendInquiry();
                }
            });
        }
        host = (CaltaBexView) i();
        // Cleared each time the views are bound, so returning to this step allows edits again.
        locked = false;
        receivers = host.getReceivers3();
        if (receivers != null && receivers.size() > 0)
            refreshReceiverViews();
        updateButtons();
    }

    @Override
    public void X(Bundle savedInstanceState) {
        // c_2.b is replaced only for the span of this method and put back at the end.
        c_2 previousNotifier = c_2.b;
        c_2.b = viewNotifier;
        helper = new Prefs(i());
        c_2.b(this);
        super.X(savedInstanceState);
        c_2.b = previousNotifier;
    }

    @Override
    public View a0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_chq_transfer_4_frg, container, false);
        return contentView;
    }

    @Override
    public void c0() {
        // super.c0 runs first and dismisses the popup and resets the inquiry before these fields
        // are cleared.
        super.c0();
        contentView = null;
        receiversContainer = null;
        nextButton = null;
        repeatInquiryButton = null;
        addButton = null;
    }

    @Override
    public void r0(View view, Bundle savedInstanceState) {
        viewNotifier.a(this);
    }

    @Override
    public <T extends View> T z(int id) {
        // Returns null once contentView was cleared, so lookups after teardown yield null.
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }
}
