/*
 * Simulates a secured phone around an app running under Robolectric, and drives it as a user and a
 * display would. The constructor sets build values, lock state, carrier, a trust store and an
 * empty key store, and resets the shared drawing canvas. launch and start create activities
 * through controllers, kept so endFinished can end them later. awaitScreen, awaitRequest and
 * settle advance the main looper and wait in real time, while layOutWindows runs the windows'
 * pending layout passes and frames, reached by reflection on WindowManagerGlobal's roots. tap
 * finds a view by its text, scrolls it into the window, checks which view the point hits and sends
 * a touch down and up there.
 */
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
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.Choreographer;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part of running the app under Robolectric: it presents an ordinary secure phone,
 * starts the activities the app asks for, lets time pass, and photographs what a screen shows.
 */
public final class PhoneHost {
    /** The phone's screen in pixels: robolectric.properties gives its display, 360 x 800 dp at 3 pixels a dp. */
    public static final int WIDTH = 1080, HEIGHT = 2400;
    /**
     * The application Robolectric created for this test; every shadow configured below belongs to
     * its system services.
     */
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every activity started through start, in order, launch's included; endFinished never removes
     * from it, so it keeps finished screens too.
     */
    public final List<Activity> started = new ArrayList<>();
    /**
     * An ordinary phone: its build values, a carrier, and a screen lock set. Its user has removed
     * animations (the accessibility setting): under Robolectric each animation frame moves the
     * app's clock, and the screens' bars and skeletons animate.
     */
    public PhoneHost() {
        // A scale of 0 makes every ValueAnimator jump to its end at its first frame, so frames run
        // by layOutWindows stop asking for more instead of needing clock time.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // The display draws its frames as the phone's clock moves; the host's own layout passes
        // (layOut) leave that clock still.
        ShadowChoreographer.setPaused(true);
        // Drops the canvas that drawWindows shares across all instances, so this phone draws on a
        // fresh bitmap, created when it is first needed.
        screen = null;
        // These are the build identity the app reads through Build, set before launch so the app's
        // first read already sees them.
        ShadowBuild.setBrand("samsung");
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setDevice("a52q");
        ShadowBuild.setModel("SM-A525F");
        ShadowBuild.setProduct("a52qnsxx");
        ShadowBuild.setHardware("qcom");
        ShadowBuild.setTags("release-keys");
        ShadowBuild.setFingerprint("samsung/a52qnsxx/a52q:14/UP1A.231005.007/A525FXXS8GXE1:user/release-keys");
        // HOST and BOARD have no ShadowBuild setter used here, so reflection writes the static
        // fields directly.
        ReflectionHelpers.setStaticField(Build.class, "HOST", "21DJD203");
        ReflectionHelpers.setStaticField(Build.class, "BOARD", "lito");
        // Both flags are set, so a check of either device security or keyguard security finds a
        // lock.
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsDeviceSecure(true);
        shadowOf(app.getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkOperatorName("MCI");
        // Runs before any app code can open a connection; an HttpsURLConnection takes the default
        // socket factory when it is created, so earlier connections would miss it.
        trustUpdateHost();
        // Needs the key store provider installed already; if it is not, getInstance fails and
        // construction ends with an IllegalStateException.
        newKeyStore();
    }

    /** The phone's key store (AppProcessTest installs it before the app starts), emptied for each new phone. */
    private static void newKeyStore() {
        try {
            // load(null) opens a provider-backed store without a stream; Collections.list copies
            // the aliases first, so deleting entries never changes the enumeration being read.
            KeyStore keys = KeyStore.getInstance(AndroidKeyStoreProvider.NAME);
            keys.load(null);
            for (String alias : Collections.list(keys.aliases())) {
                keys.deleteEntry(alias);
            }
        } catch (Exception e) {
            // Any failure here, such as a missing provider, aborts the constructor.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The phone's system CAs. A real phone trusts the public CA of the host that serves the app's
     * update file; here that host is the bank server, so its test CA stands in for that root.
     * (The app's own calls trust only the CAs it pins, whatever the system trusts.)
     */
    private static void trustUpdateHost() {
        // If the resource is missing, in is null, the PKCS12 store loads empty,
        // getCertificateChain returns null, and the NullPointerException on chain is wrapped
        // below.
        try (InputStream in = PhoneHost.class.getResourceAsStream("/bankserver/server.p12")) {
            KeyStore server = KeyStore.getInstance("PKCS12");
            server.load(in, "changeit".toCharArray());
            // The chain runs from leaf to root, so its last entry is taken as the root: for leaf,
            // intermediate, root that is index 2.
            Certificate[] chain = server.getCertificateChain("server");
            // An in-memory store holding only that root, used below to build the default HTTPS
            // socket factory.
            KeyStore roots = KeyStore.getInstance(KeyStore.getDefaultType());
            roots.load(null, null);
            roots.setCertificateEntry("root", chain[chain.length - 1]);
            // The same roots as the phone's trust store, which a TrustManagerFactory initialised
            // without a key store reads (a JKS file: the app's PKCS12 provider needs a password).
            File store = File.createTempFile("phone-cas", ".jks");
            // Each new phone writes a new file; every one is removed when the JVM exits.
            store.deleteOnExit();
            KeyStore jks = KeyStore.getInstance("JKS");
            jks.load(null, null);
            jks.setCertificateEntry("root", chain[chain.length - 1]);
            try (FileOutputStream out = new FileOutputStream(store)) {
                jks.store(out, "changeit".toCharArray());
            }
            // Points the JVM's default trust store at the file just written; the password and type
            // must match those used to store it.
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "JKS");
            System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
            // Trust managers that trust only the one root, installed as the factory for every
            // HttpsURLConnection created from now on.
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(roots);
            SSLContext tls = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate; a null random source makes the context
            // use its default.
            tls.init(null, trust.getTrustManagers(), null);
            HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Gives the phone a fingerprint sensor with the user's finger enrolled; returns the sensor. */
    public ShadowFingerprintManager fingerprintSensor() {
        // Both the package feature and the manager's hardware are set, since the app may check
        // either one.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager sensor = Shadow.extract(app.getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        // One enrolled fingerprint, so a check for enrolled fingerprints reports true.
        sensor.setDefaultFingerprints(1);
        return sensor;
    }

    /** The screens it started, whose end it carries out. */
    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Ends the screens it started that have finished, as the system does once another is up: paused, stopped, destroyed. */
    public void endFinished() {
        // Iterates over a copy because matching controllers are removed from the list inside the
        // loop.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(controllers)) {
            if (screen.get().isFinishing()) {
                controllers.remove(screen);
                // Ends it in lifecycle order; the activity stays in started.
                screen.pause().stop().destroy();
            }
        }
    }

    /** Starts the launcher activity, as tapping the app's icon does. */
    public Activity launch() {
        // The app registers its security provider in a static initializer, which a Robolectric
        // sandbox runs for its first test only; AppProcessTest lets it go after each test, and a
        // new process would register it again.
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        // The manifest's launcher entry; if there is none this is null, and start then fails on
        // getComponent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return start(launcher);
    }

    /** Starts the activity an intent names, as the system does for the app. */
    public Activity start(Intent intent) {
        try {
            // The intent must name an explicit component whose class is on the test classpath; an
            // implicit intent has a null component.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // Runs the full launch lifecycle up to resumed; show then makes the window visible and
            // lays it out.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent)
                    .create().start().postCreate(null).resume();
            // Recorded twice: in started for the tests, and in controllers for endFinished.
            started.add(controller.get());
            controllers.add(controller);
            show(controller);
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
        // await returns an Intent, a Dialog or null; only an intent is turned into a started
        // activity here.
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
        // Remembers the dialog already on top, so only a different dialog counts as a new screen.
        Dialog before = dialog();
        // Each outer step moves the clock 50 ms and the bound is inclusive: Duration.ofMillis(200)
        // runs steps 0, 50, 100, 150 and 200, five steps and 250 ms of clock at most.
        for (long ms = 0; ms <= appTime.toMillis(); ms += 50) {
            // Up to five checks 10 ms apart in real time, about 50 ms, before the clock moves,
            // giving background threads time to post their results.
            for (int wait = 0; wait < 5; wait++) {
                layOutWindows();
                // getNextStartedActivity takes the intent off the queue, so it is seen once; an
                // intent with no component is taken off and passed over.
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null && next.getComponent() != null) {
                    return next;
                }
                Dialog now = dialog();
                if (now != null && now != before) {
                    // Lays out again so the dialog's window has its size before the caller reads
                    // or taps it.
                    layOutWindows();
                    return now;
                }
                Thread.sleep(10);
            }
            // Moves the main looper's clock 50 ms, running every message that falls due in that
            // span.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            layOutWindows();
            // Draws too, because some views move only while they are drawn.
            drawWindows();
        }
        return null;
    }

    /**
     * Lets the app finish what it is doing now, its server calls included, with its clock standing
     * still: runs what is due on the main thread until nothing more comes for a while.
     */
    public void settle() throws InterruptedException {
        // Server calls are counted as work on AsyncTask's pool; the cast needs that pool to be a
        // ThreadPoolExecutor.
        ThreadPoolExecutor calls = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Ends only after five quiet passes in a row, at least about 100 ms of real time; any work
        // seen resets the count, so a task that keeps posting keeps the loop going.
        for (int quiet = 0; quiet < 5; ) {
            layOutWindows();
            // Read before idle(), since after idle() the looper has nothing due by definition.
            boolean ran = !shadowOf(Looper.getMainLooper()).isIdle();
            // Runs only what is due now; the clock does not move.
            shadowOf(Looper.getMainLooper()).idle();
            boolean busy = ran || calls.getActiveCount() > 0 || !calls.getQueue().isEmpty();
            quiet = busy ? 0 : quiet + 1;
            Thread.sleep(20);
        }
        layOutWindows();
    }

    /** The dialog on top: the one shown last of those still showing. */
    public Dialog dialog() {
        // Dialogs come in the order shown, and the list can still hold ones no longer showing, so
        // the walk from the end returns the newest that is still up.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Every text a view tree shows, in order. */
    public static List<String> texts(View view) {
        // Depth-first, each view before its children and the children in index order, as a reader
        // scans the screen.
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view not VISIBLE hides its whole subtree; a view scrolled out of the window still
        // counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Taps the view showing the given text as a finger does, at the middle of the text: the view on
     * top there takes the touch, and the nearest clickable view around it the tap.
     */
    public static boolean tap(View view, String text) {
        // Every visible TextView whose text equals the given text exactly, in tree order.
        List<View> shown = new ArrayList<>();
        find(view, text, shown);
        // Of the views showing it, a control's word (a dialog's button, not its title of the same words).
        View word = shown.isEmpty() ? null : shown.get(0);
        for (View each : shown) {
            // The first match counts if some view inside it takes a touch at its middle, or if it
            // or an ancestor is clickable.
            if (taker(each, each.getWidth() / 2f, each.getHeight() / 2f) != null || clickableAround(each)) {
                word = each;
                break;
            }
        }
        // False when no view shows the text, or when the chosen view cannot be tapped.
        return word != null && tap(word);
    }

    private static boolean clickableAround(View view) {
        // Climbs while the parent is a View, so the walk stops at the window's root.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at.isClickable()) {
                return true;
            }
        }
        return false;
    }

    private static void find(View view, String text, List<View> shown) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // contentEquals compares characters, so styled text matches its plain string.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            shown.add(view);
        }
        // The loop condition tests for ViewGroup each time, so a plain view runs no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            find(((ViewGroup) view).getChildAt(i), text, shown);
        }
    }

    /**
     * Taps a view as a finger does: its window laid out, a scroll container around it scrolled to
     * it first, then a touch down and up at its middle, which reaches it only when it is shown, has
     * a size, lies inside its window and no other view lies on it there. Returns whether it did.
     */
    public static boolean tap(View view) {
        // isShown needs the view and all its ancestors visible and attached to a window.
        if (!view.isShown()) {
            return false;
        }
        View root = view.getRootView();
        // Lays out first so that sizes and positions are current before the scroll request.
        layOut(root);
        // Immediate is true, so scroll containers jump instead of animating; the layout after it
        // applies the new positions.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        layOut(root);
        // What lies outside the window still, a finger scrolls in: the nearest container that scrolls that way.
        int[] place = new int[2];
        view.getLocationInWindow(place);
        // dx is how far the view overshoots the window: negative past the left edge, positive past
        // the right. With a root 1080 wide and a view at x 1000 that is 200 wide, dx is 1200 -
        // 1080 = 120.
        int dx = place[0] < 0 ? place[0] : Math.max(0, place[0] + view.getWidth() - root.getWidth());
        int dy = place[1] < 0 ? place[1] : Math.max(0, place[1] + view.getHeight() - root.getHeight());
        // Each direction goes to the nearest ancestor that can scroll that way, and the walk ends
        // once both are done or the root is reached.
        for (View scroller = view; (dx != 0 || dy != 0) && scroller.getParent() instanceof View; ) {
            scroller = (View) scroller.getParent();
            if (dx != 0 && scroller.canScrollHorizontally(dx)) {
                scroller.scrollBy(dx, 0);
                dx = 0;
            }
            if (dy != 0 && scroller.canScrollVertically(dy)) {
                scroller.scrollBy(0, dy);
                dy = 0;
            }
        }
        layOut(root);
        Rect seen = new Rect();
        // A view with no size, no visible part, or a visible part outside the window is never
        // touched.
        if (view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(seen)
                || !seen.intersect(0, 0, root.getWidth(), root.getHeight())) {
            return false;
        }
        // The middle of the visible part, not of the whole view, so a partly clipped view is still
        // hit.
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        View taker = taker(root, x, y);
        // The taker must be the view, a view inside it, or one around it; a view from another
        // branch, such as an overlay, blocks the tap.
        if (taker == null || !holds(taker, view) && !holds(view, taker)) {
            return false; // another view takes the touch there
        }
        // Down and up carry the same time, so the press has no length and cannot count as a long
        // press.
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        // A single & sends the up even when the down was not taken; the result is true only when
        // both were taken.
        boolean taken = root.dispatchTouchEvent(down) & root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        // A view's click runs from a message posted at the up; layOutWindows idles the main
        // looper, which runs it before the return.
        layOutWindows(); // and the click, which the view posts
        return taken;
    }

    /**
     * The view that takes a touch at a point of a window: down the views under the point, the top
     * one first, the innermost that handles touches (or null).
     */
    private static View taker(View view, float x, float y) {
        // Starts from the last child because it is drawn on top; for a plain view i starts at -1
        // and the loop is skipped.
        for (int i = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() - 1 : -1; i >= 0; i--) {
            View child = ((ViewGroup) view).getChildAt(i);
            // Maps the point into the child: parent scroll added, child offset taken away, then
            // the inverse of the child's own transform. A point at y 300 with parent scrollY 200
            // and a child top of 400 gives y 100.
            float[] at = {x + view.getScrollX() - child.getLeft(), y + view.getScrollY() - child.getTop()};
            Matrix inverse = new Matrix();
            if (child.getVisibility() != View.VISIBLE || !child.getMatrix().invert(inverse)) {
                continue; // hidden, or shrunk to nothing: no touch finds it
            }
            inverse.mapPoints(at);
            // Half-open bounds: a point on the right or bottom edge misses the child.
            if (at[0] >= 0 && at[1] >= 0 && at[0] < child.getWidth() && at[1] < child.getHeight()) {
                View taker = taker(child, at[0], at[1]);
                if (taker != null) {
                    return taker;
                }
            }
        }
        // When no child takes the point, this view takes it if it handles touches; otherwise null
        // lets its parent try itself.
        return handlesTouches(view) ? view : null;
    }

    /** Whether a view takes the touches that reach it: a control, or a view of the app's or a library's own that reads them. */
    private static boolean handlesTouches(View view) {
        if (view.isClickable() || view.isLongClickable()) {
            return true;
        }
        try {
            // getMethod finds the public onTouchEvent nearest down the class chain; if its
            // declaring class is outside those packages, an app or library class reads touches
            // itself.
            String reader = view.getClass().getMethod("onTouchEvent", MotionEvent.class).getDeclaringClass().getName();
            return !reader.startsWith("android.") && !reader.startsWith("androidx.") && !reader.startsWith("com.google.android.material.");
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Whether one view is the other or holds it. */
    private static boolean holds(View outer, View inner) {
        // Starts at inner itself, so holds(v, v) is true.
        for (View at = inner; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == outer) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lays out a window as the system does before it draws a frame, at the window's size on the
     * phone's screen, with the app's clock still: its lists bind their rows now.
     */
    public static void layOut(View root) {
        // Idles before the pass so posted changes, such as adapter updates, apply first, and again
        // after so that what the pass posts runs too.
        shadowOf(Looper.getMainLooper()).idle();
        // mRoots holds one object per window; it is copied so windows added or removed during a
        // pass do not disturb the loop.
        for (Object window : new ArrayList<>((List<?>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots"))) {
            // Only the window whose root view is the given one gets a pass; a view that is not a
            // window root matches none, and only the looper idles.
            if (ReflectionHelpers.callInstanceMethod(window, "getView") == root) {
                frame(window);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets the windows the phone shows run their frames, as layOut does, until none asks for
     * another (a view that animates asks at every frame), and what they held back.
     */
    public static void layOutWindows() {
        // At most ten passes, so a view that animates without end stops the loop instead of
        // hanging it.
        for (int pass = 0; pass < 10; pass++) {
            boolean asked = false;
            displayFrame();
            for (Object window : new ArrayList<>((List<?>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots"))) {
                frame(window);
            }
            shadowOf(Looper.getMainLooper()).idle();
            for (Object window : new ArrayList<>((List<?>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots"))) {
                // A window that still has a pass scheduled after its pass and the idle has asked
                // for another frame.
                asked |= (boolean) ReflectionHelpers.getField(window, "mTraversalScheduled");
            }
            if (!asked) {
                return;
            }
        }
    }

    /** What the display draws the frames on (the phone's for this test). */
    private static Canvas screen;

    /**
     * The display's frame at this moment of the clock, if one was asked for: what animates moves on
     * (and, the phone's animations off, ends), then the windows' layout passes.
     */
    private static void displayFrame() {
        // The constructor paused the Choreographer, so its frames never run by themselves; this
        // runs one by hand.
        Choreographer display = Choreographer.getInstance();
        // Runs a frame only when something asked for one.
        if (ReflectionHelpers.getField(display, "mFrameScheduled")) {
            try {
                // The doFrame called here takes a VsyncEventData; the frame time is the current
                // uptime, so animations see the phone's clock.
                Class<?> vsync = Class.forName("android.view.DisplayEventReceiver$VsyncEventData");
                ReflectionHelpers.callInstanceMethod(display, "doFrame",
                        ReflectionHelpers.ClassParameter.from(long.class, SystemClock.uptimeNanos()),
                        ReflectionHelpers.ClassParameter.from(int.class, 0),
                        ReflectionHelpers.ClassParameter.from(vsync, ReflectionHelpers.callConstructor(vsync)));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A window's layout pass, as the system runs it before a frame. */
    private static void frame(Object window) {
        // A pass it has asked for holds back the window's other messages until it has run.
        boolean asked = ReflectionHelpers.getField(window, "mTraversalScheduled");
        // doTraversal also clears the scheduled flag and lifts that hold before it runs the pass;
        // performTraversals alone would leave both. With nothing asked, performTraversals runs a
        // pass directly.
        ReflectionHelpers.callInstanceMethod(window, asked ? "doTraversal" : "performTraversals");
    }

    /**
     * Draws the windows the phone shows, as the display does while time passes: what moves as it
     * is drawn moves on (a pager turning its page, a view's animation).
     */
    private static void drawWindows() {
        // Skips windows with no root or no size yet; all windows share the one canvas, created at
        // screen size once for each phone.
        for (Object window : new ArrayList<>((List<?>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mRoots"))) {
            View root = ReflectionHelpers.callInstanceMethod(window, "getView");
            if (root != null && root.getWidth() > 0 && root.getHeight() > 0) {
                if (screen == null) {
                    screen = new Canvas(Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888));
                }
                // save and restore keep one root's clip and matrix from reaching the next root
                // drawn.
                screen.save();
                root.draw(screen);
                screen.restore();
            }
        }
    }

    /** Shows a started screen in its window, laid out as layOut does. */
    public static <T extends Activity> T show(ActivityController<T> screen) {
        // visible() attaches the decor view to the window manager, so it is in mRoots when layOut
        // looks for it.
        screen.visible();
        layOut(screen.get().getWindow().getDecorView());
        return screen.get();
    }

    /** Draws a window's views to a PNG file. */
    public static void photograph(View root, File file) throws Exception {
        // A root never laid out is measured at screen width exactly and at most screen height:
        // content 1000 pixels tall gives 1080 x 1000, and content 3000 tall is capped at 2400.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.AT_MOST));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        // The bitmap takes the root's laid-out size, so a window already laid out keeps its own
        // size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the output directories as needed; existing ones are left as they are.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
