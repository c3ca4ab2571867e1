/*
 * Base step for choosing a credit card: populateCards turns the account list response into a card
 * list, and openConfirmation hands the filled request to the billing step. Accounts are filtered
 * first, and their cards are then copied out with account-level data. Next, either the list
 * adapter is installed with CardSelectCallback as its click handler, or, when only one account
 * qualifies, selection happens without showing the list.
 */
package app.credit.repay.step;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.credit.repay.CardAdapter;
import app.credit.repay.CreditRepayActivity;
import app.credit.repay.CreditRepayFragment;

import ir.lorvilor.www.fontcontrol.SpTextView;
import ir.lorvilor.www.meb_bank.model.output.OutAccount;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.model.output.inner.OutCardObjsInner;

import java.util.ArrayList;

import org.androidannotations.api.builder.FragmentBuilder;

public class CreditCardSelectBaseFragment extends CreditRepayFragment {

    public RecyclerView accountList;
    public CardAdapter cardAdapter;
    public SpTextView fromView;
    public SpTextView toView;

    public static void populateCards(final CreditCardSelectBaseFragment fragment, OutAccount outAccounts) {

        // A response that arrives after the fragment was detached is dropped, because its views
        // and context could not be used.
        if (!fragment.isAdded())
            return;

        ArrayList<OutAccountInner> outAccounts2 = new ArrayList<>();


        for (OutAccountInner inner : outAccounts.getResult()) {

            // Hidden accounts and accounts whose type does not parse to 13 are left out, and a
            // non-numeric type makes parseInt throw NumberFormatException.
            if (inner.isHidden() || Integer.parseInt(inner.getType()) != 13)
                continue;

            outAccounts2.add(inner);

        }

        ArrayList<OutCardObjsInner> cardObjsInnerArrayList = new ArrayList<>();
        for (OutAccountInner inner : outAccounts2) {

            if (inner.getCards() == null)
                continue;

            // Each card takes the balance, currency and transactionable flag of the account that
            // owns it, so the adapter can show them per card.
            for (OutCardObjsInner cardObjsInner : inner.getCardObjs()) {
                cardObjsInner.setBalance(inner.getBalance());
                cardObjsInner.setCurrencyCode(inner.getCcy());
                cardObjsInner.setTransactionable(inner.isTransactionable());

                // Cards without a type code are not added to the card list. A code of "D" becomes
                // "DD", and any other code gets a "C" prefix, so "X" becomes "CX".
                if (cardObjsInner.getTypeCode() != null) {
                    if (cardObjsInner.getTypeCode().equals("D"))
                        cardObjsInner.setTypeCode("D" + cardObjsInner.getTypeCode());
                    else
                        cardObjsInner.setTypeCode("C" + cardObjsInner.getTypeCode());

                    cardObjsInnerArrayList.add(cardObjsInner);
                }
            }
        }


        // With exactly one matching account that has cards the list is never shown. Its first card
        // goes on the request and the flow moves straight on with skipPlanStep set.
        if (outAccounts2.size() == 1 && outAccounts2.get(0).getCards() != null
                && outAccounts2.get(0).getCards().length > 0) {
            fragment.repayRequest.setToCrdAccount(outAccounts2.get(0).getAccountno());
            fragment.repayRequest.setToCrdCard(outAccounts2.get(0).getCards()[0]);
            fragment.openConfirmation();

            if (fragment.getActivity() instanceof CreditRepayActivity) {
                ((CreditRepayActivity) fragment.getActivity()).skipPlanStep = true;
            }

            return;
        }

        // The adapter gets both the filtered accounts and the flattened cards, and taps reach
        // CardSelectCallback, which fills the request and moves on.
        fragment.cardAdapter = new CardAdapter(fragment.getContext(), outAccounts2, cardObjsInnerArrayList);
        fragment.cardAdapter.listener = new CardSelectCallback(fragment);
        fragment.accountList.setLayoutManager(new LinearLayoutManager(fragment.getContext()));
        fragment.accountList.setAdapter(fragment.cardAdapter);
    }


    public final void openConfirmation(){
        // The builder is used only for its argument bundle. The billing fragment is created
        // directly and gets the request and the selected account under mRequest and
        // outAccountInner, the same keys the step fragments read in onCreate.
        FragmentBuilder builder = CreditBillingFragment.newBuilder();
        builder.args().putSerializable("mRequest", repayRequest);
        builder.args().putSerializable("outAccountInner", selectedAccount);

        CreditBillingFragment fragment = new CreditBillingFragment();
        fragment.setArguments(builder.args());
        showNextStep(fragment);
    }
}
