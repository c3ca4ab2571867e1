/*
 * Drives the bill-payment screen with Robolectric against an in-process bank server whose state
 * the tests read and change directly. Each test reaches the screen through fromArcMenu and walks
 * its steps with the private helpers. typeIds picks the account and enters both ids, enterIds also
 * asks for the details, and pay goes on to the transaction code. Each helper taps next and settles
 * before the following step's fields are filled, so they only work in that order. The tests then
 * check the screens and the server's account, transaction and bill records.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import bankserver.BankState;

import app.receipt.ReceiptActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bill payment from the arc menu: account, bill id, payment id, details, transaction code, receipt. */
@RunWith(RobolectricTestRunner.class)
public class BillTest extends BankAppTest {
    /**
     * The account every test pays from. It is picked by its number in localized digits from the
     * container's list.
     */
    static final String CURRENT = "0101/11/456/7001";
    /**
     * A bill id and payment id the server knows. pay() expects the details step to name the bill
     * Electricity, and the payment test expects a charge of 3,560,000.
     */
    static final String BILL = "8362514200120", PAY = "356050102";

    @Test
    public void payABillDebitsTheAccountAndMarksItPaid() throws Exception {
        Activity bill = fromArcMenu("bill");
        pay(bill, BILL, PAY, "4321");
        // A successful payment opens the receipt as the next screen. Settling after that lets the
        // server's changes be read.
        Activity receipt = open(nextScreen()).get();
        phone.settle();
        BankState.Bill paid = bill(BILL);
        assertTrue(paid.paid);
        // The expected starting balance is 250,000,000, so paying the 3,560,000 bill leaves
        // 246,440,000.
        assertEquals(250_000_000 - 3_560_000, account().balance);
        // The newest transaction is the last in the list. It must be a debit of exactly the bill's
        // amount.
        BankState.Transaction row = account().transactions.get(account().transactions.size() - 1);
        assertEquals("DR", row.type);
        assertEquals(3_560_000, row.amount);
        // The receipt's trace code must equal the transaction id the server stored on the bill
        // record.
        assertEquals(paid.tranId, item(receipt, "traceCode_label").valueText);
        assertEquals(AppHelper.localizeNumbers(receipt, BILL), item(receipt, "bill_idNo").valueText);
    }

    @Test
    public void aPaidBillIsRefused() throws Exception {
        // The bill is marked paid in server state before the flow starts. The details step then
        // answers with a refusal dialog instead of the bill's name.
        bill(BILL).paid = true;
        Activity bill = fromArcMenu("bill");
        enterIds(bill, BILL, PAY);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("This bill has already been paid"));
        // The balance is unchanged because the flow stops at the details step, before any
        // transaction code is sent.
        assertEquals(250_000_000, account().balance);
    }

    @Test
    public void aWrongTransactionCodeIsRefused() throws Exception {
        // 1111 differs from 4321, which the passing test uses, so the server refuses the code. It
        // neither debits the account nor marks the bill paid.
        pay(fromArcMenu("bill"), BILL, PAY, "1111");
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Wrong transaction code"));
        assertEquals(250_000_000, account().balance);
        assertTrue(!bill(BILL).paid);
    }

    /** The camera (the test plays it) reads the barcode: bill id then payment id; the payment id step shows both. */
    @Test
    public void scanningTheBarcodeFillsBothIds() throws Exception {
        Activity bill = fromArcMenu("bill");
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.container), AppHelper.localizeNumbers(bill, CURRENT)));
        phone.settle();
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.billScanner)));
        Intent toScanner = nextScreen();
        // The camera permission is granted after the scanner intent is captured but before that
        // screen is built, so the scanner starts with the permission held.
        shadowOf(phone.app).grantPermissions(android.Manifest.permission.CAMERA);
        Activity scanner = open(toScanner).get();
        Intent toCamera = nextScreen();
        // The scanned text is the bill id followed directly by the payment id as one string. The
        // scanner must finish after receiving it.
        shadowOf(scanner).receiveResult(toCamera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", BILL + PAY));
        assertTrue(scanner.isFinishing());
        // The scanner's result code and intent are forwarded by hand to the bill screen, against
        // the intent that opened the scanner.
        shadowOf(bill).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        phone.settle();
        // Both fields must be filled from the single scanned string, with the payment id step
        // showing them in localized digits.
        assertEquals(AppHelper.localizeNumbers(bill, PAY), ((android.widget.TextView) bill.findViewById(R.id.payid)).getText().toString());
        assertEquals(AppHelper.localizeNumbers(bill, BILL), ((android.widget.TextView) bill.findViewById(R.id.bill)).getText().toString());
    }

    /** Back from the details step before its remaining limits come: the late answer leaves the earlier step as it is. */
    @Test
    public void backFromTheDetailsBeforeTheLimitsCome() throws Exception {
        Activity bill = fromArcMenu("bill");
        typeIds(bill, BILL, PAY);
        // backBeforeTheAnswer gets the path whose answer comes late, that answer's body, and the
        // tap that asks for it.
        backBeforeTheAnswer(bill, "/mobile/remainingLimits", "{\"result\":{\"unlimited\":true}}",
                () -> assertTrue(PhoneHost.tap(bill.findViewById(R.id.next))));
        // The screen must neither have finished nor left the payment-id step after the late
        // answer.
        assertTrue(!bill.isFinishing() && bill.findViewById(R.id.payid) != null);
    }

    /** Account, bill id and payment id: the details step validates them. */
    private void enterIds(Activity bill, String billId, String payId) throws Exception {
        typeIds(bill, billId, payId);
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.next)));
        phone.settle();
    }

    /** Account and bill id, then the payment id typed on its step. */
    private void typeIds(Activity bill, String billId, String payId) throws Exception {
        // The account row is matched by the account's number in the screen's localized digits.
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.container), AppHelper.localizeNumbers(bill, CURRENT)));
        phone.settle();
        ((EditText) bill.findViewById(R.id.bill)).setText(billId);
        // The bill id is set straight on the field. Next then moves to the payment-id step, where
        // that field only now exists.
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.next)));
        phone.settle();
        ((EditText) bill.findViewById(R.id.payid)).setText(payId);
    }

    private void pay(Activity bill, String billId, String payId, String code) throws Exception {
        enterIds(bill, billId, payId);
        // The details step must name the bill's type before the code step. A bill id the server
        // does not know would fail here.
        assertEquals("Electricity", ((android.widget.TextView) bill.findViewById(R.id.billname)).getText().toString());
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.next)));
        phone.settle();
        ((EditText) bill.findViewById(R.id.second_code)).setText(code);
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.next)));
        phone.settle();
    }

    /**
     * Finds a receipt row whose primary text equals the localized string for the label key. If no
     * row matches, it fails with the key itself.
     */
    private static ReceiptItem item(Activity receipt, String label) {
        for (ReceiptItem item : ((ReceiptActivity) receipt).items) {
            if (item.primaryText.equals(AppHelper.getLocalizedString(receipt, label))) {
                return item;
            }
        }
        throw new AssertionError(label);
    }

    private BankState.Bill bill(String billId) {
        // Searches the logged-in customer's bills in server state. The record returned is the one
        // the server uses, so setting paid on it changes what the server answers.
        for (BankState.Bill bill : server.state().customer("sara.ahmadi").bills) {
            if (bill.billId.equals(billId)) {
                return bill;
            }
        }
        throw new AssertionError(billId);
    }

    private BankState.Account account() {
        // The account is looked up by number on each call, so balances read after a flow are
        // current.
        return customer().account(CURRENT);
    }
}
