/*
 * Walks the app from its launcher through the first-run screens to the accounts screen, taking a
 * picture of each screen as it appears and printing its texts. The bank server, `phone` and `open`
 * come from `BankAppTest`. `start` takes each screen that `phone.awaitScreen` hands over and taps
 * Persian on the language screen. On the authentication screen it hands off to
 * `AuthenticationTest.register`, opens the screen that registration asks for, closes its release
 * notes and stops. `show` turns a screen and a step into a numbered PNG name.
 */
package app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.time.Duration;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.ui.AuthenticationActivity_;
import ir.lorvilor.www.meb_bank.ui.LanguageActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start example (README): starts the bank server, lets the app start from its launcher on an
 * ordinary phone, registers the seed customer on it up to the accounts screen it then shows, and
 * writes a PNG of each screen (and registration step) it shows to target/screens/, printing its texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample extends BankAppTest {

    @Test
    public void start() throws Exception {
        // `launch` gives the first screen. The loop stops when no further screen arrives in time
        // or after twelve screens, so a flow that cycles cannot run forever.
        Object screen = phone.launch();
        for (int shown = 1; screen != null && shown <= 12; shown++) {
            // Every screen is photographed before it is acted on, so the picture shows what the
            // user saw on arrival.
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
                                // `show` declares `Exception`, so inside the callback any failure
                                // is rethrown unchecked and ends the test. Each step is written as
                                // the same number with the step name appended.
                                show(number, auth, "-" + step);
                            } catch (Exception e) {
                                throw new IllegalStateException(e);
                            }
                        });
                // `register` returns the Intent that the authentication screen started, and its
                // class name shows which screen comes next.
                System.out.println("the app starts " + ((Intent) next).getComponent().getShortClassName());
                // the accounts screen the app asks for, its accounts loaded from the server; the
                // user reads the release notes and closes them
                ActivityController<? extends Activity> screenShown = open((Intent) next);
                Activity accounts = screenShown.get();
                // Lets the screen's requests to the server finish, so its accounts and the
                // release-notes dialog exist before `phone.dialog()` is read.
                phone.settle();
                Dialog notes = phone.dialog();
                show(number + 1, notes, "-release-notes");
                // The notes are closed by their button's text, which is taken from the app's own
                // strings for the accounts screen's locale and is not hard-coded.
                PhoneHost.tap(notes.getWindow().getDecorView(), AppHelper.getLocalizedString(accounts, "ok"));
                phone.settle();
                // The accounts screen is saved under the same number as the notes, without a step
                // suffix, after the dialog has gone.
                show(number + 1, accounts, "");
                // The accounts screen is the end of the walk, so the loop is left and no further
                // screen is awaited.
                break;
            }
            screen = phone.awaitScreen(Duration.ofSeconds(10));
        }
    }

    /**
     * Photographs the root view of an Activity or a Dialog; any other object fails the cast. For
     * example, number 1 with a `LanguageActivity_` and an empty step is saved as
     * `target/screens/01-LanguageActivity_.png`.
     */
    private static void show(int number, Object screen, String step) throws Exception {
        View root = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView()
                : ((Dialog) screen).getWindow().getDecorView();
        String name = String.format("%02d-%s%s", number, screen.getClass().getSimpleName(), step);
        PhoneHost.photograph(root, new File("target/screens", name + ".png"));
        System.out.println("screen " + name + ": " + PhoneHost.texts(root));
    }
}
