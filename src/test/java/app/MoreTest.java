/*
 * Drives the More hub through Robolectric against the bank server's state: each test logs in, taps
 * the footer's More button, and inspects what the hub renders or which intent a tap sends. show()
 * and awaitServer() work together: they move the paused main looper one frame at a time and,
 * between frames, wait in real time for the AsyncTask pool and Picasso's executor to drain, so
 * loading ends before the 300 ms check after resume. Expected tile and banner texts are rebuilt
 * from BankState with the same ordering rules, so a test that edits moreFeatures compares against
 * its own edits.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import bankserver.BankState;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import app.more.MoreRoute;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AccountsActivity_;
import ir.lorvilor.www.meb_bank.ui.LanguageActivity_;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;
import ir.lorvilor.www.meb_bank.ui.ReprintActivity_;
import ir.lorvilor.www.meb_bank.ui.advocacyAccount.AdvocacyAccountActivity_;
import ir.lorvilor.www.meb_bank.ui.atmAndBranch.BranchesAtmActivity_;
import ir.lorvilor.www.meb_bank.ui.cheques.selectChequeType.ChequeTypeActivity_;
import ir.lorvilor.www.meb_bank.ui.editRalvovia.EditRalvoviaAccountActivity_;
import ir.lorvilor.www.meb_bank.ui.giftCard.GiftCardMenuActivity_;
import ir.lorvilor.www.meb_bank.ui.open_bank.OpenBankHistoryActivity_;
import ir.lorvilor.www.meb_bank.ui.polPay.PolPayMenuActivity_;
import ir.lorvilor.www.meb_bank.ui.queries.QueriesMenuActivity_;
import ir.lorvilor.www.meb_bank.ui.securityQuestions.SecurityQuestionsTranPassActivity_;
import ir.lorvilor.www.meb_bank.ui.tracking_corp_trans.TrackingTransactionsActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The More hub (MoreActivity_ on HomeActivity), reached from the footer: the bank server's tiles
 * and banners, each tile's route, and the fixed rows.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreTest extends BankAppTest {

    /**
     * The phone's display draws a frame each 15 ms of its clock. Robolectric by default moves the
     * clock on for every frame an animation asks for, so More's loading shimmer would run the clock
     * past the tamper check (300 ms after the resume) while the screen waits for the server; paused,
     * frames come as the clock moves.
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void footerMoreShowsTheServersTilesAndBanners() throws Exception {
        Activity accounts = loggedIn().get();
        // footerMore checks that the intent targets MoreActivity_, and show returns only once the
        // content is visible and laid out, so the checks below see loaded tiles and banners.
        MoreActivity_ more = show(footerMore(accounts));

        // The bank's tiles by priority, in the user's language, with their badges.
        assertEquals(tileTexts("fa"), PhoneHost.texts(more.featureList));
        // Its banners whose dates hold the server's time, newest first, the front one's image
        // loaded from the bank server.
        assertEquals(bannerTitles("fa"), shownBanners(more));
        // A BitmapDrawable here means Picasso finished fetching and decoding the front banner's
        // image, the work awaitServer waits on through Picasso's executor.
        assertTrue(frontBannerImage(more).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.VISIBLE, more.pageIndicator.getVisibility());
        // The seed customer is no open-bank user and shares no account: those rows stay hidden.
        List<String> texts = PhoneHost.texts(more.getWindow().getDecorView());
        // containsAll covers the fixed rows: the branch and ATM row by its string resource, and
        // the language row by the name of the current language.
        assertTrue(texts.containsAll(List.of(text(more, "branch_atm_title"), "فارسی")));
        assertFalse(texts.contains(text(more, "openBankHistoryTransaction")));
        assertFalse(texts.contains(text(more, "tracking_transaction")));

        // Tapping one seeded tile by its label returns the intent More sent, whose component must
        // be the gift card menu.
        assertEquals(GiftCardMenuActivity_.class.getName(), tap(more, "کارت هدیه").getComponent().getClassName());
    }

    @Test
    public void tilesAndRowsOpenTheirRoutes() throws Exception {
        // The seed customer becomes an open-bank user and gains a joint account below, so both the
        // open-bank and the tracking fixed rows appear later in this test.
        BankState.Customer sara = server.state().customer("sara.ahmadi");
        sara.openbankUser = true;
        BankState.Account joint = new BankState.Account();
        joint.accountno = "0201/10/456/7010";
        joint.type = "10";
        joint.typeAccount = "O";
        joint.typedesc = "Joint deposit";
        joint.ccy = "ریال";
        joint.balance = 90000000;
        sara.accounts.add(joint);
        // A tile for every screen route, by its code.
        Map<Integer, Class<?>> screens = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so tiles are added and later tapped in the same
        // code order.
        screens.put(1002, AdvocacyAccountActivity_.class);
        screens.put(1003, OpenBankHistoryActivity_.class);
        screens.put(1004, EditRalvoviaAccountActivity_.class);
        screens.put(2001, PolPayMenuActivity_.class);
        screens.put(3001, ChequeTypeActivity_.class);
        screens.put(4001, GiftCardMenuActivity_.class);
        screens.put(5001, ReprintActivity_.class);
        screens.put(5002, TrackingTransactionsActivity_.class);
        screens.put(5003, QueriesMenuActivity_.class);
        screens.put(6001, SecurityQuestionsTranPassActivity_.class);
        screens.put(6002, BranchesAtmActivity_.class);
        List<BankState.MoreTile> tiles = server.state().moreFeatures;
        // Clearing moreFeatures drops the server's seeded tiles, so More lists only the tiles
        // built here.
        tiles.clear();
        // Each screen tile is labelled with its route's name, so the loop further down can find it
        // again by MoreRoute.fromCode(code).name.
        screens.keySet().forEach(code -> tiles.add(tile(MoreRoute.fromCode(code).name, code, null)));
        tiles.add(tile("https link", 9001, "https://www.example.com/loans"));
        // The spaces around this link are trimmed by More; the browser intent checked later
        // carries the bare URI.
        tiles.add(tile("http link", 9001, " http://www.example.com/rates "));
        // A non-http(s) link is not opened; tapping it shows the generic coming-soon notice
        // instead.
        tiles.add(tile("ftp link", 9001, "ftp://files.example.com/rates.pdf"));
        tiles.add(tile("no link", 9001, null));
        // Route 1 gets the generic coming-soon notice; the next tile carries the bank's own notice
        // texts, which win over the generic ones.
        tiles.add(tile("coming soon", 1, null));
        tiles.add(notice(tile("coming soon, noticed", 1, null), "Insurance", "From next month"));
        // Route 7001 gets the update-required notice, as checked further down.
        tiles.add(tile("newer app", 7001, null));
        BankState.MoreTile inactive = notice(tile("inactive, noticed", 4001, null), "Under repair", "Back at 6 am");
        inactive.active = false;
        tiles.add(inactive);
        BankState.MoreTile silent = tile("inactive", 4001, null);
        // An inactive tile with no notice: a tap starts no screen and shows no dialog.
        silent.active = false;
        tiles.add(silent);
        // Route 766 resolves to MoreRoute.ACCOUNTS just like 1001, as the check near the end
        // confirms.
        tiles.add(tile("alias", 766, null));
        tiles.add(tile("ACCOUNTS", 1001, null));

        Activity accounts = loggedIn().get();
        // The accounts answered (one shared with others) and shown at the next frame, before the
        // user moves on.
        awaitServer();
        // Idling one frame delay lets the accounts list draw. The second awaitServer lets any
        // calls that frame started finish before the footer tap.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        awaitServer();
        Intent toMore = footerMore(accounts);
        // toMore is kept so More can be shown again after the accounts route finishes it.
        MoreActivity_ more = show(toMore);

        for (Map.Entry<Integer, Class<?>> route : screens.entrySet()) {
            // tap drains earlier started activities first, so the intent read back belongs to this
            // tile alone.
            assertEquals(route.getValue().getName(), tap(more, MoreRoute.fromCode(route.getKey()).name).getComponent().getClassName());
        }
        // The browser: http(s) links only, as typed by the bank.
        Intent https = tap(more, "https link");
        assertEquals(Intent.ACTION_VIEW, https.getAction());
        assertEquals(Uri.parse("https://www.example.com/loans"), https.getData());
        assertEquals(Uri.parse("http://www.example.com/rates"), tap(more, "http link").getData());
        List<String> soon = List.of(text(more, "more_coming_soon_title"), text(more, "more_coming_soon_subtitle"));
        // notice() asserts that the tap started nothing and returns the dialog's texts without its
        // ok button.
        assertEquals(soon, notice(more, "ftp link"));
        assertEquals(soon, notice(more, "no link"));
        assertEquals(soon, notice(more, "coming soon"));
        // The bank's own notice comes before the generic one.
        assertEquals(List.of("Insurance", "From next month"), notice(more, "coming soon, noticed"));
        // A route this version of the app does not know.
        assertEquals(List.of(text(more, "more_update_required_title"), text(more, "more_update_required_subtitle")), notice(more, "newer app"));
        // An inactive tile shows its notice if the bank gave one, and otherwise nothing.
        assertEquals(List.of("Under repair", "Back at 6 am"), notice(more, "inactive, noticed"));
        assertNull(tap(more, "inactive"));
        // A null dialog confirms that no notice appeared for the silent inactive tile.
        assertNull(phone.dialog());

        // The fixed rows: both the open-bank and the tracking rows show for this customer.
        assertEquals(BranchesAtmActivity_.class.getName(), tap(more, text(more, "branch_atm_title")).getComponent().getClassName());
        assertEquals(OpenBankHistoryActivity_.class.getName(), tap(more, text(more, "openBankHistoryTransaction")).getComponent().getClassName());
        assertEquals(TrackingTransactionsActivity_.class.getName(), tap(more, text(more, "tracking_transaction")).getComponent().getClassName());

        // The accounts route, under either of its codes, goes home and closes More.
        assertEquals(MoreRoute.ACCOUNTS, MoreRoute.fromCode(766));
        assertEquals(AccountsActivity_.class.getName(), tap(more, "alias").getComponent().getClassName());
        // The accounts route finishes More after starting AccountsActivity_, so a fresh instance
        // is shown before the second code is tried.
        assertTrue(more.isFinishing());
        more = show(toMore);
        assertEquals(AccountsActivity_.class.getName(), tap(more, "ACCOUNTS").getComponent().getClassName());
        assertTrue(more.isFinishing());
    }

    @Test
    public void newTileShowsAfterFiveMinutesOrALanguageChange() throws Exception {
        Activity accounts = loggedIn().get();
        Intent toMore = footerMore(accounts);
        // first holds the texts from this load. The four-minute check compares against it rather
        // than against the edited server state.
        List<String> first = PhoneHost.texts(show(toMore).featureList);
        assertEquals(tileTexts("fa"), first);

        // The bank adds a tile; More shows what it loaded for five minutes.
        BankState.MoreTile tracking = tile(null, 5002, null);
        // Priority 5 must sort the new tile ahead of every seeded one, since the check below
        // expects its label first.
        tracking.priority = 5;
        tracking.label.put("fa", "پیگیری تراکنش‌ها");
        tracking.label.put("en", "Transaction tracking");
        server.state().moreFeatures.add(tracking);
        // Four minutes is inside the five-minute reuse window, so More still shows the list it
        // loaded before the tile was added.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(4));
        assertEquals(first, PhoneHost.texts(show(toMore).featureList));
        // Another 61 seconds makes 5 min 1 s since the load, past the window, so More asks the
        // server again and now lists the new tile.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        MoreActivity_ more = show(toMore);
        assertEquals(tileTexts("fa"), PhoneHost.texts(more.featureList));
        assertEquals("پیگیری تراکنش‌ها", PhoneHost.texts(more.featureList).get(0));

        // Another tile, then the user picks English on the language screen the language row
        // opens: More loads again, in English.
        BankState.MoreTile insurance = tile(null, 1, null);
        insurance.label.put("fa", "بیمه‌ی سفر");
        insurance.label.put("en", "Travel insurance");
        server.state().moreFeatures.add(insurance);
        // The language row opens LanguageActivity_ with retclass naming More, and More finishes
        // itself.
        Intent toLanguages = tap(more, "فارسی");
        assertEquals(LanguageActivity_.class.getName(), toLanguages.getComponent().getClassName());
        assertEquals("MoreActivity_", toLanguages.getStringExtra("retclass"));
        assertTrue(more.isFinishing());
        Activity languages = phone.start(toLanguages);
        assertTrue(PhoneHost.tap(languages.getWindow().getDecorView(), "EN"));
        // After EN is picked, the language screen sends an intent back to More, the screen
        // retclass named; the wait is bounded at 5 s.
        Intent back = (Intent) phone.awaitRequest(Duration.ofSeconds(5));
        assertEquals(MoreActivity_.class.getName(), back.getComponent().getClassName());
        more = show(back);
        // The language change reloads More inside the five-minute window, so the tile added just
        // before already shows, in English.
        assertEquals(tileTexts("en"), PhoneHost.texts(more.featureList));
        assertTrue(PhoneHost.texts(more.featureList).contains("Travel insurance"));
        assertEquals(bannerTitles("en"), shownBanners(more));
        assertTrue(PhoneHost.texts(more.getWindow().getDecorView()).contains("English"));
    }

    /** Taps More in a screen's footer; returns the intent the app sends. */
    private Intent footerMore(Activity screen) throws Exception {
        // Earlier started activities are drained so the awaited request is the one this tap
        // produced.
        startedSoFar();
        assertTrue(PhoneHost.tap(screen.findViewById(R.id.f_mor)));
        Intent next = (Intent) phone.awaitRequest(Duration.ofMillis(100));
        assertEquals(MoreActivity_.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Starts More by the intent and lets it run, a frame at a time, waiting for the bank server
     * between frames, until it shows its content laid out; all before the tamper check finishes it.
     */
    private MoreActivity_ show(Intent toMore) throws Exception {
        MoreActivity_ more = (MoreActivity_) phone.start(toMore);
        // resumed marks the start of the 300 ms the tamper check allows after the activity
        // resumes.
        long resumed = SystemClock.uptimeMillis();
        awaitServer();
        // Loops until contentView is visible and no layout is pending; either condition alone
        // could leave the hub still loading or not yet measured.
        while (more.contentView.getVisibility() != View.VISIBLE || more.getWindow().getDecorView().isLayoutRequested()) {
            // Fails before a frame would land at or past 300 ms. With 15 ms frames and resumed at
            // 1000, now at 1270 gives 1285 - 1000 = 285 and goes on, while now at 1285 gives 300
            // and fails.
            assertTrue("More still loading", SystemClock.uptimeMillis() + ShadowChoreographer.getFrameDelay().toMillis() - resumed < 300);
            // Moving the paused clock by exactly one frame delay lets the Choreographer deliver
            // one frame.
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            awaitServer();
        }
        // A More that is not finishing shows the tamper check did not close it while it loaded.
        assertFalse(more.isFinishing());
        return more;
    }

    /**
     * Waits in real time, the app's clock standing still, until its server calls have answered
     * and the images it asked for are fetched and decoded.
     */
    private void awaitServer() throws Exception {
        // AsyncTask's shared pool runs the app's server calls. Picasso's dispatcher keeps image
        // fetches and decodes on its private service executor, which is read by reflection.
        ThreadPoolExecutor calls = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        ThreadPoolExecutor images = (ThreadPoolExecutor) field(field(Picasso.get(), "dispatcher"), "service");
        // Ends after three idle polls in a row or after 1000 polls, about 20 s of 20 ms sleeps.
        // For example, busy, idle, idle, idle ends at the third idle, because any busy poll resets
        // quiet to zero.
        for (int quiet = 0, wait = 0; quiet < 3 && wait < 1000; wait++) {
            boolean busy = calls.getActiveCount() > 0 || !calls.getQueue().isEmpty()
                    || images.getActiveCount() > 0 || !images.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            // Idling the main looper runs the callbacks of finished tasks without moving the
            // clock; they may post new work that the next poll sees.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        phone.settle();
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField looks only at the runtime class, not its superclasses, and a missing
        // name throws NoSuchFieldException; setAccessible opens private fields.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Taps the view showing the text; returns the screen the app then asks for, or null. */
    private Intent tap(MoreActivity_ more, String text) {
        startedSoFar();
        // The assertion message is the text, so a failure names the label that was not found.
        assertTrue(text, PhoneHost.tap(more.getWindow().getDecorView(), text));
        // Null when the tap started no screen, as with notices and inactive tiles.
        return shadowOf(phone.app).getNextStartedActivity();
    }

    /** Taps the tile; returns the notice's title and subtitle, after closing it with its button. */
    private List<String> notice(MoreActivity_ more, String tile) {
        assertNull(tap(more, tile));
        Dialog notice = phone.dialog();
        List<String> texts = PhoneHost.texts(notice.getWindow().getDecorView());
        // The dialog's last text must be its ok button; removing it leaves just the title and
        // subtitle.
        assertEquals(text(more, "ok"), texts.remove(texts.size() - 1));
        assertTrue(PhoneHost.tap(notice.getWindow().getDecorView(), text(more, "ok")));
        // The dialog must be closed by ok, so the next tap reaches More rather than the notice.
        assertFalse(notice.isShowing());
        return texts;
    }

    private void startedSoFar() {
        // Each call pops one started activity, until Robolectric's queue returns null.
        while (shadowOf(phone.app).getNextStartedActivity() != null) {
            // screens asked for before this tap
        }
    }

    /** The tiles of the server's state as More lists them: by priority, each label and badge. */
    private List<String> tileTexts(String lang) {
        // A copy is sorted, leaving the server's list order untouched.
        List<BankState.MoreTile> tiles = new ArrayList<>(server.state().moreFeatures);
        // List.sort is stable, so tiles of equal priority keep the server's order.
        tiles.sort(Comparator.comparingInt(tile -> tile.priority));
        List<String> texts = new ArrayList<>();
        for (BankState.MoreTile tile : tiles) {
            // A tile with no label in lang adds null, since tile() sets only fa.
            texts.add(tile.label.get(lang));
            if (tile.badge != null) {
                texts.add(tile.badge.get(lang));
            }
        }
        return texts;
    }

    /** The titles of the server's banners that are on now, newest first. */
    private List<String> bannerTitles(String lang) {
        long now = System.currentTimeMillis();
        List<BankState.MoreBanner> on = new ArrayList<>();
        for (BankState.MoreBanner banner : server.state().moreBanners) {
            // A banner counts when it has started by now and either has no end, an endDate of zero
            // or less, or ends at or after now. For example, start 100, end 0 and now 200 is on.
            if (banner.startDate <= now && (banner.endDate <= 0 || banner.endDate >= now)) {
                on.add(banner);
            }
        }
        // Reversing the startDate order puts the newest banner first.
        on.sort(Comparator.comparingLong((BankState.MoreBanner banner) -> banner.startDate).reversed());
        List<String> titles = new ArrayList<>();
        on.forEach(banner -> titles.add(banner.title.get(lang)));
        return titles;
    }

    /** The banner cards' titles, front first. */
    private static List<String> shownBanners(MoreActivity_ more) {
        List<String> titles = new ArrayList<>();
        // order holds indices into views, from front to back. Each card's image carries its banner
        // title as content description.
        for (int index : more.bannerStack.order) {
            titles.add(String.valueOf(more.bannerStack.views.get(index).findViewById(R.id.more_banner_image).getContentDescription()));
        }
        return titles;
    }

    private static ImageView frontBannerImage(MoreActivity_ more) {
        return more.bannerStack.views.get(more.bannerStack.order.get(0)).findViewById(R.id.more_banner_image);
    }

    private static BankState.MoreTile tile(String label, int route, String link) {
        BankState.MoreTile tile = new BankState.MoreTile();
        // The id comes from the route, so route 4001 gives 4901 and tiles sharing a route share an
        // id.
        tile.id = 900 + route;
        // A null label leaves the map empty, so callers can fill in both languages themselves.
        if (label != null) {
            tile.label.put("fa", label);
        }
        tile.route = route;
        tile.link = link;
        return tile;
    }

    private static BankState.MoreTile notice(BankState.MoreTile tile, String title, String subtitle) {
        // The notice texts exist only in fa, the language the More tests run in before any switch.
        tile.noticeTitle = Map.of("fa", title);
        tile.noticeSubtitle = Map.of("fa", subtitle);
        return tile;
    }

}
