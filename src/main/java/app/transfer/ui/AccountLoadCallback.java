/*
 * Handles the account list response for CardSelectFragment. It gathers the cards of every
 * transactionable account, plus any sub cards, into one list and sorts that list by lastTran in
 * descending order. It then appends one view per card to the container. When the session's
 * auto-select flag is true and exactly one card results, it starts the card flow with that card
 * straight away.
 */
package app.transfer.ui;

import android.view.View;
import android.widget.LinearLayout;

import app.util.AppHelper;

import app.common.AlertTemplate;
import app.common.ErrorInfo;

import app.ui.CardFlowActivity;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;
import ir.lorvilor.www.meb_bank.networking.ICallBack;

import java.util.ArrayList;
import java.util.Collections;

public class AccountLoadCallback implements ICallBack {

    public final CardSelectFragment owner;

    public AccountLoadCallback(CardSelectFragment cardSelectFragment) {
        owner = cardSelectFragment;
    }

    @Override
    public void onResult(Object result, ErrorInfo res) {
        OutAccount out = (OutAccount) result;
        // refreshHost runs before the error check, so it runs on both success and failure.
        owner.refreshHost();
        // res is read without a null check, so every caller must pass a ErrorInfo.
        if(res.hasException()) {
            AlertTemplate.handleException(owner.getContext(), res.exception);
        } else {
            // The fragment may have been detached while the request was in flight; these checks
            // skip all view work in that case.
            if(owner.getActivity() == null)
                return;
            if (owner.getActivity().getLayoutInflater() == null)
                return;

            LinearLayout continer = owner.rootView.findViewById(R.id.container);

            ArrayList<OutCardObjsInner> list = new ArrayList<>();


            // Each card takes its balance, currency and transactionable flag from the account that
            // holds it. Accounts that are not transactionable, or that have a null card list, add
            // nothing.
            for(OutAccountInner acc : out.getResult()) {
                if(acc.isTransactionable())
                    if(acc.getCardObjs() != null)
                    for(OutCardObjsInner card : acc.getCardObjs()) {
                        card.setBalance(acc.getBalance());
                        card.setCurrencyCode(acc.getCcy());
                        card.setTransactionable(acc.isTransactionable());
                        list.add(card);
                    }

            }

            // Treat sub cards as main
            if(out.getSubCards() != null)
            if(out.getSubCards().length > 0) {
                for(OutCardObjsInner card : out.getSubCards()) {
                    // Sub cards carry their amount as a credit string, which is parsed with
                    // Double.parseDouble into the balance. Their currency code is not set here, so
                    // it stays whatever the card object already holds.
                    card.setBalance(Double.parseDouble(card.getCredit()));
                    card.setSubCard(true);
                    list.add(card);
                }
            }

            // Auto-select stays false when there is no main activity or when the stored flag does
            // not exist.
            boolean autoSelect = false;

            if(owner.getMainActivity() != null)
                if(owner.getMainActivity().sessionChecker.autoSelect().exists())
                    autoSelect = ((Boolean) owner.getMainActivity().sessionChecker.autoSelect().get()).booleanValue();

            // The sort runs after the sub cards are added, so they are ordered together with the
            // account cards by lastTran.
            Collections.sort(list, new CardLastTranComparator(this));
                for(OutCardObjsInner card : list) {

                    View view = CardSelectFragment.createCardView(owner, null,
                            card, card.getCardNo(), card.getBalance(), AppHelper.currencyName(card.getCurrencyCode()), card.isTransactionable(), card.getDisplayName());
                    // createCardView may return null; those cards get no view. Each view is added
                    // at the end of the container.
                    if (view != null)
                        continer.addView(view, continer.getChildCount());
                }

            // With auto-select on and exactly one card, skipStep is set and the flow starts with
            // that card without waiting for a click.
            if(autoSelect)
                if(list.size() == 1) {
                    if(owner.getActivity() instanceof CardFlowActivity) {
                        CardFlowActivity act = (CardFlowActivity)owner.getActivity();
                        act.skipStep = true;
                        OutCardObjsInner card = list.get(0);
                        list.get(0).getCardNo();
                        act.startCardFlow(card);
                    }
                }
        }
    }
}
