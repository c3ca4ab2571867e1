/*
 * Exercises the cards screen opened from the footer against card records kept by the test bank
 * server. cardsScreen logs in, opens the screen and runs a layout pass. select scrolls the
 * carousel to a card so that the action texts under it belong to that card, and action taps one of
 * those texts and opens the screen it starts. Forms are filled with fill, and each change is
 * confirmed on the server's card record read back with card.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.cards.secondpin.BonCardStatementActivity;
import app.cards.secondpin.CardsActivity;
import app.datepicker.ui.dialog.DatePickerFragment;
import app.util.AppHelper;

import bankserver.BankState;

import com.fasterxml.jackson.databind.node.ObjectNode;

import ir.lorvilor.www.meb_bank.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The footer's Cards: the carousel and each card's actions, run against the bank server's cards. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest extends BankAppTest {
    /**
     * The two fixture cards; BON shows no option to turn off a second PIN, while DEBIT gets one
     * set in the tests.
     */
    static final String BON = "6037997000112233", DEBIT = "6037991234567890";

    @Test
    public void myCardsShowEachCardWithItsActions() throws Exception {
        CardsActivity cards = cardsScreen();
        List<String> texts = PhoneHost.texts(cards.getWindow().getDecorView());
        // Card numbers appear localized, in groups of four separated by three spaces.
        assertTrue(texts.toString(), texts.contains(AppHelper.localizeNumbers(cards, "6037   9912   3456   7890")));
        assertTrue(texts.contains("Sara Ahmadi"));
        // The balance shown is that of the account named by the card's accountNo field.
        BankState.Account account = customer().account(card("6037991234567890").path("accountNo").asText());
        // Expected text: the localized card_balance label, a colon and a space, the formatted
        // localized balance, a space, and the currency name.
        assertTrue(texts.toString(), texts.contains(AppHelper.getLocalizedString(cards, "card_balance") + ": "
                + AppHelper.localizeNumbers(cards, AppHelper.formatDecimal(account.balance)) + " " + AppHelper.currencyName(account.ccy)));
        select(cards, BON);
        texts = PhoneHost.texts(cards.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(AppHelper.localizeNumbers(cards, "6037   9970   0011   2233")));
        for (String action : new String[] {"card_statement", "change_first_password", "change_second_password", "block_card"}) {
            assertTrue(action + texts, texts.contains(AppHelper.getLocalizedString(cards, action)));
        }
        // With no second PIN on this card, the action that turns it off is absent.
        assertFalse(texts.contains(AppHelper.getLocalizedString(cards, "delete_second_password")));
    }

    @Test
    public void blockACard() throws Exception {
        customer().tranPass = "tk-sara"; // the customer has a transaction password already
        CardsActivity cards = cardsScreen();
        select(cards, BON);
        assertTrue(PhoneHost.tap(cards.getWindow().getDecorView(), AppHelper.getLocalizedString(cards, "block_card")));
        phone.settle();
        // The first dialog confirms the block; the next one asks for the transaction password.
        assertTrue(PhoneHost.tap(phone.dialog().findViewById(R.id.btn_confirm)));
        phone.settle();
        Dialog pass = phone.dialog();
        ((EditText) pass.findViewById(R.id.second_code)).setText("4321");
        assertTrue(PhoneHost.tap(pass.findViewById(R.id.btn_confirm)));
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(AppHelper.getLocalizedString(cards, "card_blocked")));
        // The server's card record must now carry blocked.
        assertTrue(card(BON).path("blocked").asBoolean());
    }

    @Test
    public void changeTheFirstPinCheckedAgainstTheOldOne() throws Exception {
        CardsActivity cards = cardsScreen();
        select(cards, BON);
        Activity form = action(cards, "change_first_password");
        // The current PIN 9999 is wrong on purpose; the new PIN 4321 is typed twice.
        fill(form, new int[] {R.id.edt_expire_month, R.id.edt_expire_year, R.id.edt_cvv2, R.id.edt_current_pin, R.id.edt_new_pin,
                R.id.edt_repeat_new_pin}, "12", "07", "456", "9999", "4321", "4321");
        assertTrue(PhoneHost.tap(form.findViewById(R.id.btn_submit)));
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Wrong card PIN"));
        // A refused change leaves the stored PIN as it was.
        assertEquals("1234", card(BON).path("pin").asText());

        phone.dialog().dismiss();
        // Only the current PIN is retyped; the other fields keep their earlier values.
        fill(form, new int[] {R.id.edt_current_pin}, "1234");
        assertTrue(PhoneHost.tap(form.findViewById(R.id.btn_submit)));
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView())
                .contains(AppHelper.getLocalizedString(form, "change_first_password_success_title")));
        assertEquals("4321", card(BON).path("pin").asText());
    }

    @Test
    public void setTheSecondPinThenDisableIt() throws Exception {
        customer().tranPass = "tk-sara";
        CardsActivity cards = cardsScreen();
        select(cards, DEBIT);
        Activity form = action(cards, "change_second_password");
        fill(form, new int[] {R.id.edt_expire_month, R.id.edt_expire_year, R.id.edt_cvv2, R.id.edt_new_pin2, R.id.edt_repeat_new_pin2},
                "06", "05", "482", "55667", "55667");
        // Submit opens a separate password screen rather than a dialog, so that screen is taken
        // from the next started activity.
        assertTrue(PhoneHost.tap(form.findViewById(R.id.btn_submit)));
        Activity pass = open(shadowOf(phone.app).getNextStartedActivity()).get();
        fill(pass, new int[] {R.id.second_code}, "4321");
        assertTrue(PhoneHost.tap(pass.findViewById(R.id.btn_submit)));
        phone.settle();
        assertEquals("55667", card(DEBIT).path("secondPin").asText());
        // Success sets both the PIN and the has2ndSecret flag.
        assertTrue(card(DEBIT).path("has2ndSecret").asBoolean());

        // Back on the cards, pulled down, the card offers to turn the second PIN off.
        SwipeRefreshLayout swipe = cards.findViewById(R.id.swipeRefresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        phone.settle();
        // The refreshed list needs a layout pass before the carousel can be scrolled to a card.
        layout(cards);
        select(cards, DEBIT);
        assertTrue(PhoneHost.tap(cards.getWindow().getDecorView(), AppHelper.getLocalizedString(cards, "delete_second_password")));
        phone.settle();
        Dialog sheet = phone.dialog();
        ((EditText) sheet.findViewById(R.id.second_code)).setText("4321");
        assertTrue(PhoneHost.tap(sheet.findViewById(R.id.btn_confirm)));
        phone.settle();
        // Turning the second PIN off removes the secondPin field entirely, not just its value.
        assertFalse(card(DEBIT).has("secondPin"));
        assertFalse(card(DEBIT).path("has2ndSecret").asBoolean());
    }

    @Test
    public void cardStatementByDate() throws Exception {
        CardsActivity cards = cardsScreen();
        select(cards, BON);
        BonCardStatementActivity statement = (BonCardStatementActivity) action(cards, "card_statement");
        phone.settle();
        List<BankState.Transaction> rows = server.state().customer("sara.ahmadi").account("0101/11/456/7001").transactions;
        // Unfiltered, the list holds every transaction of the card's account.
        assertEquals(rows.size(), statement.recyclerView.getAdapter().getItemCount());

        // The user picks a range that holds the middle two rows and applies it.
        pick(statement, R.id.date_from_include, "fromDatePicker", rows.get(2).persianDay());
        // From the day of rows[2] to the day of rows[3], two items remain, newest first: the first
        // visible row shows rows[3] and item 1 is rows[2].
        pick(statement, R.id.date_to_include, "toDatePicker", rows.get(3).persianDay());
        assertTrue(PhoneHost.tap(statement.findViewById(R.id.btn_apply_filter)));
        phone.settle();
        RecyclerView list = statement.recyclerView;
        assertTrue(PhoneHost.texts(list.getChildAt(0)).contains(rows.get(3).desc));
        assertEquals(2, statement.adapter.items.size());
        assertEquals(rows.get(2).trankey, statement.adapter.items.get(1).getTransactionId());
    }

    private static void pick(BonCardStatementActivity statement, int field, String picker, String day) {
        assertTrue(PhoneHost.tap(statement.findViewById(field)));
        // Runs pending fragment transactions so the picker shown by the tap can be found by its
        // tag.
        statement.getSupportFragmentManager().executePendingTransactions();
        ((DatePickerFragment) statement.getSupportFragmentManager().findFragmentByTag(picker)).dateSelectionListener.onDateSelected(day);
    }

    private Activity action(CardsActivity cards, String title) throws Exception {
        assertTrue(PhoneHost.tap(cards.getWindow().getDecorView(), AppHelper.getLocalizedString(cards, title)));
        // The action's screen is taken from the app's next started activity and created.
        return open(shadowOf(phone.app).getNextStartedActivity()).get();
    }

    private static void fill(Activity form, int[] fields, String... values) {
        // fields[i] gets values[i], so values needs at least as many entries as fields.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        }
    }

    private CardsActivity cardsScreen() throws Exception {
        Activity home = loggedIn().get();
        phone.settle();
        assertTrue(PhoneHost.tap(home.findViewById(R.id.f_card)));
        // The footer's cards entry is expected to start CardsActivity; the cast fails otherwise.
        CardsActivity cards = (CardsActivity) open(shadowOf(phone.app).getNextStartedActivity()).get();
        phone.settle();
        layout(cards);
        return cards;
    }

    /** The user swipes the carousel to the card. */
    private void select(CardsActivity cards, String cardNo) {
        for (int i = 0; i < cards.cardList.size(); i++) {
            if (cards.cardList.get(i).getCardNo().equals(cardNo)) {
                // Each move is followed by a layout pass, so the layout manager's positions
                // reflect it before the next step reads them.
                cards.cardsPager.scrollToPosition(i);
                layout(cards);
                cards.snapToCurrentCard();
                layout(cards);
                // When no card matches, select does nothing and asserts nothing.
                assertEquals(cardNo, cards.cardList.get(cards.layoutManager.findFirstCompletelyVisibleItemPosition()).getCardNo());
            }
        }
    }

    /** A layout pass as the screen's frame does it (the clock stands still). */
    private static void layout(Activity screen) {
        PhoneHost.layOut(screen.getWindow().getDecorView());
    }

    private ObjectNode card(String cardNo) {
        // Throws with the card number when no record matches.
        for (ObjectNode card : server.state().customer("sara.ahmadi").cards) {
            if (card.path("cardNo").asText().equals(cardNo)) {
                return card;
            }
        }
        throw new AssertionError(cardNo);
    }
}
