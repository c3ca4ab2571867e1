/*
 * Base amount-entry step of the card flow. Subclasses bind its view fields. It shows the
 * beneficiary inquiry result, checks that the amount is non-zero, and moves a CardFlowActivity
 * host to factory fragment 4. onCreateAnimation disables the host's back action while the
 * transition runs; when it ends, back is re-enabled and the amount field is tapped.
 */
package app.transfer.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.BankLogos;
import app.common.ErrorInfo;
import app.common.ProgressHelper;

import app.ui.CardFlowActivity;

import ir.lorvilor.www.fontcontrol.SpEditTextNumber;
import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutBenInquiry;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

public class TransferFormFragment2 extends BaseFragment {

    /**
     * The view fields are public so that subclasses and listeners can set and read them. They are
     * null before binding and after a subclass clears them.
     */
    public SpTextView fromLabel;
    public SpTextView toLabel;
    public SpTextView destNameLabel;
    public SpTextView destBankLabel;
    public SpEditTextNumber amountInput;
    public SpTextView remainingLabel;
    public ImageView bankIcon;
    public OutCardObjsInner selectedCard;


    /**
     * result must not be null. On error, the progress dialog is dismissed and a CardFlowActivity
     * host is returned to step 2 and shown the message. On success, the name, bank and logo are
     * filled only if all three views are still bound.
     */
    public void showInquiry(Activity activity, OutBenInquiry res, ErrorInfo result) {
        refreshHost();
        if(result.hasException()) {
            ProgressHelper.dismiss();
            if(activity instanceof CardFlowActivity) {
                CardFlowActivity cardActivity = (CardFlowActivity) activity;
                cardActivity.openStep(2);
                AlertTemplate.showConnectionError(getContext(), null, result.getErrorMessage());
            }
        } else {
            if ((destNameLabel != null) && (destBankLabel != null) && (bankIcon != null)) {
                destNameLabel.setText(res.getTitle());
                destBankLabel.setText(res.getBank());
                bankIcon.setImageResource(BankLogos.getBankLogo(res.getBankId()));
            }
        }
    }

    /**
     * A zero amount shows the enter_amount message, and a null amountInput does nothing at all.
     * Example: an amount of 50000 stores "50000" in the host's sourceCardNo and opens factory
     * fragment 4 with the host's cardObj.
     */
    public void submitAmount() {
        boolean proceed = false;
        if(amountInput != null)
        if(amountInput.getValue().longValue() != 0) {
            proceed = true;
        } else
            AlertTemplate.showConnectionError(getContext(), null, AppHelper.getLocalizedString(getContext(), "enter_amount"));
        if(proceed) {
            Activity act = getActivity();
            if (act instanceof CardFlowActivity) {
                CardFlowActivity cardAct = (CardFlowActivity)act;
                cardAct.sourceCardNo = String.valueOf(amountInput.getValue());
                CardFlowActivity fc = (CardFlowActivity) act;
                fc.openFragment(fc.fragmentFactory.getFragment(4), fc.cardObj);
            }
        }
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int id) {
        final Animation anim = AnimationUtils.loadAnimation(getActivity(), id);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationEnd(Animation animation)
            {
                // This runs only once the transition ends: the tap and the re-enabled back action
                // pair with the disable in onAnimationStart.
                if(amountInput != null)
                amountInput.simulateTap();
                if(getMainActivity() != null) {
                    getMainActivity().backDisabled = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            @Override
            public void onAnimationStart(Animation animation)
            {
                if(getMainActivity() != null) {
                    getMainActivity().backDisabled = true;
                }
            }
        });
        return anim;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates the same layout that CardToCardFragment uses.
        rootView = inflater.inflate(R.layout.fragment_c2c_6_frg, container, false);
        return rootView;
    }
}
