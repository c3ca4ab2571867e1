/*
 * Stand-in for PRDownloader (com.mindorks.android:prdownloader), which Maven Central does not serve.
 * Only the members the app calls, written from its callers.
 */
package com.downloader;

public interface OnCancelListener {

    void onCancel();
}
