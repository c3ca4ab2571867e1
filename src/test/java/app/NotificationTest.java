/*
 * Robolectric tests for the notification centre opened from the footer. They cover signing a
 * waiting transfer, approving a cheque to issue, granting a third party's access, deciding
 * open-banking drafts and tracking a joint account's transactions. `seed()` adds JSON rows
 * straight into the fake customer's lists. The tests then tap through the centre and its detail
 * screens, and check balances, remaining rows and histories on the server state. `centre()`,
 * `transactionDetails` and `sign` are meant to be called in that order, and `press` finds the
 * tappable, visible view among ids that repeat across layouts.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import bankserver.BankServer;
import bankserver.BankState;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.util.List;

import app.draft.DraftDetailActivity;
import app.prefs.Prefs;
import app.ui.RejectScreen;
import app.ui.TransactionDetailsActivity;
import app.ui.TransactionSecretActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;
import ir.lorvilor.www.meb_bank.ui.NotificationActivity_;
import ir.lorvilor.www.meb_bank.ui.Notif_TransActivity_;
import ir.lorvilor.www.meb_bank.ui.Notif_TransactDetailsActivity_;
import ir.lorvilor.www.meb_bank.ui.ViewerActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowFingerprintManager;

/** The notification centre from the footer: pending transactions to sign, cheque operations, permissions, drafts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends BankAppTest {
    /**
     * The seeded customer's current account starts at 250,000,000 and the receiving account at
     * 90,000,000, as the asserts below show.
     */
    static final String CURRENT = "0101/11/456/7001", ALI = "0101/10/456/7101";

    /**
     * What waits for the seed customer: a transfer of her current account that Reza has signed, a cheque to issue
     * from it, a third party's access to it, and an open-banking draft.
     */
    private void seed() throws Exception {
        // One seed JSON for all the waiting items. The transfer of 30,000,000 has two signers, of
        // which one has signed, so the customer's signature is the last one needed. The cheque has
        // no signatures yet. The permission is in its initial state. There are two drafts: a
        // single transfer of 20,000,000, and a batch of 12,000,000 in two items of 7,000,000 and
        // 5,000,000.
        ObjectNode seed = (ObjectNode) BankServer.JSON.readTree("""
                {"messages":[{"type":"T","typedesc":"%s انتقال در انتظار امضا","signType":"corporate","account":"0101/11/456/7001","trans":[
                  {"id":"9001","type":"انتقال وجه","desc":"Ali Rezaei","tbl":"transfer","datestr":"1403/09/20","amount":30000000,
                   "creator":"Reza Karimi","isIbSun":false,"approvers":[{"name":"Reza Karimi","status":"تایید","date":"1403/09/20","remarks":""}],
                   "signers":["reza.karimi","sara.ahmadi"],"signed":["reza.karimi"],"source":"0101/11/456/7001","dest":"0101/10/456/7101",
                   "details":[{"id":"1","account":"0101/10/456/7101","name":"Ali Rezaei","amount":30000000,"desc":"Rent","payId":""}],
                   "documents":[{"id":"9001-invoice","fileName":"invoice.png","attachmentType":"png"}]}]}],
                 "chequeMessages":[{"type":"C","typedesc":"%s چک در انتظار تایید","signType":"corporate","account":"0101/11/456/7001","trans":[
                  {"id":"9101","type":"صدور چک","desc":"Neda Moradi","tbl":"pichak","datestr":"1403/09/21","amount":15000000,
                   "serial":"541002","series":"1403","sayyad":"1403541000100027","dueDate":"1403/12/20","creator":"Reza Karimi","isIbSun":false,
                   "approvers":[],"signers":["sara.ahmadi"],"signed":[],
                   "cheque":{"sayadId":"1403541000100027","amount":15000000,"dueDate":"1403/12/20","fromIban":"IR820780000000101234567001","status":"1"},
                   "details":[{"id":"1","account":"0201/10/456/7102","name":"Neda Moradi","amount":15000000}]}]}],
                 "permission":{"id":"7001","acct_name":"Sara Ahmadi","from_account_no":"0101/11/456/7001","to_account_no":"0201/10/456/7102",
                  "amount_limit":50000000,"creator":"Digipay","status":"init","tbl":"oautinit","dateStr":"1403/09/22","type":"1"},
                 "drafts":[{"id":501,"type":"default","customer":"Digipay","service":"انتقال وجه","date":"1403/09/22","amount":"20000000",
                  "sourceAccount":"0101/11/456/7001","parameters":[{"englishName":"dest","name":"مقصد","value":"0101/10/456/7101"}],
                  "signatures":[],"items":[{"amount":20000000,"dest":"0101/10/456/7101"}]},
                  {"id":502,"type":"createBatchTransfer","customer":"Snapp","service":"انتقال گروهی","date":"1403/09/23","amount":"12000000",
                   "sourceAccount":"0101/11/456/7001","parameters":[],"signatures":[{"user":"Reza Karimi","decision":"تایید"}],"items":[
                   {"amount":7000000,"paymentId":"11","iban":"IR400780020110123000045678","benName":"Ali Rezaei","benRemark":"Fare"},
                   {"amount":5000000,"paymentId":"12","iban":"IR460170000000112233445566","benName":"Reza Karimi","benRemark":"Fare"}]}]}""");
        BankState.Customer sara = customer();
        // Each row is added as its own object, so tests can hold a row and later see the server
        // change it in place.
        seed.path("messages").forEach(row -> sara.messages.add((ObjectNode) row));
        seed.path("chequeMessages").forEach(row -> sara.chequeMessages.add((ObjectNode) row));
        seed.path("drafts").forEach(row -> sara.drafts.add((ObjectNode) row));
        sara.permission = (ObjectNode) seed.path("permission");
        // Marks the customer as an open-banking user, which the drafts row and More's history row
        // depend on.
        sara.openbankUser = true;
    }

    private ObjectNode waitingTransfer() throws Exception {
        seed();
        // The first transaction of the first message group, which is the seeded transfer, is
        // returned so tests can read its status and approvers after signing.
        return (ObjectNode) customer().messages.get(0).path("trans").get(0);
    }

    @Test
    public void theCentreShowsWhatWaitsBySection() throws Exception {
        seed();
        Activity centre = centre();
        List<String> texts = PhoneHost.texts(centre.getWindow().getDecorView());
        // The `%s` in each seeded `typedesc` is filled with the localized count, so a single
        // waiting item shows as the localized "1" before its label.
        String one = AppHelper.localizeNumbers(centre, "1");
        for (String shown : List.of(text(centre, "corporate"), one + " انتقال در انتظار امضا", one + " چک در انتظار تایید",
                text(centre, "ofogh_permissions"), String.format(text(centre, "grant_oautinit"), one),
                text(centre, "openBankingDrafts"), "Digipay", AppHelper.localizeNumbers(centre, CURRENT))) {
            assertTrue(shown, texts.contains(shown));
        }
    }

    @Test
    public void theLastSignatureMovesTheMoney() throws Exception {
        ObjectNode transfer = waitingTransfer();
        TransactionDetailsActivity details = transactionDetails(centre());
        sign(details, "4321");
        // Worked numbers: 250,000,000 − 30,000,000 = 220,000,000 on the payer, and 90,000,000 +
        // 30,000,000 = 120,000,000 on the receiver.
        assertEquals(220_000_000, customer().account(CURRENT).balance);
        assertEquals(120_000_000, server.state().customer("ali.rezaei").account(ALI).balance);
        // The held row itself is marked done, and the message group leaves the list once it has
        // nothing waiting.
        assertEquals("done", transfer.path("status").asText());
        assertTrue(customer().messages.isEmpty());
        assertTrue(details.isFinishing());
    }

    @Test
    public void aWrongSecondCodeIsRefusedAtSigning() throws Exception {
        ObjectNode transfer = waitingTransfer();
        TransactionDetailsActivity details = transactionDetails(centre());
        sign(details, "1111");
        // A wrong code is refused before any change: the balance stays, the approvers list keeps
        // its single entry and the message remains.
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Wrong transaction code"));
        assertEquals(250_000_000, customer().account(CURRENT).balance);
        assertEquals(1, transfer.path("approvers").size());
        assertEquals(1, customer().messages.size());
    }

    @Test
    public void aLastSignatureTheMoneyFailsLeavesTheTransferWaiting() throws Exception {
        ObjectNode transfer = waitingTransfer();
        // 10,000,000 is below the transfer's 30,000,000, so the final signature's transfer fails
        // at the bank.
        customer().account(CURRENT).balance = 10_000_000;
        sign(transactionDetails(centre()), "4321");
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Not enough money in the account"));
        // The signature is not recorded when the money cannot move, so the transfer still waits
        // for the same signature.
        assertEquals(1, transfer.path("approvers").size());
        assertEquals(1, customer().messages.size());
    }

    @Test
    public void theFingerprintSignsWithTheCodeSavedAtTheLastSigning() throws Exception {
        ObjectNode first = waitingTransfer();
        // A copy under another id puts a second waiting transfer in the same group. The first
        // signature then leaves one for the fingerprint.
        ObjectNode second = first.deepCopy().put("id", "9003");
        ((com.fasterxml.jackson.databind.node.ArrayNode) customer().messages.get(0).path("trans")).add(second);
        Activity centre = centre();
        // Set before the first signing, so that signing stores the typed code for later
        // fingerprint use.
        new Prefs(centre).getSaveTranCode().put(true); // the user's choice in Settings: keep the code for the fingerprint
        sign(transactionDetails(centre), "4321");
        ShadowFingerprintManager sensor = phone.fingerprintSensor();
        // The centre is opened again from the footer to reach the second transfer.
        assertTrue(PhoneHost.tap(centre.findViewById(R.id.f_not)));
        centre = open(nextScreen()).get();
        phone.settle();
        TransactionDetailsActivity details = transactionDetails(centre);
        assertTrue(press(details.contentLayout, R.id.confirm));
        // Confirm must open the fingerprint prompt as a dialog.
        assertNotNull(phone.dialog());
        sensor.authenticationSucceeds();
        // Waits past the prompt's one-second success display before the code is sent.
        phone.awaitRequest(Duration.ofMillis(1100)); // the prompt shows its success for a second
        phone.settle();
        // Worked number: 250,000,000 − 30,000,000 − 30,000,000 = 190,000,000 after both transfers.
        assertEquals(190_000_000, customer().account(CURRENT).balance);
        assertEquals("done", second.path("status").asText());
    }

    @Test
    public void anAttachedDocumentIsDownloadedFromTheBankAndShown() throws Exception {
        waitingTransfer();
        TransactionDetailsActivity details = transactionDetails(centre());
        assertTrue(press(details.contentLayout, R.id.layout_preview));
        Activity preview = open(nextScreen()).get();
        assertTrue(PhoneHost.tap(preview.getWindow().getDecorView(), "invoice.png"));
        phone.settle();
        // The viewer is started after the download. `awaitRequest` waits up to 800 ms for that
        // intent.
        ViewerActivity_ viewer = (ViewerActivity_) open((Intent) phone.awaitRequest(Duration.ofMillis(800))).get();
        assertEquals(View.VISIBLE, viewer.photoView.getVisibility());
        // The bitmap's width of 40 shows that the server's image was decoded and set, not a
        // placeholder.
        assertEquals(40, ((BitmapDrawable) viewer.photoView.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aChequeToIssueIsApprovedAndTheSayadSystemHoldsIt() throws Exception {
        seed();
        Activity centre = centre();
        assertTrue(PhoneHost.tap(centre.getWindow().getDecorView(), AppHelper.localizeNumbers(centre, "1") + " چک در انتظار تایید"));
        Activity list = open(nextScreen()).get();
        // The list's first row is found by the id 1001.
        assertTrue(PhoneHost.tap(list.findViewById(1001)));
        RejectScreen details = (RejectScreen) open(nextScreen()).get();
        phone.settle();
        // The detail shows the cheque's Sayad id in localized digits.
        assertTrue(PhoneHost.texts(details.detailsLayout).contains(AppHelper.localizeNumbers(details, "1403541000100027")));
        assertTrue(press(details.detailsLayout, R.id.confirm));
        details.secondCodeField.setText("4321");
        assertTrue(PhoneHost.tap(details.nextButton));
        phone.settle();
        // The newest cheque on the server is the one registered by this approval.
        ObjectNode cheque = server.state().cheques.get(server.state().cheques.size() - 1);
        assertEquals("1", cheque.path("status").asText());
        assertEquals("1403541000100027", cheque.path("sayadId").asText());
        assertTrue(customer().chequeMessages.isEmpty());
    }

    @Test
    public void aThirdPartysAccessIsGranted() throws Exception {
        seed();
        Activity centre = centre();
        assertTrue(PhoneHost.tap(centre.getWindow().getDecorView(), String.format(text(centre, "grant_oautinit"), AppHelper.localizeNumbers(centre, "1"))));
        TransactionSecretActivity oauth = (TransactionSecretActivity) open(nextScreen()).get();
        assertTrue(PhoneHost.texts(oauth.detailsLayout).contains("Digipay"));
        assertTrue(press(oauth.detailsLayout, R.id.confirm));
        oauth.secondCodeInput.setText("4321");
        assertTrue(PhoneHost.tap(oauth.nextButton));
        phone.settle();
        // Granting clears the pending permission and adds an approved grant.
        assertNull(customer().permission);
        assertEquals("approved", customer().grants.get(0).path("status").asText());
        assertTrue(oauth.isFinishing());
    }

    @Test
    public void anOpenBankingDraftIsApprovedPaidAndInTheHistory() throws Exception {
        seed();
        Activity centre = centre();
        assertTrue(PhoneHost.tap(centre.getWindow().getDecorView(), "Digipay"));
        Activity list = open(nextScreen()).get();
        assertTrue(PhoneHost.tap(list.getWindow().getDecorView(), "Digipay"));
        DraftDetailActivity detail = (DraftDetailActivity) open(nextScreen()).get();
        phone.settle();
        List<String> texts = PhoneHost.texts(detail.detailContainer);
        assertTrue(texts.containsAll(List.of("مقصد", text(detail, "dest"), AppHelper.localizeNumbers(detail, ALI))));
        assertTrue(press(detail.detailContainer, R.id.confirm));
        detail.secondCodeInput.setText("4321");
        assertTrue(PhoneHost.tap(detail.nextButton));
        phone.settle();
        // Worked numbers: 250,000,000 − 20,000,000 = 230,000,000 on the payer, and 90,000,000 +
        // 20,000,000 = 110,000,000 on the receiver. One of the two drafts remains.
        assertEquals(230_000_000, customer().account(CURRENT).balance);
        assertEquals(110_000_000, server.state().customer("ali.rezaei").account(ALI).balance);
        assertEquals(1, customer().drafts.size());

        // More's row (open-bank users) lists the drafts decided.
        MoreActivity_ more = more(centre);
        // The header is only shown to open-bank users, and it leads to the history of decided
        // drafts.
        assertEquals(View.VISIBLE, more.accountHeader.getVisibility());
        assertTrue(PhoneHost.tap(more.accountHeader));
        Activity history = open(nextScreen()).get();
        phone.settle();
        texts = PhoneHost.texts(history.getWindow().getDecorView());
        assertTrue(texts.contains("Digipay"));
        assertTrue(customer().draftHistory.get(0).path("approved").asBoolean());
    }

    @Test
    public void aBatchDraftListsItsTransfersAndIsRejected() throws Exception {
        seed();
        Activity centre = centre();
        assertTrue(PhoneHost.tap(centre.getWindow().getDecorView(), "Digipay"));
        Activity list = open(nextScreen()).get();
        assertTrue(PhoneHost.tap(list.getWindow().getDecorView(), "Snapp"));
        DraftDetailActivity detail = (DraftDetailActivity) open(nextScreen()).get();
        phone.settle();
        List<String> texts = PhoneHost.texts(detail.getWindow().getDecorView());
        // A batch draft lists each item's beneficiary and IBAN, plus the signer who already
        // decided.
        assertTrue(texts.containsAll(List.of("Reza Karimi", "Ali Rezaei", AppHelper.localizeNumbers(detail, "IR400780020110123000045678"))));
        assertTrue(press(detail.detailContainer, R.id.reject));
        detail.secondCodeInput.setText("4321");
        assertTrue(PhoneHost.tap(detail.nextButton));
        phone.settle();
        // Rejecting moves no money, and only the other draft, id 501, stays.
        assertEquals(250_000_000, customer().account(CURRENT).balance);
        assertEquals(501, customer().drafts.get(0).path("id").asInt());
        assertFalse(customer().draftHistory.get(0).path("approved").asBoolean());
    }

    @Test
    public void aJointAccountsTransactionsAreTrackedWithTheirSigners() throws Exception {
        BankState.Customer sara = customer();
        // An extra account is added so the accounts list shows it by its type description.
        BankState.Account joint = new BankState.Account();
        joint.accountno = "0201/10/456/7010";
        joint.type = "10";
        joint.typeAccount = "O";
        joint.typedesc = "Joint deposit";
        joint.ccy = "ریال";
        sara.accounts.add(joint);
        sara.tracking.add((ObjectNode) BankServer.JSON.readTree("""
                {"signType":"corporate","account":"0201/10/456/7010","type":"T","typedesc":"Transfers","trans":[
                 {"id":9002,"tbl":"transfer","type":"انتقال وجه","desc":"Office rent","amount":45000000,"datestr":"1403/09/10","status":"A",
                  "creator":"Reza Karimi","approvers":[{"name":"Reza Karimi","status":"A","date":"1403/09/10","remarks":""}],
                  "details":[{"id":"1","account":"0101/10/456/7101","name":"Ali Rezaei","amount":45000000}],
                  "documents":[{"id":"9001-invoice","fileName":"lease.png","attachmentType":"png"}]}]}"""));
        // More rows than the screen holds, a page at a time; the first ask for the second page fails.
        ObjectNode group = sara.tracking.get(sara.tracking.size() - 1);
        // Eleven copies with new ids and descriptions follow the first row, giving 12 rows, which
        // is more than one page.
        for (int row = 1; row <= 11; row++) {
            ((com.fasterxml.jackson.databind.node.ArrayNode) group.path("trans")).add(((ObjectNode) group.path("trans").get(0)).deepCopy().put("id", 9100 + row).put("desc", "Cleaning " + row));
        }
        List<Integer> pages = new java.util.ArrayList<>();
        // Each request's page number is logged.
        server.post("/mobile/msgs_report", request -> {
            int page = request.path("page").asInt();
            pages.add(page);
            // Page 1 fails only on its first request: `indexOf(1)` is the last index just when
            // this is the first 1 recorded. Every retry of page 1 gets an empty result.
            if (page == 1 && pages.indexOf(1) == pages.size() - 1) {
                throw new bankserver.BankError("1500", "Try again later");
            }
            ObjectNode out = BankServer.JSON.createObjectNode();
            com.fasterxml.jackson.databind.node.ArrayNode result = out.putArray("result");
            // Only page 0 carries the group. Later pages return an empty result and end the list.
            if (page == 0) {
                result.add(group);
            }
            return out;
        });
        Activity home = loggedIn().get();
        phone.settle();
        MoreActivity_ more = more(home);
        assertTrue(PhoneHost.tap(more.dividerView));
        Activity accounts = open(nextScreen()).get();
        phone.settle();
        assertTrue(PhoneHost.tap(accounts.getWindow().getDecorView(), "Joint deposit"));
        Activity list = open(nextScreen()).get();
        phone.settle();
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.recycler);
        // The first scroll asks for page 1, which fails; the error dialog is closed with its ok
        // text.
        rows.scrollBy(0, 100);
        phone.settle();
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), text(list, "ok")));
        rows.scrollBy(0, 100);
        phone.settle();
        // The second scroll retries the page, so exactly two requests for page 1 are expected.
        assertEquals(List.of(1, 1), pages.stream().filter(page -> page > 0).toList());
        rows.scrollToPosition(0);
        phone.settle();
        assertTrue(PhoneHost.tap(list.getWindow().getDecorView(), "Office rent"));
        Activity details = open(nextScreen()).get();
        phone.settle();
        List<String> texts = PhoneHost.texts(details.getWindow().getDecorView());
        // The tracked row's details show its approver and the approved status text.
        assertTrue(texts.containsAll(List.of("Reza Karimi", text(details, "tran_approved"))));
        assertTrue(press(details.getWindow().getDecorView(), R.id.layout_preview));
        assertTrue(PhoneHost.texts(open(nextScreen()).get().getWindow().getDecorView()).contains("lease.png"));
    }

    /** From the notification centre, the transactions row, then the first transaction. */
    private TransactionDetailsActivity transactionDetails(Activity centre) throws Exception {
        List<String> texts = PhoneHost.texts(centre.getWindow().getDecorView());
        assertTrue(texts.contains(text(centre, "corporate")));
        // The row's label starts with the current count of transactions in the first group. After
        // the test adds a copy, the row reads as two.
        String count = AppHelper.localizeNumbers(centre, String.valueOf(customer().messages.get(0).path("trans").size()));
        assertTrue(PhoneHost.tap(centre.getWindow().getDecorView(), count + " انتقال در انتظار امضا"));
        Activity list = open(nextScreen()).get();
        // The exact generated classes are checked, because the list and detail screens are also
        // used for other kinds of rows.
        assertEquals(Notif_TransActivity_.class, list.getClass());
        assertTrue(PhoneHost.tap(list.findViewById(1001)));
        TransactionDetailsActivity details = (TransactionDetailsActivity) open(nextScreen()).get();
        assertEquals(Notif_TransactDetailsActivity_.class, details.getClass());
        phone.settle();
        texts = PhoneHost.texts(details.getWindow().getDecorView());
        assertTrue(texts.contains("Reza Karimi"));
        // The amount line starts with the localized 30,000,000.
        assertTrue(texts.stream().anyMatch(t -> t.startsWith(AppHelper.localizeNumbers(details, "30,000,000"))));
        return details;
    }

    private Activity centre() throws Exception {
        Activity home = loggedIn().get();
        phone.settle(); // the login's last answers (open-bank user) come in
        assertTrue(PhoneHost.tap(home.findViewById(R.id.f_not)));
        Intent next = nextScreen();
        // The footer's notification item must start the centre screen, checked by class name
        // before it opens.
        assertEquals(NotificationActivity_.class.getName(), next.getComponent().getClassName());
        Activity centre = open(next).get();
        phone.settle();
        return centre;
    }

    /** Taps the shown view of that id that answers a tap (the layouts repeat ids). */
    static boolean press(View view, int id) {
        // A view matches only if it has the id, has a click listener and is shown. Copies of the
        // id that cannot be tapped or are hidden are skipped.
        if (view.getId() == id && view.hasOnClickListeners() && view.isShown()) {
            return PhoneHost.tap(view);
        }
        // Depth-first over the children; the first child that reports a tap ends the search.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (press(((android.view.ViewGroup) view).getChildAt(i), id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Confirm opens the code entry. The code is typed, and next sends the signature; settling lets
     * the server's answer and any dialog arrive.
     */
    private void sign(TransactionDetailsActivity details, String code) throws Exception {
        assertTrue(press(details.contentLayout, R.id.confirm));
        details.secondCodeInput.setText(code);
        assertTrue(PhoneHost.tap(details.nextButton));
        phone.settle();
    }
}
