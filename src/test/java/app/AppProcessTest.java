/*
 * Installs the in-memory key store provider before any test class runs. After every test, it
 * resets the JVM-wide state the app keeps in statics, in Picasso and in the Security provider
 * list.
 */
package app;

import android.os.AsyncTask;

import com.squareup.picasso.Picasso;

import java.lang.reflect.Field;
import java.security.Security;
import java.util.concurrent.ThreadPoolExecutor;

import app.common.net.BankApi;
import app.ui.HomeActivity;
import app.ui.ScrollScreen;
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
        // Security is JVM-wide while @BeforeClass runs once per test class, so this check keeps a
        // second copy of the provider off the list.
        if (Security.getProvider(AndroidKeyStoreProvider.NAME) == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    @After
    public void endProcess() throws Exception {
        // Server calls still out end with the process: their answers must not reach the next
        // test's screens.
        ThreadPoolExecutor calls = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Waits at most 250 rounds of 20 ms, about five seconds, for the AsyncTask pool to go
        // idle, then resets regardless.
        for (int wait = 0; wait < 250 && (calls.getActiveCount() > 0 || !calls.getQueue().isEmpty()); wait++) {
            Thread.sleep(20);
        }
        AppHelper.currentActivity = null;
        // Clearing Picasso's private static instance makes the next test's app build a new one
        // with its own context.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Drops the provider the app registers as SC, so the next app start registers it again.
        Security.removeProvider("SC");
        // The keys and session the app holds in memory end with the process too.
        AppHelper.privateKey = null;
        AppHelper.publicKeyBytes = null;
        AppHelper.sessionKey = null;
        AppHelper.ivBytes = null;
        AppHelper.keyString = null;
        AppHelper.clientId = null;
        AppHelper.sessionToken = null;
        AppHelper.isInitialized = false;
        // So do the account list the app caches, the More screen's cached tiles, and the counts
        // and flags its screens share.
        BankApi.clearCache();
        HomeActivity.sharedCache = null;
        ScrollScreen.messageCount = ScrollScreen.permissionsCount = ScrollScreen.draftsCount = 0;
        ScrollScreen.chqCount = ScrollScreen.signedListCount = 0;
        ScrollScreen.hasSupplyChain = false;
        MEBMOBILE_.isStartupDone = MEBMOBILE_.isInitialized = false;
    }
}
