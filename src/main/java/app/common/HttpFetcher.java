/*
 * Implements the downloader library's HttpClient contract on top of OkHttp. The constructor builds
 * one client with 20-second connect and read timeouts plus TLS settings. connect then sends a
 * blocking GET that resumes from the task's downloaded byte count, and it stores the response in a
 * field. Every getter reads that stored response and returns -1, -1000 or null when there is none.
 * close releases the body and clears the field, so connect must come before the getters and close
 * after them.
 */
package app.common;

import com.downloader.httpclient.HttpClient;
import com.downloader.request.DownloadRequest;
import app.util.AppHelper;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpFetcher implements HttpClient
{
    /**
     * Built once per instance; clone creates a new fetcher instead of sharing this client.
     */
    public final OkHttpClient client;
    /**
     * Set by connect and cleared by close; every getter reads it.
     */
    public Response response;

    public HttpFetcher()
    {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20000L, TimeUnit.MILLISECONDS);
        clientBuilder.readTimeout(20000L, TimeUnit.MILLISECONDS);

        try
        {
            // If any step in this block throws, the exception is printed and the client is built
            // with whatever TLS settings were applied before the failure.
            SSLSocketFactory sslSocketFactory = AppHelper.createSslSocketFactory();

            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            X509TrustManager trustManager = null;
            // The first X509 manager found is paired with the socket factory, because OkHttp's
            // builder takes both together.
            for (TrustManager trustManager1 : trustManagers)
            {
                if (trustManager1 instanceof X509TrustManager)
                {
                    trustManager = (X509TrustManager) trustManager1;
                    break;
                }
            }

            if (trustManager == null)
            {
                throw new IllegalStateException("No X509TrustManager found");
            }

            clientBuilder.sslSocketFactory(sslSocketFactory, trustManager);

            // The platform's default verifier checks that the server certificate matches the
            // requested host name.
            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            if (hostnameVerifier == null) {
                throw new NullPointerException("hostnameVerifier == null");
            }
            clientBuilder.hostnameVerifier(hostnameVerifier);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        client = clientBuilder.build();
    }

    @Override
    public void connect(DownloadRequest task) throws IOException
    {
        // A request built without a method is a GET.
        Request.Builder rb = new Request.Builder().url(task.getUrl());

        // Range asks for everything from the offset to the end, e.g. 1024 downloaded bytes give
        // "bytes=1024-"; Locale.ENGLISH keeps the digits ASCII.
        String rangeStr = String.format(Locale.ENGLISH, "bytes=%d-", task.getDownloadedBytes());
        rb.addHeader("Range", rangeStr);

        final String userAgent = task.getUserAgent();
        rb.addHeader("User-Agent", userAgent);

        final Map<String, List<String>> headerFields = task.getHeaders();
        // A header name may carry several values, and each one becomes its own header line; names
        // with null or empty value lists are skipped.
        if (headerFields != null && !headerFields.isEmpty())
        {
            for (Map.Entry<String, List<String>> entry : headerFields.entrySet())
            {
                final String headerName = entry.getKey();
                final List<String> headerValues = entry.getValue();
                if (headerValues == null || headerValues.isEmpty())
                    continue;

                for (String headerValue : headerValues)
                {
                    rb.addHeader(headerName, headerValue);
                }
            }
        }

        // execute blocks the calling thread and throws IOException if the connection fails, in
        // which case the field keeps its previous value.
        response = client.newCall(rb.build()).execute();
    }

    public OkHttpClient getClient()
    {
        return client;
    }

    @Override
    public HttpClient clone()
    {
        // Returns a fresh fetcher with its own client and no response, so each clone holds
        // separate connection state.
        return new HttpFetcher();
    }

    @Override
    public void close()
    {
        // Closing the body releases the connection, and clearing the field makes later getters
        // report that there is no response.
        if (response != null)
        {
            ResponseBody body = response.body();
            if (body != null)
            {
                body.close();
            }
        }
        response = null;
    }

    @Override
    public InputStream getErrorStream()
    {
        InputStream retVal = null;
        // Only a non-2xx response yields a stream, such as a 404 or 416; a 200 or 206 gives null.
        if (response != null && !(response.code() >= 200 && response.code() < 300))
        {
            ResponseBody body = response.body();
            if (body != null)
            {
                retVal = body.byteStream();
            }
        }
        return retVal;
    }

    @Override
    public Map<String, List<String>> getHeaderFields()
    {
        Map<String, List<String>> headers = null;
        if (response != null)
        {
            Headers responseHeaders = response.headers();
            // header names are lower-cased and looked up case-insensitively
            headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            int size = responseHeaders.size();
            for (int index = 0; index < size; index++)
            {
                String name = responseHeaders.name(index).toLowerCase(Locale.US);
                // Repeated headers collect in one list; for example, two Set-Cookie lines give one
                // key with two values.
                List<String> values = headers.get(name);
                if (values == null)
                {
                    values = new ArrayList<>(2);
                    headers.put(name, values);
                }
                values.add(responseHeaders.value(index));
            }
        }
        return headers;
    }

    @Override
    public long getContentLength()
    {
        // -1 covers three cases: no response, no Content-Length header, or a value that does not
        // parse as a long.
        long len = -1;
        try
        {
            if (response != null)
            {
                final String contentLength = response.header("Content-Length");
                if (contentLength != null)
                {
                    len = Long.parseLong(contentLength);
                }
            }
        }
        catch (NumberFormatException ignored)
        {
        }
        return len;
    }

    @Override
    public InputStream getInputStream()
    {
        InputStream retVal = null;
        if (response != null && response.body() != null)
        {
            retVal = response.body().byteStream();
        }
        return retVal;
    }

    @Override
    public int getResponseCode()
    {
        // -1000 means connect has not run yet or close has already cleared the response.
        return (response != null) ? response.code() : -1000;
    }

    @Override
    public String getResponseHeader(String name)
    {
        String retVal = null;
        if (response != null)
        {
            // OkHttp matches the name case-insensitively and returns the last value when the
            // header repeats.
            String headerValue = response.header(name);
            if (headerValue != null)
            {
                retVal = headerValue;
            }
        }

        return retVal;
    }
}
