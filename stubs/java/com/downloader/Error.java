/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which Maven Central does not serve.
 * Only the members the app calls, written from its callers.
 */
package com.downloader;

/**
 * Either a server error (a status other than 200/206, with its code) or a connection error (with the
 * exception that ended the download).
 */
public class Error {

    private boolean isServerError;
    private boolean isConnectionError;
    private int responseCode;
    private Throwable connectionException;

    public static Error serverError(int responseCode) {
        Error error = new Error();
        error.isServerError = true;
        error.responseCode = responseCode;
        return error;
    }

    public static Error connectionError(Throwable exception) {
        Error error = new Error();
        error.isConnectionError = true;
        error.connectionException = exception;
        return error;
    }

    public boolean isServerError() {
        return isServerError;
    }

    public boolean isConnectionError() {
        return isConnectionError;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public Throwable getConnectionException() {
        return connectionException;
    }
}
