package app;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.security.Security;

import app.ui.HomeActivity;
import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.MEBMOBILE_;

import org.junit.After;
import org.junit.BeforeClass;

/**
 * Base of the tests that run the app. Robolectric starts the app anew for each test in the same
 * JVM, where a phone starts a new process: the image loader and the security provider that the
 * app registers once per process are let go after each test, as the end of the process would.
 */
public abstract class AppProcessTest {
    /** The phone's key store, there before the app starts and opens it. */
    @BeforeClass
    public static void phoneKeyStore() {
        if (Security.getProvider(AndroidKeyStoreProvider.NAME) == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    @After
    public void endProcess() throws Exception {
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        Security.removeProvider("SC");
        // The keys and session the app holds in memory end with the process too.
        AppHelper.privateKey = null;
        AppHelper.publicKeyBytes = null;
        AppHelper.sessionKey = null;
        AppHelper.ivBytes = null;
        AppHelper.keyString = null;
        AppHelper.clientId = null;
        AppHelper.sessionToken = null;
        // So do the More screen's cached tiles and the flags the login and the accounts set.
        HomeActivity.sharedCache = null;
        MEBMOBILE_.isInitialized = false;
        MEBMOBILE_.isStartupDone = false;
    }
}
