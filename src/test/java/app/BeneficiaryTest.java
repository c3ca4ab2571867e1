/*
 * Drives the beneficiary screens through the app's UI on a Robolectric phone and checks the
 * results against the test bank server's stored beneficiaries for the logged-in customer. Each
 * test logs in and uses settingsRow to walk from the accounts screen through Settings to a screen.
 * It then taps and types, settling the main looper before it asserts. Screen text is read with
 * texts, list rows are found by their text with row, and server-side effects are read back with
 * saved, which matches a beneficiary by its type and its ben key.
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
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.Arrays;
import java.util.List;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.BeneficiaryActivity_;
import ir.lorvilor.www.meb_bank.ui.StackHolderManagementActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The saved beneficiaries: the card, account and Sheba tabs, adding, deleting, and the saved destination cards. */
@RunWith(RobolectricTestRunner.class)
public class BeneficiaryTest extends BankAppTest {

    @Test
    public void tabsListTheServersBeneficiaries() throws Exception {
        // The first tab lists the cards, so its rows are checked before switching to positions 1
        // and 2, the account and Sheba tabs.
        Activity screen = beneficiaries();
        assertTrue(texts(screen).containsAll(Arrays.asList("Reza Karimi   Bank Saman", "Maryam Hosseini   Bank Mellat")));
        tab(screen, 1);
        assertTrue(texts(screen).containsAll(Arrays.asList("Ali Rezaei", "Neda Moradi")));
        tab(screen, 2);
        assertTrue(texts(screen).containsAll(Arrays.asList("Hamid Nouri", "Laleh Samadi")));
    }

    @Test
    public void deletingAnAccountBeneficiaryRemovesItOnTheServer() throws Exception {
        Activity screen = beneficiaries();
        tab(screen, 1);
        View row = row(screen.findViewById(R.id.viewPager), "Neda Moradi");
        assertTrue(PhoneHost.tap(row.findViewById(R.id.delete)));
        // The confirm button is looked up by its localized text inside the dialog's own window,
        // since the dialog is not part of the screen's view tree.
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), text(screen, "confirm")));
        phone.settle();
        // The deletion must reach the server, not only the list: the stored entry keyed by the
        // unslashed number is gone.
        assertNull(saved("acct", "020110456000007102"));
        assertFalse(texts(screen).contains("Neda Moradi"));
    }

    @Test
    public void addingAnAccountShowsItsOwnerAndSavesIt() throws Exception {
        Activity list = beneficiaries();
        tab(list, 1);
        assertTrue(PhoneHost.tap(list.findViewById(R.id.ll_add_new)));
        Activity add = open(nextScreen()).get();
        ((android.widget.EditText) add.findViewById(R.id.edit_text_account_no)).setText("0109/10/654/3001");
        // Confirm looks up the owner first; the save button is only tapped once the owner's name
        // is shown.
        assertTrue(PhoneHost.tap(add.findViewById(R.id.confirm)));
        phone.settle();
        assertTrue(texts(add).contains("Reza Karimi"));
        assertTrue(PhoneHost.tap(add.findViewById(R.id.btnSave)));
        phone.settle();
        ObjectNode saved = saved("acct", "010910654000003001");
        // The stored title is the owner's name and a status, joined by a slash.
        assertEquals("Reza Karimi/فعال", saved.path("title").asText());
        // A successful save closes the add screen.
        assertTrue(add.isFinishing());
    }

    @Test
    public void addingAShebaShowsItsOwnerAndSavesIt() throws Exception {
        Activity list = beneficiaries();
        tab(list, 2);
        assertTrue(PhoneHost.tap(list.findViewById(R.id.ll_add_new)));
        Activity add = open(nextScreen()).get();
        ((android.widget.EditText) add.findViewById(R.id.edit_text_account_no)).setText("190780010120000123456789");
        assertTrue(PhoneHost.tap(add.findViewById(R.id.confirm)));
        phone.settle();
        assertTrue(texts(add).contains("Ali Rezaei"));
        assertTrue(PhoneHost.tap(add.findViewById(R.id.btnSave)));
        phone.settle();
        assertEquals("Middle East Bank", saved("sheba", "IR190780010120000123456789").path("bank").asText());
    }

    @Test
    public void savedCardsScreenListsThemAndDeletesTheCheckedOnes() throws Exception {
        Intent cards = settingsRow(R.id.info_managestackholderaccounts);
        assertEquals(StackHolderManagementActivity_.class.getName(), cards.getComponent().getClassName());
        Activity screen = open(cards).get();
        phone.settle();
        assertTrue(texts(screen).contains("Reza Karimi(Bank Saman)"));
        View keep = row(screen.findViewById(R.id.container), "Maryam Hosseini(Bank Mellat)");
        ((CheckBox) keep.findViewById(R.id.isvisible)).setChecked(false);
        assertTrue(PhoneHost.tap(screen.findViewById(R.id.saveform)));
        phone.settle();
        assertNull(saved("card", "6219861034529876"));
        assertTrue(saved("card", "6104337812345678") != null);
    }

    /** After login, the beneficiary tabs as Settings' "manage beneficiaries" row opens them, on the phone's window. */
    private Activity beneficiaries() throws Exception {
        Intent tabs = settingsRow(R.id.info_manageBeneficiaries);
        // The row must lead to the beneficiary tabs screen; only then is its intent launched.
        assertEquals(BeneficiaryActivity_.class.getName(), tabs.getComponent().getClassName());
        Activity screen = open(tabs).get();
        phone.settle();
        return screen;
    }

    /** After login, the screen that a row of Settings (the accounts screen's settings icon) asks for. */
    private Intent settingsRow(int row) throws Exception {
        Activity home = loggedIn().get();
        phone.settle();
        assertTrue(PhoneHost.tap(home.findViewById(R.id.setting)));
        // Opens the Settings screen that the icon started and taps the requested row there. The
        // row's own intent is returned unlaunched so callers can check its target first. Each call
        // logs in afresh.
        assertTrue(PhoneHost.tap(open(nextScreen()).get().findViewById(row)));
        return nextScreen();
    }

    /** Selects a tab, as a swipe to it does. */
    private void tab(Activity screen, int position) throws InterruptedException {
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(position, false);
        // With smooth scrolling off the page switches at once; settling then lets the new page's
        // list load and bind.
        phone.settle();
    }

    private List<String> texts(Activity screen) throws InterruptedException {
        // Settling first makes any pending server reply and redraw visible before the texts are
        // collected.
        phone.settle();
        return PhoneHost.texts(screen.getWindow().getDecorView());
    }

    /** The innermost view group under root whose texts hold the given one: the list row showing it. */
    private static View row(View root, String text) {
        // Descends into the first child whose texts hold the text. For a row layout holding a
        // TextView, the TextView level returns itself, which is not a ViewGroup, so the row layout
        // is what the next level up returns.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (PhoneHost.texts(child).contains(text)) {
                View inner = row(child, text);
                return inner instanceof ViewGroup ? inner : child;
            }
        }
        // When no child holds the text, root itself is returned, so a missing row yields the
        // container rather than null.
        return root;
    }

    private ObjectNode saved(String type, String ben) {
        // The first entry matching both type and key wins; null when the customer has none.
        for (ObjectNode row : server.state().customer("sara.ahmadi").beneficiaries) {
            if (type.equals(row.path("type").asText()) && ben.equals(row.path("ben").asText())) {
                return row;
            }
        }
        return null;
    }

}
