/*
 * Stand-in for com.google.firebase.FirebaseApp (firebase-common), a client of the device's Google Play
 * services, which this build does not have. It only keeps the default instance and its context.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Creates the default instance on the first call and returns it on later calls.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        // Always creates the instance; the library returns null when the app's resources hold no
        // Firebase options.
        if (defaultApp == null) {
            Context appContext = context.getApplicationContext();
            defaultApp = new FirebaseApp(appContext != null ? appContext : context);
        }
        return defaultApp;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process.");
        }
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
