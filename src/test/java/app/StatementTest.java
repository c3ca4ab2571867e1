/*
 * Drives the account-detail screen of the seeded deposit account and compares what it shows
 * against the transactions in `BankState`. `openAccount` logs in and taps the account, and the
 * tests then page the statement, filter it by chart month and by credit or debit, and add a note
 * to a row. They then find that row again through the search screen. `descs` and `sum` compute the
 * expected values from the server's rows. `rows`, `shownDescs` and `withTag` read what the screen
 * actually shows, and every interaction is followed by `phone.settle()` so the server's answers
 * have arrived.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import bankserver.BankState;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.ui.AccountDetailBase;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AccountSearchNoteActivity_;
import ir.lorvilor.www.percentgraphlib.percent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The account statement with its monthly chart, the transaction search and the note on a transaction. */
@RunWith(RobolectricTestRunner.class)
public class StatementTest extends BankAppTest {
    static final String DEPOSIT = "0201/10/456/7002";

    @Test
    public void statementPagesToTheEnd() throws Exception {
        // Each test opens the screen first and reads the account afterwards, so the state it
        // compares against is the same state the screen loaded.
        AccountDetailBase detail = openAccount(DEPOSIT);
        BankState.Account account = account(DEPOSIT);
        // The first page: the newest rows, the newest one with the account's balance.
        assertEquals(descs(account, row -> true).subList(0, 10), shownDescs(detail));
        View first = rows(detail).get(0);
        assertEquals(AppHelper.formatAmountWithUnit(detail, (double) account.balance, detail.detailFragment.currency).toString(),
                ((TextView) first.findViewById(R.id.trans_reason2)).getText().toString());
        // Scrolled to the end, the next page follows; scrolled again, the empty last page ends it.
        scrollToEnd(detail);
        // After the first scroll all rows are shown. This assumes the account's rows fit within
        // two pages.
        assertEquals(descs(account, row -> true), shownDescs(detail));
        scrollToEnd(detail);
        // The second scroll asks for a page that comes back empty, so the row count stays at the
        // account's full size and no duplicates are appended.
        assertEquals(account.transactions.size(), rows(detail).size());
    }

    @Test
    public void chartMonthFiltersTheStatement() throws Exception {
        AccountDetailBase detail = openAccount(DEPOSIT);
        BankState.Account account = account(DEPOSIT);
        // The bars carry the server's month sums; the month of the row 30 days old is tapped.
        String day = account.transactions.get(8).persianDay();
        percent bar = null;
        // The bar whose first-to-last date range contains the day is kept. If ranges overlap, the
        // last such bar wins. If none matches, `bar` stays null and the next line fails.
        for (percent each : detail.additionalInfoFragment.bars) {
            String first = detail.firstDates.get(each.getMonthRel());
            if (day.compareTo(first) >= 0 && day.compareTo(detail.lastDates.get(each.getMonthRel())) <= 0) {
                bar = each;
            }
        }
        String first = detail.firstDates.get(bar.getMonthRel());
        String last = detail.lastDates.get(bar.getMonthRel());
        Predicate<BankState.Transaction> inMonth = row -> row.persianDay().compareTo(first) >= 0 && row.persianDay().compareTo(last) <= 0;
        // The bar's gain must equal the sum of the CR rows in that month, and its spent the sum of
        // the DR rows, exactly (delta 0).
        assertEquals(sum(account, inMonth.and(row -> row.type.equals("CR"))), bar.getGain(), 0);
        assertEquals(sum(account, inMonth.and(row -> row.type.equals("DR"))), bar.getSpent(), 0);
        assertTrue(PhoneHost.tap(detail.getWindow().getDecorView(), bar.getMonthName()));
        phone.settle();
        assertEquals(descs(account, inMonth), shownDescs(detail));
        // The gain and spent switches narrow the month filter further, to credits only and then to
        // debits only.
        assertTrue(PhoneHost.tap(detail.findViewById(R.id.s_gain)));
        phone.settle();
        assertEquals(descs(account, inMonth.and(row -> row.type.equals("CR"))), shownDescs(detail));
        assertTrue(PhoneHost.tap(detail.findViewById(R.id.s_spent)));
        phone.settle();
        assertEquals(descs(account, inMonth.and(row -> row.type.equals("DR"))), shownDescs(detail));
    }

    @Test
    public void noteIsKeptAndFoundBySearch() throws Exception {
        AccountDetailBase detail = openAccount(DEPOSIT);
        BankState.Account account = account(DEPOSIT);
        // The user taps "add note" on the third row and writes a note.
        assertTrue(PhoneHost.tap(rows(detail).get(2).findViewById(R.id.add_note)));
        phone.settle();
        View sheet = phone.dialog().getWindow().getDecorView();
        EditText note = sheet.findViewById(R.id.noteEditText);
        note.setText("Gift for Reza");
        assertTrue(PhoneHost.tap(sheet.findViewById(R.id.saveButton)));
        phone.settle();
        BankState.Transaction row = account.transactions.get(account.transactions.size() - 3);
        assertEquals("Gift for Reza", row.note);
        // The search screen finds the row by a word of its note.
        assertTrue(PhoneHost.tap(detail.findViewById(R.id.button_search)));
        // The search screen is read from the shadow application's started intents and then opened
        // by hand with `open`. Its class name is checked first.
        Intent search = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(AccountSearchNoteActivity_.class.getName(), search.getComponent().getClassName());
        Activity screen = open(search).get();
        ((EditText) screen.findViewById(R.id.edit_text)).setText("reza");
        assertTrue(PhoneHost.tap(screen.findViewById(R.id.btn_search)));
        phone.settle();
        List<String> texts = PhoneHost.texts(screen.findViewById(R.id.recyclerView));
        assertTrue(texts.toString(), texts.contains(row.desc));
        assertTrue(texts.toString(), texts.contains("Gift for Reza"));
        assertTrue(texts.toString(), !texts.contains("Interest"));
        // Tapped there, the row's sheet shows the note the server keeps.
        View found = ((ViewGroup) screen.findViewById(R.id.recyclerView)).getChildAt(0);
        assertTrue(PhoneHost.tap(found.findViewById(R.id.add_note)));
        phone.settle();
        assertEquals("Gift for Reza", ((EditText) phone.dialog().findViewById(R.id.noteEditText)).getText().toString());
    }

    /** Taps the account's item on the accounts screen and opens the screen it asks for. */
    AccountDetailBase openAccount(String accountNo) throws Exception {
        // `loggedIn()` gives the accounts screen. The settle lets its account list arrive before
        // the tree is searched for the tagged item.
        ActivityController<? extends Activity> accounts = loggedIn();
        phone.settle();
        View item = withTag(accounts.get().getWindow().getDecorView(), accountNo);
        assertNotNull(item);
        assertTrue(PhoneHost.tap(item));
        // The tap only records an intent in the shadow application, so the detail screen is
        // created from that intent here and cast to `AccountDetailBase`.
        AccountDetailBase screen = (AccountDetailBase) open(shadowOf(phone.app).getNextStartedActivity()).get();
        phone.settle();
        return screen;
    }

    BankState.Account account(String accountNo) {
        // This reads the first seeded customer only, so `accountNo` must belong to that customer.
        return server.state().customers.get(0).account(accountNo);
    }

    /** The descriptions of the account's rows that pass, newest first. */
    static List<String> descs(BankState.Account account, Predicate<BankState.Transaction> filter) {
        List<String> descs = new ArrayList<>();
        // The list is walked from its last index down, so the server's last-appended transaction
        // comes first, in the same order the screen lists rows.
        for (int i = account.transactions.size() - 1; i >= 0; i--) {
            if (filter.test(account.transactions.get(i))) {
                descs.add(account.transactions.get(i).desc);
            }
        }
        return descs;
    }

    static double sum(BankState.Account account, Predicate<BankState.Transaction> filter) {
        // The amounts are added as doubles, as the chart's bar values are, so the comparison in
        // the test can be exact.
        return account.transactions.stream().filter(filter).mapToDouble(row -> row.amount).sum();
    }

    static List<View> rows(AccountDetailBase detail) {
        List<View> rows = new ArrayList<>();
        ViewGroup content = detail.detailFragment.contentLayout;
        for (int i = 0; i < content.getChildCount(); i++) {
            // The content layout also holds the paging progress bar, which is skipped so only
            // statement rows are counted.
            if (content.getChildAt(i) != detail.detailFragment.progressBar) {
                rows.add(content.getChildAt(i));
            }
        }
        return rows;
    }

    static List<String> shownDescs(AccountDetailBase detail) {
        List<String> descs = new ArrayList<>();
        for (View row : rows(detail)) {
            // The titles may be shown with localized digits, so they are converted to English
            // digits before being compared with the server's descriptions.
            descs.add(AppHelper.toEnglishDigits(detail, ((TextView) row.findViewById(R.id.title)).getText().toString()));
        }
        return descs;
    }

    /** Scrolls the screen's statement to the end, as a finger does. */
    void scrollToEnd(AccountDetailBase detail) throws Exception {
        View scroller = detail.findViewById(R.id.scroller);
        // Scrolling to the full height of the scroller's only child reaches the bottom. The settle
        // then lets the screen load and add the next page.
        scroller.scrollTo(0, ((ViewGroup) scroller).getChildAt(0).getHeight());
        phone.settle();
    }


    /**
     * Searches depth first, parent before children, for the first view whose account-number tag
     * equals `accountNo`, and returns null when none has it. Views without the tag return null
     * from `getTag`, which never equals the number.
     */
    static View withTag(View view, String accountNo) {
        if (accountNo.equals(view.getTag(R.string.account_no_tag))) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withTag(((ViewGroup) view).getChildAt(i), accountNo);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
