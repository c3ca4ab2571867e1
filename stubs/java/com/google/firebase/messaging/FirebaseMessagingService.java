// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), which Maven Central does not serve: a plain service whose callbacks subclasses override.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Started as the library's receiver starts it: a push message (action com.google.android.c2dm.intent.RECEIVE, its
 * extras the message) goes to onMessageReceived, a new token (com.google.firebase.messaging.NEW_TOKEN, extra
 * "token") to onNewToken. No device service sends them here: a run or test starts the service with the message.
 */
public class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RECEIVE.equals(intent.getAction())) {
            // Every message goes to onMessageReceived; the library instead shows a notification
            // message itself while the app is in the background.
            onMessageReceived(new RemoteMessage(intent.getExtras() == null ? new Bundle() : intent.getExtras()));
        } else if (intent != null && ACTION_NEW_TOKEN.equals(intent.getAction())) {
            onNewToken(intent.getStringExtra("token"));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
