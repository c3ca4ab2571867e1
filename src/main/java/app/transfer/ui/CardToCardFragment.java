/*
 * Card-to-card amount screen built on TransferFormFragment2, which binds its views through the
 * androidannotations notifier. onCreate registers this fragment as a listener while its own
 * notifier is current, and onCreateView inflates the layout into contentView. onViewCreated then
 * fires onViewChanged, which looks up every view, fills the labels from the arguments and the host
 * activity, and starts a beneficiary inquiry whose answer goes to showInquiry. onDestroyView drops
 * every view reference, so no reference outlives the view.
 */
package app.transfer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.AppHelper;

import app.common.net.BankApi;
import app.prefs.Prefs;

import app.ui.CardFlowActivity;

import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.HashMap;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CardToCardFragment extends TransferFormFragment2  implements
        HasViews,
        OnViewChangedListener {
    public View contentView;
    /**
     * Holds the view-change listeners for this instance; onViewCreated notifies them, passing this
     * fragment as the source of views.
     */
    public final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public void onViewChanged(HasViews hasViews) {
        fromLabel = (hasViews.internalFindViewById(R.id.from));
        toLabel = (hasViews.internalFindViewById(R.id.to));
        remainingLabel = (hasViews.internalFindViewById(R.id.remaining));
        amountInput = (hasViews.internalFindViewById(R.id.amount));
        bankIcon = (hasViews.internalFindViewById(R.id.icon_bank));
        destNameLabel = (hasViews.internalFindViewById(R.id.dest_name));
        destBankLabel = (hasViews.internalFindViewById(R.id.dest_bank));
        View nextButton = hasViews.internalFindViewById(R.id.next);

        // The next button submits the amount, the same as the keyboard done action wired below.
        if(nextButton != null) {
            nextButton.setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                public final void onClick(View it) {
                    submitAmount();
                }
            }));
        }

        Activity activity = getActivity();


        // The remaining balance is shown only under a CardFlowActivity host. It comes from that
        // host's cardObj, with digits localized and the rial string appended.
        if (activity instanceof CardFlowActivity) {
            CardFlowActivity act = (CardFlowActivity)activity;
            remainingLabel.setText (AppHelper.localizeDigits(getContext(),  AppHelper.formatAmount(act.cardObj.getBalance())) + " " + getString(R.string.rial));
        }

        // Arguments: p1 is the serialized selected card, p2 (held as sourceCard) is shown in the
        // to label, and p7 prefills the amount. p1 must be present, or the getCardNo call below
        // fails.
        selectedCard = (OutCardObjsInner)getArguments().getSerializable("p1");

        fromLabel.setText(AppHelper.localizeDigits(getContext(), AppHelper.formatCardNo(selectedCard.getCardNo(), 1)));
        String sourceCard = getArguments().getString("p2");
        toLabel.setText(AppHelper.localizeDigits(getContext(), AppHelper.formatCardNo(sourceCard, 1)));
        amountInput.setText(getArguments().getString("p7"));
        amountInput.setDoneListner(new AmountDoneListener(this));

        triggerHostUpdate();
        // Both card numbers are normalized and stripped of slashes before the inquiry. The
        // activity captured above is handed to showInquiry, so an error can move the flow back a
        // step.
        BankApi.getBenInquiry(getContext(), AppHelper.normalizeNumber(requireContext(), selectedCard.getCardNo()).replaceAll("/", ""), AppHelper.normalizeNumber(requireContext(), sourceCard).replaceAll("/", ""), (res, restResult)
                -> {showInquiry(activity, res, restResult); });
    }

    /**
     * Returns null until onCreateView sets contentView, and again after onDestroyView clears it,
     * so view lookup only works between those two calls.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = this.contentView;
        return  view == null ? (T) null : (T) view.findViewById(id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        injector.notifyViewChanged(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current while it registers as view listener
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        // The Prefs helper is created before super.onCreate, so it already exists while the parent
        // class creates itself.
        this.helper = (new Prefs(this.getActivity()));
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier keeps later fragments from registering with this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_c2c_6_frg, container, false);
        // rootView and contentView refer to the same inflated view.
        rootView = (contentView = view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these fields lets the old view hierarchy be released while the fragment instance
        // stays alive.
        this.contentView = (View)null;
        this.fromLabel = (SpTextView) null;
        this.toLabel = (SpTextView) null;
        this.remainingLabel = (SpTextView) null;
        this.amountInput = (SpEditTextNumber)null;
        this.bankIcon = (ImageView)null;
        this.destNameLabel = (SpTextView) null;
        this.destBankLabel = (SpTextView) null;
    }
    
    public CardToCardFragment() {
        new HashMap<>();
    }
}
