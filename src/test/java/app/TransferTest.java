/*
 * Robolectric tests drive the app's transfer screens for internal, Paya, Pol and Satna transfers,
 * from the arc menu through the source, destination, amount, code and confirm steps to the
 * receipt. They then check the bank server's state directly: balances, statement rows, recorded
 * transfers and saved beneficiaries. The step helpers must run in the order transfer uses, because
 * each one taps into the next step and then settles the phone. Some tests change server state
 * before or during a flow, such as closing Satna, seeding an earlier transfer or answering a
 * pending Pol transfer.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import bankserver.BankState;

import com.aigestudio.wheelpicker.WheelPicker;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;

import app.receipt.ReceiptActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;
import ir.lorvilor.www.meb_bank.ui.ReprintActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Account and Sheba transfers from the arc menu, through their steps to the receipt, against the bank server. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends BankAppTest {
    /**
     * Source account for every transfer here; the tests expect 250,000,000 in it beforehand, so a
     * 30,000,000 transfer leaves 220,000,000.
     */
    static final String CURRENT = "0101/11/456/7001";
    /** Another customer's account at this bank, typed as the app shows it. */
    static final String REZA_ACCOUNT = "0109/10/654/3001";
    /** Shebas at other banks, owners from the seed. */
    static final String REZA = "IR460170000000112233445566", MINA = "IR150120000000998877665544";
    /**
     * The transaction code the server accepts; the test that types 1111 expects it to be refused.
     */
    static final String CODE = "4321";

    @Test
    public void internalTransferMovesTheMoneyAndBothStatementsShowIt() throws Exception {
        // 30,000,000 moves from CURRENT (250,000,000 to 220,000,000) to REZA_ACCOUNT (50,000,000
        // to 80,000,000), and each account gains a last statement row, DR for the payer and CR for
        // the payee.
        Activity satna = fromArcMenu("internal");
        Activity receipt = transfer(satna, REZA_ACCOUNT, 30_000_000, CODE);
        BankState.Transfer done = lastTransfer();
        assertTrue(PhoneHost.texts(receipt.getWindow().getDecorView()).contains(text(receipt, "receipt_success_title")));
        // The receipt's trace code must equal the tranid the server assigned.
        assertEquals(done.tranid, item(receipt, "traceCode_label").valueText);
        assertEquals(220_000_000, account(CURRENT).balance);
        assertEquals(80_000_000, account(REZA_ACCOUNT).balance);
        assertRow(account(CURRENT), "DR", 30_000_000);
        assertRow(account(REZA_ACCOUNT), "CR", 30_000_000);
        assertTrue(PhoneHost.tap(receipt.findViewById(R.id.save_benef_button)));
        phone.settle();
        // The saved beneficiary is stored as 18 digits: 0109, 10 and 654, then 3001 padded to nine
        // digits as 000003001.
        assertEquals("010910654000003001", customer().beneficiaries.get(customer().beneficiaries.size() - 1).path("ben").asText());
    }

    @Test
    public void aSavedDestinationIsPickedByItsRow() throws Exception {
        Activity satna = fromArcMenu("internal");
        pickSource(satna, CURRENT);
        // The saved destination rows appear 200 ms after the step shows, so the clock is advanced
        // before tapping one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        phone.settle();
        assertTrue(PhoneHost.tap(satna.findViewById(R.id.content), "Ali Rezaei"));
        phone.settle();
        enterAmount(satna, 10_000_000);
        confirm(satna, CODE);
        Activity receipt = open(nextScreen()).get();
        phone.settle();
        // The saved row points at 0101/10/456/7101, which the test expects to hold 100,000,000
        // once the 10,000,000 arrives.
        assertEquals(100_000_000, account("0101/10/456/7101").balance);
        // Already saved: the receipt offers no saving.
        assertEquals(View.GONE, receipt.findViewById(R.id.save_benef_button).getVisibility());
    }

    @Test
    public void payaToAnotherBanksShebaThenItsDestinationSavedFromTheReceipt() throws Exception {
        Activity external = fromArcMenu("external_transfer");
        assertTrue(PhoneHost.tap(external.findViewById(R.id.btnPaya)));
        Activity satna = open(nextScreen()).get();
        phone.settle();
        // 200,000,000 of the 250,000,000 leaves 50,000,000.
        Activity receipt = transfer(satna, REZA, 200_000_000, CODE);
        assertEquals(50_000_000, account(CURRENT).balance);
        assertRow(account(CURRENT), "DR", 200_000_000);
        assertEquals("paya", lastTransfer().type);
        // confirm picks position 1 on the reason wheel for Sheba transfers, and the server records
        // the reason as "1".
        assertEquals("1", lastTransfer().reason);

        // The Sheba was typed anew: the receipt offers to save it.
        int before = customer().beneficiaries.size();
        assertTrue(PhoneHost.tap(receipt.findViewById(R.id.save_benef_button)));
        phone.settle();
        List<ObjectNode> saved = customer().beneficiaries;
        assertEquals(before + 1, saved.size());
        assertEquals("sheba", saved.get(before).path("type").asText());
        assertEquals(REZA, saved.get(before).path("ben").asText());
        // After saving, the button hides, so the same Sheba cannot be saved twice from this
        // receipt.
        assertEquals(View.GONE, receipt.findViewById(R.id.save_benef_button).getVisibility());
    }

    @Test
    public void polOnlyWhileOpenAndItsResultInquiredFromTheReceipt() throws Exception {
        // With Satna closed, the Satna button only shows the not_satna_time dialog, while Pol
        // still opens its transfer screen.
        server.state().satnaOpen = false;
        Activity external = fromArcMenu("external_transfer");
        assertTrue(PhoneHost.tap(external.findViewById(R.id.btnSatna)));
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(external, "not_satna_time")));
        phone.dialog().dismiss();
        assertTrue(PhoneHost.tap(external.findViewById(R.id.btnPol)));
        Activity satna = open(nextScreen()).get();
        phone.settle();
        Activity receipt = transfer(satna, MINA, 100_000_000, CODE);
        assertTrue(PhoneHost.texts(receipt.getWindow().getDecorView()).contains(text(receipt, "receipt_pol_pending_title")));
        BankState.Transfer pol = lastTransfer();
        // The Pol transfer waits for the central bank, yet its 100,000,000 has already left the
        // account: 250,000,000 becomes 150,000,000.
        assertEquals("WAITRSP", pol.status);
        assertEquals(150_000_000, account(CURRENT).balance);

        // The transfer history (More, reprint, Pol) lists it; its receipt, still waiting, asks once the central bank answers.
        Activity reprint = open(ReprintActivity_.intent(receipt).get()).get();
        // row7 opens the Pol history, whose first child is the only transfer made in this test.
        assertTrue(PhoneHost.tap(reprint.findViewById(R.id.row7)));
        Activity history = open(nextScreen()).get();
        phone.settle();
        assertTrue(PhoneHost.tap(((ViewGroup) history.findViewById(R.id.container)).getChildAt(0)));
        phone.settle();
        receipt = open(nextScreen()).get();
        // The server's record is changed directly to stand for the central bank's answer, so the
        // next inquiry from the receipt finds it settled.
        pol.status = "SUCSTXN";
        pol.referenceId = "9876543210";
        assertTrue(PhoneHost.tap(receipt.findViewById(R.id.pol_inquiry_button)));
        phone.settle();
        assertTrue(PhoneHost.texts(receipt.getWindow().getDecorView()).contains(text(receipt, "receipt_success_title")));
        assertEquals("9876543210", item(receipt, "pol_central_bank_reference_label").valueText);
        // Once settled, the receipt shows the reference and hides the inquiry button.
        assertEquals(View.GONE, receipt.findViewById(R.id.pol_inquiry_button).getVisibility());
    }

    @Test
    public void satnaBeyondTheLimitLeftIsRefused() throws Exception {
        // Satna transfers made today leave 150,000,000 of the daily 3,000,000,000.
        BankState.Transfer earlier = new BankState.Transfer();
        earlier.tranid = "1";
        earlier.type = "satna";
        earlier.amount = 2_850_000_000L;
        // Dated now, so it counts toward today's Satna total, written as an ISO date-time without
        // fractional seconds.
        earlier.date = LocalDateTime.now().withNano(0).toString();
        // Added straight to the server state, not through the app, leaving 3,000,000,000 minus
        // 2,850,000,000 = 150,000,000 of the day's limit.
        customer().transfers.add(earlier);
        Activity external = fromArcMenu("external_transfer");
        assertTrue(PhoneHost.tap(external.findViewById(R.id.btnSatna)));
        Activity satna = open(nextScreen()).get();
        phone.settle();
        pickSource(satna, CURRENT);
        enterDestination(satna, ALI_SHEBA);
        // The destination step shows that 150,000,000 limit in the app's own amount format.
        assertTrue(PhoneHost.texts(satna.findViewById(R.id.container)).contains(
                AppHelper.formatAmountSpannable(satna, 150_000_000d).toString()));

        // Above the minimum of a Satna transfer but beyond the limit left.
        enterAmount(satna, 160_000_000);
        confirm(satna, CODE);
        // 160,000,000 is more than the 150,000,000 left, so the server refuses it with
        // invalid-amount: no money moves and only the seeded transfer remains.
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(satna, "invalid-amount")));
        assertEquals(250_000_000, account(CURRENT).balance);
        assertEquals(1, customer().transfers.size());
    }

    @Test
    public void wrongTransactionCodeIsRefusedAndAskedAgain() throws Exception {
        Activity satna = fromArcMenu("internal");
        pickSource(satna, CURRENT);
        enterDestination(satna, REZA_ACCOUNT);
        enterAmount(satna, 30_000_000);
        confirm(satna, "1111");
        Dialog refused = phone.dialog();
        // The refusal dialog names the wrong code; dismissing it keeps the flow on the code step
        // with nothing debited or recorded.
        assertTrue(PhoneHost.texts(refused.getWindow().getDecorView()).contains("Wrong transaction code"));
        dismiss(refused);
        assertNotNull(satna.findViewById(R.id.second_code)); // back at the code
        assertEquals(250_000_000, account(CURRENT).balance);
        assertTrue(customer().transfers.isEmpty());
    }

    /** Back from the amount step before its remaining limits come: the late answer leaves the destination step as it is. */
    @Test
    public void backFromTheAmountBeforeTheLimitsCome() throws Exception {
        Activity satna = fromArcMenu("internal");
        pickSource(satna, CURRENT);
        typeDestination(satna, REZA_ACCOUNT);
        // The tap on add asks the server for the remaining limits, and the answer given here is
        // the one used for that path.
        backBeforeTheAnswer(satna, "/mobile/remainingLimits", "{\"result\":{\"unlimited\":true}}",
                () -> assertTrue(PhoneHost.tap(satna.findViewById(R.id.add))));
        // The activity must still be open and never have reached the amount field.
        assertTrue(!satna.isFinishing() && satna.findViewById(R.id.amount) == null);
    }

    /**
     * A Sheba at another bank, typed in the Satna limit test.
     */
    static final String ALI_SHEBA = "IR400780020110123000045678";

    /** The steps from the source account to the receipt, which is returned opened. */
    private Activity transfer(Activity satna, String dest, long amount, String code) throws Exception {
        pickSource(satna, CURRENT);
        enterDestination(satna, dest);
        enterAmount(satna, amount);
        confirm(satna, code);
        // The receipt is the next activity the flow starts, and settling lets it finish loading.
        Activity receipt = open(nextScreen()).get();
        phone.settle();
        return receipt;
    }

    private void pickSource(Activity satna, String account) throws Exception {
        // The row is found by its visible text, so the account is formatted the way the app shows
        // it before matching.
        assertTrue(PhoneHost.tap(satna.findViewById(R.id.container), AppHelper.formatAccountNumber(satna, account)));
        phone.settle();
    }

    private void enterDestination(Activity satna, String dest) throws Exception {
        typeDestination(satna, dest);
        assertTrue(PhoneHost.tap(satna.findViewById(R.id.add)));
        phone.settle();
    }

    /**
     * Types the destination without confirming it. The field takes only the part after the IR
     * prefix, so REZA is typed as 460170000000112233445566, while account numbers keep their
     * slashes.
     */
    private void typeDestination(Activity satna, String dest) throws Exception {
        // The step lists the saved destinations 200 ms after it shows, the entry row first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        phone.settle();
        ((EditText) satna.findViewById(R.id.newaccount).findViewById(R.id.edit_text_account_no)).setText(dest.replace("IR", ""));
    }

    /**
     * Types the amount as plain digits and taps next to reach the details step.
     */
    private void enterAmount(Activity satna, long amount) throws Exception {
        ((EditText) satna.findViewById(R.id.amount)).setText(String.valueOf(amount));
        assertTrue(PhoneHost.tap(satna.findViewById(R.id.next)));
        phone.settle();
    }

    /** From the details step: the transaction code, the reason (Sheba transfers), then confirm. */
    private void confirm(Activity satna, String code) throws Exception {
        // Leaves the details step for the code step.
        assertTrue(PhoneHost.tap(satna.findViewById(R.id.next)));
        phone.settle();
        ((EditText) satna.findViewById(R.id.second_code)).setText(code);
        assertTrue(PhoneHost.tap(satna.findViewById(R.id.next)));
        phone.settle();
        // This reason row is hidden for internal transfers, so the branch runs only when the app
        // asks for a reason.
        View reason = satna.findViewById(R.id.ll_behalf2);
        if (reason.getVisibility() == View.VISIBLE) {
            assertTrue(PhoneHost.tap(reason));
            // The reason dialog's wheel is set to position 1 before submitting.
            Dialog reasons = phone.dialog();
            ((WheelPicker) reasons.findViewById(R.id.wheel_title)).setSelectedItemPosition(1);
            assertTrue(PhoneHost.tap(reasons.findViewById(R.id.btn_submit)));
        }
        // Confirm sends the transfer, and settling lets the server's answer arrive before the
        // caller looks at the next screen or dialog.
        assertTrue(PhoneHost.tap(satna.findViewById(R.id.confirm)));
        phone.settle();
    }

    /** Taps the dialog's button (its last text). */
    private void dismiss(Dialog dialog) throws Exception {
        // The dialog's last visible text is taken to be its button, which is tapped to close it.
        List<String> texts = PhoneHost.texts(dialog.getWindow().getDecorView());
        assertTrue(PhoneHost.tap(dialog.getWindow().getDecorView(), texts.get(texts.size() - 1)));
        phone.settle();
    }

    /** The receipt's row of the label. */
    private static ReceiptItem item(Activity receipt, String label) {
        // Rows are matched by their visible primary text against the label's string resource; if
        // no row matches, the AssertionError carries the label name.
        for (ReceiptItem item : ((ReceiptActivity) receipt).items) {
            if (item.primaryText.equals(text(receipt, label))) {
                return item;
            }
        }
        throw new AssertionError(label);
    }

    private static void assertRow(BankState.Account account, String type, long amount) {
        // The newest statement row is last, so it is the one the transfer just made; an account
        // with no rows throws instead.
        BankState.Transaction row = account.transactions.get(account.transactions.size() - 1);
        assertEquals(type, row.type);
        assertEquals(amount, row.amount);
    }

    private BankState.Transfer lastTransfer() {
        // The newest transfer is last in the customer's list; an empty list throws
        // IndexOutOfBoundsException.
        return customer().transfers.get(customer().transfers.size() - 1);
    }

    private BankState.Account account(String number) {
        // Searches every customer's accounts, comparing through BankState.sameAccount rather than
        // equals, so the slash form written in these tests can be looked up.
        for (BankState.Customer customer : server.state().customers) {
            for (BankState.Account account : customer.accounts) {
                if (BankState.sameAccount(account.accountno, number)) {
                    return account;
                }
            }
        }
        // No match fails the test with the account number that was asked for.
        throw new AssertionError(number);
    }

}
