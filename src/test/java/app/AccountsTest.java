/*
 * Robolectric tests of the accounts home screen after login, driven by taps and compared with the
 * server's customer state. Each test changes that state before the screen loads, or while it is
 * running. Changes made after loading are brought in either by pullDown, which calls the refresh
 * listener, or by opening a new home screen.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import bankserver.BankServer;
import bankserver.BankState;

import com.sa90.materialarcmenu.ArcMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AccountsActivity_;
import ir.lorvilor.www.meb_bank.ui.credit.payment.CcPaymentActivity_;
import ir.lorvilor.www.meb_bank.ui.loan.transaction.LoanActivity_;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;
import ir.lorvilor.www.meb_bank.ui.NotificationActivity_;
import ir.lorvilor.www.meb_bank.ui.SettingActivity_;
import ir.lorvilor.www.meb_bank.ui.card.CardActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The accounts home after login: its list, its footer and toolbar, and its arc menu. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest extends BankAppTest {

    @Test
    public void accountsShowFavouritesFirstThenByTypeAndRefresh() throws Exception {
        Activity home = loggedIn().get();
        phone.settle();
        ViewGroup sections = home.findViewById(R.id.container);
        List<String> headers = new ArrayList<>();
        // One header per section child, read from its title view in display order.
        for (int i = 0; i < sections.getChildCount(); i++) {
            headers.add(((TextView) sections.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        // The favourite section comes first, then the sections by account type in this order.
        assertEquals(Arrays.asList(text(home, "favorite_account"), text(home, "barrow_a"), text(home, "credit_account"),
                text(home, "loan_a"), text(home, "long_trm")), headers);
        // The current account sits in the favourites section, found by its localized number.
        assertTrue(PhoneHost.texts(sections.getChildAt(0)).contains(AppHelper.localizeNumbers(home, "0101/11/456/7001")));

        // Money comes in; the user pulls the list down and sees it.
        customer().account("0201/10/456/7002").balance = 480500000;
        pullDown(home);
        // The new balance appears with grouping commas, localized digits and the currency suffix,
        // which shows the list was reloaded.
        assertTrue(PhoneHost.texts(sections).contains(AppHelper.localizeNumbers(home, "480,500,000") + " ریال"));
        // The refresh spinner must have stopped once the reload settles.
        assertFalse(((SwipeRefreshLayout) home.findViewById(R.id.swipeRefresh)).isRefreshing());

        // The release notes show once only.
        open(new Intent(home, AccountsActivity_.class));
        assertNull(phone.dialog());
    }

    @Test
    public void footerAndToolbarOpenTheMainScreensAndTheBadgeCountsWhatWaits() throws Exception {
        BankState.Customer customer = customer();
        // Adds one item waiting to be signed and one message whose trans array has two entries;
        // the badge expected below, 3, is 1 plus 2.
        customer.signedList.add(BankServer.JSON.createObjectNode().put("title", "Cheque 1").put("signType", 1));
        customer.messages.add((com.fasterxml.jackson.databind.node.ObjectNode) BankServer.JSON.readTree(
                "{\"type\":\"1\",\"trans\":[{},{}],\"bills\":[],\"loans\":[],\"chqs\":[],\"rejchqs\":[]}"));
        Activity home = loggedIn().get();
        phone.settle(); // the badge counts come in, and show a moment later
        phone.awaitRequest(Duration.ofMillis(200));
        TextView badge = home.findViewById(R.id.notif);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(AppHelper.localizeNumbers(home, "3"), badge.getText().toString());

        // Gets the hint out of the way before the controls are tapped.
        hintTappedAway(home);
        // controls and opens are parallel arrays: the i-th control must start the i-th screen, and
        // Home starts the accounts screen again.
        int[] controls = {R.id.f_home, R.id.f_card, R.id.f_not, R.id.f_mor, R.id.setting};
        Class<?>[] opens = {AccountsActivity_.class, CardActivity_.class, NotificationActivity_.class, MoreActivity_.class,
                SettingActivity_.class};
        for (int i = 0; i < controls.length; i++) {
            assertTrue(PhoneHost.tap(home.findViewById(controls[i])));
            // Compares only the class name of the started component.
            assertEquals(opens[i].getName(), nextScreen().getComponent().getClassName());
        }
    }

    @Test
    public void arcMenuOffersTheLoanOnlyWithALoanAndCreditOnlyWithCredit() throws Exception {
        customer().accounts.subList(4, customer().accounts.size()).clear(); // a loan, no credit card or credit line
        Activity home = loggedIn().get();
        phone.settle();
        ArcMenu menu = home.findViewById(R.id.fab);
        PhoneHost.tap(menu.getChildAt(menu.getChildCount() - 1)); // the menu's own button opens it
        assertTrue(menu.isMenuOpened());
        assertNull(home.findViewById(R.id.fab7)); // no credit card, no supply chain
        // With a loan account present, the loan entry is offered and starts the loan screen.
        assertTrue(PhoneHost.tap(menu, text(home, "loan")));
        assertEquals(LoanActivity_.class.getName(), nextScreen().getComponent().getClassName());

        // The loan is paid off and a supply-chain credit line opened; the list is refreshed.
        customer().account("5001/50/367/7004").loanType = "";
        customer().account("0201/10/456/7002").supplyChain = true;
        pullDown(home);
        // A new home screen (the footer's Home) offers what the account list now decides.
        home = open(new Intent(home, AccountsActivity_.class)).get();
        menu = home.findViewById(R.id.fab);
        assertTrue(PhoneHost.tap(menu.getChildAt(menu.getChildCount() - 1)));
        // The loan label must no longer be tappable. Credit payment, now offered for the
        // supply-chain line, starts the card payment screen.
        assertNull(home.findViewById(R.id.fab6));
        assertFalse(PhoneHost.tap(menu, text(home, "loan")));
        assertTrue(PhoneHost.tap(menu, text(home, "credit_payment")));
        assertEquals(CcPaymentActivity_.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** The user pulls the account list down to refresh it. */
    private void pullDown(Activity home) throws InterruptedException {
        // Calls the layout's private mListener through reflection instead of simulating the swipe
        // gesture; this depends on that androidx field name.
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // Settles so the reload and its redraw finish before the test checks the screen.
        phone.settle();
    }

}
