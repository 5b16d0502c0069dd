/*
 * Covers push delivery, token registration and the in-app update check on home. deliver resolves
 * the messaging action to the service the manifest declares, runs that service on the intent and
 * returns the single notification it posts. The token test opens home and polls the stub server
 * for up to 20 s until a token arrives. The update test first lets the real update manager's check
 * fail under the test runtime, then drives ReviewInfoListener with fake managers that report
 * either no update or an immediate one.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.service.MyFirebaseMessagingService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.ads.ReviewInfoListener;
import stubserver.StubServer;

/**
 * Push messages as the messaging host delivers them, the token handed to the server,
 * and the in-app update check on Home.
 */
@RunWith(RobolectricTestRunner.class)
public class PushAndUpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test, so every test, the message tests included, gets
     * its own running server, which is stopped after the test.
     */
    private StubServer server = StubServer.start(StubServer.defaultData());

    @After
    public void stopServer() {
        server.stop();
    }

    /** Delivers a message to the service the manifest registers for the messaging event. */
    private Notification deliver(Intent message) {
        // The message intent is limited to this package, so the query finds only this app's
        // services, and the first match must be MyFirebaseMessagingService.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(message.setPackage(app.getPackageName()), 0);
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
        // The service handles the message once it is created and started with the intent, with
        // flags 0 and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is expected for each message, so a second post or a missing one
        // fails here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void aMessageShowsItsNotificationWithThePictureAndOpensHome() {
        // The title and body go in the gcm.notification extras and the picture URL in a plain data
        // extra.
        Notification notification = deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Weekend Cup").putExtra("gcm.notification.body", "New tables are open")
                .putExtra("picture", "http://api.example/img/cup.png"));
        assertEquals("Weekend Cup", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New tables are open", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(app.getString(R.string.notification_channel_id), notification.getChannelId());
        // The picture URL yields a notification with its picture bitmap set, and the same URL is
        // passed on to MainActivity in the content intent.
        assertNotNull(notification.extras.getParcelable(Notification.EXTRA_PICTURE));
        Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("http://api.example/img/cup.png", opens.getStringExtra("picture"));
    }

    @Test
    public void aDataOnlyMessageStillPosts() {
        // A message with only a data entry still posts a notification, with no title and no
        // picture extra on the intent it opens.
        Notification notification = deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("score", "12"));
        assertNull(notification.extras.getString(Notification.EXTRA_TITLE));
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("picture"));
    }

    @Test
    public void homeHandsTheTokenToTheServerAndSubscribesToGlobal() {
        AppRunner.openHome();
        assertTrue(AppRunner.runUntil(() -> !server.tokens().isEmpty(), 20000));
        // The server must have received the current instance token.
        assertEquals(FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken(), server.tokens().get(0));
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("global"));
    }

    @Test
    public void theUpdateCheckFailsQuietlyHereAndStartsTheFlowWhenAnUpdateIsAllowed() {
        MainActivity home = AppRunner.openHome();
        // Under the test runtime the real manager's check does not succeed; the code waits only
        // for it to complete.
        Task<AppUpdateInfo> check = AppUpdateManagerFactory.create(home).getAppUpdateInfo();
        AppRunner.runUntil(check::isComplete, 3000);
        assertFalse(check.isSuccessful());
        // A cancelled result under request code 5000 must not finish home.
        home.onActivityResult(5000, Activity.RESULT_CANCELED, null);
        assertFalse(home.isFinishing());

        FakeAppUpdateManager noUpdate = new FakeAppUpdateManager(home);
        noUpdate.setUpdateNotAvailable();
        noUpdate.getAppUpdateInfo().addOnSuccessListener(new ReviewInfoListener(home, noUpdate));
        // The condition never holds, so this just lets 200 ms pass for the listener to run before
        // checking that no flow appeared.
        AppRunner.runUntil(() -> false, 200);
        assertFalse(noUpdate.isImmediateFlowVisible());

        FakeAppUpdateManager play = new FakeAppUpdateManager(home);
        // Reports version code 2 as available with the immediate type allowed, and the listener is
        // then expected to start the immediate flow.
        play.setUpdateAvailable(2, AppUpdateType.IMMEDIATE);
        play.getAppUpdateInfo().addOnSuccessListener(new ReviewInfoListener(home, play));
        AppRunner.runUntil(play::isImmediateFlowVisible, 1000);
        assertTrue(play.isImmediateFlowVisible());
    }
}
