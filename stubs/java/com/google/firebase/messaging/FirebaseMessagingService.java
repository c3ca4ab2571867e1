// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), which Maven Central does not serve: a plain service whose callbacks subclasses override.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Nothing delivers push messages here; onMessageReceived runs only when called with a message. */
public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
