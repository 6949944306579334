/*
 * Turns an incoming push message into a system notification that reopens the app's launch activity
 * when tapped. onMessageReceived passes on a string taken from the message, and sendNotification
 * builds the notification with that string as its title.
 */
package com.pelvadex.plumbergame.free;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class PAFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // When remoteMessage.a() returns null, no notification is shown.
        if (remoteMessage.a() != null) {
            sendNotification(remoteMessage.a().a());
        }
    }

    private void sendNotification(final String messageBody) {

        final Intent intent = getPackageManager()
                .getLaunchIntentForPackage(getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final PendingIntent pendingIntent
                = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Bitmap notIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);

        // Auto-cancel removes the notification once it is tapped.
        final NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setLargeIcon(notIconBitmap)
                        .setSmallIcon(R.drawable.ic_pa_notification)
                        .setContentTitle(messageBody)

                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        final NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 makes each new message replace the previous notification rather than
        // stack beside it.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

}
