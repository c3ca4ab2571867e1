package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import bankserver.BankState;

import com.sa90.materialarcmenu.ArcMenu;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;

import app.transfer.ui.CardCvv2Fragment;
import app.transfer.ui.CardExpiryFragment;
import app.transfer.ui.CardSearchFragment;
import app.transfer.ui.CardSelectFragment;
import app.transfer.ui.CardToCardFragment;
import app.transfer.ui.CardTransferConfirmFragment;
import app.transfer.ui.CardTransferFragment;
import app.ui.CardFlowActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Card-to-card from the accounts screen's arc menu: card, destination, amount, expiry, CVV2, second PIN, confirm. */
@RunWith(RobolectricTestRunner.class)
public class CardToCardTest extends BankAppTest {
    static final String SOURCE = "6037991234567890";
    static final String DEST = "6037999876543210";

    @Test
    public void cardToCardMovesMoneyBetweenTheCards() throws Exception {
        CardFlowActivity flow = throughToConfirm("4821", "73914");
        CardTransferConfirmFragment confirm = (CardTransferConfirmFragment) flow.currentFragment;
        assertTrue(confirm.cardName.getText().toString().contains("Reza Karimi"));
        assertTrue(confirm.confirmButton.performClick());
        phone.settle();
        System.out.println("RECEIPT " + phone.dialog() + " " + (phone.dialog() == null ? "" : PhoneHost.texts(phone.dialog().getWindow().getDecorView())));
        assertEquals(250_000_000 - 1_000_000, server.state().customer("sara.ahmadi").account("0101234567001").balance);
        BankState.Account dest = server.state().customer("reza.karimi").account("0109876543001");
        assertEquals(51_000_000, dest.balance);
        assertEquals("CR", dest.transactions.get(dest.transactions.size() - 1).type);
    }

    @Test
    public void wrongCvv2IsRefused() throws Exception {
        CardFlowActivity flow = throughToConfirm("1111", "73914");
        ((CardTransferConfirmFragment) flow.currentFragment).confirmButton.performClick();
        phone.settle();
        System.out.println("REFUSED " + flow.stepIndex + " " + PhoneHost.texts(phone.dialog().getWindow().getDecorView()));
        assertEquals(250_000_000, server.state().customer("sara.ahmadi").account("0101234567001").balance);
    }

    /** From the arc menu through the steps to the confirm step, the destination inquired. */
    private CardFlowActivity throughToConfirm(String cvv2, String pin2) throws Exception {
        Activity home = loggedIn().get();
        phone.settle();
        ArcMenu menu = home.findViewById(R.id.fab);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertTrue(PhoneHost.tap(menu, AppHelper.getLocalizedString(home, "title_activity_card2_card")));
        CardFlowActivity flow = (CardFlowActivity) open(nextScreen()).get();
        phone.settle();
        ViewGroup cards = ((CardSelectFragment) flow.currentFragment).rootView.findViewById(R.id.container);
        cards.getChildAt(0).findViewById(R.id.img).performClick();
        phone.settle();
        CardSearchFragment search = (CardSearchFragment) flow.currentFragment;
        search.cardNoInput.setTextExact(DEST);
        search.rootView.findViewById(R.id.next).performClick();
        phone.settle();
        System.out.println("SEARCH " + flow.stepIndex + " " + (phone.dialog() == null ? "" : PhoneHost.texts(phone.dialog().getWindow().getDecorView())));
        CardToCardFragment amount = (CardToCardFragment) flow.currentFragment;
        assertEquals("Reza Karimi", amount.destNameLabel.getText().toString());
        amount.amountInput.setText("1000000");
        amount.rootView.findViewById(R.id.next).performClick();
        phone.settle();
        CardExpiryFragment expiry = (CardExpiryFragment) flow.currentFragment;
        expiry.yearPicker.setSelectedItemPosition(expiry.yearPicker.getData().indexOf(AppHelper.localizeNumbers(flow, "1405")));
        expiry.monthPicker.setSelectedItemPosition(5);
        expiry.rootView.findViewById(R.id.next).performClick();
        phone.settle();
        CardCvv2Fragment cvv = (CardCvv2Fragment) flow.currentFragment;
        cvv.cvvInput.setTextExact(cvv2);
        cvv.rootView.findViewById(R.id.next).performClick();
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        phone.settle();
        CardTransferFragment second = (CardTransferFragment) flow.currentFragment;
        second.codeInput.setTextExact(pin2);
        second.rootView.findViewById(R.id.next).performClick();
        phone.settle();
        return flow;
    }

    private Intent nextScreen() {
        Intent next;
        do {
            next = org.robolectric.Shadows.shadowOf(phone.app).getNextStartedActivity();
        } while (next.getComponent() == null);
        return next;
    }
}
