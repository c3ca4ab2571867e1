package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import bankserver.BankServer;
import bankserver.BankState;

import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;

import app.ui.TransactionDetailsActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.NotificationActivity_;
import ir.lorvilor.www.meb_bank.ui.Notif_TransActivity_;
import ir.lorvilor.www.meb_bank.ui.Notif_TransactDetailsActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification centre from the footer: pending transactions to sign, cheque operations, permissions, drafts. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest extends BankAppTest {
    static final String CURRENT = "0101234567001", ALI = "0101234567101";

    /** A transfer of the seed customer's current account that Reza has signed and that waits for her signature. */
    private ObjectNode waitingTransfer() throws Exception {
        ObjectNode group = (ObjectNode) BankServer.JSON.readTree("""
                {"type":"T","typedesc":"%s انتقال در انتظار امضا","signType":"corporate","account":"0101234567001","trans":[
                 {"id":"9001","type":"انتقال وجه","desc":"Ali Rezaei","tbl":"transfer","datestr":"1403/09/20","amount":30000000,
                  "creator":"Reza Karimi","isIbSun":false,"approvers":[{"name":"Reza Karimi","status":"تایید","date":"1403/09/20","remarks":""}],
                  "signers":["reza.karimi","sara.ahmadi"],"signed":["reza.karimi"],"source":"0101234567001","dest":"0101234567101",
                  "details":[{"id":"1","account":"0101234567101","name":"Ali Rezaei","amount":30000000,"desc":"Rent","payId":""}],
                  "documents":[{"id":"9001-invoice","fileName":"invoice.png","attachmentType":"png"}]}]}""");
        customer().messages.add(group);
        return (ObjectNode) group.path("trans").get(0);
    }

    @Test
    public void theLastSignatureMovesTheMoney() throws Exception {
        ObjectNode transfer = waitingTransfer();
        TransactionDetailsActivity details = transactionDetails();
        sign(details, "4321");
        assertEquals(220_000_000, customer().account(CURRENT).balance);
        assertEquals(120_000_000, server.state().customer("ali.rezaei").account(ALI).balance);
        assertEquals("done", transfer.path("status").asText());
        assertTrue(customer().messages.isEmpty());
        assertTrue(details.isFinishing());
    }

    @Test
    public void aWrongSecondCodeIsRefusedAtSigning() throws Exception {
        ObjectNode transfer = waitingTransfer();
        TransactionDetailsActivity details = transactionDetails();
        sign(details, "1111");
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Wrong transaction code"));
        assertEquals(250_000_000, customer().account(CURRENT).balance);
        assertEquals(1, transfer.path("approvers").size());
        assertEquals(1, customer().messages.size());
    }

    /** From the footer's Notifications, the transactions row, then the transaction. */
    private TransactionDetailsActivity transactionDetails() throws Exception {
        Activity centre = centre();
        List<String> texts = PhoneHost.texts(centre.getWindow().getDecorView());
        assertTrue(texts.contains(text(centre, "corporate")));
        String count = AppHelper.localizeNumbers(centre, "1");
        assertTrue(PhoneHost.tap(centre.getWindow().getDecorView(), count + " انتقال در انتظار امضا"));
        Activity list = open(nextScreen()).get();
        assertEquals(Notif_TransActivity_.class, list.getClass());
        assertTrue(list.findViewById(1001).performClick());
        TransactionDetailsActivity details = (TransactionDetailsActivity) open(nextScreen()).get();
        assertEquals(Notif_TransactDetailsActivity_.class, details.getClass());
        phone.settle();
        texts = PhoneHost.texts(details.getWindow().getDecorView());
        assertTrue(texts.contains("Reza Karimi"));
        assertTrue(texts.stream().anyMatch(t -> t.startsWith(AppHelper.localizeNumbers(details, "30,000,000"))));
        return details;
    }

    private Activity centre() throws Exception {
        Activity home = loggedIn().get();
        assertTrue(home.findViewById(R.id.f_not).performClick());
        Intent next = nextScreen();
        assertEquals(NotificationActivity_.class.getName(), next.getComponent().getClassName());
        Activity centre = open(next).get();
        phone.settle();
        return centre;
    }

    /** Taps the view of that id that answers a tap (the layouts repeat ids). */
    static boolean press(View view, int id) {
        if (view.getId() == id && view.hasOnClickListeners()) {
            return view.performClick();
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (press(((android.view.ViewGroup) view).getChildAt(i), id)) {
                return true;
            }
        }
        return false;
    }

    private void sign(TransactionDetailsActivity details, String code) throws Exception {
        assertTrue(press(details.contentLayout, R.id.confirm));
        details.secondCodeInput.setText(code);
        assertTrue(details.nextButton.performClick());
        phone.settle();
    }
}
