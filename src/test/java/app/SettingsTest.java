/*
 * Robolectric tests of the settings screen, opened by tapping the accounts screen's settings icon
 * after login, and of push messages handled by the app's messaging service. Most tests go through
 * settings(), which keeps the screen's ActivityController in the screen field so a test can pause
 * and stop it later. Settings rows are tapped by their localized text, and a popup is taken as the
 * last view the window manager holds. The local settle lets server calls finish and then advances
 * the paused frame clock by 15 ms. Results are checked against Prefs, the app's database and the
 * bank server's state.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import bankserver.BankState;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import app.prefs.Prefs;
import app.ui.ChangePassScreen;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.networking.FirebaseMessagingToken;
import ir.lorvilor.www.meb_bank.ui.DownloadingActivity;
import ir.lorvilor.www.meb_bank.ui.ServerNotifSettingActivity_;
import ir.lorvilor.www.meb_bank.ui.SettingActivity_;
import ir.lorvilor.www.meb_bank.ui.StarterActivity_;
import ir.lorvilor.www.meb_bank.ui.securityQuestions.SecurityQuestionsActivity_;
import ir.lorvilor.www.meb_bank.ui.securityQuestions.SecurityQuestionsTranPassActivity_;
import ir.lorvilor.www.meb_bank.util.DownloadChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import security.crypto.CryptoUtils;
import ui.list.AppState;

/** Settings and security from the accounts screen's settings icon, and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BankAppTest {
    /**
     * Set by settings(); only switchesAreKeptWhenTheScreenCloses drives it further, to pause and
     * stop the screen.
     */
    private ActivityController<? extends Activity> screen;

    /**
     * Frames follow the phone's clock (see MoreTest): the dialogs' animations would otherwise run it past the tamper
     * check (300 ms after a resume).
     */
    @Before
    public void framesFollowTheClock() {
        ShadowChoreographer.setPaused(true);
    }

    /** Lets the app finish its server calls, and draws one frame (15 ms) of what they changed. */
    private void settle() throws InterruptedException {
        phone.settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(15));
        phone.settle();
    }

    @Test
    public void switchesAreKeptWhenTheScreenCloses() throws Exception {
        SettingActivity_ settings = settings();
        assertTrue(PhoneHost.tap(settings.autoCloseSwitch));
        assertTrue(PhoneHost.tap(settings.signFingerSwitch));
        assertTrue(PhoneHost.tap(settings.savePassSwitch)); // saving card second codes: a notice first
        assertTrue(phone.dialog() != null);
        // Pausing and stopping through the controller closes the screen as leaving it would, so
        // the values read below are those kept at close.
        screen.pause().stop();
        Prefs prefs = new Prefs(settings);
        assertTrue(prefs.autoClose().get());
        assertTrue(prefs.signFinger().get());
        assertTrue(prefs.savePass().get());
        // The scanner-mode switch was never tapped and must still read false.
        assertFalse(prefs.scannerMode().get());
    }

    @Test
    public void changingTheAppPasswordChecksTheOldOneAndChangesItOnTheServer() throws Exception {
        SettingActivity_ settings = settings();
        View popup = popup(settings, "change_app_pass");
        // fill takes id/text pairs; here the old password is wrong while both new fields match, so
        // only the old-password check can refuse it.
        fill(popup, R.id.edit_text_old_pass, "Wrong1403x", R.id.edit_text_new_pass, "Mobile1404", R.id.edit_text_renew_pass, "Mobile1404");
        assertTrue(PhoneHost.tap(popup.findViewById(R.id.next)));
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(settings, "app_change_pass_oldpass_is_not_correct")));
        // The device record is found by the app's uuid; its localPass holds the Base64 SHA-256 of
        // the password, still the login password after the refusal.
        BankState.Device device = server.state().device(AppState.uuid);
        assertEquals(CryptoUtils.sha256Base64(AuthenticationTest.APP_PASSWORD), device.localPass);

        // The same popup is reused, its fields overwritten with the correct old password.
        fill(popup, R.id.edit_text_old_pass, AuthenticationTest.APP_PASSWORD, R.id.edit_text_new_pass, "Mobile1404", R.id.edit_text_renew_pass, "Mobile1404");
        assertTrue(PhoneHost.tap(popup.findViewById(R.id.next)));
        settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains(text(settings, "app_change_pass_success")));
        assertEquals(CryptoUtils.sha256Base64("Mobile1404"), device.localPass);
        // The new hash must match on both sides, the server's device record and the value
        // ChangePassScreen.getUserPassAlias reads from the app.
        assertEquals(CryptoUtils.sha256Base64("Mobile1404"), ChangePassScreen.getUserPassAlias(settings));
    }

    @Test
    public void changingTheTransactionPinRefusesAWrongOldOneAndErasingTheSavedPinAsksFirst() throws Exception {
        customer().tranPass = "tk-sara"; // the customer has a transaction password already
        SettingActivity_ settings = settings();
        assertTrue(row(settings, "change_tran_pin"));
        // With a transaction password already set, a dialog comes before the PIN popup, and its
        // "ok" is tapped first.
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), text(settings, "ok")));
        // Passing null skips the row tap and returns the popup that the dialog's ok opened.
        View popup = popup(settings, null);
        fill(popup, R.id.edit_text_trans_pass_old, "1111", R.id.edit_text_trans_pass_new, "8642", R.id.edit_text_trans_pass_renew, "8642");
        assertTrue(PhoneHost.tap(popup.findViewById(R.id.next)));
        settle();
        assertTrue(PhoneHost.texts(phone.dialog().getWindow().getDecorView()).contains("Wrong current transaction password"));
        // The refusal leaves the server's transaction code at "4321".
        assertEquals("4321", customer().transactionCode);

        fill(popup, R.id.edit_text_trans_pass_old, "4321", R.id.edit_text_trans_pass_new, "8642", R.id.edit_text_trans_pass_renew, "8642");
        assertTrue(PhoneHost.tap(popup.findViewById(R.id.next)));
        settle();
        assertEquals("8642", customer().transactionCode);
        assertFalse(savedPins(settings).isEmpty()); // the app keeps the new PIN

        // The user stops saving the transaction PIN: asked first, then the saved PIN is erased.
        assertTrue(PhoneHost.tap(settings.saveTrnSwitch));
        assertTrue(PhoneHost.tap(settings.saveTrnSwitch));
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), text(settings, "yes")));
        // Answering yes empties the database rows that held the saved PIN.
        assertTrue(savedPins(settings).isEmpty());
    }

    @Test
    public void checkingForAnUpdateOffersTheForcedOne() throws Exception {
        SettingActivity_ settings = settings();
        // The server now advertises version "2.0" with the APK's relative path and the forced flag
        // set.
        server.state().setAppVersion("2.0", "update/app.apk", true);
        assertTrue(row(settings, "check_update"));
        settle();
        View dialog = phone.dialog().getWindow().getDecorView();
        assertTrue(PhoneHost.texts(dialog).contains(text(settings, "update_force")));
        assertTrue(PhoneHost.tap(dialog, text(settings, "update")));
        Intent download = nextScreen();
        assertEquals(DownloadingActivity.class.getName(), download.getComponent().getClassName());
        // The download intent's apk_url is the server's base URL joined with the relative path set
        // above.
        assertEquals(server.url() + "update/app.apk", download.getStringExtra("apk_url"));
        // The settings screen finishes once the download screen has been started.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void pushChoicesComeFromTheServerAndAreSaved() throws Exception {
        SettingActivity_ settings = settings();
        assertTrue(row(settings, "notif_setting"));
        Intent next = nextScreen();
        assertEquals(ServerNotifSettingActivity_.class.getName(), next.getComponent().getClassName());
        ServerNotifSettingActivity_ choices = (ServerNotifSettingActivity_) open(next).get();
        settle();
        // The row texts come from the server, in its order.
        assertEquals(Arrays.asList("تراکنش‌های حساب", "چک‌ها", "اخبار بانک"), PhoneHost.texts(choices.pushConfigLayout));
        assertTrue(pushSwitch(choices, 0).isChecked());
        assertFalse(pushSwitch(choices, 2).isChecked());
        // Row 0 is switched off and row 2 on, so after saving the server keeps the codes of rows 1
        // and 2, "CHQ" then "NEWS".
        assertTrue(PhoneHost.tap(pushSwitch(choices, 0)));
        assertTrue(PhoneHost.tap(pushSwitch(choices, 2)));
        assertTrue(PhoneHost.tap(choices.findViewById(R.id.saveform)));
        settle();
        assertEquals(Arrays.asList("CHQ", "NEWS"), customer().pushConfig);
    }

    @Test
    public void theFingerprintFillsTheKeptCodeForTheSecurityQuestions() throws Exception {
        SettingActivity_ settings = settings();
        // codeKeptForFingerprint keeps "4321" so the fingerprint can supply the transaction code
        // the security-questions row asks for.
        ShadowFingerprintManager sensor = codeKeptForFingerprint(settings, "4321");
        assertTrue(row(settings, "security_questions"));
        open(nextScreen());
        fingerprintSucceeds(sensor);
        // After the fingerprint succeeds, the next screen is the questions screen, with no code
        // typed.
        assertEquals(SecurityQuestionsActivity_.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void securityQuestionsAskForTheTransactionPinAndKeepTheAnswers() throws Exception {
        SettingActivity_ settings = settings();
        assertTrue(row(settings, "security_questions"));
        Intent next = nextScreen();
        // The row first opens the transaction-PIN screen; the questions screen comes only after
        // the PIN is accepted.
        assertEquals(SecurityQuestionsTranPassActivity_.class.getName(), next.getComponent().getClassName());
        Activity pin = open(next).get();
        ((EditText) pin.findViewById(R.id.second_code)).setText("4321");
        assertTrue(PhoneHost.tap(pin.findViewById(R.id.next)));
        settle();
        next = nextScreen();
        assertEquals(SecurityQuestionsActivity_.class.getName(), next.getComponent().getClassName());
        SecurityQuestionsActivity_ questions = (SecurityQuestionsActivity_) open(next).get();
        assertTrue(PhoneHost.texts(questions.questionsContainer).contains("در کدام شهر به دنیا آمدید؟"));
        ((EditText) questions.questionsContainer.getChildAt(0).findViewById(R.id.answerInput)).setText("Karimi");
        ((EditText) questions.questionsContainer.getChildAt(1).findViewById(R.id.answerInput)).setText("Tabriz");
        // Saving sends the answers typed into the first two question rows; the server keys them by
        // question id, the second under "2", and holds exactly two.
        assertTrue(PhoneHost.tap(questions.findViewById(R.id.save)));
        settle();
        assertEquals("Tabriz", customer().securityAnswers.get("2"));
        assertEquals(2, customer().securityAnswers.size());
        // The questions screen finishes after a successful save.
        assertTrue(questions.isFinishing());
    }

    @Test
    public void aPushMessageIsShownAndItsTapOpensTheApp() throws Exception {
        loggedIn();
        settle();
        // The token reached the bank at login; the update-download receiver is registered.
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        assertEquals(token, server.state().device(AppState.uuid).firebaseToken);
        // DownloadChecker is found by type among the app's registered receivers.
        assertTrue(shadowOf(phone.app).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver instanceof DownloadChecker));

        // The messaging service the manifest names gets a push message.
        List<ResolveInfo> services = phone.app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(phone.app.getPackageName()), 0);
        // The MESSAGING_EVENT query, limited to the app's own package, resolves the service the
        // manifest declares, which must be FirebaseMessagingToken.
        assertEquals(FirebaseMessagingToken.class.getName(), services.get(0).serviceInfo.name);
        // The notification's title and body travel in the "gcm.notification." extras that
        // Firebase's messaging service reads.
        Intent message = new Intent(FirebaseMessagingService.ACTION_RECEIVE)
                .putExtra("gcm.notification.title", "Deposit").putExtra("gcm.notification.body", "1,000,000 rials in");
        // Building, creating and starting the service hands the message intent to its start
        // command, as a delivered push would.
        Robolectric.buildService(FirebaseMessagingToken.class, message).create().startCommand(0, 1);

        // The posted notification is read back by id 0.
        Notification shown = shadowOf(phone.app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Deposit", shadowOf(shown).getContentTitle().toString());
        assertEquals("1,000,000 rials in", shadowOf(shown).getContentText().toString());
        // The intent saved behind the notification's PendingIntent shows that a tap opens the
        // starter screen.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(StarterActivity_.class.getName(), tap.getComponent().getClassName());
    }

    /** After login, the settings screen as the accounts screen's settings icon opens it, on the phone's window. */
    private SettingActivity_ settings() throws Exception {
        Activity home = loggedIn().get();
        settle();
        phone.fingerprintSensor(); // the switches that keep secrets need it
        // The settings icon starts the screen; its intent's class is checked, then it is opened
        // and its controller kept in screen.
        assertTrue(PhoneHost.tap(home.findViewById(R.id.setting)));
        Intent next = nextScreen();
        assertEquals(SettingActivity_.class.getName(), next.getComponent().getClassName());
        screen = open(next);
        SettingActivity_ settings = (SettingActivity_) screen.get();
        settle();
        return settings;
    }

    /** Taps the settings row showing the text of the key. */
    private static boolean row(Activity settings, String key) {
        // Taps the view in the decor view that shows key's localized text; each caller asserts the
        // boolean PhoneHost.tap returns.
        return PhoneHost.tap(settings.getWindow().getDecorView(), text(settings, key));
    }

    /** Taps the settings row (when given) and returns the popup it opens. */
    private static View popup(Activity screen, String row) {
        if (row != null) {
            assertTrue(row(screen, row));
        }
        // The last view the window manager holds is taken as the popup just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    private static void fill(View popup, Object... idsAndTexts) {
        // Arguments alternate id then text, so their count must be even: (id1, "a", id2, "b") sets
        // two fields.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((EditText) popup.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    private static List<?> savedPins(SettingActivity_ settings) throws Exception {
        // The database's meta rows whose meta column is "tc"; an empty list means no PIN is kept.
        return settings.database.getHelper().getMetaDao().queryForEq("meta", "tc");
    }

    private static Switch pushSwitch(ServerNotifSettingActivity_ screen, int row) {
        // Each row of the push layout holds its switch under R.id.push_val.
        return ((ViewGroup) screen.pushConfigLayout.getChildAt(row)).findViewById(R.id.push_val);
    }
}
