// Stand-in for com.google.firebase.iid.FirebaseInstanceId (firebase-iid), which Maven Central does not serve and which needs Google Play services: the token is a local random value kept in the app's preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.security.SecureRandom;

/** Makes a token on first use and keeps it until deleteInstanceId(). */
public class FirebaseInstanceId {
    private static final String PREFS = "com.google.firebase.iid.stand_in";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId instance;

    private final SharedPreferences prefs;

    private FirebaseInstanceId(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The instance of the default FirebaseApp (FirebaseApp.initializeApp must have run). */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** The registration token, made on the first call. */
    public synchronized String getToken() {
        String token = prefs.getString(KEY_TOKEN, null);
        // A token is made at once here; the library may return null while it fetches one from the
        // server.
        if (token == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            token = Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
            prefs.edit().putString(KEY_TOKEN, token).apply();
        }
        return token;
    }

    /** Drops the token; the next getToken() makes a new one. */
    public synchronized void deleteInstanceId() throws IOException {
        // Makes no network call and never throws, unlike the library.
        prefs.edit().remove(KEY_TOKEN).apply();
    }
}
