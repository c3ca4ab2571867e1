/*
 * Application subclass that sets up process-wide services at startup. It builds a Prefs helper,
 * passes it to a new KeyManager and SecureStore, initializes Firebase, and installs a Picasso
 * singleton that downloads through HttpFetcher's OkHttp client. Static fields expose the
 * application context and this instance, and the two getters hand out the stores made during
 * onCreate.
 */
package ir.lorvilor.www.meb_bank;

import android.content.Context;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.firebase.FirebaseApp;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import app.securestore.KeyManager;
import app.prefs.Prefs;
import app.common.HttpFetcher;
import app.util.AppHelper;
import app.securestore.SecureStore;

import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import okhttp3.OkHttpClient;

public final class MEBMOBILE_ extends MultiDexApplication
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
        // createSecurityHelper must run before initServices, because the KeyManager and
        // SecureStore constructors both receive securityHelper.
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
        // The chained assignment stores the same application context in both statics, this class's
        // and AppHelper's.
        appContext = AppHelper.appContext = getApplicationContext();

        FirebaseApp.initializeApp(this);

        // Initialize the datastore
        this.dataStore = new KeyManager(getApplicationContext(),securityHelper);
        // Create SecureStore instance for handling secure data
        try
        {
            // If this throws one of the caught exceptions, the trace is printed and secureStore
            // stays null, so getSecureStore returns null for the rest of the process.
            this.secureStore = new SecureStore(getApplicationContext(),securityHelper);
        }
        catch (CertificateException | NoSuchAlgorithmException | KeyStoreException
                | IOException e)
        {
            e.printStackTrace();
        }

        // Register the shared singleton backed by the app's HTTP client
        HttpFetcher httpFetcher = new HttpFetcher();

        // Picasso's singleton can be set only once, and before the first Picasso.get call; a
        // second setSingletonInstance throws IllegalStateException.
        OkHttpClient client = httpFetcher.getClient();
        Context context = getApplicationContext();
        OkHttp3Downloader networkService = new OkHttp3Downloader(client);
        LruCache cache = new LruCache(context);
        // The builder gives its dispatcher and the registered instance the same cache and stats
        // objects, so both work on one shared state.
        Picasso.setSingletonInstance(new Picasso.Builder(context).downloader(networkService).memoryCache(cache)
                .loggingEnabled(true).build());

    }

    public SecureStore getSecureStore()
    {
        // Returns null before onCreate has run or when SecureStore construction failed.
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

    /**
     * The framework calls this before onCreate, so MultiDex has loaded the secondary dex files
     * before onCreate touches Firebase, Picasso or the stores.
     */
    @Override
    public void attachBaseContext(Context base)
    {
        // super must run first so the base context is attached before MultiDex.install receives this.
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
