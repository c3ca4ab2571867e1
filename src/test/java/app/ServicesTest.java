/*
 * Robolectric tests that drive the More screen's services through their screens, then check both
 * what the UI shows and what the in-process bank server's state (server.state(), customer()) holds
 * afterwards. Each test seeds or reads that state and opens its entry screen through fromMore,
 * fromArcMenu or an explicit intent. It then steps from screen to screen by tapping a view and
 * opening the intent nextScreen returns. phone.settle follows most taps so the screens' server
 * calls finish before anything is asserted. The private helpers at the end read receipt items, lay
 * out list rows, fire spinner selections and total the amounts that active advocacy plans block on
 * an account.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import bankserver.BankState;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.banking.mobile.client.ui.advocacy.AdvocacyAccountSelectActivity;
import app.branch.atmlist.BranchViewHolder;
import app.common.net.BankApi;
import app.prefs.Prefs;
import app.ralvovia.ui.RalvoviaOnBoardingFragment;
import app.receipt.ReceiptActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.model.dto.ReceiptItem;
import ir.lorvilor.www.meb_bank.model.output.inner.OutBranchAtmInner;
import ir.lorvilor.www.meb_bank.ui.ReprintActivity_;
import ir.lorvilor.www.meb_bank.ui.advocacyAccount.AdvocacyAccountActivity_;
import ir.lorvilor.www.meb_bank.ui.atmAndBranch.BranchesAtmActivity_;
import ir.lorvilor.www.meb_bank.ui.editRalvovia.EditRalvoviaAccountActivity_;
import ir.lorvilor.www.meb_bank.ui.polPay.PolPayMenuActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowFingerprintManager;

/**
 * The services of More (reprint, branches and ATMs, Pol-Pay, advocacy accounts, Sejam's default Sheba), each opened by the intent its More tile
 * sends (MoreTest taps every tile to its route), and a payment's receipt saved to the gallery; against the bank server.
 */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends BankAppTest {
    /**
     * CURRENT is the customer's account number in its displayed form, used to find account rows by
     * tag or text and to query server state; ALI is the destination account number of the transfer
     * seeded for reprint.
     */
    static final String CURRENT = "0101/11/456/7001", ALI = "020110123000045678";

    /**
     * Seeds one internal transfer on the server, then checks that Reprint's first row lists it
     * with the recipient's name and that tapping it opens a receipt whose trace code is the
     * transfer's tranid.
     */
    @Test
    public void reprintListsTheTransfersOfAKindAndShowsAReceipt() throws Exception {
        BankState.Transfer done = new BankState.Transfer();
        done.tranid = "5550001111";
        done.type = "internal";
        done.source = CURRENT;
        done.dest = ALI;
        done.amount = 30_000_000;
        // withNano(0) drops the fraction of a second, so the ISO text ends in whole seconds:
        // yesterday at 10:15:30.123 becomes "...T10:15:30".
        done.date = LocalDateTime.now().minusDays(1).withNano(0).toString();
        // The transfer is added to the server state before the screen opens, so the list the
        // reprint screen fetches already contains it.
        customer().transfers.add(done);
        Activity reprint = fromMore(ReprintActivity_.class);
        // The customer's supply-chain credit line shows its row.
        assertEquals(View.VISIBLE, reprint.findViewById(R.id.row6).getVisibility());
        assertTrue(PhoneHost.tap(reprint.findViewById(R.id.row1)));
        // On the phone's window: the rows are posted to the list's view.
        Activity list = open(nextScreen()).get();
        phone.settle();
        LinearLayout rows = list.findViewById(R.id.container);
        assertEquals(1, rows.getChildCount());
        List<String> texts = PhoneHost.texts(rows.getChildAt(0));
        // The expected text is the localized "to_nameof" label directly followed by the
        // recipient's name; the row's texts are the assertion message, so a failure shows what was
        // there.
        assertTrue(texts.toString(), texts.contains(text(list, "to_nameof") + "Ali Rezaei"));
        assertTrue(PhoneHost.tap(rows.getChildAt(0)));
        Activity receipt = open(nextScreen()).get();
        phone.settle();
        // item looks the receipt row up by its localized label, and its value must equal the
        // transfer id seeded above.
        assertEquals(done.tranid, item(receipt, "traceCode_label").valueText);
    }

    /** Reprint's supply-chain row: the credit line's invoice payments; a row opens its receipt. */
    @Test
    public void reprintListsTheSupplyChainPayments() throws Exception {
        // The customer's first distributor supplies both the account that takes the debit and the
        // invoice list that the supply-chain row reads.
        BankState.Distributor distributor = customer().distributors.get(0);
        BankState.Transaction paid = new BankState.Transaction();
        // The transaction key is the invoice's tranid with a "-DR" suffix, so the debit and the
        // invoice added below share the id "7770001111" that the receipt is expected to show.
        paid.trankey = "7770001111-DR";
        paid.type = "DR";
        paid.amount = 4_000_000;
        paid.date = LocalDateTime.now().minusDays(1).withNano(0).toString();
        customer().account(distributor.account).transactions.add(paid);
        // The invoice is a Jackson node whose amount equals the debit, with a due date of now in
        // epoch milliseconds and the tranid that links it to the transaction.
        distributor.invoices.add(JsonNodeFactory.instance.objectNode().put("amount", 4_000_000).put("dueDate", System.currentTimeMillis()).put("tranid", "7770001111"));
        Activity reprint = fromMore(ReprintActivity_.class);
        assertTrue(PhoneHost.tap(reprint.findViewById(R.id.row6)));
        Activity list = open(nextScreen()).get();
        phone.settle();
        LinearLayout rows = list.findViewById(R.id.container);
        assertEquals(1, rows.getChildCount());
        assertTrue(PhoneHost.texts(rows.getChildAt(0)).contains(text(list, "to_nameof") + "Alborz Distribution"));
        assertTrue(PhoneHost.tap(rows.getChildAt(0)));
        Activity receipt = open(nextScreen()).get();
        phone.settle();
        // The receipt's trace code is the invoice's tranid, without the "-DR" suffix of the
        // transaction key.
        assertEquals("7770001111", item(receipt, "traceCode_label").valueText);
    }

    /** A bill paid from the arc menu (as BillTest pays it) with the setting to save receipts on: the receipt's image goes to the gallery. */
    @Test
    public void aPaymentsReceiptIsSavedToTheGalleryWhenTheSettingIsOn() throws Exception {
        Activity bill = fromArcMenu("bill");
        // The auto-save setting is written to Prefs before the payment, so it is already on when
        // the receipt screen opens.
        new Prefs(phone.app).getAutoSaveGallery().put(true);
        // The account row is found by its text, which the screen shows with localized digits, so
        // CURRENT goes through AppHelper.localizeNumbers first.
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.container), AppHelper.localizeNumbers(bill, CURRENT)));
        phone.settle();
        ((EditText) bill.findViewById(R.id.bill)).setText(BillTest.BILL);
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.next)));
        phone.settle();
        ((EditText) bill.findViewById(R.id.payid)).setText(BillTest.PAY);
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.next)));
        phone.settle();
        // A third tap on next with nothing typed, then the second code "4321" and a fourth tap,
        // carry the bill through to its receipt with BillTest's numbers.
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.next)));
        phone.settle();
        ((EditText) bill.findViewById(R.id.second_code)).setText("4321");
        assertTrue(PhoneHost.tap(bill.findViewById(R.id.next)));
        phone.settle();
        // The receipt on the phone's window: it draws itself into the image it saves.
        Activity receipt = open(nextScreen()).get();
        // Advancing the main looper 20 ms runs the work the receipt posts with a delay, so the
        // image insert has happened before the content resolver's records are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        phone.settle();
        // ShadowContentResolver records each insert; the first must target MediaStore's external
        // images collection, the one the gallery shows.
        List<ShadowContentResolver.InsertStatement> saved = shadowOf(phone.app.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.get(0).getUri());
    }

    /**
     * Places the phone at a fixed GPS position, then checks the branch and ATM lists in the bank's
     * order and again sorted by distance after the filter tap, and the nearest branch's distance
     * text, dial intent and navigation intent.
     */
    @Test
    public void branchesNearMeByDistanceFromThePhoneWithCallAndNavigate() throws Exception {
        Activity home = loggedIn().get();
        phone.settle();
        // The phone stands in Tajrish.
        shadowOf(phone.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = phone.app.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(35.8000);
        here.setLongitude(51.4300);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        // The screen is opened by an explicit intent from the accounts screen; its branch and ATM
        // fragments are read directly below.
        BranchesAtmActivity_ screen = (BranchesAtmActivity_) open(new Intent(home, BranchesAtmActivity_.class)).get();
        phone.settle();
        // The bank's order first (its priorities), each with its distance from the phone.
        assertEquals(List.of("Vanak branch", "Tajrish branch", "Azadi branch"), titles(screen.branchFragment.branches));
        assertEquals(List.of("Azadi branch", "Vanak branch", "Milad Tower ATM"), titles(screen.atmFragment.branches));
        assertTrue(PhoneHost.tap(screen.branchFragment.filterButton));
        phone.settle();
        // After the filter tap, both lists run nearest first from the phone, and the button's text
        // switches to the "show_all" string.
        assertEquals(List.of("Tajrish branch", "Vanak branch", "Azadi branch"), titles(screen.branchFragment.branches));
        assertEquals(List.of("Vanak branch", "Milad Tower ATM", "Azadi branch"), titles(screen.atmFragment.branches));
        assertEquals(text(screen, "show_all"), screen.branchFragment.filterText.getText().toString());

        // The nearest branch's row: its distance, call and navigate.
        RecyclerView list = screen.branchFragment.locationList;
        BranchViewHolder row = (BranchViewHolder) list.findViewHolderForAdapterPosition(0);
        float[] metres = new float[1];
        // The expected text uses the platform's own distance from the phone's position to the
        // nearest branch's coordinates, rounded and followed by the localized "meter" string; a
        // result of 572.6 m would become "573 " plus that string, with its digits localized.
        Location.distanceBetween(35.8000, 51.4300, 35.8040, 51.4340, metres);
        assertEquals(AppHelper.localizeDigits(screen, Math.round(metres[0]) + " " + text(screen, "meter")), row.distanceText.getText().toString());
        // nextScreen takes the intent already queued, so the getNextStartedActivity below returns
        // what the call tap starts.
        nextScreen();
        assertTrue(PhoneHost.tap(row.callButton));
        Intent dial = shadowOf(phone.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL with the branch's number as a tel: URI opens the dialer filled in, without
        // placing the call.
        assertEquals(Uri.parse("tel:02122713344"), dial.getData());
        assertTrue(PhoneHost.tap(row.navigationButton));
        Intent chooser = shadowOf(phone.app).getNextStartedActivity();
        // The navigation tap starts a chooser, and the geo intent it offers travels as the
        // chooser's EXTRA_INTENT.
        Intent geo = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The geo URI gives the branch's latitude and longitude both as the map position and as
        // the query, labelled "Location".
        assertEquals(Uri.parse("geo:35.804,51.434?q=35.804,51.434(Location)"), geo.getData());
    }

    /**
     * Walks Pol-Pay registration from the empty managing screen through onboarding, account choice
     * and contact choices, then checks the record the server stored and that the managing screen
     * now lists the account.
     */
    @Test
    public void polPayRegistersAnAccountWithTheContactDetailsChosen() throws Exception {
        Activity menu = fromMore(PolPayMenuActivity_.class);
        assertTrue(PhoneHost.tap(menu.findViewById(R.id.row_activate_and_manage)));
        Activity manage = open(nextScreen()).get();
        phone.settle();
        // Nothing registered yet: onboarding.
        assertTrue(manage.isFinishing());
        Activity onboarding = open(nextScreen()).get();
        assertTrue(PhoneHost.tap(onboarding.findViewById(R.id.btn_activate)));
        Activity accounts = open(nextScreen()).get();
        phone.settle();
        // Account rows are tagged with their account number, so findViewWithTag picks the CURRENT
        // row whatever its position.
        assertTrue(PhoneHost.tap(accounts.findViewById(R.id.content).findViewWithTag(CURRENT)));
        Activity contact = open(nextScreen()).get();
        phone.settle();
        // Each choose fires the spinner's listener at once; postal code index 2 is the choice
        // whose value 1591634711 the confirm screen and the server record must carry.
        choose(contact.findViewById(R.id.phoneSpinner), 1);
        choose(contact.findViewById(R.id.emailSpinner), 1);
        choose(contact.findViewById(R.id.postalCodeSpinner), 2);
        assertTrue(PhoneHost.tap(contact.findViewById(R.id.confirmButton)));
        Intent toConfirm = nextScreen();
        // If no screen follows the confirm tap, the failure message is the text of whatever dialog
        // is showing.
        assertNotNull(shown(), toConfirm);
        Activity confirm = open(toConfirm).get();
        assertTrue(PhoneHost.texts(confirm.findViewById(R.id.postalCodeRow)).contains(AppHelper.localizeDigits(confirm, "1591634711")));
        assertTrue(PhoneHost.tap(confirm.findViewById(R.id.confirmButton)));
        phone.settle();
        Activity result = open(nextScreen()).get();
        BankState.Customer sara = customer();
        assertEquals(1, sara.polPayAccounts.size());
        // Fields are read with Jackson's path, so an absent field reads as an empty string and
        // fails the comparison instead of throwing.
        assertEquals(CURRENT, sara.polPayAccounts.get(0).path("accountNo").asText());
        assertEquals("1591634711", sara.polPayAccounts.get(0).path("postalCode").asText());
        // The stored phone number is the customer's mobile, the value picked at phoneSpinner index
        // 1.
        assertEquals(sara.mobile, sara.polPayAccounts.get(0).path("phoneNumber").asText());

        // Back to the registered accounts, which now list it.
        assertTrue(PhoneHost.tap(result.findViewById(R.id.btn_return)));
        manage = open(nextScreen()).get();
        phone.settle();
        assertTrue(PhoneHost.texts(manage.findViewById(R.id.listContainer)).contains(AppHelper.localizeDigits(manage, CURRENT)));
    }

    /**
     * planDetail reaches the seeded account's plan list; the receipt button on its first plan must
     * open a receipt naming that plan and showing its id.
     */
    @Test
    public void advocacyAccountsListTheirActivePlansAndAPlansReceipt() throws Exception {
        AdvocacyAccountSelectActivity plans = planDetail();
        assertTrue(PhoneHost.tap(row(plans.accountsList, 0).itemView.findViewById(R.id.btn_receipt)));
        phone.settle();
        Activity receipt = open(nextScreen()).get();
        assertEquals("Parking fines", item(receipt, "advocacy_account_title_of_plan").secondaryText);
        // The id is compared in localized digits because the receipt shows it that way.
        assertEquals(AppHelper.localizeNumbers(receipt, "7001"), item(receipt, "advocacy_account_receipt_id").valueText);
    }

    /** The accounts and the organisations still come when the account list is not cached (a pull-to-refresh or a saved beneficiary clears it). */
    @Test
    public void advocacyAccountsAndOrganisationsShowWithNoAccountListCached() throws Exception {
        Activity home = loggedIn().get();
        phone.settle();
        BankApi.clearCache();
        AdvocacyAccountActivity_ list = (AdvocacyAccountActivity_) open(new Intent(home, AdvocacyAccountActivity_.class)).get();
        phone.settle();
        assertTrue(PhoneHost.texts(row(list.accountsList, 0).itemView).contains(AppHelper.localizeNumbers(list, CURRENT)));
        assertTrue(PhoneHost.tap(list.findViewById(R.id.fab_add_account)));
        Activity add = open(nextScreen()).get();
        phone.settle();
        // A spinner count above zero means the add screen filled its organisation list even though
        // no account list was cached.
        assertTrue(((Spinner) add.findViewById(R.id.spinner)).getCount() > 0);
    }

    @Test
    public void activatingAPlanBlocksItsAmountOnTheAccount() throws Exception {
        // Adds a plan through the add screen (organisation, licence, account, confirm, second
        // code), then requires the server to hold the new plan and block its amount on CURRENT.
        AdvocacyAccountActivity_ list = (AdvocacyAccountActivity_) fromMore(AdvocacyAccountActivity_.class);
        assertTrue(PhoneHost.tap(list.findViewById(R.id.fab_add_account)));
        Activity add = open(nextScreen()).get();
        phone.settle();
        // The organisation, then its licence "Toll roads", then the first account that can take it.
        choose(add.findViewById(R.id.spinner), 0);
        // The same recycler lists licences first and accounts after a licence is tapped, so row is
        // called again after that tap instead of reusing this holder.
        RecyclerView.ViewHolder tolls = row(add.findViewById(R.id.recycler), 1);
        assertEquals("Toll roads", ((TextView) tolls.itemView.findViewById(R.id.title)).getText().toString());
        assertTrue(PhoneHost.tap(tolls.itemView));
        phone.settle();
        assertTrue(PhoneHost.tap(row(add.findViewById(R.id.recycler), 0).itemView));
        phone.settle();
        assertEquals(AppHelper.localizeNumbers(add, CURRENT), ((TextView) add.findViewById(R.id.account_number)).getText().toString());
        assertTrue(PhoneHost.tap(add.findViewById(R.id.btn_confirm)));
        phone.settle();
        ((EditText) add.findViewById(R.id.second_code)).setText("4321");
        assertTrue(PhoneHost.tap(add.findViewById(R.id.next)));
        phone.settle();
        Activity receipt = open(nextScreen()).get();
        // The new plan is appended after the plan already at index 0, so it is read at index 1.
        ObjectNode plan = customer().advocacyPlans.get(1);
        assertEquals(9002, plan.path("licenseNo").asLong());
        assertEquals(CURRENT, plan.path("accountNo").asText());
        // advocacyBlocked sums every uncanceled plan on CURRENT, so 7,000,000 covers the new
        // plan's block together with any plan already on that account.
        assertEquals(7_000_000, advocacyBlocked(CURRENT));
        // The receipt's plan title joins the organisation name and the licence name with a hyphen.
        assertEquals("Tehran Municipality-Toll roads", item(receipt, "advocacy_account_title_of_plan").secondaryText);
    }

    /** A licence that none of the accounts can take says so when tapped. */
    @Test
    public void aLicenceNoAccountCanTakeSaysSo() throws Exception {
        AdvocacyAccountActivity_ list = (AdvocacyAccountActivity_) fromMore(AdvocacyAccountActivity_.class);
        // Setting both accounts to 40,000,000 after the list opens and before the add screen is
        // what leaves no account able to take the licence tapped below.
        customer().account(CURRENT).balance = 40_000_000;
        customer().account("0201/10/456/7002").balance = 40_000_000;
        assertTrue(PhoneHost.tap(list.findViewById(R.id.fab_add_account)));
        Activity add = open(nextScreen()).get();
        phone.settle();
        // Organisation index 1 lists the licence tapped at row 0; tapping it shows a dialog rather
        // than opening a screen.
        choose(add.findViewById(R.id.spinner), 1);
        assertTrue(PhoneHost.tap(row(add.findViewById(R.id.recycler), 0).itemView));
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(add, "advocacy_account_empty_account_message")));
    }

    /**
     * Cancels the seeded plan with the second code, then checks the success dialog, the server's
     * canceled flag and that nothing stays blocked on CURRENT.
     */
    @Test
    public void cancellingAPlanReleasesItsBlockedAmount() throws Exception {
        AdvocacyAccountSelectActivity plans = planDetail();
        assertTrue(PhoneHost.tap(row(plans.accountsList, 0).itemView.findViewById(R.id.btn_cancel)));
        // The cancel button first asks in a dialog; the second-code screen opens only after
        // btn_confirm is tapped there.
        assertTrue(PhoneHost.tap(phone.dialog().findViewById(R.id.btn_confirm)));
        Activity cancel = open(nextScreen()).get();
        ((EditText) cancel.findViewById(R.id.second_code)).setText("4321");
        assertTrue(PhoneHost.tap(cancel.findViewById(R.id.next)));
        phone.settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(cancel, "advocacy_account_cancel_success_message")));
        assertTrue(customer().advocacyPlans.get(0).path("canceled").asBoolean());
        // With its only active plan canceled, the account's blocked total falls from the 5,000,000
        // that planDetail asserts to 0.
        assertEquals(0, advocacyBlocked(CURRENT));
    }

    /**
     * Same cancel path, but codeKeptForFingerprint stores "4321" and fingerprintSucceeds supplies
     * it, so nothing is typed before the plan reads as canceled.
     */
    @Test
    public void theFingerprintFillsTheKeptCodeToCancelAPlan() throws Exception {
        AdvocacyAccountSelectActivity plans = planDetail();
        ShadowFingerprintManager sensor = codeKeptForFingerprint(plans, "4321");
        assertTrue(PhoneHost.tap(row(plans.accountsList, 0).itemView.findViewById(R.id.btn_cancel)));
        assertTrue(PhoneHost.tap(phone.dialog().findViewById(R.id.btn_confirm)));
        open(nextScreen());
        fingerprintSucceeds(sensor);
        assertTrue(customer().advocacyPlans.get(0).path("canceled").asBoolean());
    }

    /**
     * Changes the default Sheba: fee notice, charged account, transaction code, new Sheba from the
     * customer's list and the SMS one-time code; then checks the success dialog, the stored Sheba
     * and the charged fee.
     */
    @Test
    public void sejamsDefaultShebaChangesWithTheSmsCodeAndItsFeeIsCharged() throws Exception {
        String deposit = "IR550780000000201234567002";
        Activity sejam = fromMore(EditRalvoviaAccountActivity_.class);
        // The fee, then the account to charge, the transaction code, the new Sheba (one of the customer's), the SMS code.
        RalvoviaOnBoardingFragment fees = (RalvoviaOnBoardingFragment) ((AppCompatActivity) sejam).getSupportFragmentManager().findFragmentById(R.id.container);
        // The onboarding fragment lists exactly one fee description, and its 50,000 is the fee
        // deducted at the end.
        assertEquals(List.of("Sejam default Sheba change: 50,000 ریال"), fees.descriptions);
        assertTrue(PhoneHost.tap(sejam.findViewById(R.id.next)));
        phone.settle();
        assertTrue(PhoneHost.tap(sejam.findViewById(R.id.content).findViewWithTag(CURRENT)));
        phone.settle();
        ((EditText) sejam.findViewById(R.id.second_code)).setText("4321");
        assertTrue(PhoneHost.tap(sejam.findViewById(R.id.next)));
        phone.settle();
        ViewGroup shebas = sejam.findViewById(R.id.content);
        // Every child of the Sheba list whose texts contain the deposit's localized form is
        // tapped; the loop does not stop at the first match.
        for (int i = 0; i < shebas.getChildCount(); i++) {
            if (PhoneHost.texts(shebas.getChildAt(i)).contains(AppHelper.localizeNumbers(sejam, deposit))) {
                assertTrue(PhoneHost.tap(shebas.getChildAt(i)));
            }
        }
        phone.settle();
        // The code comes from the last SMS the server sent to the customer's mobile.
        String sms = server.state().lastSms(customer().mobile).text;
        ((EditText) sejam.findViewById(R.id.edit_text_otp)).setText(sms.substring(sms.length() - 5));
        assertTrue(PhoneHost.tap(sejam.findViewById(R.id.next)));
        phone.settle();
        assertTrue(shown(), PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(sejam, "change_sheba_success")));
        assertEquals(deposit, customer().sejamSheba);
        // The balance must be 250,000,000 less the 50,000 fee, i.e. 249,950,000, so the fee is
        // taken exactly once.
        assertEquals(250_000_000 - 50_000, customer().account(CURRENT).balance);
    }

    /** More's advocacy accounts: the seed's account with its plan; tapping it shows its plans. */
    private AdvocacyAccountSelectActivity planDetail() throws Exception {
        // Before any step, the seeded plans block 5,000,000 on CURRENT; the cancel test relies on
        // this starting total.
        assertEquals(5_000_000, advocacyBlocked(CURRENT));
        AdvocacyAccountActivity_ list = (AdvocacyAccountActivity_) fromMore(AdvocacyAccountActivity_.class);
        RecyclerView.ViewHolder account = row(list.accountsList, 0);
        // The row's texts, in order: the account title, the localized account number and "1".
        assertEquals(List.of("Current account", AppHelper.localizeNumbers(list, CURRENT), "1"),
                PhoneHost.texts(account.itemView));
        assertTrue(PhoneHost.tap(account.itemView));
        // Tapping the row opens the plan list, whose first plan must be "Parking fines", the plan
        // the receipt and cancel tests act on.
        AdvocacyAccountSelectActivity plans = (AdvocacyAccountSelectActivity) open(nextScreen()).get();
        assertEquals("Parking fines", ((TextView) row(plans.accountsList, 0).itemView.findViewById(R.id.title)).getText().toString());
        return plans;
    }

    /** The sum the customer's active advocacy plans block on the account, as the server holds them. */
    private long advocacyBlocked(String accountNo) {
        long sum = 0;
        for (ObjectNode plan : customer().advocacyPlans) {
            // A plan counts only if its accountNo equals the argument and its canceled flag is not
            // true; blocks of 5,000,000 on CURRENT plus 2,000,000 already canceled sum to
            // 5,000,000, and a missing blockAmount adds 0.
            sum += plan.path("accountNo").asText().equals(accountNo) && !plan.path("canceled").asBoolean() ? plan.path("blockAmount").asLong() : 0;
        }
        return sum;
    }

    /** The texts of the dialog showing, if any. */
    private String shown() {
        // Used as an assertion message, so it returns "no dialog" rather than failing when nothing
        // is up.
        return phone.dialog() == null ? "no dialog" : PhoneHost.texts(phone.dialog().getWindow().getDecorView()).toString();
    }

    /** The list's row at the position, after a layout pass. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Laying the windows out first binds the visible rows; findViewHolderForAdapterPosition
        // returns null for a position with no bound holder.
        PhoneHost.layOutWindows();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** The user picks the spinner's item at the position. */
    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Calling the listener directly makes the screen react now, as a user's pick would,
        // instead of waiting for setSelection's own notification; the position doubles as the item
        // id.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), position, position);
    }

    /**
     * Keeps the items' order, so the assertions on the result check the order as well as the
     * titles.
     */
    private static List<String> titles(List<OutBranchAtmInner> items) {
        List<String> titles = new ArrayList<>();
        items.forEach(item -> titles.add(item.getTitle()));
        return titles;
    }

    /**
     * Logs in, then opens the screen a More tile opens (MoreTest taps each tile to its route), by the intent the tile
     * sends from the accounts screen.
     */
    private Activity fromMore(Class<? extends Activity> screen) throws Exception {
        // Login comes first, and the screen is opened by an explicit intent from the logged-in
        // home; settle after each step lets their server calls finish.
        Activity home = loggedIn().get();
        phone.settle();
        Activity opened = open(new Intent(home, screen)).get();
        phone.settle();
        return opened;
    }

    /**
     * Returns the first receipt row whose primary text equals the label's localized string, and
     * throws an AssertionError naming the label when none matches.
     */
    private static ReceiptItem item(Activity receipt, String label) {
        for (ReceiptItem item : ((ReceiptActivity) receipt).items) {
            if (item.primaryText.equals(AppHelper.getLocalizedString(receipt, label))) {
                return item;
            }
        }
        throw new AssertionError(label);
    }
}
