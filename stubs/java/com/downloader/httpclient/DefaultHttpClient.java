/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which Maven Central does not serve.
 * Only the members the app calls, written from its callers.
 */
package com.downloader.httpclient;

import com.downloader.request.DownloadRequest;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * HttpClient over HttpURLConnection, used when the config names no other client.
 */
public class DefaultHttpClient implements HttpClient {

    private HttpURLConnection connection;

    @Override
    public HttpClient clone() {
        return new DefaultHttpClient();
    }

    @Override
    public void connect(DownloadRequest request) throws IOException {
        connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setReadTimeout(request.getReadTimeout());
        connection.setConnectTimeout(request.getConnectTimeout());
        connection.addRequestProperty("Range", String.format(Locale.ENGLISH, "bytes=%d-", request.getDownloadedBytes()));
        connection.addRequestProperty("User-Agent", request.getUserAgent());
        Map<String, List<String>> headers = request.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
                if (entry.getValue() == null) continue;
                for (String value : entry.getValue()) {
                    connection.addRequestProperty(entry.getKey(), value);
                }
            }
        }
        connection.connect();
    }

    @Override
    public int getResponseCode() throws IOException {
        return connection != null ? connection.getResponseCode() : -1;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return connection != null ? connection.getInputStream() : null;
    }

    @Override
    public long getContentLength() {
        return connection != null ? connection.getContentLengthLong() : -1;
    }

    @Override
    public String getResponseHeader(String name) {
        return connection != null ? connection.getHeaderField(name) : null;
    }

    @Override
    public void close() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return connection != null ? connection.getHeaderFields() : null;
    }

    @Override
    public InputStream getErrorStream() throws IOException {
        return connection != null ? connection.getErrorStream() : null;
    }
}
