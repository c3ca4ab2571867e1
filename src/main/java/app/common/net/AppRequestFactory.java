/*
 * Spring request factory that picks timeouts per request and configures each HttpURLConnection
 * before use. createRequest sets the read and connect timeouts from Config values in seconds,
 * multiplied by 1000 to get milliseconds, and then lets the superclass open the connection. The
 * superclass then calls prepareConnection, which gives HTTPS connections the socket factory from
 * AppHelper.createSslSocketFactory, turns caching off and rethrows checked exceptions unchecked.
 * The timeouts are fields of this one factory, so each createRequest overwrites them for every
 * later request.
 */
package app.common.net;

import android.content.Context;
import android.util.Log;

import app.util.AppHelper;

import ir.lorvilor.www.meb_bank.util.Config;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URI;

import javax.net.ssl.HttpsURLConnection;

import org.springframework.http.HttpMethod;
import org.springframework.http.client.ClientHttpRequest;
import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * Request factory that applies the app's SSL socket factory to HTTPS connections,
 * sets timeouts and disables caching.
 */
public final class AppRequestFactory extends SimpleClientHttpRequestFactory {

    /**
     * Sets the default timeouts so they hold even before the first createRequest.
     */
    public AppRequestFactory(Context context) {
        // context is not used
        setReadTimeout(Config.NET_ACT_TIMEOUT * 1000);
        setConnectTimeout(Config.NET_CON_TIMEOUT * 1000);
    }

    @Override
    public ClientHttpRequest createRequest(URI uri, HttpMethod method) throws IOException {
        // choose timeouts depending on the endpoint name
        if (uri.toString().toLowerCase().contains("register")) {
            // The match is case-insensitive over the whole URI string, so a URI such as
            // .../Register/confirm also selects the registration timeouts.
            setReadTimeout(Config.NET_ACT_REG_TIMEOUT * 1000);
            setConnectTimeout(Config.NET_CON_REG_TIMEOUT * 1000);
        } else {
            setReadTimeout(Config.NET_ACT_TIMEOUT * 1000);
            setConnectTimeout(Config.NET_CON_TIMEOUT * 1000);
        }
        // The timeouts must be stored before this call, because the superclass applies them during
        // prepareConnection.
        return super.createRequest(uri, method);
    }

    @Override
    public void prepareConnection(HttpURLConnection connection, String method) {
        if (connection instanceof HttpsURLConnection) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
            try {
                // use application SSL socket factory and the default hostname verifier
                httpsConnection.setSSLSocketFactory(AppHelper.createSslSocketFactory());
                httpsConnection.setHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
            } catch (Exception e1) {
                // This override declares no checked exceptions, so an SSL setup failure is logged
                // and then thrown as a RuntimeException around an IOException.
                Log.e("AppRequestFactory", "Failed to set SSL configuration", e1);
                try {
                    throw new IOException("SSL setup failed", e1);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }

        // keep cache disabled
        connection.setUseCaches(false);
        connection.setDefaultUseCaches(false);

        try {
            connection.setRequestMethod(method);
        } catch (ProtocolException e2) {
            throw new RuntimeException(e2);
        }

        try {
            // The superclass applies the stored timeouts and its own connection settings.
            super.prepareConnection(connection, method);
        } catch (IOException e3) {
            throw new RuntimeException(e3);
        }

        setBufferRequestBody(false);
    }
}
