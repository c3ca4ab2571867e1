/*
 * Robolectric tests that log the seed customer in against the bank server and then drive the
 * account screens by tapping their views. Each result is checked against the server's state from
 * customer(). The cheque tests switch the current account's pager to its cheques and check the
 * book rows, the status chips and the intents that chips and titles start. The info test checks
 * the shown numbers and the clipboard copies. The organising test marks an account as a favourite,
 * drags it, hides another and saves, then checks both the server and the accounts screen. Shown
 * text is turned back to English digits, and stripped of direction marks, before it is compared.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import bankserver.BankState;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.AccountConfigScreen;
import app.ui.AccountDetailActivity;
import app.ui.ChequeDetailActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AccountInfoActivity_;
import ir.lorvilor.www.meb_bank.ui.AccountManagementActivityV2_;
import ir.lorvilor.www.meb_bank.ui.CheckDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The current account's cheque books and their leaves, the account info screen, and organising the accounts. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends BankAppTest {
    /**
     * The current account's number in its slashed form; it is tapped on the accounts screen with
     * localized digits and is expected as the "mAccountNo" extra as it stands.
     */
    static final String CURRENT = "0101/11/456/7001";

    @Test
    public void currentAccountShowsItsChequeBooksWithCounts() throws Exception {
        AccountDetailActivity detail = openCurrentAccount();
        assertTrue(PhoneHost.tap(detail.getWindow().getDecorView(), label(detail, "cheques")));
        phone.awaitRequest(Duration.ofMillis(250)); // the pager turns to the cheques
        ViewGroup books = detail.chequesFragment.rootView.findViewById(R.id.container);
        List<BankState.ChequeBook> state = customer().chequeBooks;
        // The seed current account has two books, and the container holds one row per book in the
        // server's order, so row 0 is compared with state.get(0).
        assertEquals(2, books.getChildCount());
        View first = books.getChildAt(0);
        assertEquals(plain(detail, state.get(0).from + " - " + state.get(0).to), plain(detail, text(first, R.id.from_to)));
        // The title is expected to read "10" sheets for the first book, between the two localized
        // labels.
        assertEquals(AppHelper.getLocalizedString(detail, "cheque_book") + " 10 " + AppHelper.getLocalizedString(detail, "cheque_sheet"),
                plain(detail, text(first, R.id.cheque_book_title)));
        assertEquals(AppHelper.getLocalizedString(detail, "cheque_media_paper"), text(first, R.id.cheque_media_badge));
        assertEquals(AppHelper.getLocalizedString(detail, "cheque_media_digital"), text(books.getChildAt(1), R.id.cheque_media_badge));
        // One chip per status the book's leaves have, with its count.
        List<String> chips = new ArrayList<>();
        for (String chip : PhoneHost.texts(first.findViewById(R.id.cheque_book_statuses))) {
            chips.add(plain(detail, chip));
        }
        // The expected chips, in order, are 2 issued, 1 bounced, 1 revoked and 2 cleared, each as
        // its count followed by its label.
        assertEquals(List.of("2 " + label(detail, "not_used_issued"), "1 " + label(detail, "bargashti_bounced"),
                "1 " + label(detail, "ebtal_revoked"), "2 " + label(detail, "payed_cleared")), chips);
        // A chip opens the book's leaves of its status.
        assertTrue(PhoneHost.tap(((ViewGroup) first.findViewById(R.id.cheque_book_statuses)).getChildAt(3)));
        // Child 3 is the fourth chip, the cleared one, so the started intent carries the book's id
        // under "CheckId" and the filter "P".
        Intent leaves = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(CheckDetailActivity_.class.getName(), leaves.getComponent().getClassName());
        assertEquals(state.get(0).id, leaves.getStringExtra("CheckId"));
        assertEquals("P", leaves.getStringExtra(ChequeDetailActivity.EXTRA_CHEQUE_STATUS_FILTER));
    }

    @Test
    public void theBlockedChipOpensTheBlockedLeaves() throws Exception {
        // A leaf with status "SBR" is added to the second book before the screen opens, so that
        // book's row gets a chip for it.
        BankState.Leaf blocked = new BankState.Leaf();
        blocked.no = "541002";
        blocked.status = "SBR";
        customer().chequeBooks.get(1).leaves.add(blocked);
        AccountDetailActivity detail = openCurrentAccount();
        assertTrue(PhoneHost.tap(detail.getWindow().getDecorView(), label(detail, "cheques")));
        phone.awaitRequest(Duration.ofMillis(250)); // the pager turns to the cheques
        View second = ((ViewGroup) detail.chequesFragment.rootView.findViewById(R.id.container)).getChildAt(1);
        assertTrue(PhoneHost.tap(((ViewGroup) second.findViewById(R.id.cheque_book_statuses)).getChildAt(1))); // after "submitted"
        // The filter is the leaf's raw status code, not its label.
        assertEquals("SBR", shadowOf(phone.app).getNextStartedActivity().getStringExtra(ChequeDetailActivity.EXTRA_CHEQUE_STATUS_FILTER));
    }

    @Test
    public void chequeBookLeavesByStatusTab() throws Exception {
        AccountDetailActivity detail = openCurrentAccount();
        assertTrue(PhoneHost.tap(detail.getWindow().getDecorView(), label(detail, "cheques")));
        phone.awaitRequest(Duration.ofMillis(250)); // the pager turns to the cheques
        ViewGroup books = detail.chequesFragment.rootView.findViewById(R.id.container);
        // The book's title, not its status chips, which open one status's leaves.
        assertTrue(PhoneHost.tap(books.getChildAt(0).findViewById(R.id.cheque_book_title)));
        // The recorded intent only names the screen; open() builds it, resumes it and shows it
        // without running the app's clock.
        ChequeDetailActivity leaves = (ChequeDetailActivity) open(shadowOf(phone.app).getNextStartedActivity()).get();
        phone.settle();
        BankState.ChequeBook book = customer().chequeBooks.get(0);
        // The "all" tab: every written leaf with its number, Sayad id and status.
        assertEquals(numbers(book, ""), shownNumbers(leaves));
        // Row 2 is the leaf "326003": its texts are its number, its status label (returned) and a
        // line that ends with its Sayad id.
        List<String> row = PhoneHost.texts(leaves.chequesContainer.getChildAt(2));
        assertEquals(AppHelper.localizeNumbers(leaves, "326003"), row.get(0));
        assertEquals(AppHelper.getLocalizedString(leaves, "cheque_status_returned"), row.get(1));
        assertTrue(row.get(2).endsWith(AppHelper.localizeNumbers(leaves, book.leaves.get(2).sayadId)));
        // The status tabs filter the leaves.
        assertTrue(PhoneHost.tap(leaves.tabLayout, AppHelper.getLocalizedString(leaves, "cheque_status_paid")));
        assertEquals(numbers(book, "P"), shownNumbers(leaves));
        assertTrue(PhoneHost.tap(leaves.tabLayout, AppHelper.getLocalizedString(leaves, "cheque_status_issued")));
        assertEquals(numbers(book, "I"), shownNumbers(leaves));
        assertTrue(PhoneHost.tap(leaves.tabLayout, AppHelper.getLocalizedString(leaves, "cheque_status_partial_payment")));
        // The book has no partial-payment leaves, so the empty view shows instead of rows.
        assertEquals(View.VISIBLE, leaves.emptyView.getVisibility());
    }

    @Test
    public void accountInfoShowsNumberAndShebaAndCopies() throws Exception {
        AccountDetailActivity detail = openCurrentAccount();
        assertTrue(PhoneHost.tap(detail.findViewById(R.id.button_account_info)));
        Intent intent = shadowOf(phone.app).getNextStartedActivity();
        // The extra carries the account number in its stored form, not localized.
        assertEquals(CURRENT, intent.getStringExtra("mAccountNo"));
        AccountInfoActivity_ info = (AccountInfoActivity_) open(intent).get();
        BankState.Account account = customer().account(CURRENT);
        phone.settle();
        assertEquals(AppHelper.localizeNumbers(info, account.accountno), info.accountNumberText.getText().toString());
        assertEquals(AppHelper.localizeNumbers(info, account.iban), info.shebaText.getText().toString());
        // For this account the branch row is expected to be hidden.
        assertEquals(View.GONE, info.branchRow.getVisibility());
        // Each tap puts the row's shown text on the clipboard and replaces the primary clip, so
        // item 0 is read right after each tap.
        assertTrue(PhoneHost.tap(info.shebaRow));
        ClipboardManager clipboard = phone.app.getSystemService(ClipboardManager.class);
        assertEquals(info.shebaText.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(PhoneHost.tap(info.accountNumberRow));
        assertEquals(info.accountNumberText.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void organisingAccountsIsSavedAndShownOnTheAccountsScreen() throws Exception {
        // Keeping only the first four seed accounts lets the lists at the end name every account.
        customer().accounts.subList(4, customer().accounts.size()).clear(); // the four accounts it organises
        ActivityController<? extends Activity> accounts = accountsScreen();
        // Settings (the toolbar's icon), its "manage our accounts" row.
        assertTrue(PhoneHost.tap(accounts.get().findViewById(R.id.setting)));
        // The accounts screen is paused while settings covers it; the resume below makes it show
        // the saved order.
        accounts.pause();
        // nextScreen() gives the settings screen the icon asked for; its manage row then starts
        // the next screen.
        assertTrue(PhoneHost.tap(open(nextScreen()).get().findViewById(R.id.info_manageouraccount)));
        Intent next = nextScreen();
        assertEquals(AccountManagementActivityV2_.class.getName(), next.getComponent().getClassName());
        AccountConfigScreen manage = (AccountConfigScreen) open(next).get();
        phone.settle();
        // The short-term deposit becomes a favourite and is dragged above the current account.
        View deposit = row(manage.downAccountsLayout, "0201/10/456/7002");
        // Tapping the star moves the row from the lower list into the top list. layOutWindows
        // gives the rows the heights the drag needs.
        assertTrue(PhoneHost.tap(deposit.findViewById(R.id.fav)));
        PhoneHost.layOutWindows();
        View moved = row(manage.topAccountsLayout, "0201/10/456/7002");
        // It lands at index 1, below the current account, which is already a favourite.
        assertEquals(1, manage.topAccountsLayout.indexOfChild(moved));
        // The drag is minus one and a half row heights. With rows 100 px high, dy is -150: ten
        // moves of -15 from y 500 end at y 350, above the current account.
        drag(manage.topAccountsLayout, moved.findViewById(R.id.drag), -moved.getHeight() * 3 / 2);
        assertEquals(0, manage.topAccountsLayout.indexOfChild(moved));
        // The long-term deposit is hidden; then the user saves.
        CompoundButton visible = row(manage.downAccountsLayout, "0601/60/456/7003").findViewById(R.id.isvisible);
        assertTrue(PhoneHost.tap(visible));
        assertFalse(visible.isChecked());
        assertTrue(PhoneHost.tap(manage.findViewById(R.id.saveform)));
        phone.settle();
        // After the save the app shows a dialog, and by then the server holds the new state.
        assertNotNull(phone.dialog());
        BankState.Customer customer = customer();
        // The server keeps the new order, and the hidden account stays in the list, flagged as
        // hidden.
        assertEquals(List.of("0201/10/456/7002", CURRENT, "0601/60/456/7003", "5001/50/367/7004"), accountNumbers(customer));
        assertTrue(customer.account("0201/10/456/7002").fav);
        assertTrue(customer.account(CURRENT).fav);
        assertTrue(customer.account("0601/60/456/7003").hidden);
        assertFalse(customer.account("5001/50/367/7004").hidden);
        // Back on the accounts screen: the new order, and the hidden account is gone.
        accounts.resume();
        View screen = accounts.get().getWindow().getDecorView();
        phone.settle();
        List<String> shown = new ArrayList<>();
        for (String text : PhoneHost.texts(screen)) {
            // An account number is 16 characters with a slash at index 4, as in
            // "0101/11/456/7001"; localized digits keep that shape, so the check works before they
            // are turned back.
            if (text.length() == 16 && text.charAt(4) == '/') {
                shown.add(AppHelper.toEnglishDigits(accounts.get(), text));
            }
        }
        // The hidden long-term deposit is missing from the screen, and the rest keep the saved
        // order.
        assertEquals(List.of("0201/10/456/7002", CURRENT, "5001/50/367/7004"), shown);
    }

    /** The accounts screen, its accounts in. */
    private ActivityController<? extends Activity> accountsScreen() throws Exception {
        ActivityController<? extends Activity> accounts = loggedIn();
        // settle lets the screen load and show its accounts before callers tap them.
        phone.settle();
        return accounts;
    }

    /**
     * Taps the current account on the accounts screen and opens the screen it asks for, shown: its
     * pager puts its pages in once its window is up. That costs some frames of its clock (the phone's
     * animations are off), still before the tamper check finishes it.
     */
    private AccountDetailActivity openCurrentAccount() throws Exception {
        ActivityController<? extends Activity> accounts = accountsScreen();
        assertTrue(PhoneHost.tap(accounts.get().getWindow().getDecorView(), AppHelper.localizeNumbers(accounts.get(), CURRENT)));
        AccountDetailActivity detail = (AccountDetailActivity) open(shadowOf(phone.app).getNextStartedActivity()).get();
        phone.settle();
        // This checks that the tamper check has not finished the screen yet, since the later taps
        // need it alive.
        assertFalse(detail.isFinishing());
        return detail;
    }

    private static String text(View view, int id) {
        return ((android.widget.TextView) view.findViewById(id)).getText().toString();
    }

    private static String label(Activity screen, String key) {
        return AppHelper.getLocalizedString(screen, key);
    }

    /** The text with English digits and without direction marks. */
    private static String plain(Activity screen, String text) {
        // The pattern removes LRM, RLM, the embedding and override marks (U+202A to U+202E) and
        // the isolates (U+2066 to U+2069), so bidi-wrapped labels compare equal to the plain
        // server strings.
        return AppHelper.toEnglishDigits(screen, text).replaceAll("[\u200e\u200f\u202a-\u202e\u2066-\u2069]", "");
    }

    /** The numbers of the book's leaves with the status ("" for all). */
    private static List<String> numbers(BankState.ChequeBook book, String status) {
        List<String> numbers = new ArrayList<>();
        for (BankState.Leaf leaf : book.leaves) {
            // An empty status matches every leaf; any other is compared exactly, so "P" never
            // matches "SBR".
            if (status.isEmpty() || leaf.status.equals(status)) {
                numbers.add(leaf.no);
            }
        }
        return numbers;
    }

    private static List<String> shownNumbers(ChequeDetailActivity screen) {
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < screen.chequesContainer.getChildCount(); i++) {
            numbers.add(AppHelper.toEnglishDigits(screen, text(screen.chequesContainer.getChildAt(i), R.id.cheque_number)));
        }
        return numbers;
    }

    private static View row(ViewGroup list, String accountNo) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row's tag holds its account number without slashes, possibly with localized
            // digits. Both sides are made plain before they are compared.
            if (accountNo.replace("/", "").equals(AppHelper.toEnglishDigits(row.getContext(), (String) row.getTag()))) {
                return row;
            }
        }
        // With no row found the test fails and names the account it was looking for.
        throw new AssertionError("No row of " + accountNo);
    }

    private static List<String> accountNumbers(BankState.Customer customer) {
        List<String> numbers = new ArrayList<>();
        // The accounts are listed in the server's stored order, which the save rewrites.
        for (BankState.Account account : customer.accounts) {
            numbers.add(account.accountno);
        }
        return numbers;
    }

    /** A finger on the handle moves by dy in small steps and lifts. */
    private static void drag(ViewGroup list, View handle, int dy) {
        // Every event shares one time. The down goes to the handle and the moves and the up go to
        // the list, so the list follows the drag the handle starts.
        long now = SystemClock.uptimeMillis();
        handle.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        for (int step = 1; step <= 10; step++) {
            // Move k is at y 500 + dy·k/10, so the tenth move ends exactly where the up is sent.
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 + dy * step / 10f, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 500 + dy, 0));
    }
}
