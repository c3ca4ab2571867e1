package app;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.AsyncTask;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.Certificate;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;


import org.robolectric.Robolectric;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of running the app under Robolectric: it presents an ordinary secure phone,
 * starts the activities the app asks for, lets time pass, and photographs what a screen shows.
 */
public final class PhoneHost {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<Activity> started = new ArrayList<>();
    /**
     * An ordinary phone: its build values, a carrier, and a screen lock set. Its user has removed
     * animations (the accessibility setting): under Robolectric each animation frame moves the
     * app's clock, and the screens' bars and skeletons animate.
     */
    public PhoneHost() {
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setProduct("a52qnsxx");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:14/UP1A.231005.007/A525FXXS8GXE1:user/release-keys");
        ReflectionHelpers.setStaticField(Build.class, "HOST", "21DJD203");
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "lito");
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("MCI");
        trustUpdateHost();
        newKeyStore();
    }

    /** The phone's key store (AppProcessTest installs it before the app starts), emptied for each new phone. */
    private static void newKeyStore() {
        try {
            KeyStore keys = KeyStore.getInstance(AndroidKeyStoreProvider.NAME);
            keys.load(null);
            for (String alias : Collections.list(keys.aliases())) {
                keys.deleteEntry(alias);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's system CAs. A real phone trusts the public CA of the host that serves the app's
     * update file; here that host is the bank server, so its test CA stands in for that root.
     * (The app's own calls trust only the CAs it pins, whatever the system trusts.)
     */
    private static void trustUpdateHost() {
        try (InputStream in = PhoneHost.class.getResourceAsStream("/bankserver/server.p12")) {
            KeyStore server = KeyStore.getInstance("PKCS12");
            server.load(in, "changeit".toCharArray());
            Certificate[] chain = server.getCertificateChain("server");
            KeyStore roots = KeyStore.getInstance(KeyStore.getDefaultType());
            roots.load(null, null);
            roots.setCertificateEntry("root", chain[chain.length - 1]);
            // The same roots as the phone's trust store, which a TrustManagerFactory initialised
            // without a key store reads (a JKS file: the app's PKCS12 provider needs a password).
            File store = File.createTempFile("phone-cas", ".jks");
            store.deleteOnExit();
            KeyStore jks = KeyStore.getInstance("JKS");
            jks.load(null, null);
            jks.setCertificateEntry("root", chain[chain.length - 1]);
            try (FileOutputStream out = new FileOutputStream(store)) {
                jks.store(out, "changeit".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(roots);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(null, trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the phone a fingerprint sensor with the user's finger enrolled; returns the sensor. */
    public ShadowFingerprintManager fingerprintSensor() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        // The app registers its security provider in a static initializer, which a Robolectric
        // sandbox runs for its first test only; AppProcessTest lets it go after each test, and a
        // new process would register it again.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Starts the activity an intent names, as the system does for the app. */
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            started.add(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lets the app run for up to the given time on its clock, in small steps, waiting in real time
     * for its network calls, until it shows a new screen: an activity it asked for, which is
     * started, or a dialog. Returns that screen, or null when none came.
     */
    public Object awaitScreen(Duration appTime) throws InterruptedException {
        Object next = await(appTime);
        return next instanceof Intent ? start((Intent) next) : next;
    }

    /**
     * As awaitScreen, but an activity the app asks for is not started: returns its intent (or the
     * dialog shown, or null), for screens not yet to be run.
     */
    public Object awaitRequest(Duration appTime) throws InterruptedException {
        return await(appTime);
    }

    private Object await(Duration appTime) throws InterruptedException {
        Dialog before = dialog();
        for (long ms = 0; ms <= appTime.toMillis(); ms += 50) {
            for (int wait = 0; wait < 5; wait++) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    return next;
                }
                Dialog now = dialog();
                if (now != null && now != before) {
                    return now;
                }
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return null;
    }

    /**
     * Lets the app finish what it is doing now, its server calls included, with its clock standing
     * still: runs what is due on the main thread until nothing more comes for a while.
     */
    public void settle() throws InterruptedException {
        ThreadPoolExecutor calls = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int quiet = 0; quiet < 5; ) {
            boolean ran = !shadowOf(Looper.getMainLooper()).isIdle();
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = ran || calls.getActiveCount() > 0 || !calls.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
    }

    /** The dialog shown last, if it is still showing. */
    public Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Every text a view tree shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the view showing the given text as a finger does: the nearest clickable view around it takes the tap. */
    public static boolean tap(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
                if (at.isClickable()) {
                    return at.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Draws a window's views to a PNG file. */
    public static void photograph(View root, File file) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
