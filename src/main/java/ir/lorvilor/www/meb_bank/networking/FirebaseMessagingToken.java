/*
 * Receives push messages through Firebase Cloud Messaging and turns each one that has a
 * notification payload into a local notification that opens StarterActivity_. onMessageReceived
 * builds the tap intent and the notification, creates the channel on Android 8 and later, and then
 * posts the notification. onNewToken only logs the new registration token.
 */
package ir.lorvilor.www.meb_bank.networking;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import ir.lorvilor.www.meb_bank.R;
import ir.lorvilor.www.meb_bank.ui.StarterActivity_;

public class FirebaseMessagingToken extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and are ignored here.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String message = remoteMessage.getNotification().getBody();

            try {
                Intent intent = new Intent(this, StarterActivity_.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                PendingIntent pendingIntent;
                // Android 12 (API 31) and later require an explicit mutability flag; request code
                // 0 with UPDATE_CURRENT means every message reuses one PendingIntent and updates
                // its extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getActivity(this, 0, intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // The channel id here must match the one created below, or the notification is not
                // shown on Android 8 and later.
                NotificationCompat.Builder builder =
                        new NotificationCompat.Builder(this, "notification_channel")
                                .setSmallIcon(R.drawable.logo_bank)
                                .setContentTitle(title != null ? title : "Message")
                                .setContentText(message != null ? message : "")
                                .setAutoCancel(true)
                                .setVibrate(new long[]{500, 500, 500})
                                .setOnlyAlertOnce(true)
                                .setContentIntent(pendingIntent);


                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel channel = new NotificationChannel(
                            "notification_channel",
                            "App Notifications",
                            NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // Fixed id 0 makes each message replace the previous notification, and with
                // setOnlyAlertOnce the replacement does not vibrate again while the earlier one is
                // still showing.
                notificationManager.notify(0, builder.build());

            } catch (Exception e) {
                Log.e("MyFirebaseMessaging", "Notification error", e);
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is only logged, not sent anywhere here.
        Log.d("MyFirebaseMessaging", "Refreshed FCM token: " + token);
    }
}
