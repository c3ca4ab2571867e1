// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging), which Maven Central does not serve.
package com.google.firebase.messaging;

import android.os.Bundle;

/** A push message made from its extras bundle, with the FCM notification keys. */
public final class RemoteMessage {

    /** The notification part of a message. */
    public static class Notification {
        private final String title;
        private final String body;

        Notification(Bundle bundle) {
            title = bundle.getString("gcm.notification.title");
            body = bundle.getString("gcm.notification.body");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }

    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        if (notification == null && (bundle.containsKey("gcm.notification.title") || bundle.containsKey("gcm.notification.body"))) {
            notification = new Notification(bundle);
        }
        return notification;
    }
}
