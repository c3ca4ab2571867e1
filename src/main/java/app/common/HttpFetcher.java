package app.common;

import f.g.q.f_2;
import app.util.AppHelper;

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

import l.z0.d_2;

/**
 * Each instance builds its own client once; every R call replaces response, and close() releases
 * only the body of the current one.
 */
public class HttpFetcher implements f.g.o.b
{
    public final l.n0 client;
    public l.u0 response;

    public HttpFetcher()
    {
        l.m0 clientBuilder = new l.m0();
        // Two client timeouts of 20000 ms (20 s) each.
        clientBuilder.w = d_2.c("timeout", 20000L, TimeUnit.MILLISECONDS);
        clientBuilder.x_2 = d_2.c("timeout", 20000L, TimeUnit.MILLISECONDS);

        try
        {
            SSLSocketFactory sslSocketFactory = AppHelper.createSslSocketFactory();

            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            X509TrustManager trustManager = null;
            // The first X509TrustManager found is used; the client builder takes it alongside the
            // socket factory.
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

            clientBuilder.l_3 = sslSocketFactory;
            clientBuilder.m = l.z0.k.j_2.a_3.c(trustManager);

            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();
            if (hostnameVerifier == null) {
                throw new NullPointerException("hostnameVerifier == null");
            }
            clientBuilder.n = hostnameVerifier;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        client = new l.n0(clientBuilder);
    }

    @Override
    public void R(f_2 task)
    {
        l.q0 rb = new l.q0().d(task.b_3);

        // Range asks for everything from the offset to the end, e.g. task.g = 1024 gives
        // "bytes=1024-"; Locale.ENGLISH keeps the digits ASCII.
        String rangeStr = String.format(Locale.ENGLISH, "bytes=%d-", task.g);
        rb.c.a("Range", rangeStr);

        final String userAgent = task.d();
        rb.c.a("User-Agent", userAgent);

        final Map<String, List<String>> headerFields = task.r;
        // A null or empty map adds nothing; names with null or empty value lists are skipped, and
        // each value becomes its own header line.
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
                    rb.c.a(headerName, headerValue);
                }
            }
        }

        l.p0 call = new l.p0(client, rb.a(), false);
        call.c = client.g.a;
        response = call.a();
    }

    public l.n0 getClient()
    {
        return client;
    }

    @Override
    public f.g.o.b clone_2()
    {
        // Returns a fresh fetcher with its own client and no response, not a copy of this one.
        return new HttpFetcher();
    }

    @Override
    public Object clone()
    {
        return new HttpFetcher();
    }

    @Override
    public void close()
    {
        // A second call does nothing, since response is cleared.
        if (response != null)
        {
            l.w0 body = response.g;
            if (body != null)
            {
                body.close();
            }
        }
        response = null;
    }

    @Override
    public InputStream e()
    {
        InputStream retVal = null;
        // The body stream is returned only for a non-2xx status, otherwise null.
        if (response != null && !(response.c >= 200 && response.c < 300))
        {
            l.w0 body = response.g;
            if (body != null)
            {
                retVal = body.d().f0();
            }
        }
        return retVal;
    }

    @Override
    public Map<String, List<String>> g0()
    {
        // Null until a request has run; repeated header names collect their values in arrival
        // order.
        Map<String, List<String>> headers = null;
        if (response != null)
        {
            l.g0 responseHeaders = response.f_3;
            // header names are lower-cased and looked up case-insensitively
            headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            int size = responseHeaders.d();
            for (int index = 0; index < size; index++)
            {
                String name = responseHeaders.b(index).toLowerCase(Locale.US);
                List<String> values = headers.get(name);
                if (values == null)
                {
                    values = new ArrayList<>(2);
                    headers.put(name, values);
                }
                values.add(responseHeaders.e(index));
            }
        }
        return headers;
    }

    @Override
    public long getContentLength()
    {
        // Stays -1 when there is no response, no Content-Length, or a value that is not a number.
        long len = -1;
        try
        {
            if (response != null)
            {
                final String contentLength = response.f_3.a("Content-Length");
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
        if (response != null && response.g != null)
        {
            retVal = response.g.d().f0();
        }
        return retVal;
    }

    @Override
    public int q()
    {
        // -1000 means no response yet and never matches a real HTTP status.
        return (response != null) ? response.c : -1000;
    }

    @Override
    public String w(String name)
    {
        // Null when there is no response or the header is absent.
        String retVal = null;
        if (response != null)
        {
            String headerValue = response.f_3.a(name);
            if (headerValue != null)
            {
                retVal = headerValue;
            }
        }

        return retVal;
    }
}
