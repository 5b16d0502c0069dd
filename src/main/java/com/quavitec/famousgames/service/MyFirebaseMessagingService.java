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

import c.f.a_2;
import c.i.b.k;
import c.i.b.m;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.R;

import d.f.d.u.s;
import d.f.d.u.t;

import java.io.IOException;
import java.net.URL;
import java.util.Map;

/**
 * Posts a system notification for each message. The "picture" data entry is shown as a big picture
 * and passed on to MainActivity.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public int notificationId = 0;

    @Override
    public void e(t message) {
        t.b_2 existingNotification = message.d_5;
        m notificationCompat = null;
        // Build the notification payload from the message extras when it has not been parsed yet
        if (existingNotification == null && s.l(message.b)) {
            message.d_5 = new t.b_2(new s(message.b), null);
        }
        t.b_2 messageNotification = message.d_5;
        // Collect the custom data entries, skipping the reserved keys
        if (message.c == null) {
            Bundle extras = message.b;
            a_2<String, String> dataMap = new a_2<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String) {
                    String stringValue = (String) value;
                    if (!key.startsWith("google.") && !key.startsWith("gcm.") && !key.equals("from")
                            && !key.equals("message_type") && !key.equals("collapse_key")) {
                        dataMap.put(key, stringValue);
                    }
                }
            }
            message.c = dataMap;
        }
        Map<String, String> data = message.c;
        final int SDK_VERSION = Build.VERSION.SDK_INT;
        Notification notification;
        Bundle bundle = new Bundle();
        // Set to null when the message has no picture.
        bundle.putString("picture", data.get("picture"));
        Intent intent = new Intent(MyFirebaseMessagingService.this, MainActivity.class);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT shares one PendingIntent across notifications. A
        // newer message replaces the extras an older notification will open with.
        PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (SDK_VERSION >= Build.VERSION_CODES.M) {
            notificationCompat = new m(MyFirebaseMessagingService.this, getString(R.string.notification_channel_id));
            notificationCompat.e(messageNotification.a);
            notificationCompat.d(messageNotification.b);
            notificationCompat.c(true);

            Uri uriDefaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            notificationCompat.h(uriDefaultSound);
            notificationCompat.f = pendingIntent;
            notificationCompat.h = m.b("Hello");
            notificationCompat.f(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
            notificationCompat.o = getColor(R.color.colorAccent);
            notificationCompat.g(Color.RED, 1000, 300);
            notification = notificationCompat.s;
            notification.defaults = Notification.DEFAULT_VIBRATE;
            // The counter only sets field i. The notification is always posted with id 0, so each
            // message replaces the one shown before.
            notificationCompat.i = ++notificationId;
            notification.icon = R.mipmap.ic_launcher;
        }
        try {
            String pictureUrl = data.get("picture");
            if (pictureUrl != null && !"".equals(pictureUrl)) {
                URL url = new URL(pictureUrl);
                // The image is downloaded on this thread before posting. On IOException it is
                // printed, and the notification goes out without a picture.
                Bitmap bigPicture = BitmapFactory.decodeStream(url.openConnection().getInputStream());
                k bigPictureStyle = new k();
                bigPictureStyle.d = bigPicture;
                bigPictureStyle.b = m.b(messageNotification.b);
                bigPictureStyle.c = true;
                notificationCompat.i(bigPictureStyle);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The channel is created again on every message. For an existing id, Android keeps the
        // user's settings for importance, lights and vibration.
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
        notificationManager.notify(0, notificationCompat.a());
    }

    @Override
    public void g(String token) {

    }
}
