/*
 * Checks three ways the app can start from its launcher, each against the bank server that
 * `BankAppTest` runs. On a first run the app shows a language screen and then the authentication
 * screen. When the server demands a newer version, closing the forced-update dialog ends the app.
 * When a package the app treats as rooting is installed, the app shows only a warning and never
 * asks the server for its version.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.view.View;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start from the launcher: the device checks, the version check, the first-run language screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends BankAppTest {

    @Test
    public void firstStartShowsLanguagesThenAuthentication() throws Exception {
        phone.launch();
        View languages = ((Activity) phone.awaitScreen(Duration.ofSeconds(10))).getWindow().getDecorView();
        // The language screen shows exactly these two texts, in this order. Any added or reordered
        // text fails the check.
        assertEquals(List.of("فا", "EN"), PhoneHost.texts(languages));
        assertTrue(PhoneHost.tap(languages, "فا"));
        Activity auth = (Activity) phone.awaitScreen(Duration.ofSeconds(10));
        assertTrue(auth instanceof AuthenticationActivity_);
        // After the language is picked, the only text on the authentication screen is the
        // localized "next" button.
        assertEquals(List.of(AppHelper.getLocalizedString(auth, "next")), PhoneHost.texts(auth.getWindow().getDecorView()));
    }

    @Test
    public void forcedUpdateDialogCloseEndsTheApp() throws Exception {
        // The server now advertises version 9.0 with the force flag set, so the app must refuse to
        // go on.
        server.state().setAppVersion("9.0", "update.apk", true);
        Activity starter = phone.launch();
        Dialog update = (Dialog) phone.awaitScreen(Duration.ofSeconds(10));
        View view = update.getWindow().getDecorView();
        assertTrue(PhoneHost.texts(view).contains(AppHelper.getLocalizedString(starter, "update_force")));
        assertTrue(PhoneHost.tap(view, AppHelper.getLocalizedString(starter, "close")));
        assertFalse(update.isShowing());
        // The wait here only gives the app time to start a further screen. The next check proves
        // it started none beyond the launcher screen.
        phone.awaitScreen(Duration.ofSeconds(5));
        assertEquals(List.of(starter), phone.started);
        assertTrue(starter.isFinishing());
    }

    @Test
    public void rootedPhoneGetsRootWarningOnly() throws Exception {
        AtomicBoolean versionAsked = new AtomicBoolean();
        // This handler records any version request. The final assertion then shows that the root
        // check stops the start before the app reaches the server.
        server.post("/mobile/checkAppVer", request -> versionAsked.getAndSet(true));
        PackageInfo magisk = new PackageInfo();
        magisk.packageName = "com.topjohnwu.magisk";
        // Installing this package into the shadow package manager is what makes the device look
        // rooted to the app.
        shadowOf(phone.app.getPackageManager()).installPackage(magisk);
        Activity starter = phone.launch();
        phone.awaitScreen(Duration.ofSeconds(5));
        // The tamper check has finished the screen by then, so the app shows the warning as a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains(AppHelper.getLocalizedString(starter, "root_message")));
        assertEquals(List.of(starter), phone.started);
        assertFalse(versionAsked.get());
    }
}
