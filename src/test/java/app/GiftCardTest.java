/*
 * Robolectric tests that drive the app's gift card screens through taps, typed text and dialog
 * buttons, then check the bank server's state: card list, account balances, daily limit and sent
 * SMS. The helpers chain together: menu reaches the gift card menu through the More screen,
 * optionally switching to English, and issue, batch, action, claim and receivedCard each walk from
 * there to one screen and return it. Every tap is followed by phone.settle so server answers
 * arrive before the next lookup. nextScreen yields the intent the last tap started, so helpers
 * must run in the order the app opens its screens.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import bankserver.BankState;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.Calendar;
import java.util.concurrent.ThreadPoolExecutor;

import app.receipt.ReceiptActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardMenuActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowFingerprintManager;

/** Gift cards from the More tile: issue, the issued batches and their actions, claim, my received cards. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardTest extends BankAppTest {
    /**
     * The account the issue debits; the assertions show it starts at 250,000,000.
     */
    static final String CURRENT = "0101/11/456/7001";

    @Test
    public void issueAGiftCardDebitsTheAccountWithItsSmsScheduled() throws Exception {
        // Two days from now at 10:00.
        Calendar sms = inDays(2, 10);
        Activity pass = issue(sms);
        click(pass, R.id.next);
        // The issued card is taken as the last one in the server's list.
        BankState.GiftCard card = server.state().giftCards.get(server.state().giftCards.size() - 1);
        assertEquals("09351234567", card.mobile);
        assertEquals(10_000_000, card.balance);
        // 10,010,000 leaves the account: the 10,000,000 on the card plus 10,000 more, the same
        // total the confirm screen shows.
        assertEquals(250_000_000 - 10_010_000, customer().account(CURRENT).balance);
        // The onboarding screen shows a 100,000,000 limit, and the 10,000,000 card leaves
        // 90,000,000.
        assertEquals(90_000_000, customer().giftCardLimit.availableLimit);
        assertEquals(local(sms), card.smsDateTime);
        // The SMS is scheduled for later, so nothing has been sent to the receiver yet.
        assertEquals(null, server.state().lastSms("09351234567"));
        Activity receipt = open(nextScreen()).get();
        // The receipt's trace code row carries the batch number of the issued card.
        assertEquals(card.batchNo, item(receipt, "traceCode_label").valueText);
        assertEquals(GiftCardMenuActivity_.class.getName(), nextScreen().getComponent().getClassName());
    }

    /** With the transaction code kept for the fingerprint (Settings), the finger fills it in and the issue goes through. */
    @Test
    public void theFingerprintFillsTheKeptCodeForAnIssue() throws Exception {
        Activity typed = issue(null);
        // The transaction code is kept for the fingerprint only after the password screen exists;
        // that screen is then opened again from its own intent.
        ShadowFingerprintManager sensor = codeKeptForFingerprint(typed, "4321");
        screen(typed.getIntent());
        // The debit matches the typed-code path: the same 10,010,000 leaves the account.
        fingerprintSucceeds(sensor);
        assertEquals(250_000_000 - 10_010_000, customer().account(CURRENT).balance);
    }

    @Test
    public void anIssueOverTheDaysLimitIsRefused() throws Exception {
        Activity pass = issue(null);
        // The limit is lowered after the password screen is reached but before submitting, so the
        // server refuses: 5,000,000 is below the card's 10,000,000.
        customer().giftCardLimit.availableLimit = 5_000_000;
        click(pass, R.id.next);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("The gift cards are over your daily gift card limit"));
        // A refused issue debits nothing and adds no card to the four already present.
        assertEquals(250_000_000, customer().account(CURRENT).balance);
        assertEquals(4, server.state().giftCards.size());
    }

    @Test
    public void issuedBatchesShowTheirCardsAndResendTheSms() throws Exception {
        Activity detail = batch();
        // localizeNumbers turns the digits into the screen's locale, so the mobile compares as the
        // list shows it.
        assertTrue(PhoneHost.texts(detail.findViewById(R.id.recyclerView)).contains(AppHelper.localizeNumbers(detail, "09351112233")));
        // This resends the SMS of the first card in the batch; the send count becomes 2 and a new
        // text with the reference number reaches the same mobile.
        action(detail, 0, R.id.row_resend_sms);
        assertEquals(2, card("410020003001").smsCount);
        assertTrue(server.state().lastSms("09351112233").text.contains("410020003001"));
    }

    @Test
    public void theScheduledSmsMovesToAnotherDayAndHour() throws Exception {
        // The English UI is used here because pick expects the platform's date dialog in English;
        // position 1 is the batch's second card.
        Activity change = screen(action(batch(true), 1, R.id.row_edit_schedule));
        Calendar sms = inDays(3, 9);
        pick(change, sms);
        click(change, R.id.next);
        // The server keeps the new time as local(sms): three days ahead at 09:00.
        assertEquals(local(sms), card("410020003002").smsDateTime);
        assertTrue(change.isFinishing());
    }

    @Test
    public void theReceiversMobileChangesToAContactsNumber() throws Exception {
        Activity change = screen(action(batch(), 0, R.id.row_edit_mobile));
        // The provider answers every query with one row whose values are placed by position, so
        // the app's projection must list number, name and type in that order.
        ContentProvider contacts = new ContentProvider() {
            @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
                MatrixCursor rows = new MatrixCursor(columns);
                rows.addRow(new Object[]{"+98 912 765 4321", "Maryam", ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE});
                return rows;
            }
            @Override public boolean onCreate() { return true; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues v) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
        };
        // Registering under the contacts authority makes the resolver's query of the picked URI
        // land on the provider above.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
        click(change, R.id.contacts);
        Intent pick = shadowOf(change).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked row's id does not matter, since the provider ignores the URI.
        shadowOf(change).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")));
        phone.settle();
        click(change, R.id.next);
        // "+98 912 765 4321" is stored as "09127654321": spaces go and the country prefix becomes
        // a leading 0.
        assertEquals("09127654321", card("410020003001").mobile);
        assertTrue(server.state().lastSms("09127654321").text.contains("410020003001"));
        // Tapping OK on the success dialog is what finishes the screen.
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), text(change, "ok")));
        assertTrue(change.isFinishing());
    }

    @Test
    public void aCardIsSharedAsAnImage() throws Exception {
        // Shown in the window: the card is drawn from its laid-out views.
        Activity share = phone.start(action(batch(), 0, R.id.row_share));
        assertEquals("410020003001", text(share, R.id.text_gift_code));
        click(share, R.id.share_button);
        Intent chooser = shadowOf(phone.app).getNextStartedActivity();
        // Other activities may start before the share sheet, so intents are discarded until the
        // chooser appears.
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) {

            chooser = shadowOf(phone.app).getNextStartedActivity();
        }
        // The chooser wraps the real send intent, which carries the card drawn as a PNG stream.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aCardIsClaimedByItsCodeWithTheSmsCode() throws Exception {
        // claim stops on the OTP screen after the code is typed and the terms are accepted.
        Activity otp = claim("520030004001");
        ((EditText) otp.findViewById(R.id.edit_text_otp)).setText(otpSent());
        click(otp, R.id.next);
        // The claimed card gets the logged-in customer as its receiver and status "0".
        assertEquals("sara.ahmadi", card("520030004001").receiver);
        assertEquals("0", card("520030004001").status);
        Activity preview = screen(nextScreen());
        assertEquals("نوروز پیروز", text(preview, R.id.text_gift_card));
    }

    @Test
    public void aClaimWithAWrongSmsCodeIsRefused() throws Exception {
        // The next line types whichever of 99999 and 11111 differs from the code sent, so the code
        // is wrong in every case.
        Activity otp = claim("520030004001");
        ((EditText) otp.findViewById(R.id.edit_text_otp)).setText("99999".equals(otpSent()) ? "11111" : "99999");
        click(otp, R.id.next);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Wrong verification code"));
        // After a refusal the card still has no receiver.
        assertEquals(null, card("520030004001").receiver);
    }

    @Test
    public void myCardsShowTheirDetailAndLastTransactions() throws Exception {
        Activity detail = receivedCard();
        // startsWith is used because the currency unit follows the amount.
        assertTrue(text(detail, R.id.balance).startsWith(AppHelper.localizeNumbers(detail, "3,500,000")));
        assertEquals(text(detail, "gift_card_status_active"), text(detail, R.id.text_status));
        click(detail, R.id.row_last_trans);
        Activity last = screen(nextScreen());
        // The last-transactions list of the received card holds two rows.
        assertEquals(2, ((RecyclerView) last.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void aCardsFullStatement() throws Exception {
        Activity detail = receivedCard();
        click(detail, R.id.row_full_trans);
        Activity full = screen(nextScreen());
        RecyclerView rows = full.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(PhoneHost.texts(rows).contains("خرید رستوران"));
    }

    @Test
    public void aReceivedCardsSecondPasswordIsSetWithTheSmsCode() throws Exception {
        Activity detail = receivedCard();
        click(detail, R.id.row_pass_management);
        Activity change = screen(nextScreen());
        ((EditText) change.findViewById(R.id.edit_text_pass)).setText("246810");
        ((EditText) change.findViewById(R.id.edit_text_repeat_pass)).setText("246810");
        click(change, R.id.next);
        Activity otp = screen(nextScreen());
        ((EditText) otp.findViewById(R.id.edit_text_otp)).setText(otpSent());
        click(otp, R.id.next);
        // The new second password is set only after the SMS code is confirmed.
        assertEquals("246810", card("520030004002").secondPin);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(otp, "gift_card_second_password_change_success")));
    }

    @Test
    public void aReceivedCardIsBlockedWithTheSmsCode() throws Exception {
        Activity detail = receivedCard();
        click(detail, R.id.row_temporary_block);
        // The block row opens a confirmation dialog; its submit button leads to the OTP screen.
        assertTrue(PhoneHost.tap(phone.dialog().findViewById(R.id.btn_submit)));
        phone.settle();
        Activity otp = screen(nextScreen());
        ((EditText) otp.findViewById(R.id.edit_text_otp)).setText(otpSent());
        click(otp, R.id.next);
        // The blocked card's status becomes "5".
        assertEquals("5", card("520030004002").status);
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(otp, "gift_card_block_success")));
    }

    /**
     * The issue flow up to the transaction code: one card of 10,000,000 to 09351234567, its SMS now or (in English)
     * scheduled at the day and hour given; the code typed.
     */
    private Activity issue(Calendar sms) throws Exception {
        // The UI switches to English only when an SMS is scheduled, because pick needs the English
        // date dialog.
        Activity list = issueList(sms != null);
        // toCreate is kept so the create screen's result can be handed back to the list at the
        // end.
        Intent toCreate = nextScreen();
        Activity create = screen(toCreate);
        click(create, R.id.next);
        tapItem(create, R.id.recycler, 0);
        tapItem(create, R.id.recycler, 1);
        // click always returns true, so the preview intent is always read; it must carry the card
        // text.
        Intent preview = click(create, R.id.btn_preview) ? nextScreen() : null;
        assertEquals("تولدت مبارک", preview.getStringExtra("cardText"));
        click(create, R.id.next);
        ((EditText) create.findViewById(R.id.edit_text_phone_number)).setText("09351234567");
        if (sms != null) {
            ((CompoundButton) create.findViewById(R.id.switch_timing_sms)).setChecked(true);
            pick(create, sms);
        }
        click(create, R.id.next);
        // Submitting the confirmation dialog finishes the create screen with its result.
        assertTrue(PhoneHost.tap(phone.dialog().findViewById(R.id.btn_submit)));
        assertTrue(create.isFinishing());
        // The create screen's result code and intent are delivered to the list by hand, as its
        // activity result.
        shadowOf(list).receiveResult(toCreate, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        phone.settle();
        click(list, R.id.confirm);
        Activity confirm = screen(nextScreen());
        // The total is 10,000,000 plus 10,000, shown with localized digits and the currency unit.
        assertEquals(AppHelper.localizeDigits(confirm, "10,010,000") + " " + text(confirm, "irr"), text(confirm, R.id.total_amount));
        click(confirm, R.id.confirm);
        // The code is typed but not submitted; callers tap next or use the fingerprint.
        Activity pass = screen(nextScreen());
        ((EditText) pass.findViewById(R.id.second_code)).setText("4321");
        return pass;
    }

    /** The issued batches from the menu, the seed batch's cards. */
    private Activity batch() throws Exception {
        return batch(false);
    }

    /**
     * Opens the detail of the first batch in the issued history.
     */
    private Activity batch(boolean english) throws Exception {
        Activity menu = menu(english);
        click(menu, R.id.row_history_issuing_virtual_gift_cards);
        Activity history = screen(nextScreen());
        tapItem(history, R.id.recyclerView, 0, R.id.btn_detail);
        return screen(nextScreen());
    }

    /** Opens the actions sheet of a card of the batch and taps the row; returns the screen asked for, if any. */
    private Intent action(Activity detail, int card, int row) throws Exception {
        // The card row's detail button opens an action sheet dialog; the given row is tapped
        // inside it.
        tapItem(detail, R.id.recyclerView, card, R.id.btn_detail);
        assertTrue(PhoneHost.tap(phone.dialog().findViewById(row)));
        phone.settle();
        return nextScreen();
    }

    /** The code typed on the receive screen, its terms accepted: the OTP screen. */
    private Activity claim(String code) throws Exception {
        Activity menu = menu();
        click(menu, R.id.row_receive_new_virtual_gift_card);
        Activity receive = screen(nextScreen());
        ((EditText) receive.findViewById(R.id.edit_text_unique_code)).setText(code);
        click(receive, R.id.next);
        // The terms dialog must be submitted before the OTP screen opens.
        assertTrue(PhoneHost.tap(phone.dialog().findViewById(R.id.btn_submit)));
        phone.settle();
        return screen(nextScreen());
    }

    /** My gift cards from the menu, the one received: its detail. */
    private Activity receivedCard() throws Exception {
        Activity menu = menu();
        click(menu, R.id.row_my_gift_cards);
        Activity mine = screen(nextScreen());
        // Id 0 makes tapItem tap the whole first item.
        tapItem(mine, R.id.recyclerView, 0, 0);
        return screen(nextScreen());
    }

    /** Picks the day (the platform's date dialog, in English) and the hour (the app's hour sheet) of an SMS. */
    private void pick(Activity screen, Calendar sms) throws Exception {
        click(screen, R.id.text_date);
        DatePickerDialog date = (DatePickerDialog) phone.dialog();
        // Calendar months are zero-based, as updateDate expects, so the values pass through
        // unchanged.
        date.updateDate(sms.get(Calendar.YEAR), sms.get(Calendar.MONTH), sms.get(Calendar.DAY_OF_MONTH));
        assertTrue(PhoneHost.tap(date.getButton(DialogInterface.BUTTON_POSITIVE)));
        phone.settle();
        click(screen, R.id.text_time);
        View sheet = null;
        // Of the dialogs shown, the last one still showing that holds a NumberPicker is taken as
        // the hour sheet.
        for (android.app.Dialog shown : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && numberPicker(shown.getWindow().getDecorView()) != null) {
                sheet = shown.getWindow().getDecorView();
            }
        }
        // HOUR_OF_DAY gives 0 to 23, used directly as the picker's value.
        numberPicker(sheet).setValue(sms.get(Calendar.HOUR_OF_DAY));
        assertTrue(PhoneHost.tap(sheet, text(screen, "ok")));
        phone.settle();
    }

    /**
     * Depth-first search that returns the first NumberPicker in child order, or null when there is
     * none; a null view is not a ViewGroup, so it also gives null.
     */
    private static NumberPicker numberPicker(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = numberPicker(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Adding days rolls over months and years; for example, January 30 plus 2 gives February 1.
     */
    private static Calendar inDays(int days, int hour) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 0);
        return day;
    }

    /** The time as the server keeps it. */
    private static String local(Calendar time) {
        // Calendar months start at 0, so 1 is added; minutes are forced to 0, so inDays(2, 10)
        // prints as a date followed by T10:00.
        return LocalDateTime.of(time.get(Calendar.YEAR), time.get(Calendar.MONTH) + 1, time.get(Calendar.DAY_OF_MONTH), time.get(Calendar.HOUR_OF_DAY), 0).toString();
    }

    /** The code in the newest SMS to the customer. */
    private String otpSent() {
        String text = server.state().lastSms(customer().mobile).text;
        // The code is taken as the text after the last space; with no space, lastIndexOf gives -1
        // and the whole text is returned.
        return text.substring(text.lastIndexOf(' ') + 1);
    }

    private BankState.GiftCard card(String referenceNo) {
        // Returns the first card with that reference number and throws NoSuchElementException when
        // none matches.
        return server.state().giftCards.stream().filter(card -> card.referenceNo.equals(referenceNo)).findFirst().orElseThrow();
    }

    private Activity menu() throws Exception {
        return menu(false);
    }

    /**
     * From the accounts screen: More in the footer (shown in the window, as MoreTest does), in English if asked (its
     * language row), its gift card tile.
     */
    private Activity menu(boolean english) throws Exception {
        Activity accounts = loggedIn().get();
        // Settling before tapping the footer lets the accounts screen finish its server calls.
        phone.settle();
        assertTrue(PhoneHost.tap(accounts.findViewById(R.id.f_mor)));
        MoreActivity_ more = more(nextScreen());
        if (english) {
            // Tapping the language row labelled "فارسی" opens the language list.
            assertTrue(PhoneHost.tap(more.getWindow().getDecorView(), "فارسی"));
            Activity languages = phone.start(nextScreen());
            assertTrue(PhoneHost.tap(languages.getWindow().getDecorView(), "EN"));
            // Choosing EN restarts More; this waits up to five seconds for the intent that restart
            // starts.
            more = more((Intent) phone.awaitRequest(Duration.ofSeconds(5)));
        }
        // The tile's label depends on the language chosen above.
        assertTrue(PhoneHost.tap(more.getWindow().getDecorView(), english ? "Gift cards" : "کارت هدیه"));
        return screen(nextScreen());
    }

    private MoreActivity_ more(Intent toMore) throws Exception {
        MoreActivity_ more = (MoreActivity_) phone.start(toMore);
        // Its tiles show with the banners, once their images are fetched and drawn (MoreTest.show).
        while (more.contentView.getVisibility() != View.VISIBLE || more.getWindow().getDecorView().isLayoutRequested()) {
            // Picasso's download executor is read by reflection so its pending work can be
            // watched.
            ThreadPoolExecutor images = (ThreadPoolExecutor) field(field(Picasso.get(), "dispatcher"), "service");
            // Polling stops after three rounds in a row with no active or queued download, or
            // after 1000 rounds, about 20 seconds with the 20 ms sleeps.
            for (int quiet = 0, wait = 0; quiet < 3 && wait < 1000; wait++) {
                quiet = images.getActiveCount() > 0 || !images.getQueue().isEmpty() ? 0 : quiet + 1;
                // Idling the main looper on each round lets fetched images reach their views.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            phone.settle();
            // Running one frame delay of the Choreographer lets a layout pass happen before
            // visibility is checked again.
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
        return more;
    }

    /** Menu, onboarding (the limit), the account: the card list, which asks for its first card. */
    private Activity issueList(boolean english) throws Exception {
        Activity menu = menu(english);
        click(menu, R.id.row_issuing_virtual_gift_card);
        Activity onBoarding = screen(nextScreen());
        assertTrue(text(onBoarding, R.id.text_on_boarding).contains(AppHelper.localizeNumbers(onBoarding, "100,000,000")));
        click(onBoarding, R.id.next);
        Activity account = screen(nextScreen());
        // The first account in the list is chosen by tapping the first child of the content view.
        assertTrue(PhoneHost.tap(((ViewGroup) account.findViewById(R.id.content)).getChildAt(0)));
        return screen(nextScreen());
    }

    /** Opens the screen the intent names and lets its server calls answer. */
    private Activity screen(Intent intent) throws Exception {
        Activity screen = open(intent).get();
        phone.settle();
        return screen;
    }

    /**
     * It returns true so the call can sit inside an expression, as in issue.
     */
    private boolean click(Activity screen, int id) throws Exception {
        assertTrue(PhoneHost.tap(screen.findViewById(id)));
        phone.settle();
        return true;
    }

    private void tapItem(Activity screen, int list, int position) throws Exception {
        tapItem(screen, list, position, 0);
    }

    /** Taps an item of a list (or the view of the id in it). */
    private void tapItem(Activity screen, int list, int position, int id) throws Exception {
        // Only items already laid out have a view holder at that position.
        View item = ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
        assertTrue(PhoneHost.tap(id == 0 ? item : item.findViewById(id)));
        phone.settle();
    }

    private static ReceiptItem item(Activity receipt, String label) {
        for (ReceiptItem item : ((ReceiptActivity) receipt).items) {
            // Receipt rows are matched by their localized label text, not by resource key.
            if (item.primaryText.equals(AppHelper.getLocalizedString(receipt, label))) {
                return item;
            }
        }
        // When no row matches, the error lists every row of the receipt.
        throw new AssertionError(label + " " + ((ReceiptActivity) receipt).items);
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private static String text(Activity screen, int id) {
        return ((android.widget.TextView) screen.findViewById(id)).getText().toString();
    }
}
