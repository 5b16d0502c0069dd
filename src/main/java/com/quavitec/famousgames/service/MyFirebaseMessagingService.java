/*
 * Turns each incoming Firebase Cloud Messaging message into a notification that opens MainActivity
 * and carries the message's "picture" data entry as an extra. The title and text come from the
 * notification part of the message. When "picture" holds a URL, the image is downloaded and shown
 * in big-picture style. On Android O and later, the channel is created just before the
 * notification is posted.
 */
package com.quavitec.famousgames.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.R;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Counts the messages handled by this service instance and supplies the notification's number.
     * It starts at 0 and is never saved.
     */
    public int notificationId = 0;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Null for a data-only message, which then posts without a title or text
        RemoteMessage.Notification messageNotification = message.getNotification();
        // The custom data entries, without the reserved keys
        Map<String, String> data = message.getData();
        final int SDK_VERSION = Build.VERSION.SDK_INT;
        Bundle bundle = new Bundle();
        // Put into the bundle even when the key is absent, in which case the extra is null.
        bundle.putString("picture", data.get("picture"));
        Intent intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
        intent.putExtras(bundle);
        // Because request code 0 is combined with FLAG_UPDATE_CURRENT, every notification shares
        // one PendingIntent, and its extras are overwritten by the latest message.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Built on every version: NotificationCompat covers the older ones
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this, getString(R.string.notification_channel_id));
        notificationBuilder.setContentTitle(messageNotification == null ? null : messageNotification.getTitle());
        notificationBuilder.setContentText(messageNotification == null ? null : messageNotification.getBody());
        notificationBuilder.setAutoCancel(true);

        Uri uriDefaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        notificationBuilder.setSound(uriDefaultSound);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setContentInfo("Hello");
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorAccent));
        notificationBuilder.setLights(Color.RED, 1000, 300);
        notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        // The counter only sets the number. The notification is always posted with id 0, so
        // each message replaces the one shown before.
        notificationBuilder.setNumber(++notificationId);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        try {
            String pictureUrl = data.get("picture");
            if (pictureUrl != null && !"".equals(pictureUrl)) {
                // The download runs on the thread that calls onMessageReceived, so posting waits
                // until it finishes. A malformed URL or a failed connection is an IOException,
                // which is caught below, and the notification is then posted without the image.
                URL url = new URL(pictureUrl);
                Bitmap bigPicture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                bigPictureStyle.bigPicture(bigPicture);
                bigPictureStyle.setSummaryText(messageNotification == null ? null : messageNotification.getBody());
                notificationBuilder.setStyle(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; on older versions the builder ignores the
        // channel id.
        if (SDK_VERSION >= Build.VERSION_CODES.O)  {
            NotificationChannel notificationChannel = new NotificationChannel(getString(R.string.notification_channel_id),
                    "FCM", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Firebase Cloud Messaging");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }
        notificationManager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {

    }
}
