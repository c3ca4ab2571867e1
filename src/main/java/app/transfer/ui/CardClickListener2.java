/*
 * Handles a tap on a card row in CardSelectFragment.
 */
package app.transfer.ui;

import android.content.Intent;
import android.view.View;

import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;

import app.ui.CardFlowActivity;

public class CardClickListener2 implements View.OnClickListener {
    public final CardSelectFragment fragment;
    public final OutCardObjsInner card;
    public final String label;

    public CardClickListener2(CardSelectFragment cardSelectFragment, OutCardObjsInner card, String label) {
        this.fragment = cardSelectFragment;
        this.card = card;
        this.label = label;
    }


    @Override
    public void onClick(View v) {
        // With no card number input, the user is sent to AuthenticationActivity_ and this activity
        // is finished. Otherwise the tapped view's tag, which must be a String, is written into
        // the input, and a CardFlowActivity host starts its flow with the card given at
        // construction.
        if(fragment.cardNoInput == null) {
            fragment.startActivity(new Intent(fragment.getActivity(), AuthenticationActivity_.class));
            fragment.getActivity().finish();
        } else {
            fragment.cardNoInput.setTextExact((String) v.getTag());
            if (fragment.getActivity() instanceof CardFlowActivity) {
                CardFlowActivity act = (CardFlowActivity) fragment.getActivity();

                act.startCardFlow(card);
            }
        }
    }
}
