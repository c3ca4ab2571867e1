/*
 * Robolectric tests that drive the banking app from the accounts screen after login, through loan
 * repayment, credit card repayment, paying a credit line's invoices and the fee-charged queries.
 * Each test changes the fake bank's state through taps and typed text, then checks balances and
 * transactions in `customer()` and the screens that were opened. Screens follow each other through
 * `nextScreen()` and `open(...)`, with `phone.settle()` after each step so that pending work and
 * server answers finish. The helpers share one piece of state: `queryAccounts` stores the query
 * menu's controller, and `query` later hands that menu the result intent.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import bankserver.BankState;
import com.aigestudio.wheelpicker.WheelPicker;
import saman.zamani.persiandate.PersianDate;

import app.common.net.BankApi;
import app.receipt.ReceiptActivity;
import app.transaction.base.AccountTypeComparator;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.output.inner.OutAccountInner;
import ir.lorvilor.www.meb_bank.ui.loan.AccountDetailLoanActivity_;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Loans, credit card repayment, supply-chain invoices and the paid queries, from the accounts screen after login. */
@RunWith(RobolectricTestRunner.class)
public class LoanTest extends BankAppTest {
    /**
     * Account numbers in the app's slash form, found on screen in their localized-digit form. The
     * current account starts at 250,000,000, as the unchanged-balance asserts show.
     */
    static final String CURRENT = "0101/11/456/7001", HOUSING = "5001/50/367/7004", SCM_LOAN = "5001/50/456/7005";
    static final String CREDIT = "1301/13/456/7006", LINE = "5101/50/456/7007";

    @Test
    public void aLoanShowsItsDetailsAndInstallments() throws Exception {
        Activity home = loggedIn().get();
        phone.settle();
        // The housing loan's row is tapped on the home screen. The tap must start the loan detail
        // screen, and its class name is checked before the screen is opened.
        assertTrue(PhoneHost.tap(StatementTest.withTag(home.getWindow().getDecorView(), HOUSING)));
        Intent toLoan = nextScreen();
        assertEquals(AccountDetailLoanActivity_.class.getName(), toLoan.getComponent().getClassName());
        Activity loan = open(toLoan).get();
        phone.settle();
        List<String> texts = PhoneHost.texts(loan.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(text(loan, "loan_account_installment")));
        assertTrue(texts.toString(), texts.contains(AppHelper.localizeNumbers(loan, HOUSING)));
        // A paid row shows its date as its whole text, while the next due date ends a longer line;
        // that is why `endsWith` is used on the following line.
        assertTrue(texts.toString(), texts.contains(AppHelper.localizeNumbers(loan, "1403/08/01"))); // a payment made
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.endsWith(AppHelper.localizeNumbers(loan, "1403/10/01")))); // the next installment due
    }

    @Test
    public void repayingTwoInstallmentsDebitsTheAccount() throws Exception {
        // Leaves the amount step with the current account as source and the housing loan as
        // target.
        Activity repay = repayFromArcMenu(HOUSING);
        assertEquals(View.VISIBLE, repay.findViewById(R.id.installment_layout).getVisibility());
        NumberPicker picker = repay.findViewById(R.id.wheel_number);
        // Position 1 is sent with a change notice, so the screen's listener sets the count as if
        // the user had scrolled. The shown total for two installments must then start with
        // 10,000,000.
        turn(picker, 1); // the user turns the wheel to 2
        phone.settle();
        assertTrue(PhoneHost.texts(repay.findViewById(R.id.installment_amount)).get(0).startsWith(AppHelper.localizeNumbers(repay, "10,000,000")));
        Activity receipt = confirm(repay);
        BankState.Account loan = customer().account(HOUSING);
        // Worked numbers: the current account goes from 250,000,000 to 240,000,000 after the
        // 10,000,000 debit, and the loan has 5,000,000 left. The installment at index 3 is marked
        // paid and the one at index 4 is not.
        assertEquals(5_000_000, loan.balance);
        assertTrue(loan.loan.installments.get(3).paid);
        assertFalse(loan.loan.installments.get(4).paid);
        assertEquals(240_000_000, customer().account(CURRENT).balance);
        assertEquals("DR", last(customer().account(CURRENT)).type);
        assertTrue(receipt instanceof ReceiptActivity);
    }

    @Test
    public void anAmountOverTheLoansRemainderIsRefused() throws Exception {
        Activity repay = repayFromArcMenu(SCM_LOAN);
        ((EditText) repay.findViewById(R.id.amount)).setText("30000001");
        assertTrue(PhoneHost.tap(shown(repay, R.id.next)));
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(repay, "amount_more_than_bill")));
        // Both balances stay as seeded, which shows that nothing was debited when the amount was
        // refused.
        assertEquals(30_000_000, customer().account(SCM_LOAN).balance);
        assertEquals(250_000_000, customer().account(CURRENT).balance);
    }

    @Test
    public void repayingTheCreditCardsLastBill() throws Exception {
        Activity services = fromArcMenu("credit_services");
        assertTrue(PhoneHost.tap(services.findViewById(R.id.ccRepayment)));
        Activity repay = open(nextScreen()).get();
        phone.settle();
        // The credit card flow asks for the source account before the bill wheel is shown.
        pick(repay, CURRENT);
        NumberPicker picker = repay.findViewById(R.id.wheel_number);
        turn(picker, 2); // the last bill
        phone.settle();
        // The detail dialog must list the chosen bill's amount followed by the currency word. It
        // is closed by its close text before the amount step.
        assertTrue(PhoneHost.tap(shown(repay, R.id.ll_detail)));
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).toString(),
                PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(AppHelper.localizeNumbers(repay, "18,500,000") + " ریال"));
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), text(repay, "close")));
        assertTrue(PhoneHost.tap(shown(repay, R.id.next)));
        phone.settle();
        ((EditText) repay.findViewById(R.id.amount)).setText("15000000");
        Activity receipt = confirm(repay);
        BankState.Account credit = customer().account(CREDIT);
        assertEquals(30_000_000, (long) credit.creditCardDebt);
        assertEquals(5_000_000, credit.creditBill.lastBill);
        // Worked number: 250,000,000 − 15,000,000 = 235,000,000 is left on the paying account.
        assertEquals(235_000_000, customer().account(CURRENT).balance);
        assertTrue(receipt instanceof ReceiptActivity);
        // The receipt's rows must include the card holder's name as a row's secondary text.
        assertTrue(((ReceiptActivity) receipt).items.stream().anyMatch(item -> "Sara Ahmadi".equals(item.secondaryText)));
    }

    @Test
    public void payingADistributorsInvoicesFromTheCreditLine() throws Exception {
        Activity services = fromArcMenu("credit_services");
        assertTrue(PhoneHost.tap(services.findViewById(R.id.ccPayment)));
        Activity pay = open(nextScreen()).get();
        phone.settle();
        // The first row of the list is the credit line, and tapping its image opens the invoice
        // step.
        View row = ((android.view.ViewGroup) pay.findViewById(R.id.recycler)).getChildAt(0);
        assertTrue(PhoneHost.texts(row).contains(AppHelper.localizeNumbers(pay, LINE)));
        assertTrue(PhoneHost.tap(row.findViewById(R.id.imgview)));
        phone.settle();
        // An invoice read from its QR code: serial, amount, buyer, date.
        assertTrue(PhoneHost.tap(shown(pay, R.id.addFactorBtn)));
        Intent toAdd = nextScreen();
        Activity add = open(toAdd).get();
        phone.settle();
        assertTrue(PhoneHost.tap(shown(add, R.id.img_qr_reader)));
        Intent toScanner = nextScreen();
        shadowOf(phone.app).grantPermissions(android.Manifest.permission.CAMERA);
        Activity scanner = open(toScanner).get();
        // The scanner's own child screen is answered with an OK result whose `SCAN_RESULT` extra
        // is the invoice text. The test then passes results down the chain by hand: scanner to add
        // screen, and add screen to payment screen. Each screen needs the result of the one above
        // it, so this order cannot change.
        shadowOf(scanner).receiveResult(nextScreen(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "FI4471NP12500000CNKaveh MarketFD14031020"));
        shadowOf(add).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The add screen closes itself once it has an invoice from the scan.
        assertTrue(add.isFinishing());
        shadowOf(pay).receiveResult(toAdd, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        phone.settle();
        assertTrue(PhoneHost.tap(shown(pay, R.id.next))); // the invoices; then the due date shown
        phone.settle();
        // The day wheel's positions start at zero for day 1, so today's day of the month minus one
        // is the expected position.
        assertEquals(new PersianDate().getShDay() - 1, ((WheelPicker) pay.findViewById(R.id.wheel_day)).getCurrentItemPosition()); // today
        Activity receipt = confirm(pay);
        assertTrue(receipt instanceof ReceiptActivity);
        BankState.Account line = customer().account(LINE);
        // The credit line starts at 90,000,000 and pays the scanned invoice's 12,500,000.
        assertEquals(90_000_000 - 12_500_000, line.balance);
        assertEquals("DR", last(line).type);
        BankState.Distributor distributor = customer().distributors.get(0);
        // The distributor's first stored invoice must carry the serial and buyer name fields taken
        // from the scanned text.
        assertEquals("4471", distributor.invoices.get(0).path("serialNo").asText());
        assertEquals("Kaveh Market", distributor.invoices.get(0).path("name").asText());
    }

    @Test
    public void samatQueryChargesItsFeeAndShowsTheLoans() throws Exception {
        Activity result = query(R.id.row_query_loans);
        // The first word of the total debt text, before its currency, must be the localized total
        // 45,000,000.
        assertEquals(AppHelper.localizeNumbers(result, "45,000,000"), PhoneHost.texts(result.findViewById(R.id.total_debt_balance)).get(0).split(" ")[0]);
        // The loans query costs 50,000, taken from the current account with its own description.
        assertEquals(250_000_000 - 50_000, customer().account(CURRENT).balance);
        assertEquals("Samat inquiry fee", last(customer().account(CURRENT)).desc);
    }

    @Test
    public void bouncedChequesQueryChargesItsFeeAndShowsTheReturnedCheque() throws Exception {
        Activity result = query(R.id.row_query_cheques);
        List<String> texts = PhoneHost.texts(result.findViewById(R.id.recyclerview));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains(AppHelper.localizeNumbers(result, "326003"))));
        // The returned-cheque query costs 30,000, and the result list must contain the cheque's
        // number.
        assertEquals(250_000_000 - 30_000, customer().account(CURRENT).balance);
    }

    @Test
    public void theFingerprintFillsTheKeptCodeForAQuery() throws Exception {
        // The same loans query as above, but the kept code is sent by a fingerprint instead of
        // being typed. The fee must still be charged.
        query(R.id.row_query_loans, true);
        assertEquals(250_000_000 - 50_000, customer().account(CURRENT).balance);
    }

    @Test
    public void theAccountsAQueryCanChargeAreListedByType() throws Exception {
        ViewGroup rows = queryAccounts(R.id.row_query_loans).findViewById(R.id.content);
        List<OutAccountInner> shown = new ArrayList<>();
        // The bound stops before the last child, which holds the hint text; every earlier child is
        // an account row whose tag is its account object.
        for (int i = 0; i < rows.getChildCount() - 1; i++) {
            shown.add((OutAccountInner) rows.getChildAt(i).getTag());
        }
        List<OutAccountInner> sorted = new ArrayList<>(shown);
        // Sorting a copy with the app's type comparator and comparing it to the shown order proves
        // that the rows are already in type order.
        sorted.sort(new AccountTypeComparator(null));
        assertEquals(2, shown.size());
        assertEquals(sorted, shown);
        assertEquals(R.id.hint_text, rows.getChildAt(rows.getChildCount() - 1).getId());
        // The cached account list from the server still starts with the current account, so only
        // the screen reorders the accounts.
        assertEquals(CURRENT, BankApi.cachedAccount.getResult()[0].getAccountno()); // the app's list keeps the bank's order
    }

    /**
     * Queries with the second password typed in.
     */
    private Activity query(int row) throws Exception {
        return query(row, false);
    }

    /** The queries' menu, below the query's screens. */
    private org.robolectric.android.controller.ActivityController<? extends Activity> queryMenu;

    /** More, QUERIES tile: the row, its fee, the account charged, the second password (or the finger); the result screen. */
    private Activity query(int row, boolean byFingerprint) throws Exception {
        // Picks the current account's row by its formatted number; that starts the password step.
        Activity accounts = queryAccounts(row);
        assertTrue(PhoneHost.tap(accounts.findViewById(R.id.content), AppHelper.formatAccountNumber(accounts, CURRENT)));
        if (byFingerprint) {
            // Stores the code "4321" for fingerprint use before the password screen opens, so a
            // successful scan can fill it.
            ShadowFingerprintManager sensor = codeKeptForFingerprint(accounts, "4321");
            open(nextScreen());
            fingerprintSucceeds(sensor);
        } else {
            Activity pass = open(nextScreen()).get();
            ((EditText) pass.findViewById(R.id.second_code)).setText("4321");
            assertTrue(PhoneHost.tap(pass.findViewById(R.id.next)));
            phone.settle();
        }
        // After the code is accepted, the flow starts an intent meant for the query menu below. It
        // must exist, or the query did not finish.
        Intent back = nextScreen();
        assertNotNull(back);
        // The intent is delivered to the menu stored by `queryAccounts`, which then starts the
        // result screen.
        queryMenu.newIntent(back); // the menu below comes back to the top with the result
        Activity result = open(nextScreen()).get();
        phone.settle();
        return result;
    }

    /** More, QUERIES tile: the row, its fee; the accounts that may pay it. */
    private Activity queryAccounts(int row) throws Exception {
        // With no banners in the fake state, the More screen does not wait for their images.
        server.state().moreBanners.clear(); // More shows its tiles without waiting for banner images
        Activity home = loggedIn().get();
        phone.settle();
        assertTrue(PhoneHost.tap(home.findViewById(R.id.f_mor)));
        Activity more = open(nextScreen()).get();
        // Runs at most 15 frames until the queries tile's label shows. The loop stops early once
        // the label appears, and the tap after it fails if the label never shows.
        for (int frame = 0; frame < 15 && !PhoneHost.texts(more.getWindow().getDecorView()).contains("استعلام‌ها"); frame++) {
            phone.settle(); // More shows its tiles at a next frame
            shadowOf(android.os.Looper.getMainLooper()).idleFor(org.robolectric.shadows.ShadowChoreographer.getFrameDelay());
        }
        assertTrue(PhoneHost.tap(more.getWindow().getDecorView(), "استعلام‌ها"));
        // Kept in the field because `query` later sends the result intent back to this menu.
        queryMenu = open(nextScreen());
        assertTrue(PhoneHost.tap(queryMenu.get().findViewById(row)));
        Activity fee = open(nextScreen()).get();
        phone.settle();
        // The fee screen's text must name the inquiry before its next button is tapped.
        assertTrue(PhoneHost.texts(fee.getWindow().getDecorView()).toString(), PhoneHost.texts(fee.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("inquiry")));
        assertTrue(PhoneHost.tap(fee.findViewById(R.id.next)));
        Activity accounts = open(nextScreen()).get();
        phone.settle();
        return accounts;
    }

    /** The arc menu's loan item, the source account, the loan; the amount step. */
    private Activity repayFromArcMenu(String loan) throws Exception {
        // The source account is picked before the loan, in the order of the flow's steps.
        Activity repay = fromArcMenu("loan");
        pick(repay, CURRENT);
        pick(repay, loan);
        return repay;
    }

    /** Taps the row of an account (or loan) in the step's list. */
    private void pick(Activity screen, String account) throws Exception {
        // The row is found by its localized text. If the tap fails, the message lists every text
        // in the container.
        assertTrue(PhoneHost.texts(screen.findViewById(R.id.container)).toString(),
                PhoneHost.tap(screen.findViewById(R.id.container), AppHelper.localizeNumbers(screen, account)));
        phone.settle();
    }

    /** The transaction code, then the confirmation the server validated; returns the receipt. */
    private Activity confirm(Activity screen) throws Exception {
        // Three taps in order: next to reach the code, next to send the code "4321", and confirm
        // on the screen the server validated. The receipt is the screen started after that.
        assertTrue(PhoneHost.tap(shown(screen, R.id.next)));
        phone.settle();
        ((EditText) shown(screen, R.id.second_code)).setText("4321");
        assertTrue(PhoneHost.tap(shown(screen, R.id.next)));
        phone.settle();
        assertTrue(PhoneHost.tap(shown(screen, R.id.confirm)));
        phone.settle();
        Activity receipt = open(nextScreen()).get();
        phone.settle();
        return receipt;
    }

    /** The user turns the wheel to the item at the position. */
    private static void turn(NumberPicker wheel, int position) {
        // Calls the picker's internal setter with notification on, so the value-change listener
        // runs as it would for a real scroll. A plain `setValue` would not notify it.
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal", ClassParameter.from(int.class, position), ClassParameter.from(boolean.class, true));
    }

    /** Of the step's views with the id (each step's fragment has its own), the one shown. */
    private static View shown(Activity screen, int id) {
        // Starts the search from the whole window, because each step's fragment repeats the same
        // ids.
        return shown(screen.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        // The first matching visible view found depth-first wins; hidden views with the same id
        // from other steps are passed over.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        // The loop only runs for view groups and tries each child in order. It returns the first
        // match from any child.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = shown(((android.view.ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        // No visible view with the id in this subtree.
        return null;
    }

    private static BankState.Transaction last(BankState.Account account) {
        // The newest transaction. An empty list makes `get(-1)` throw.
        return account.transactions.get(account.transactions.size() - 1);
    }
}
