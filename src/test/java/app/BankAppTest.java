package app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import bankserver.BankServer;
import bankserver.BankState;

import java.time.Duration;

import app.prefs.Prefs;
import app.support.ViewUtils;
import app.util.AppHelper;

import com.sa90.materialarcmenu.ArcMenu;

import db.helper.DatabaseHolder;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.database.mci;
import ir.lorvilor.www.meb_bank.ui.MoreActivity_;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowFingerprintManager;

import security.crypto.CryptoUtils;

/**
 * Base of the tests that run the app against the bank server on an ordinary phone: a new server and
 * phone for each test, and the way a user gets past registration to the accounts screen.
 */
public abstract class BankAppTest extends AppProcessTest {
    protected BankServer server;
    protected PhoneHost phone;

    @Before
    public void startServer() throws Exception {
        server = BankServer.start();
        AppHelper.serverName = server.url();
        phone = new PhoneHost();
        System.setProperty("bank.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Registers the seed customer through the app, then opens the accounts screen the app asks for,
     * its one-time release notes closed.
     */
    protected ActivityController<? extends Activity> loggedIn() throws Exception {
        phone.launch();
        Activity languages = (Activity) phone.awaitScreen(Duration.ofSeconds(10));
        assertTrue(PhoneHost.tap(languages.getWindow().getDecorView(), "فا"));
        Object auth = phone.awaitScreen(Duration.ofSeconds(10));
        Intent accounts = (Intent) AuthenticationTest.register(phone, server,
                (ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_) auth, AuthenticationTest.APP_PASSWORD, step -> { });
        ActivityController<? extends Activity> screen = open(accounts);
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), AppHelper.getLocalizedString(screen.get(), "ok")));
        return screen;
    }

    /**
     * Starts the screen an intent names, resumes it and shows it in its window laid out, as the
     * system does, without letting the app's clock run (the tamper check finishes each screen 300 ms after its resume).
     */
    protected ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent)
                .create().start().postCreate(null).resume();
        phone.started.add(screen.get());
        PhoneHost.show(screen);
        return screen;
    }

    /** Logs in, opens the arc menu on the accounts screen and taps the item; the screen it asks for, opened. */
    protected Activity fromArcMenu(String item) throws Exception {
        Activity home = loggedIn().get();
        phone.settle();
        ArcMenu menu = home.findViewById(R.id.fab);
        assertTrue(PhoneHost.tap(menu.getChildAt(menu.getChildCount() - 1)));
        assertTrue(PhoneHost.tap(menu, text(home, item)));
        Activity screen = open(nextScreen()).get();
        phone.settle();
        return screen;
    }

    /** Taps More in the screen's footer and opens it; returned once its tiles, loaded from the bank a frame at a time, show. */
    protected MoreActivity_ more(Activity screen) throws Exception {
        assertTrue(PhoneHost.tap(screen.findViewById(R.id.f_mor)));
        MoreActivity_ more = (MoreActivity_) open((Intent) phone.awaitRequest(Duration.ofMillis(100))).get();
        // At most 15 frames on the phone's clock; past them, a loaded machine's answers are waited for in real time.
        for (int frame = 0; frame < 200 && more.contentView.getVisibility() != View.VISIBLE; frame++) {
            if (frame < 15) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
            }
            Thread.sleep(50); // the tiles' and banners' answers come in
            phone.settle();
        }
        return more;
    }

    /**
     * The bank's answer to the step just asked for (its JSON, at path) is held back; the user goes back from the
     * step before it comes. Returns once it has come and the app has handled it.
     */
    protected void backBeforeTheAnswer(Activity screen, String path, String answer, Runnable askStep) throws Exception {
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        server.post(path, request -> {
            held.await();
            return BankServer.JSON.readTree(answer);
        });
        askStep.run();
        Shadows.shadowOf(Looper.getMainLooper()).idle(); // the step shows and asks the bank
        screen.onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        held.countDown();
        phone.settle();
    }

    /** The one-time hint a screen shows over itself once it has been up a moment, tapped away as its user does. */
    protected static void hintTappedAway(Activity screen) {
        ViewGroup window = (ViewGroup) screen.getWindow().getDecorView();
        View hint = window.getChildAt(window.getChildCount() - 1);
        if (hint.getClass().getSimpleName().equals("PromptView")) {
            assertTrue(PhoneHost.tap(hint));
        }
    }

    /**
     * The transaction code kept for the fingerprint, as Settings' switch and an earlier payment leave it (after
     * login: it is kept under the session); returns the phone's sensor, the finger enrolled.
     */
    protected ShadowFingerprintManager codeKeptForFingerprint(Context context, String code) throws Exception {
        ShadowFingerprintManager sensor = phone.fingerprintSensor();
        new Prefs(context).getSaveTranCode().put(true);
        mci kept = ViewUtils.createAccountInfo(AppHelper.sessionToken);
        kept.setValue(CryptoUtils.encryptDes(code));
        kept.setMeta("tc");
        new DatabaseHolder(context).getHelper().getMciDao().create(kept);
        return sensor;
    }

    /** The finger laid on the sensor while the screen's prompt shows; the prompt shows its success for a second. */
    protected void fingerprintSucceeds(ShadowFingerprintManager sensor) throws Exception {
        sensor.authenticationSucceeds();
        phone.awaitRequest(Duration.ofMillis(1100));
        phone.settle();
    }

    /** The seed customer whom loggedIn() registers. */
    protected BankState.Customer customer() {
        return server.state().customer("sara.ahmadi");
    }

    /** The next of the app's screens it asked to start, past the system's, or null. */
    protected Intent nextScreen() {
        for (Intent next; (next = Shadows.shadowOf(phone.app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    /** A text of the app's in the language chosen. */
    protected static String text(Activity screen, String key) {
        return AppHelper.getLocalizedString(screen, key);
    }
}
