package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import bankserver.BankServer;

import java.io.File;
import java.time.Duration;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.ui.LanguageActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (README): starts the bank server, lets the app start from its launcher on an
 * ordinary phone, registers the seed customer on it up to the accounts screen being started, and
 * writes a PNG of each screen (and registration step) it shows to target/screens/, printing its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
public class StartExample extends AppProcessTest {

    @Test
    public void start() throws Exception {
        BankServer server = BankServer.start();
        try {
            AppHelper.serverName = server.url();
            PhoneHost phone = new PhoneHost();
            System.setProperty("bank.url", server.url());
            Object screen = phone.launch();
            for (int shown = 1; screen != null && shown <= 12; shown++) {
                show(shown, screen, "");
                if (screen instanceof LanguageActivity_) {
                    PhoneHost.tap(((Activity) screen).getWindow().getDecorView(), "فا"); // the user picks Persian
                }
                if (screen instanceof AuthenticationActivity_) {
                    // the user registers: the seed customer's credentials, the captcha read off
                    // the image, the SMS code the phone hands over, an app password
                    int number = shown;
                    AuthenticationActivity_ auth = (AuthenticationActivity_) screen;
                    Object next = AuthenticationTest.register(phone, server, auth,
                            AuthenticationTest.APP_PASSWORD, step -> {
                                try {
                                    show(number, auth, "-" + step);
                                } catch (Exception e) {
                                    throw new IllegalStateException(e);
                                }
                            });
                    System.out.println("the app starts " + ((Intent) next).getComponent().getShortClassName());
                    break;
                }
                screen = phone.awaitScreen(Duration.ofSeconds(10));
            }
        } finally {
            server.stop();
        }
    }

    private static void show(int number, Object screen, String step) throws Exception {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((Dialog) screen).getWindow().getDecorView();
        String name = String.format("%02d-%s%s", number, screen.getClass().getSimpleName(), step);
        PhoneHost.photograph(root, new File("target/screens", name + ".png"));
        System.out.println("screen " + name + ": " + PhoneHost.texts(root));
    }
}
