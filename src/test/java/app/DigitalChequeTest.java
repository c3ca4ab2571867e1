/*
 * Exercises the digital cheque screens with Robolectric against the in-process bank server,
 * reaching them through digitalMenu(). The open(menu, row) helper taps a menu row and returns the
 * settled screen. next() and tap() press a view of an id inside the shown step's container, so
 * cards that reuse the id are not hit. cheque(boolean) seeds a digital cheque into server state.
 * Tests may alter that cheque, run a flow through deposit() or the step helpers, and read it back
 * for status, holders, balances and history. Server answers can be replaced with server.post, as
 * the refused-account-list test does.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import bankserver.BankError;
import bankserver.BankServer;
import bankserver.BankState;

import com.aigestudio.wheelpicker.WheelPicker;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;

import app.cheque.submit2.ChequeReceiverFragment;
import app.cheque.transfer2.ChequeReceiversBaseFragment;
import app.common.net.BankApi;
import app.receipt.ReceiptActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.cheques.selectChequeType.ChequeTypeActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Digital cheques from the cheque menu (More's cheque tile, then "digital cheque"): cheque-book requests and their
 * follow-up, the signing app's link, issue, deposit, holder inquiry, transfer, issuer inquiry; signing from the
 * notifications screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DigitalChequeTest extends BankAppTest {
    /**
     * The account the tests pick for requests, issue and deposit.
     */
    static final String CURRENT = "0101/11/456/7001";
    /**
     * Sayad id of the cheque cheque(boolean) seeds. Screens list it in localized digits.
     */
    static final String SAYAD = "7801234567890123";

    @Test
    public void requestADigitalChequeBookAndFollowItUp() throws Exception {
        Activity menu = digitalMenu();
        Activity book = open(menu, R.id.row_digital_cheque_request_cheque_book);
        // The account is picked by its visible title, not its number.
        assertTrue(PhoneHost.tap(book.findViewById(R.id.container), "Current account"));
        phone.settle();
        // The book's leaf count of 10 must appear in localized digits once an account is chosen.
        assertTrue(((TextView) book.findViewById(R.id.txt_leaves)).getText().toString().contains(AppHelper.localizeNumbers(book, "10")));
        // Confirm, then next on the code step, then a final confirm, with a settle after each tap.
        tap(book, R.id.confirm);
        phone.settle();
        ((EditText) book.findViewById(R.id.second_code)).setText("4321");
        tap(book, R.id.next);
        phone.settle();
        tap(book, R.id.confirm);
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(book, "info_digital_cheque_submit_message")));
        // The request is stored first in the customer's digitalChequeBookRequests, pending with
        // status P and ten leaves per book.
        ObjectNode request = customer().digitalChequeBookRequests.get(0);
        assertEquals(CURRENT, request.path("accountNo").asText());
        assertEquals("10", request.path("leavesPerBook").asText());
        assertEquals("P", request.path("status").asText());

        Activity requests = open(menu, R.id.row_digital_cheque_follow_up_cheque_book);
        String referenceId = request.path("referenceId").asText();
        assertTrue(PhoneHost.texts(requests.findViewById(R.id.content)).contains(AppHelper.localizeNumbers(requests, referenceId)));
        assertTrue(PhoneHost.tap(requests.findViewById(R.id.btn_inquiry)));
        phone.settle();
        assertTrue(String.join(" ", PhoneHost.texts(phone.dialog().getWindow().getDecorView())).contains("being reviewed"));
        // Approved at the branch: it moves under the approved chip.
        request.put("status", "A");
        // The follow-up screen is opened again so it reads the new status. The request leaves the
        // default list and shows only after the approved filter chip is tapped.
        requests = open(menu, R.id.row_digital_cheque_follow_up_cheque_book);
        assertFalse(PhoneHost.texts(requests.findViewById(R.id.content)).contains(AppHelper.localizeNumbers(requests, referenceId)));
        assertTrue(PhoneHost.tap(requests.findViewById(R.id.request_status_filters), text(requests, "cheque_book_request_approved")));
        assertTrue(PhoneHost.texts(requests.findViewById(R.id.content)).contains(AppHelper.localizeNumbers(requests, referenceId)));
    }

    /** The bank refusing the account list the book request asks for shows its error, not an empty screen. */
    @Test
    public void aRefusedAccountListShowsTheBanksError() throws Exception {
        Activity menu = digitalMenu();
        BankApi.clearCache(); // as a pull-to-refresh or a saved beneficiary leaves it
        // The accounts path is replaced by one that throws a BankError with code 1001. Its message
        // must reach the dialog.
        server.post("/mobile/accounts", request -> {
            throw new BankError("1001", "Accounts are not available now");
        });
        open(menu, R.id.row_digital_cheque_request_cheque_book);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Accounts are not available now"));
    }

    @Test
    public void theDownloadButtonOpensTheSigningAppsLink() throws Exception {
        Activity menu = digitalMenu();
        assertTrue(PhoneHost.tap(menu.findViewById(R.id.btn_download)));
        phone.settle();
        // The download button must start a view intent for the signing app's address rather than
        // another screen of the app.
        Intent view = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.com/sign-app.apk", view.getDataString());
    }

    @Test
    public void depositAHeldDigitalCheque() throws Exception {
        ObjectNode cheque = cheque(true);
        // Both balances are read before the flow. The checks below can then prove a move of the
        // cheque's 12,000,000: the customer's account credited and the issuer's first account
        // debited.
        long issuerBalance = server.state().customer("ali.rezaei").accounts.get(0).balance;
        long balance = customer().account(CURRENT).balance;
        Activity receive = deposit();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(receive, "action_done_digital_cheque_receive")));
        // A completed deposit must leave the cheque at status 6, with a credit row of the full
        // amount as the newest transaction.
        assertEquals("6", cheque.path("status").asText());
        assertEquals(balance + 12_000_000, customer().account(CURRENT).balance);
        assertEquals(issuerBalance - 12_000_000, server.state().customer("ali.rezaei").accounts.get(0).balance);
        BankState.Transaction row = customer().account(CURRENT).transactions.get(customer().account(CURRENT).transactions.size() - 1);
        assertEquals("CR", row.type);
        assertEquals(12_000_000, row.amount);
    }

    @Test
    public void depositADigitalChequePassedOnToMe() throws Exception {
        ObjectNode cheque = cheque(true);
        // Reza Karimi, its earlier holder, passed it on to Sara.
        cheque.put("status", "4").withArray("history").addObject().put("date", "1403/08/01").put("status", "4").put("by", "0045678912");
        long balance = customer().account(CURRENT).balance;
        deposit();
        assertEquals("6", cheque.path("status").asText());
        assertEquals(balance + 12_000_000, customer().account(CURRENT).balance);
    }

    @Test
    public void aChequeStillLackingASignerIsRefusedAtDeposit() throws Exception {
        ObjectNode cheque = cheque(false);
        long balance = customer().account(CURRENT).balance;
        deposit();
        // With the second signer's flag false, the server refuses and names that signer. The
        // status stays 1 and the balance is unchanged.
        assertTrue(String.join(" ", PhoneHost.texts(phone.dialog().getWindow().getDecorView())).contains("not signed by Neda Moradi"));
        assertEquals("1", cheque.path("status").asText());
        assertEquals(balance, customer().account(CURRENT).balance);
    }

    @Test
    public void issueADigitalChequeOnALeafOfMyDigitalBook() throws Exception {
        Activity issue = open(digitalMenu(), R.id.row_digital_cheque_submit);
        assertTrue(PhoneHost.tap(issue.findViewById(R.id.container), "Current account"));
        phone.settle();
        // The digital book is picked by its localized leaf range, 541001 to 541020.
        assertTrue(PhoneHost.tap(issue.findViewById(R.id.container), AppHelper.localizeNumbers(issue, "541001  -  541020")));
        Dialog leaves = phone.dialog();
        ((WheelPicker) leaves.findViewById(R.id.wheel_title)).setSelectedItemPosition(3);
        assertTrue(PhoneHost.tap(leaves.findViewById(R.id.btn_submit)));
        phone.settle();
        // Amount, due date (the picker's day), description and reason.
        ((EditText) issue.findViewById(R.id.edtAmount)).setText("7500000");
        assertTrue(PhoneHost.tap(issue.findViewById(R.id.dueDate)));
        phone.settle();
        // The date picker fragment is found by its tag and confirmed without changing the day.
        DialogFragment dates = (DialogFragment)
                ((FragmentActivity) issue).getSupportFragmentManager().findFragmentByTag("fragDateTime");
        assertTrue(PhoneHost.tap(dates.getView(), text(issue, "ok")));
        ((EditText) issue.findViewById(R.id.edtDesc)).setText("Deposit for the flat");
        assertTrue(PhoneHost.tap(issue.findViewById(R.id.ll_behalf2)));
        Dialog reasons = phone.dialog();
        ((WheelPicker) reasons.findViewById(R.id.wheel_title)).setSelectedItemPosition(2);
        assertTrue(PhoneHost.tap(reasons.findViewById(R.id.btn_submit)));
        next(issue);
        // The receiver, checked at the registry; then her Sheba for the payment.
        assertTrue(PhoneHost.tap(issue.findViewById(R.id.add)));
        // The receiver popup is held by the ChequeReceiverFragment in the container, so it is read
        // from that fragment's field.
        View receiver = ((ChequeReceiverFragment) ((FragmentActivity) issue).getSupportFragmentManager()
                .findFragmentById(R.id.container)).popupWindow.getContentView();
        ((EditText) receiver.findViewById(R.id.edtName)).setText("Ali");
        ((EditText) receiver.findViewById(R.id.edtIdCode)).setText("0023456789");
        ((EditText) receiver.findViewById(R.id.edtShahab)).setText("1000002345678900");
        ((WheelPicker) receiver.findViewById(R.id.wheel_title)).setSelectedItemPosition(1);
        assertTrue(PhoneHost.tap(receiver.findViewById(R.id.btn_submit)));
        next(issue);
        // After the registry's inquiry, the receiver's full name must appear, though only the
        // first name was typed.
        assertTrue(String.join(" ", PhoneHost.texts(issue.findViewById(R.id.container))).contains("Ali Rezaei"));
        next(issue);
        ((EditText) issue.findViewById(R.id.edtIBan)).setText("190780010120000123456789");
        next(issue);
        ((EditText) issue.findViewById(R.id.second_code)).setText("4321");
        next(issue);
        tap(issue, R.id.confirm);
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(issue, "info_digital_cheque_submit_result")));
        // The new cheque is taken as the last one in the server's list.
        ObjectNode cheque = server.state().cheques.get(server.state().cheques.size() - 1);
        assertEquals("541003", cheque.path("serialNo").asText());
        assertEquals(7_500_000, cheque.path("amount").asLong());
        assertEquals("[\"0023456789\"]", cheque.path("holders").toString());
        assertEquals(CURRENT, cheque.path("issuer").path("accountno").asText());
        // The stored cheque must be digital, and its first signer must already be marked signed
        // when it is issued.
        assertTrue(cheque.path("digital").asBoolean() && cheque.path("signers").get(0).path("signed").asBoolean());
    }

    @Test
    public void aRestoredIssueScreenShowsItsStep() throws Exception {
        assertTrue(PhoneHost.tap(digitalMenu().findViewById(R.id.row_digital_cheque_submit)));
        // The controller is kept so its instance state can be saved after the account is chosen.
        org.robolectric.android.controller.ActivityController<? extends Activity> issue = open(nextScreen());
        phone.settle();
        assertTrue(PhoneHost.tap(issue.get().findViewById(R.id.container), "Current account"));
        phone.settle();
        // The system ends the app in the background and brings the screen back from its saved state.
        android.os.Bundle saved = new android.os.Bundle();
        issue.saveInstanceState(saved);
        // A new activity of the same class and intent is built from the saved bundle. It goes
        // through create, start, restoreInstanceState, postCreate and resume, the order in which
        // Android restores an activity.
        Activity again = PhoneHost.show(org.robolectric.Robolectric.buildActivity(issue.get().getClass(), issue.get().getIntent())
                .create(saved).start().restoreInstanceState(saved).postCreate(saved).resume());
        phone.settle();
        // The restored screen must show the book step with the chosen account's leaf range, not
        // restart at the account choice.
        assertTrue(PhoneHost.texts(again.findViewById(R.id.container)).contains(AppHelper.localizeNumbers(again, "541001  -  541020")));
    }

    @Test
    public void holderInquiryFromMyCartable() throws Exception {
        cheque(true);
        Activity inquiry = open(digitalMenu(), R.id.row_digital_cheque_inquiry_holder);
        // The seeded cheque must be listed in the holder's cartable by its localized Sayad id.
        assertTrue(PhoneHost.tap(inquiry.findViewById(R.id.container), AppHelper.localizeNumbers(inquiry, SAYAD)));
        phone.settle();
        // The issuer credit inquiry's fee is offered; the user goes on without it.
        Dialog fee = phone.dialog();
        // The credit inquiry's fee offer must show 250,000 formatted.
        assertTrue(String.join(" ", PhoneHost.texts(fee.getWindow().getDecorView())).contains("250,000"));
        assertTrue(PhoneHost.tap(fee.findViewById(R.id.btn_reject)));
        phone.settle();
        String shown = String.join(" ", PhoneHost.texts(inquiry.findViewById(R.id.container)));
        // The localized status, the Sayad id, all three parties' names and the description must
        // all appear.
        for (String part : new String[] {"صادر شده", AppHelper.localizeNumbers(inquiry, SAYAD), "Sara Ahmadi", "Ali Rezaei", "Neda Moradi", "Rent"}) {
            assertTrue(part, shown.contains(part));
        }
    }

    @Test
    public void issuerInquiryOfMyOwnDigitalCheque() throws Exception {
        ObjectNode cheque = cheque(true);
        // The seed is made the customer's own cheque: book 7001002, serial 541002 and status 6.
        // The next lines make the customer the issuer on the current account and someone else the
        // receiver.
        cheque.put("bookId", "7001002").put("serialNo", "541002").put("status", "6");
        ((ObjectNode) cheque.path("issuer")).put("nationalCode", "0012345678").put("name", "Sara Ahmadi").put("accountno", CURRENT);
        ((ObjectNode) cheque.path("receivers").get(0)).put("nationalCode", "0023456789").put("name", "Ali Rezaei");
        // The only current account is taken; its digital book's leaves are offered.
        Activity inquiry = open(digitalMenu(), R.id.row_digital_cheque_inquiry_issuer);
        // Wheel position 2 picks serial 541002, the leaf the cheque was rewritten to.
        assertTrue(PhoneHost.tap(inquiry.findViewById(R.id.container), AppHelper.localizeNumbers(inquiry, "541001  -  541020")));
        Dialog leaves = phone.dialog();
        ((WheelPicker) leaves.findViewById(R.id.wheel_title)).setSelectedItemPosition(2);
        assertTrue(PhoneHost.tap(leaves.findViewById(R.id.btn_submit)));
        phone.settle();
        String shown = String.join(" ", PhoneHost.texts(inquiry.findViewById(R.id.container)));
        for (String part : new String[] {"پرداخت شده", AppHelper.localizeNumbers(inquiry, SAYAD), "Ali Rezaei", "Rent"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
    }

    @Test
    public void transferADigitalChequeFromMyCartable() throws Exception {
        ObjectNode cheque = cheque(true);
        Activity transfer = open(digitalMenu(), R.id.row_digital_cheque_transfer);
        // The cheque is picked from the cartable by its localized Sayad id. Its details must show
        // the localized issued status.
        assertTrue(PhoneHost.tap(transfer.findViewById(R.id.container), AppHelper.localizeNumbers(transfer, SAYAD)));
        phone.settle();
        assertTrue(String.join(" ", PhoneHost.texts(transfer.findViewById(R.id.container))).contains("صادر شده"));
        next(transfer);
        next(transfer); // Sara signs the endorsement, her Shahab id filled in
        // The receiver, then the registry's inquiry of the receiver.
        assertTrue(PhoneHost.tap(transfer.findViewById(R.id.add)));
        // The receiver popup is held by the ChequeReceiversBaseFragment in the container, so it is
        // read from that fragment's field.
        View receiver = ((ChequeReceiversBaseFragment) ((FragmentActivity) transfer).getSupportFragmentManager()
                .findFragmentById(R.id.container)).receiverPopup.getContentView();
        ((EditText) receiver.findViewById(R.id.edtName)).setText("Reza");
        ((EditText) receiver.findViewById(R.id.edtIdCode)).setText("0045678912");
        ((EditText) receiver.findViewById(R.id.edtShahab)).setText("1000004567891200");
        ((WheelPicker) receiver.findViewById(R.id.wheel_title)).setSelectedItemPosition(1);
        assertTrue(PhoneHost.tap(receiver.findViewById(R.id.btn_submit)));
        next(transfer);
        // The registry's inquiry supplies the receiver's full name from the typed national id.
        assertTrue(String.join(" ", PhoneHost.texts(transfer.findViewById(R.id.container))).contains("Reza Karimi"));
        next(transfer);
        ((EditText) transfer.findViewById(R.id.edtIBan)).setText("470780000000109876543001");
        next(transfer);
        ((EditText) transfer.findViewById(R.id.second_code)).setText("4321");
        next(transfer);
        ((EditText) transfer.findViewById(R.id.edtDesc)).setText("Rent of Aban");
        assertTrue(PhoneHost.tap(transfer.findViewById(R.id.ll_behalf2)));
        Dialog reasons = phone.dialog();
        ((WheelPicker) reasons.findViewById(R.id.wheel_title)).setSelectedItemPosition(1);
        assertTrue(PhoneHost.tap(reasons.findViewById(R.id.btn_submit)));
        tap(transfer, R.id.confirm);
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("انتقال چک انجام شد"));
        // After the transfer, the holders list holds only the new receiver and the description is
        // stored. The seed's history was empty, so its first entry, with status 4, is this
        // transfer's.
        assertEquals("[\"0045678912\"]", cheque.path("holders").toString());
        assertEquals("Rent of Aban", cheque.path("transferDescription").asText());
        assertEquals("4", cheque.path("history").get(0).path("status").asText());
    }

    @Test
    public void signAChequeWaitingForMySignature() throws Exception {
        ObjectNode cheque = cheque(true);
        ((ObjectNode) cheque.path("signers").get(1)).put("nationalCode", "0012345678").put("name", "Sara Ahmadi").put("signed", false);
        // A signing item naming the cheque's Sayad id is queued in the customer's signedList,
        // which the signing queue screen lists.
        customer().signedList.add((ObjectNode) BankServer.JSON.readTree("{\"signType\":1,\"title\":\"Cheque " + SAYAD
                + "\",\"signingToken\":\"5512\",\"sayadId\":\"" + SAYAD + "\"}"));
        Activity accounts = loggedIn().get();
        phone.settle();
        assertTrue(PhoneHost.tap(accounts.findViewById(R.id.f_not)));
        // The notifications screen's intent is taken from phone.awaitRequest, waiting up to 100
        // milliseconds, rather than from nextScreen().
        Activity notifications = open((Intent) phone.awaitRequest(Duration.ofMillis(100))).get();
        phone.settle();
        assertTrue(PhoneHost.tap(notifications.getWindow().getDecorView(), text(notifications, "title_midevex_cartable")));
        Activity queue = open(nextScreen()).get();
        phone.settle();
        assertTrue(PhoneHost.texts(queue.getWindow().getDecorView()).contains("Cheque " + SAYAD));
        assertTrue(PhoneHost.tap(queue.findViewById(R.id.btn_action)));
        phone.settle();
        // Signing must mark the second signer signed and empty the customer's signedList before
        // the receipt opens.
        assertTrue(cheque.path("signers").get(1).path("signed").asBoolean());
        assertTrue(customer().signedList.isEmpty());
        Activity receipt = open(nextScreen()).get();
        phone.settle();
        assertTrue(((ReceiptActivity) receipt).items.stream().anyMatch(item -> SAYAD.equals(item.valueText)));
        // The receipt must hold the Sayad id as a value and a due-date row under its localized
        // label.
        assertTrue(((ReceiptActivity) receipt).items.stream().anyMatch(item -> item.primaryText.equals(text(receipt, "digital_cheque_receipt_due_date"))));
        assertTrue(((ReceiptActivity) receipt).items.stream().anyMatch(item -> "خرید کالا".equals(item.valueText))); // the reason's title, not its code
    }

    /** The digital-cheque menu, opened from the cheque tile's screen as More's tile opens it. */
    private Activity digitalMenu() throws Exception {
        Activity accounts = loggedIn().get();
        phone.settle();
        // The cheque types screen is opened through its generated injector from the accounts
        // screen, instead of tapping More.
        Activity types = open(ChequeTypeActivity_.createInjector(accounts).get()).get();
        assertTrue(PhoneHost.tap(types.findViewById(R.id.row_digital_cheque)));
        Activity menu = open(nextScreen()).get();
        phone.settle();
        return menu;
    }

    /** Taps the menu row and returns the screen it opens, settled. */
    private Activity open(Activity menu, int row) throws Exception {
        assertTrue(PhoneHost.tap(menu.findViewById(row)));
        Activity screen = open(nextScreen()).get();
        phone.settle();
        return screen;
    }

    /** Taps the step's own "next" (the cards in a step may hold views of that id too). */
    private void next(Activity screen) throws Exception {
        tap(screen, R.id.next);
        phone.settle();
    }

    /** Taps the shown step's own view of that id (the cards in a step may hold views of that id too). */
    private void tap(Activity screen, int id) throws Exception {
        // The search starts from R.id.container, so only the shown step's view with that id is
        // pressed.
        assertTrue(NotificationTest.press(screen.findViewById(R.id.container), id));
    }

    /** Receive: the cheque in the cartable, the account, the transaction code, the cheque's details, confirm. */
    private Activity deposit() throws Exception {
        Activity receive = open(digitalMenu(), R.id.row_receive_digital_cheque);
        assertTrue(PhoneHost.tap(receive.findViewById(R.id.container), AppHelper.localizeNumbers(receive, SAYAD)));
        phone.settle();
        // Here the account is picked by its formatted number, unlike the title used in the request
        // and issue flows.
        assertTrue(PhoneHost.tap(receive.findViewById(R.id.container), AppHelper.formatAccountNumber(receive, CURRENT)));
        phone.settle();
        ((EditText) receive.findViewById(R.id.second_code)).setText("4321");
        tap(receive, R.id.next);
        phone.settle();
        assertTrue(String.join(" ", PhoneHost.texts(receive.findViewById(R.id.container))).contains(AppHelper.localizeNumbers(receive, SAYAD)));
        // The radio_not_issued option must be chosen before confirm.
        assertTrue(PhoneHost.tap(receive.findViewById(R.id.radio_not_issued)));
        tap(receive, R.id.confirm);
        phone.settle();
        return receive;
    }

    /** A digital cheque of Ali Rezaei's to Sara, signed by Ali and by Neda Moradi (or not yet by her). */
    private ObjectNode cheque(boolean signed) throws Exception {
        // The issuer's first account in server state is used, so a deposit debits an account the
        // test can read back.
        String issuerAccount = server.state().customer("ali.rezaei").accounts.get(0).accountno;
        // Single quotes keep the JSON readable inside Java and are swapped for double quotes
        // before parsing. The signed argument sets the second signer's flag.
        ObjectNode cheque = (ObjectNode) BankServer.JSON.readTree(("{'sayadId':'" + SAYAD + "','serialNo':'100234','seriesNo':'A12',"
                + "'amount':12000000,'dueDate':'1403/08/15','description':'Rent','reason':'2','digital':true,"
                + "'issuer':{'nationalCode':'0023456789','name':'Ali Rezaei','accountno':'" + issuerAccount + "'},"
                + "'holders':['0012345678'],'receivers':[{'nationalCode':'0012345678','name':'Sara Ahmadi'}],"
                + "'signers':[{'nationalCode':'0023456789','name':'Ali Rezaei','signed':true},"
                + "{'nationalCode':'0034567891','name':'Neda Moradi','signed':" + signed + "}],'status':'1','history':[]}").replace('\'', '"'));
        // The node added is the one returned, so tests can edit the cheque the server serves.
        server.state().cheques.add(cheque);
        return cheque;
    }
}
