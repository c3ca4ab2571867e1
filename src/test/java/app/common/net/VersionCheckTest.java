/*
 * Runs the app's own version-check call against a real local bank server, once with a certificate
 * the app's pinning accepts and once with one it rejects. `checkVersion` points the app's statics
 * at the server, starts the call and pumps the main looper until the callback has filled in its
 * error info. The `@After` method stops the server and clears `serverName`, because that static
 * would otherwise leak into the next test.
 */
package app.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.AppProcessTest;
import bankserver.BankServer;

import javax.net.ssl.SSLHandshakeException;

import app.common.ErrorInfo;
import app.util.AppHelper;
import ir.lorvilor.www.meb_bank.model.output.OutCheckAppVer;
import ir.lorvilor.www.meb_bank.util.Config;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends AppProcessTest {
    private BankServer server;

    @After
    public void stopServer() {
        server.stop();
        AppHelper.serverName = null;
    }

    /** Runs the app's version check against the server and returns {answer, errorInfo}. */
    private Object[] checkVersion() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppHelper.appContext = app;
        Config.init();
        AppHelper.serverName = server.url();
        // The callback writes into this array from the main looper. Slot 0 holds the answer and
        // slot 1 holds the error info.
        Object[] got = new Object[2];
        BankApi.checkAppVersion(app, "android", "1.0", "35 (15)", (answer, errorInfo) -> {
            got[0] = answer;
            got[1] = errorInfo;
        });
        // The loop waits up to 300 × 50 ms, which is 15 seconds, for the callback. Each pass runs
        // the main looper so callbacks posted there are delivered. If time runs out, slot 1 stays
        // null and the test's cast or call fails.
        for (int i = 0; i < 300 && got[1] == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        return got;
    }

    @Test
    public void versionCheckGetsTheServersAnswerOverThePinnedTls() throws Exception {
        server = BankServer.start();
        server.state().setAppVersion("2.5", "update/app.apk", true);

        Object[] got = checkVersion();

        ErrorInfo errorInfo = (ErrorInfo) got[1];
        assertFalse(errorInfo.hasException());
        OutCheckAppVer answer = (OutCheckAppVer) got[0];
        assertEquals("0000", answer.getErrorCode());
        assertEquals("2.5", answer.getVer());
        assertTrue(answer.getForceUpdate());
        // The server sends the download path, and the app's answer turns it into a full URL by
        // putting the server's address in front.
        assertEquals(server.url() + "update/app.apk", answer.getUrl());
    }

    @Test
    public void aServerWithoutThePinnedCaIsANetworkError() throws Exception {
        server = BankServer.startUntrusted();

        Object[] got = checkVersion();

        // With the handshake rejected, no answer is delivered, only the error info.
        assertNull(got[0]);
        ErrorInfo errorInfo = (ErrorInfo) got[1];
        // The user sees the localized I/O error message, while the handshake failure remains in
        // the cause chain.
        assertEquals(AppHelper.getLocalizedString(RuntimeEnvironment.getApplication(), "io_error"),
                errorInfo.exception.getMessage());
        Throwable cause = errorInfo.exception;
        // Walks the cause chain until an `SSLHandshakeException` is found. If the chain ends
        // first, `cause` is null and the check after the loop fails.
        while (cause != null && !(cause instanceof SSLHandshakeException)) {
            cause = cause.getCause();
        }
        assertTrue(cause instanceof SSLHandshakeException);
    }
}
