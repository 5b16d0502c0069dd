/*
 * Reaches the permission screen the way a new user does: the splash screen is launched with no
 * active network and goes on to PermissionActivity, and setup presses the access button once. Each
 * test then answers the storage request with code 102 in its own way and checks whether the
 * activity opens Mainpage, shows a toast, or shows the shared PermissionDialog that leads to the
 * app's system settings page. PermissionDialog.dialog is static, so it is cleared first to keep a
 * dialog left over from an earlier test out of the assertions.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.provider.Settings;
import android.widget.TextView;

import com.quavitec.famousgames.Activities.Mainpage;
import com.quavitec.famousgames.Activities.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.storage.PermissionDialog;

/**
 * The permission screen a new user reaches from the splash screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /**
     * Both storage permissions, in the order the activity asks for them; assertArrayEquals
     * compares that order.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private PermissionActivity activity;

    @Before
    public void reachPermissionScreen() {
        PermissionDialog.dialog = null;
        Application app = RuntimeEnvironment.getApplication();
        // With no active network set, follow waits up to 6000 ms for the permission screen that
        // the splash screen opens.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity = (PermissionActivity) AppRunner.follow(AppRunner.launch(), 6000);

        activity.findViewById(R.id.btn_access).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        // Takes any activity the click started off the queue, so later getNextStartedActivity
        // calls see only what the permission answer starts.
        shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void grantedOpensMainpage() {
        // When both permissions are granted, the activity opens Mainpage and finishes itself.
        activity.onRequestPermissionsResult(102, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(Mainpage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedForGoodOffersTheSettingsPage() {
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // No rationale flag is set, so this denial counts as refused for good and the settings
        // dialog appears once the looper runs.
        activity.onRequestPermissionsResult(102, STORAGE, denied);
        ShadowLooper.idleMainLooper();
        assertTrue(PermissionDialog.dialog.isShowing());
        assertEquals("You must allow  to access storage on your device from Settings",
                ((TextView) PermissionDialog.dialog.findViewById(android.R.id.message)).getText().toString());

        // The negative button only dismisses the dialog and starts nothing, which lets the same
        // denial be answered a second time.
        PermissionDialog.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(PermissionDialog.dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onRequestPermissionsResult(102, STORAGE, denied);
        ShadowLooper.idleMainLooper();
        // The positive button opens the application details settings for this package.
        PermissionDialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // Granted on the settings page, then the access button goes on to the start page
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // No permission answer comes in here, so the click itself has to see that storage is now
        // granted.
        activity.findViewById(R.id.btn_access).performClick();
        assertEquals(Mainpage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedOnceShowsAToast() {
        // With the rationale flag set for the read permission, the denial shows a toast and no
        // dialog is created.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        activity.onRequestPermissionsResult(102, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("You must allow  to access storage on your device", ShadowToast.getTextOfLatestToast());
        assertNull(PermissionDialog.dialog);
    }
}
