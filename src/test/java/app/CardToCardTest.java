/*
 * Runs card-to-card transfers through the card flow activity, one fragment per step, and checks
 * money movement on the test server for both the sender and the destination card's owner.
 * throughToSecondPin logs in, keeps the home screen in home, and calls toAmount, which opens the
 * flow from the arc menu and picks the first card and a destination; it then fills in the amount,
 * expiry and CVV2. confirm presses next on the second-PIN step and then the confirm step's button,
 * and receipt reads the items the flow hands to the receipt screen. toAmount reads home, so it
 * only works after throughToSecondPin.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import bankserver.BankServer;
import bankserver.BankState;

import com.sa90.materialarcmenu.ArcMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.transfer.ui.CardCvv2Fragment;
import app.transfer.ui.CardExpiryFragment;
import app.transfer.ui.CardSearchFragment;
import app.transfer.ui.CardSelectFragment;
import app.transfer.ui.CardToCardFragment;
import app.transfer.ui.CardTransferConfirmFragment;
import app.transfer.ui.CardTransferFragment;
import app.ui.CardFlowActivity;
import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;
import ir.lorvilor.www.meb_bank.ui.receipt.ReceiptActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Card-to-card from the accounts screen's arc menu: card, destination, amount, expiry, CVV2, second PIN, confirm. */
@RunWith(RobolectricTestRunner.class)
public class CardToCardTest extends BankAppTest {
    /**
     * Account behind the customer's first card; the tests expect it to start at 250,000,000 rials.
     */
    static final String SOURCE_ACCOUNT = "0101/11/456/7001";
    /**
     * Destination card number, owned by another fixture customer whose account is DEST_ACCOUNT.
     */
    static final String DEST = "6037999876543210";
    static final String DEST_ACCOUNT = "0109/10/654/3001";
    /**
     * Set by throughToSecondPin and reused by toAmount when a test makes a second transfer.
     */
    private Activity home;

    @Test
    public void savedCardTransferMovesMoneyOnBothSidesAndShowsTheReceipt() throws Exception {
        // Reza's card is the one card the customer has saved.
        customer().beneficiaries.removeIf(saved -> saved.path("type").asText().equals("card"));
        customer().beneficiaries.add(BankServer.JSON.createObjectNode().put("type", "card").put("ben", DEST).put("title", "Reza")
                .put("bank", "Middle East Bank").put("bankId", "078").put("tag", ""));
        CardFlowActivity flow = throughToSecondPin(true, "482", "1000000");
        CardTransferFragment second = (CardTransferFragment) flow.currentFragment;
        second.codeInput.setTextExact("73914");
        confirm(flow);

        ArrayList<ReceiptItem> receipt = receipt(flow);
        // The transaction id is the part before the first hyphen of the source's last transaction
        // key; the destination's credit uses the same id followed by "-CR".
        String tranid = customer().account(SOURCE_ACCOUNT).transactions.get(customer().account(SOURCE_ACCOUNT).transactions.size() - 1).trankey.split("-")[0];
        assertTrue(shown(receipt).contains(AppHelper.localizeNumbers(flow, tranid)));
        // 250,000,000 minus the 1,000,000 sent.
        assertEquals(249_000_000, customer().account(SOURCE_ACCOUNT).balance);
        // The card record's balance follows its account.
        assertEquals(249_000_000, customer().cards.get(0).path("balance").asLong());
        BankState.Account dest = server.state().customer("reza.karimi").account(DEST_ACCOUNT);
        // The destination started at 50,000,000 and gains the 1,000,000.
        assertEquals(51_000_000, dest.balance);
        BankState.Transaction in = dest.transactions.get(dest.transactions.size() - 1);
        assertEquals(tranid + "-CR", in.trankey);
        assertEquals(1_000_000, in.amount);
        // Kept for reprint's card-to-card list.
        assertEquals(tranid, customer().transfers.get(customer().transfers.size() - 1).tranid);
    }

    @Test
    public void wrongCvv2IsRefusedAndMovesNothing() throws Exception {
        // Typed destination, with a CVV2 other than the 482 accepted in the other tests.
        CardFlowActivity flow = throughToSecondPin(false, "1111", "1000000");
        ((CardTransferFragment) flow.currentFragment).codeInput.setTextExact("73914");
        confirm(flow);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Wrong CVV2"));
        assertEquals(250_000_000, customer().account(SOURCE_ACCOUNT).balance);
        // Both sides keep their starting balances.
        assertEquals(50_000_000, server.state().customer("reza.karimi").account(DEST_ACCOUNT).balance);
    }

    @Test
    public void aBlockedCardIsRefused() throws Exception {
        // The block is set on the server's card record before login, so the flow sees it.
        customer().cards.get(0).put("blocked", true);
        CardFlowActivity flow = throughToSecondPin(false, "482", "1000000");
        ((CardTransferFragment) flow.currentFragment).codeInput.setTextExact("73914");
        // Next on the second-PIN step is pressed directly rather than through confirm, since the
        // refusal comes before the confirm step appears.
        assertTrue(PhoneHost.tap(flow.currentFragment.getView().findViewById(R.id.next)));
        phone.settle();
        // The refused validation sends the user back to the card with the app's own message.
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(flow, "card_no_invalid")));
    }

    @Test
    public void aCardSendsAtMostItsDailyLimit() throws Exception {
        // 100,000,001 rials is expected to exceed the card's daily card-to-card limit.
        CardFlowActivity flow = throughToSecondPin(false, "482", "100000001");
        ((CardTransferFragment) flow.currentFragment).codeInput.setTextExact("73914");
        confirm(flow);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Over the card's daily card-to-card limit"));
        assertEquals(250_000_000, customer().account(SOURCE_ACCOUNT).balance);
    }

    @Test
    public void dynamicPin2ComesBySmsAndIsUsedOnce() throws Exception {
        // With both flags on, the second-PIN step offers the SMS button checked below.
        customer().cards.get(0).put("otpEnable", true).put("smsOtpEnable", true);
        CardFlowActivity flow = throughToSecondPin(false, "482", "1000000");
        CardTransferFragment second = (CardTransferFragment) flow.currentFragment;
        assertEquals(View.VISIBLE, second.smsOtpButton.getVisibility());
        assertTrue(PhoneHost.tap(second.smsOtpButton));
        phone.settle();
        String sms = server.state().lastSms(customer().mobile).text;
        // The dynamic PIN is the last word of the text message the server stored for the
        // customer's mobile.
        second.codeInput.setTextExact(sms.substring(sms.lastIndexOf(' ') + 1));
        confirm(flow);
        // receipt asserts that the flow moved on to the receipt screen.
        receipt(flow);
        assertEquals(249_000_000, customer().account(SOURCE_ACCOUNT).balance);
    }

    @Test
    public void savedCvv2AndExpiryFillTheNextTransfer() throws Exception {
        CardFlowActivity flow = throughToSecondPin(false, "482", "1000000");
        // Turned on before confirming, so the successful transfer's expiry and CVV2 are the ones
        // kept.
        new Prefs(flow).getSaveCc2().put(true); // the setting "save CVV2"
        ((CardTransferFragment) flow.currentFragment).codeInput.setTextExact("73914");
        confirm(flow);
        receipt(flow);

        // home still holds the screen from the first run, so there is no second login.
        CardFlowActivity next = toAmount(false);
        ((CardToCardFragment) next.currentFragment).amountInput.setText("2000000");
        assertTrue(PhoneHost.tap(((CardToCardFragment) next.currentFragment).rootView.findViewById(R.id.next)));
        phone.settle();
        CardExpiryFragment expiry = (CardExpiryFragment) next.currentFragment;
        // The expiry pickers come preset to the year and the month index 5 chosen in the first
        // run.
        assertEquals(AppHelper.localizeNumbers(flow, "1405"), expiry.yearPicker.getData().get(expiry.yearPicker.getCurrentItemPosition()));
        assertEquals(5, expiry.monthPicker.getCurrentItemPosition());
        assertTrue(PhoneHost.tap(expiry.rootView.findViewById(R.id.next)));
        phone.settle();
        // The CVV2 box is filled in with the first run's value.
        assertEquals("482", AppHelper.joinCharacters(((CardCvv2Fragment) next.currentFragment).cvvInput.getCode()));
    }

    /** From the arc menu to the second-PIN step: the card, the destination (saved or typed), the amount, the expiry and CVV2. */
    private CardFlowActivity throughToSecondPin(boolean savedCard, String cvv2, String rials) throws Exception {
        home = loggedIn().get();
        phone.settle();
        CardFlowActivity flow = toAmount(savedCard);
        CardToCardFragment amount = (CardToCardFragment) flow.currentFragment;
        amount.amountInput.setText(rials);
        assertTrue(PhoneHost.tap(amount.rootView.findViewById(R.id.next)));
        phone.settle();
        CardExpiryFragment expiry = (CardExpiryFragment) flow.currentFragment;
        // The year is chosen by finding its localized label in the picker's data; the month by
        // position.
        expiry.yearPicker.setSelectedItemPosition(expiry.yearPicker.getData().indexOf(AppHelper.localizeNumbers(flow, "1405")));
        expiry.monthPicker.setSelectedItemPosition(5);
        assertTrue(PhoneHost.tap(expiry.rootView.findViewById(R.id.next)));
        phone.settle();
        CardCvv2Fragment cvv = (CardCvv2Fragment) flow.currentFragment;
        cvv.cvvInput.setTextExact(cvv2);
        assertTrue(PhoneHost.tap(cvv.rootView.findViewById(R.id.next)));
        // Advances the main looper's clock by 100 ms so work posted with a short delay after the
        // CVV2 step runs before settling.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        phone.settle();
        return flow;
    }

    /** From the home screen's arc menu to the amount step: the card, then the destination, saved or typed. */
    private CardFlowActivity toAmount(boolean savedCard) throws Exception {
        ArcMenu menu = home.findViewById(R.id.fab);
        hintTappedAway(home); // over the screen by now
        if (!menu.isMenuOpened()) {
            assertTrue(PhoneHost.tap(menu.getChildAt(menu.getChildCount() - 1)));
        }
        // The card-to-card item is found by its localized title among the menu's views.
        assertTrue(PhoneHost.tap(menu, AppHelper.getLocalizedString(home, "title_activity_card2_card")));
        CardFlowActivity flow = (CardFlowActivity) open(nextScreen()).get();
        phone.settle();
        ViewGroup cards = ((CardSelectFragment) flow.currentFragment).rootView.findViewById(R.id.container);
        // The first card in the selection list is the source card.
        assertTrue(PhoneHost.tap(cards.getChildAt(0).findViewById(R.id.img)));
        phone.settle();
        CardSearchFragment search = (CardSearchFragment) flow.currentFragment;
        if (savedCard) {
            phone.settle(); // the window's frame brings in the saved cards
            // Only the one saved card set up by the test is listed.
            assertEquals(1, search.cardContainer.getChildCount());
            assertTrue(PhoneHost.tap(search.cardContainer.getChildAt(0).findViewById(R.id.img)));
        } else {
            search.cardNoInput.setTextExact(DEST);
            assertTrue(PhoneHost.tap(search.rootView.findViewById(R.id.next)));
        }
        phone.settle();
        // Both destination paths must end on the amount step with the destination owner's name
        // looked up.
        assertEquals("Reza Karimi", ((CardToCardFragment) flow.currentFragment).destNameLabel.getText().toString());
        return flow;
    }

    /** The second PIN's next, then the confirm step's owner inquiry and its confirm button. */
    private void confirm(CardFlowActivity flow) throws Exception {
        assertTrue(PhoneHost.tap(flow.currentFragment.getView().findViewById(R.id.next)));
        phone.settle();
        CardTransferConfirmFragment confirm = (CardTransferConfirmFragment) flow.currentFragment;
        // Before any money moves, the confirm step shows the destination owner again from its own
        // inquiry.
        assertTrue(confirm.cardName.getText().toString().startsWith("Reza Karimi"));
        assertTrue(PhoneHost.tap(confirm.confirmButton));
        phone.settle();
    }

    @SuppressWarnings("unchecked")
    private ArrayList<ReceiptItem> receipt(CardFlowActivity flow) {
        // The receipt screen is not launched; its items are read from the intent's extra.
        Intent receipt = nextScreen();
        assertEquals(ReceiptActivity_.class.getName(), receipt.getComponent().getClassName());
        return (ArrayList<ReceiptItem>) receipt.getSerializableExtra("receiptItems");
    }

    private static List<String> shown(List<ReceiptItem> items) {
        List<String> texts = new ArrayList<>();
        // Collects each item's value text so a test can search the receipt for one value.
        for (ReceiptItem item : items) {
            texts.add(item.secondaryText);
        }
        return texts;
    }

}
