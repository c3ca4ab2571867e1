package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;

import bankserver.BankServer;

import java.security.Permission;
import java.time.Duration;
import java.util.function.Consumer;

import app.prefs.Prefs;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.AccountsActivity_;
import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.ui.LanguageActivity_;
import ir.lorvilor.www.meb_bank.ui.StarterActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import ui.list.AppState;

/**
 * Registering this device and logging in: the test plays the user, who reads the captcha image
 * (the server's captcha text), and the phone, which hands the bank's SMS to the app.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationTest extends BankAppTest {
    static final String APP_PASSWORD = "Mobile1403";

    @Test
    public void registerReachesAccounts() throws Exception {
        Object next = register(firstStart(), APP_PASSWORD);
        assertEquals(AccountsActivity_.class.getName(), ((Intent) next).getComponent().getClassName());
    }

    @Test
    public void laterStartLogsInWithAppPassword() throws Exception {
        register(firstStart(), APP_PASSWORD);
        Object next = login(laterStart(), APP_PASSWORD);
        assertEquals(AccountsActivity_.class.getName(), ((Intent) next).getComponent().getClassName());
    }

    @Test
    public void laterStartLogsInWithFingerprint() throws Exception {
        ShadowFingerprintManager sensor = phone.fingerprintSensor();
        // Registered, the app offers to sign in with the fingerprint from now on.
        Dialog offer = (Dialog) register(firstStart(), APP_PASSWORD);
        assertTrue(PhoneHost.tap(offer.getWindow().getDecorView(), AppHelper.getLocalizedString(offer.getContext(), "button_activation")));
        assertEquals(AccountsActivity_.class.getName(), ((Intent) phone.awaitRequest(Duration.ofSeconds(5))).getComponent().getClassName());
        laterStart();
        // The fingerprint prompt shows at once; the user lays the finger on the sensor.
        assertNotNull(phone.dialog());
        sensor.authenticationSucceeds();
        Object next = phone.awaitRequest(Duration.ofSeconds(5));
        assertEquals(AccountsActivity_.class.getName(), ((Intent) next).getComponent().getClassName());
    }

    @Test
    public void forgotPasswordResetsTheRegistration() throws Exception {
        register(firstStart(), APP_PASSWORD);
        AuthenticationActivity_ auth = laterStart();
        phone.awaitScreen(Duration.ofMillis(200));
        View root = auth.getWindow().getDecorView();
        assertTrue(PhoneHost.tap(root, ((TextView) auth.findViewById(R.id.info_reset)).getText().toString()));
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), AppHelper.getLocalizedString(auth, "yes")));
        phone.awaitScreen(Duration.ofMillis(200));
        // The old registration erased, the user registers again with a new app password.
        assertFalse(new Prefs(auth).registered().exists());
        Object next = register(auth, "Mobile1404");
        assertEquals(AccountsActivity_.class.getName(), ((Intent) next).getComponent().getClassName());
    }

    @Test
    public void flagOpensTheLanguageScreen() throws Exception {
        AuthenticationActivity_ auth = firstStart();
        assertTrue(PhoneHost.tap(auth.findViewById(R.id.change_lang)));
        Intent next = (Intent) phone.awaitRequest(Duration.ofMillis(200));
        assertEquals(LanguageActivity_.class.getName(), next.getComponent().getClassName());
        assertEquals("AuthenticationActivity_", next.getStringExtra("retclass"));
    }

    @Test
    public void wrongCaptchaShowsServerErrorAndNewCaptcha() throws Exception {
        AuthenticationActivity_ auth = firstStart();
        typeCredentials(auth);
        String shown = AppState.deviceInfo;
        type(auth.findViewById(R.id.captchaInp), "0");
        // The keyboard's Done sends it, as the login button does.
        ((TextView) auth.findViewById(R.id.captchaInp)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        phone.awaitScreen(Duration.ofSeconds(2));
        // The tamper check has finished the screen by then, so the app shows its errors as toasts.
        assertTrue(ShadowToast.showedToast(error(auth, "Wrong captcha; try the new one")));
        assertNotEquals(shown, AppState.deviceInfo);
        assertNotNull(server.state().captcha(AppState.deviceInfo));
    }

    @Test
    public void wrongAppPasswordIsRefused() throws Exception {
        register(firstStart(), APP_PASSWORD);
        AuthenticationActivity_ auth = laterStart();
        assertEquals(null, login(auth, "Wrong1403x"));
        assertTrue(ShadowToast.showedToast(error(auth, "Wrong mobile bank password")));
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        Intent accounts = (Intent) register(firstStart(), APP_PASSWORD);
        String uuid = AppState.uuid;
        // The user signs out at once, before the tamper check (which fails under Robolectric)
        // finishes the screen.
        Activity screen = accountsScreen(accounts).get();
        phone.endFinished(); // the start and sign-in screens, finished, are gone
        assertTrue(PhoneHost.tap(screen.findViewById(R.id.signout)));
        Dialog question = phone.dialog();
        assertTrue(PhoneHost.tap(question.getWindow().getDecorView(), AppHelper.getLocalizedString(screen, "yes")));
        assertEquals(Integer.valueOf(0), runUntilExit());
        assertNull(server.state().device(uuid).sessionKey);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void idleForTenMinutesSignsOut() throws Exception {
        Intent accounts = (Intent) register(firstStart(), APP_PASSWORD);
        String uuid = AppState.uuid;
        ActivityController<AccountsActivity_> screen = accountsScreen(accounts);
        // The user leaves the app for nine minutes: back in time.
        idle(screen, Duration.ofMinutes(9));
        assertNull(nextScreen());
        // Then for more than ten: the launcher again, and the session ends.
        idle(screen, Duration.ofSeconds(601));
        assertEquals(StarterActivity_.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(Integer.valueOf(0), runUntilExit());
        assertNull(server.state().device(uuid).sessionKey);
    }

    @Test
    public void autoCloseSignsOutAfterFiveMinutes() throws Exception {
        Intent accounts = (Intent) register(firstStart(), APP_PASSWORD);
        ActivityController<AccountsActivity_> screen = accountsScreen(accounts);
        // The settings' "auto close" switch.
        new Prefs(screen.get()).autoClose().put(true);
        idle(screen, Duration.ofSeconds(301));
        assertEquals(StarterActivity_.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(Integer.valueOf(0), runUntilExit());
    }

    /** The accounts screen, resumed, its release notes closed, before the tamper check runs. */
    private ActivityController<AccountsActivity_> accountsScreen(Intent accounts) {
        ActivityController<AccountsActivity_> screen = Robolectric.buildActivity(AccountsActivity_.class, accounts)
                .create().start().postCreate(null).resume();
        PhoneHost.show(screen);
        assertTrue(PhoneHost.tap(phone.dialog().getWindow().getDecorView(), AppHelper.getLocalizedString(screen.get(), "ok")));
        return screen;
    }

    /** The user leaves the app for a while and comes back to the screen. */
    private static void idle(ActivityController<?> screen, Duration away) {
        screen.pause();
        ShadowSystemClock.advanceBy(away);
        screen.resume();
    }

    /** Lets the app run until it ends its process (the exit is trapped here); returns the exit status. */
    private Integer runUntilExit() throws Exception {
        SecurityManager none = System.getSecurityManager();
        Integer[] exitAsked = {null};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                exitAsked[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // Other screens or dialogs may come first; the app runs on until it exits.
            for (int wait = 0; wait < 10 && exitAsked[0] == null; wait++) {
                phone.awaitScreen(Duration.ofSeconds(2));
            }
        } catch (SecurityException e) {
            // System.exit(0) from the app's LogoutReceiver
        } finally {
            System.setSecurityManager(none);
        }
        return exitAsked[0];
    }

    /** Launches the app for the first time and picks Persian on the language screen. */
    private AuthenticationActivity_ firstStart() throws Exception {
        phone.launch();
        Activity languages = (Activity) phone.awaitScreen(Duration.ofSeconds(10));
        PhoneHost.tap(languages.getWindow().getDecorView(), "فا");
        return (AuthenticationActivity_) phone.awaitScreen(Duration.ofSeconds(10));
    }

    /** Starts the app again from its launcher. */
    private AuthenticationActivity_ laterStart() throws Exception {
        phone.launch();
        return (AuthenticationActivity_) phone.awaitScreen(Duration.ofSeconds(10));
    }

    private void typeCredentials(AuthenticationActivity_ auth) throws Exception {
        type(auth.findViewById(R.id.username), "sara.ahmadi");
        type(auth.findViewById(R.id.password), "Sara@1403");
        assertTrue(PhoneHost.tap(auth.getWindow().getDecorView(), AppHelper.getLocalizedString(auth, "next")));
        phone.awaitScreen(Duration.ofSeconds(1));
    }

    /**
     * Registers the seed customer: credentials, the captcha read off the image, the SMS code the
     * phone hands over, the app password chosen; step hears the name of each step as it shows.
     * Returns what the app asks for next.
     */
    static Object register(PhoneHost phone, BankServer server, AuthenticationActivity_ auth, String appPassword,
            Consumer<String> step) throws Exception {
        View root = auth.getWindow().getDecorView();
        type(auth.findViewById(R.id.username), "sara.ahmadi");
        type(auth.findViewById(R.id.password), "Sara@1403");
        step.accept("credentials");
        assertTrue(PhoneHost.tap(root, AppHelper.getLocalizedString(auth, "next")));
        phone.awaitScreen(Duration.ofSeconds(1));
        phone.settle();
        type(auth.findViewById(R.id.captchaInp), server.state().captcha(AppState.deviceInfo));
        step.accept("captcha");
        assertTrue(PhoneHost.tap(root, AppHelper.getLocalizedString(auth, "login")));
        phone.awaitScreen(Duration.ofSeconds(1));
        phone.settle();
        assertTrue(SmsRetriever.deliverSms(phone.app, server.state().lastSms("09121234567").text));
        phone.awaitScreen(Duration.ofMillis(200));
        step.accept("sms-code");
        assertTrue(PhoneHost.tap(root, AppHelper.getLocalizedString(auth, "register")));
        phone.awaitScreen(Duration.ofSeconds(1));
        type(auth.findViewById(R.id.mobile_password), appPassword);
        type(auth.findViewById(R.id.mobile_repassword), appPassword);
        step.accept("app-password");
        assertTrue(PhoneHost.tap(root, AppHelper.getLocalizedString(auth, "register")));
        return phone.awaitRequest(Duration.ofSeconds(10));
    }

    private Object register(AuthenticationActivity_ auth, String appPassword) throws Exception {
        return register(phone, server, auth, appPassword, step -> { });
    }

    /** Logs in with the app password; returns what the app asks for next, or null. */
    private Object login(AuthenticationActivity_ auth, String appPassword) throws Exception {
        phone.awaitScreen(Duration.ofMillis(200));
        type(auth.findViewById(R.id.mobile_password), appPassword);
        assertTrue(PhoneHost.tap(auth.getWindow().getDecorView(), AppHelper.getLocalizedString(auth, "login")));
        return phone.awaitRequest(Duration.ofSeconds(5));
    }

    /** The server's error as the app shows it. */
    private static String error(Activity screen, String serverMessage) {
        return AppHelper.getLocalizedString(screen, "errortitle") + ":" + serverMessage;
    }

    /** Types the text key by key, as the keyboard does. */
    static void type(EditText field, String text) {
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }
}
