/*
 * Walks the paper Sayad cheque screens with Robolectric against the in-process bank server: issue,
 * confirm, transfer, give back, the inquiries and tracking. row() reaches each screen from the
 * accounts screen through More, the cheque types screen and the paper-cheque menu. It keeps the
 * last screen's controller in the screen field for tests that pause it. Tests fill fields, set
 * wheel positions and tap through steps with click(), which settles after each tap. They then read
 * the server's cheque JSON through cheque() to check status codes, holders and receivers. Frame
 * callbacks are paused before each test so the loading animation does not advance the clock.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import app.common.ProgressHelper;
import app.datepicker.ui.dialog.DatePickerFragment;
import app.util.AppHelper;

import bankserver.BankState;

import com.aigestudio.wheelpicker.WheelPicker;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.List;
import java.util.Map;

import ir.lorvilor.www.meb_bank.R;

import ui.list.KeyValueAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Paper Sayad cheques from the cheque menu (More's cheque tile, then the paper-cheque row). */
@RunWith(RobolectricTestRunner.class)
public class ChequeTest extends BankAppTest {
    /**
     * The account that issues cheques and pays the credit inquiry fee.
     */
    static final String CURRENT = "0101/11/456/7001";
    /**
     * Sayad ids in server state: one awaiting confirmation, one the customer holds, and one the
     * customer issued that is held by someone else.
     */
    static final String TO_CONFIRM = "1403100000000011", HELD = "1403100000000029", ISSUED = "1403415001700103";

    /** Issue a leaf of her paper cheque book to Neda: account, book and serial, amount, date, reason, receiver, code. */
    @Test
    public void issueACheque() throws Exception {
        Activity submit = row(R.id.row_submit_cheque);
        // Accounts are tagged with their number inside the content view, so the account is found
        // by tag rather than by text.
        assertTrue(PhoneHost.tap(submit.findViewById(R.id.content).findViewWithTag(CURRENT)));
        phone.settle();
        // The user leaves the app a moment and comes back to the cheque books: no extra step to go back through.
        androidx.fragment.app.FragmentManager steps = ((FragmentActivity) submit).getSupportFragmentManager();
        // Pausing and resuming the remembered controller must not push another step onto the
        // fragment back stack. The count taken here must match afterwards.
        int entries = steps.getBackStackEntryCount();
        screen.pause().resume();
        phone.settle();
        assertEquals(entries, steps.getBackStackEntryCount());
        // The book row shows its serial range in localized digits, with two spaces on each side of
        // the dash.
        assertTrue(PhoneHost.tap(submit.getWindow().getDecorView(), AppHelper.localizeNumbers(submit, "326001  -  326010")));
        View serials = phone.dialog().getWindow().getDecorView();
        ((WheelPicker) serials.findViewById(R.id.wheel_title)).setSelectedItemPosition(7);
        click(serials, R.id.btn_submit);
        ((TextView) submit.findViewById(R.id.edtAmount)).setText("12000000");
        ((TextView) submit.findViewById(R.id.edtDesc)).setText("Tuition");
        click(submit, R.id.dueDate);
        // The date dialog is confirmed without changing its preset day.
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), text(submit, "ok")));
        reason(submit, 1);
        click(submit, R.id.next);
        click(submit, R.id.add);
        // The receiver form opens as a popup window, so its views are found through the latest
        // popup rather than the activity.
        View receiver = shadowOf(phone.app).getLatestPopupWindow().getContentView();
        ((TextView) receiver.findViewById(R.id.edtName)).setText("Neda");
        ((TextView) receiver.findViewById(R.id.edtIdCode)).setText("0034567891");
        ((WheelPicker) receiver.findViewById(R.id.wheel_title)).setSelectedItemPosition(1);
        click(receiver, R.id.btn_submit);
        click(submit, R.id.next);
        // The receiver's full name must appear, though only the first name was typed. It comes
        // from the server's lookup of the national id.
        assertTrue(shows(submit, "Neda Moradi"));
        secondCode(submit, "4321");
        assertTrue(shows(submit, "Tuition"));
        click(submit, R.id.confirm);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(submit, "action_done")));
        // The new cheque is found by its expected Sayad id. Status 1, the amount, the serial and
        // both national codes are read back from the stored JSON.
        ObjectNode cheque = cheque("1403326007700100");
        assertEquals(12_000_000, cheque.path("amount").asLong());
        assertEquals("326007", cheque.path("serialNo").asText());
        assertEquals("1", cheque.path("status").asText());
        assertEquals("0034567891", cheque.path("receivers").path(0).path("nationalCode").asText());
        assertEquals("0012345678", cheque.path("issuer").path("nationalCode").asText());
    }

    @Test
    public void confirmACheque() throws Exception {
        Activity confirm = row(R.id.row_confirm_cheque);
        // A mistyped Sayad id: the bank's error, with no wait dialog left over the screen.
        enterSayad(confirm, "1403999999999999");
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("No cheque with this Sayad id"));
        // ProgressHelper's static isShowing flag is read by reflection to prove the wait dialog
        // was dismissed when the error came.
        assertFalse(ReflectionHelpers.<Boolean>getStaticField(ProgressHelper.class, "isShowing"));
        // The error dialog must be closed before the correct id is tried.
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), text(confirm, "ok")));
        enterSayad(confirm, TO_CONFIRM);
        assertFalse(ReflectionHelpers.<Boolean>getStaticField(ProgressHelper.class, "isShowing")); // no wait dialog is due over the offer
        // The optional credit inquiry offered: the user goes on without it.
        assertTrue(PhoneHost.tap(phone.dialog().findViewById(R.id.btn_reject)));
        phone.settle();
        assertTrue(shows(confirm, "Rent for Azar"));
        secondCode(confirm, "4321");
        // Accepted by her attorney: the grantor dialog takes the attorney's client number.
        click(confirm, R.id.rdbPoa);
        View grantor = shadowOf(phone.app).getLatestPopupWindow().getContentView();
        ((TextView) grantor.findViewById(R.id.edtClient)).setText("1000234601");
        click(grantor, R.id.btn_submit);
        click(confirm, R.id.confirm);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(confirm, "action_done_approved")));
        ObjectNode cheque = cheque(TO_CONFIRM);
        // After confirming, status is 2 and the first holder is the customer's national code. The
        // issue test shows the same code as the issuer.
        assertEquals("2", cheque.path("status").asText());
        assertEquals("0012345678", cheque.path("holders").path(0).asText());
        assertEquals("1000234601", cheque.path("receivers").path(0).path("agent").asText());
    }

    @Test
    public void transferAHeldCheque() throws Exception {
        Activity transfer = row(R.id.row_transfer_cheque);
        enterSayad(transfer, HELD);
        assertTrue(shows(transfer, "Car payment"));
        click(transfer, R.id.next);
        // Her own Shahab id signs; then the receiver, whose name the bank's inquiry gives.
        click(transfer, R.id.next);
        click(transfer, R.id.add);
        View receiver = shadowOf(phone.app).getLatestPopupWindow().getContentView();
        ((TextView) receiver.findViewById(R.id.edtName)).setText("Neda");
        ((TextView) receiver.findViewById(R.id.edtIdCode)).setText("0034567891");
        ((WheelPicker) receiver.findViewById(R.id.wheel_title)).setSelectedItemPosition(1);
        click(receiver, R.id.btn_submit);
        click(transfer, R.id.next);
        assertTrue(shows(transfer, "Neda Moradi"));
        secondCode(transfer, "4321");
        ((TextView) transfer.findViewById(R.id.edtDesc)).setText("For the car");
        reason(transfer, 2);
        click(transfer, R.id.confirm);
        // The success dialog's localized text is matched in full.
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("انتقال چک انجام شد"));
        ObjectNode cheque = cheque(HELD);
        // A transfer sets status 4, replaces the holders with the receiver alone, and stores wheel
        // position 2 as transfer reason 2.
        assertEquals("4", cheque.path("status").asText());
        assertEquals("[\"0034567891\"]", cheque.path("holders").toString());
        assertEquals("2", cheque.path("transferReason").asText());
    }

    @Test
    public void giveAChequeBack() throws Exception {
        Activity giveBack = row(R.id.row_give_back_cheque);
        enterSayad(giveBack, HELD);
        assertTrue(shows(giveBack, "Car payment"));
        click(giveBack, R.id.next);
        secondCode(giveBack, "4321");
        ((TextView) giveBack.findViewById(R.id.edtDesc)).setText("Deal cancelled");
        click(giveBack, R.id.confirm);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("عودت چک انجام شد"));
        ObjectNode cheque = cheque(HELD);
        // Giving back sets status 5 and replaces the holders with one national code that is not
        // the customer's.
        assertEquals("5", cheque.path("status").asText());
        assertEquals("[\"0023456789\"]", cheque.path("holders").toString());
    }

    /** The holder's inquiry, the Sayad id read from the cheque's barcode by the camera (the test plays it). */
    @Test
    public void holderInquiryByScanningTheSayadId() throws Exception {
        Activity inquiry = row(R.id.row_inquiry_holder);
        // The QR icon starts the scanner. The scanner then starts the camera, whose intent
        // nextScreen() returns so the scan can be answered against it.
        click(inquiry, R.id.img_qr_reader);
        Intent toScanner = nextScreen();
        shadowOf(phone.app).grantPermissions(android.Manifest.permission.CAMERA);
        Activity scanner = open(toScanner).get();
        shadowOf(scanner).receiveResult(nextScreen(), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", HELD));
        // The scanner's result is forwarded by hand to the inquiry screen, against the intent that
        // opened the scanner.
        shadowOf(inquiry).receiveResult(toScanner, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        phone.settle();
        click(inquiry, R.id.next);
        assertTrue(shows(inquiry, "Car payment"));
        assertTrue(shows(inquiry, "Sara Ahmadi"));
    }

    @Test
    public void issuerInquiry() throws Exception {
        Activity inquiry = row(R.id.row_inquiry_issuer);
        enterSayad(inquiry, ISSUED);
        assertTrue(shows(inquiry, "Books"));
        assertTrue(shows(inquiry, "Neda Moradi"));
    }

    @Test
    public void transferChainInquiry() throws Exception {
        Activity inquiry = row(R.id.row_inquiry_transfer);
        enterSayad(inquiry, HELD);
        assertTrue(shows(inquiry, "Car payment"));
        assertTrue(shows(inquiry, "Sara Ahmadi"));
    }

    /** Checking a cheque's data: her national id, the amount and the due date match the cheque; its holders shown. */
    @Test
    public void checkAChequesData() throws Exception {
        Activity inquiry = row(R.id.row_inquiry_dynamic_info);
        enterSayad(inquiry, HELD);
        ((WheelPicker) inquiry.findViewById(R.id.wheel_title)).setSelectedItemPosition(1);
        ((TextView) inquiry.findViewById(R.id.edtIdCode)).setText("0012345678");
        ((TextView) inquiry.findViewById(R.id.edtAmount)).setText("62000000");
        click(inquiry, R.id.dueDate);
        // The date picker is the fragment tagged fragDateTime. Its year, month and day pickers are
        // set directly to 1403/10/05 before OK.
        DatePickerFragment picker = (DatePickerFragment) ((FragmentActivity) inquiry).getSupportFragmentManager().findFragmentByTag("fragDateTime");
        picker.yearPicker.setValue(1403);
        picker.monthPicker.setValue(10);
        picker.dayPicker.setValue(5);
        assertTrue(PhoneHost.tap(picker.getView(), text(inquiry, "ok")));
        click(inquiry, R.id.next);
        assertTrue(shows(inquiry, "Sara Ahmadi"));
    }

    @Test
    public void anUnknownSayadIdIsAnsweredWithTheBanksError() throws Exception {
        Activity inquiry = row(R.id.row_inquiry_issuer);
        enterSayad(inquiry, "1403999999999999");
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("No cheque with this Sayad id"));
    }

    /** The paid inquiry of the issuer's credit: its fee is debited from the account she picks. */
    @Test
    public void issuerCreditInquiryChargesItsFee() throws Exception {
        Activity inquiry = row(R.id.row_check_issuer_credit_inquiry);
        enterSayad(inquiry, HELD);
        // The fee, 250,000 formatted, is shown before any account is picked.
        assertTrue(shows(inquiry, AppHelper.formatDecimal(250_000L)));
        assertTrue(PhoneHost.tap(inquiry.findViewById(R.id.content).findViewWithTag(CURRENT)));
        phone.settle();
        ((TextView) inquiry.findViewById(R.id.second_code)).setText("4321");
        click(inquiry, R.id.next);
        ListView result = inquiry.findViewById(R.id.list_view);
        // The issuer holds 50,000,000 rials for a 62,000,000-rial cheque.
        assertEquals("موجودی ناکافی", ((Map<?, ?>) result.getAdapter().getItem(1)).get("description"));
        BankState.Account account = customer().account(CURRENT);
        // The fee is the only debit: 250,000,000 less 250,000 leaves 249,750,000. The newest
        // transaction carries the fee.
        assertEquals(250_000_000 - 250_000, account.balance);
        assertEquals(250_000, account.transactions.get(account.transactions.size() - 1).amount);
    }

    @Test
    public void trackAChequeByItsNumber() throws Exception {
        Activity tracking = row(R.id.row_tracking_cheque);
        ((TextView) tracking.findViewById(R.id.edit_text_account_no)).setText("118002");
        click(tracking, R.id.getChequeStatus);
        Activity detail = open(nextScreen()).get();
        List<String> rows = new java.util.ArrayList<>();
        ((KeyValueAdapter) ((RecyclerView) detail.findViewById(R.id.recyclerChequeStatus)).getAdapter()).items.forEach(item -> rows.add(item.data));
        assertTrue(rows.toString(), rows.containsAll(List.of("Ali Rezaei", text(detail, "chq_st_A"), "1403/10/05", "1403/08/03")));
    }

    /** A cheque held by someone else: the bank's inquiry says it is not hers to pass on. */
    @Test
    public void aNonHolderCannotTransfer() throws Exception {
        cheque(ISSUED).put("reason", "2"); // a reason code, as the app issues a cheque
        Activity transfer = row(R.id.row_transfer_cheque);
        enterSayad(transfer, ISSUED);
        click(transfer, R.id.next);
        // The refusal comes as a toast, and the screen stays on the cheque's details.
        assertEquals(text(transfer, "chq_not_acceptable"), ShadowToast.getTextOfLatestToast());
        assertTrue(shows(transfer, "Books"));
        // The reason line is the behalf prefix joined to the localized title of the reason code
        // set above.
        assertTrue(shows(transfer, text(transfer, "chq_behalf_desc") + "خرید کالا"));
        // The holders must be unchanged after the refusal.
        assertEquals("[\"0034567891\"]", cheque(ISSUED).path("holders").toString());
    }

    /** Picks the reason at the position (1 is the first) in the reasons dialog. */
    private void reason(Activity screen, int position) throws Exception {
        // The reasons wheel opens as a dialog from the ll_behalf2 row.
        click(screen, R.id.ll_behalf2);
        View picker = phone.dialog().getWindow().getDecorView();
        ((WheelPicker) picker.findViewById(R.id.wheel_title)).setSelectedItemPosition(position);
        click(picker, R.id.btn_submit);
    }

    private void click(Activity screen, int id) throws Exception {
        click(screen.getWindow().getDecorView(), id);
    }

    private void click(View view, int id) throws Exception {
        // Every tap must find its view. The settle after it lets later lookups see the next step.
        assertTrue(PhoneHost.tap(view.findViewById(id)));
        phone.settle();
    }

    /** Frames come as the phone's clock moves (as in MoreTest), so More's loading shimmer does not run the clock. */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** The screen row() opened last. */
    private org.robolectric.android.controller.ActivityController<? extends Activity> screen;

    /** From the accounts screen: the footer's More, its cheque tile, the paper-cheque row, then the menu row; its screen. */
    private Activity row(int row) throws Exception {
        // Each call starts from a fresh logged-in accounts screen. The More feature is found by
        // its localized title.
        Activity accounts = loggedIn().get();
        assertTrue(PhoneHost.tap(more(accounts).featureList, "خدمات چک"));
        Activity types = open(nextScreen()).get();
        assertTrue(PhoneHost.tap(types.findViewById(R.id.row_paper_cheque)));
        Activity menu = open(nextScreen()).get();
        click(menu, row);
        // The controller is kept, not just the activity, so tests can pause and resume it.
        screen = open(nextScreen());
        phone.settle();
        return screen.get();
    }

    private void enterSayad(Activity screen, String sayad) throws Exception {
        ((TextView) screen.findViewById(R.id.edtSayyadId)).setText(sayad);
        // After the id, next shows either the cheque's step or the server's error dialog.
        click(screen, R.id.next);
    }

    private void secondCode(Activity screen, String code) throws Exception {
        // The first next leads to the code step. The second, after the code is typed, submits it.
        click(screen, R.id.next);
        ((TextView) screen.findViewById(R.id.second_code)).setText(code);
        click(screen, R.id.next);
    }

    /** Whether a text on the screen holds the part; the screen's texts in the failure otherwise. */
    private static boolean shows(Activity screen, String part) {
        // Returns true only so it can sit inside assertTrue. A missing part already fails here,
        // with every text on screen as the message.
        List<String> texts = PhoneHost.texts(screen.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.stream().anyMatch(text -> text.contains(part)));
        return true;
    }

    private ObjectNode cheque(String sayad) {
        // Searches the server's cheque JSON list by sayadId. The node returned is the live one, so
        // put calls change what the server answers later, which aNonHolderCannotTransfer relies
        // on.
        for (ObjectNode cheque : server.state().cheques) {
            if (cheque.path("sayadId").asText().equals(sayad)) {
                return cheque;
            }
        }
        throw new AssertionError(sayad);
    }
}
