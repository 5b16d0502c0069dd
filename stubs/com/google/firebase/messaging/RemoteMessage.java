// Stand-in for Firebase's RemoteMessage: carries the Bundle handed in. getData() is every String extra except
// the "google."/"gcm." keys, "from", "message_type" and "collapse_key"; getNotification() is non-null only for
// a notification message (gcm.notification.title or gcm.notification.body present, or gcm.n.e = "1").
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private static final String KEY_TITLE = "gcm.notification.title";
    private static final String KEY_BODY = "gcm.notification.body";
    private static final String KEY_ENABLED = "gcm.n.e";

    private final Bundle bundle;
    private Map<String, String> data;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? new Bundle(bundle) : new Bundle();
    }

    @SuppressWarnings("deprecation") // Bundle.get(String): the value's type is checked here
    public Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (!(value instanceof String)) {
                    continue;
                }
                if (key.startsWith("google.") || key.startsWith("gcm.")
                        || key.equals("from") || key.equals("message_type") || key.equals("collapse_key")) {
                    continue;
                }
                map.put(key, (String) value);
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    public Notification getNotification() {
        if (notification == null && isNotificationMessage(bundle)) {
            notification = new Notification(bundle.getString(KEY_TITLE), bundle.getString(KEY_BODY));
        }
        return notification;
    }

    private static boolean isNotificationMessage(Bundle bundle) {
        return bundle.getString(KEY_TITLE) != null
                || bundle.getString(KEY_BODY) != null
                || "1".equals(bundle.getString(KEY_ENABLED));
    }

    public static class Notification {

        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
