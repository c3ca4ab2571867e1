/*
 * Binds the receivers step's views from fragment_chq_transfer_4_frg and wires Add, Next and Repeat
 * inquiry to the base class. onCreate registers this fragment on its own notifier, and
 * onCreateView inflates contentView. onViewCreated then fires the notifier, so onViewChanged finds
 * the views through internalFindViewById. onViewChanged also takes host from the activity, clears
 * locked and loads the host's receivers, so each new view starts unlocked with the host's list
 * drawn.
 */
package app.cheque.transfer2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.caltabex.CaltaBexView;

import app.prefs.Prefs;

import ir.lorvilor.www.meb_bank.R;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/** Binds the views of the cheque transfer receivers step. See ChequeReceiversBaseFragment for the locking and inquiry rules. */
public final class ChequeReceiversInquiryFragment extends ChequeReceiversBaseFragment implements HasViews, OnViewChangedListener {

    public View contentView;
    public final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ChequeReceiversInquiryFragment() {
        new HashMap<>();
    }

    @Override
    public void onViewChanged(HasViews argumentsViewFinder) {
        receiversContainer = argumentsViewFinder.internalFindViewById(R.id.content);
        nextButton = argumentsViewFinder.internalFindViewById(R.id.next);
        repeatInquiryButton = argumentsViewFinder.internalFindViewById(R.id.repeatInquiry);
        addButton = argumentsViewFinder.internalFindViewById(R.id.add);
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
                    // Next has three outcomes. When the inquiry is ready it locks the list and
                    // moves to confirmation. Before any attempt it sends the inquiry. After an
                    // attempt that is not ready it does nothing, and Repeat inquiry is the way
                    // forward.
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
        // The activity is cast without a check, so this step must run inside a CaltaBexView
        // activity.
        host = (CaltaBexView) getActivity();
        // Coming back to this step with a new view unlocks editing again.
        locked = false;
        receivers = host.getReceivers3();
        if (receivers != null && receivers.size() > 0)
            refreshReceiverViews();
        updateButtons();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // viewNotifier replaces the current notifier so registerOnViewChangedListener attaches
        // this fragment to it; the previous notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
        OnViewChangedNotifier.replaceNotifier(viewNotifier);
        helper = new Prefs(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_chq_transfer_4_frg, container, false);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // contentView is cleared after the base teardown, so later lookups through
        // internalFindViewById return null.
        contentView = null;
        receiversContainer = null;
        nextButton = null;
        repeatInquiryButton = null;
        addButton = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView;
        return view == null ? null : view.findViewById(id);
    }
}
