package ir.lorvilor.www.meb_bank;

import android.content.Context;

import d.s.f_2;
import d.s.g_2;

import f.i.b.h_2;
import f.u.a.c1;
import f.u.a.g0;
import f.u.a.o0;
import f.u.a.p0;
import f.u.a.s;
import f.u.a.s0;
import f.u.a.x;

import app.securestore.KeyManager;
import app.prefs.Prefs;
import app.common.HttpFetcher;
import app.securestore.SecureStore;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import l.n0;

/**
 * Application entry point. onCreate publishes the instance and builds both stores, which are then
 * read through the getters.
 */
public final class MEBMOBILE_ extends g_2
{
    public static Context appContext;
    public static MEBMOBILE_ instance;

    public static String userPassAlias = "USER_PASS_ALIAS";
    public static String uuidAlias = "UUID_ALIAS";
    public static String spukAlias = "SPUK_ALIAS";
    public static String lpikAlias = "LPIK_ALIAS";

    public SecureStore secureStore;
    public KeyManager dataStore;
    public static boolean isStartupDone = false;
    public static boolean isInitialized = false;

    @Override
    public void onCreate()
    {
        instance = this;
        // securityHelper must exist before initServices, because the KeyManager and SecureStore
        // built there both take it.
        createSecurityHelper();
        initServices();
    }

    public final void createSecurityHelper()
    {
        this.securityHelper = new Prefs(this);
    }

    public Prefs securityHelper;
    private void initServices()
    {
        super.onCreate();
        appContext = getApplicationContext();

        h_2.e(this);

        // Initialize the datastore
        this.dataStore = new KeyManager(getApplicationContext(),securityHelper);
        // Create SecureStore instance for handling secure data
        try
        {
            // If the keystore cannot be opened, the exception is only printed. secureStore then
            // stays null and getSecureStore returns null.
            this.secureStore = new SecureStore(getApplicationContext(),securityHelper);
        }
        catch (CertificateException | NoSuchAlgorithmException | KeyStoreException
                | IOException e)
        {
            e.printStackTrace();
        }

        // Register the shared singleton backed by the app's HTTP client
        HttpFetcher httpFetcher = new HttpFetcher();

        n0 client = httpFetcher.getClient();
        Context context = getApplicationContext();
        g0 networkService = new g0(client);
        x cache = new x(context);
        s0 dispatchOptions = new s0();
        o0 applyServiceResultStrategy = o0.a;
        c1 stats = new c1(cache);
        // The dispatcher and the registered instance get the same cache and stats objects, so both
        // work on one shared state.
        s dispatcher = new s(context, dispatchOptions, p0.o, networkService, cache, stats);
        p0.g(new p0(context, dispatcher, cache, null, applyServiceResultStrategy, null, stats, null, false, true));

    }

    public SecureStore getSecureStore()
    {
        return readSecureStore();
    }

    private SecureStore readSecureStore()
    {
        return this.secureStore;
    }

    public KeyManager getDataStore()
    {
        return readDataStore();
    }

    private KeyManager readDataStore()
    {
        return this.dataStore;
    }

    @Override
    public void attachBaseContext(Context base)
    {
        // super must run first so the base context is attached before f_2.f receives this.
        super.attachBaseContext(base);
        f_2.f(this);
    }
}
