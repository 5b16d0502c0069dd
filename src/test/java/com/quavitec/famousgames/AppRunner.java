/*
 * Robolectric helper that walks the app through its screens as the system would. start builds each
 * activity with a controller kept in CONTROLLERS, follow starts whatever intent an activity fired
 * last, and returnResult hands a finished child's result back to its caller. throughAdScreen and
 * openHome chain these into the usual launcher, start page, ad screen and home path. runUntil is
 * the one wait used everywhere: it alternates main-looper work with short real sleeps so replies
 * from background threads can land. data and settings build stub-server data folders, while tap,
 * rowTexts and describe poke at or read what the screens show.
 */
package com.quavitec.famousgames;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavitec.famousgames.Activities.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric as the system would: starts the activities it asks for, hands
 * results back, and runs the main looper while Volley and the stub server answer on their own
 * threads.
 */
public final class AppRunner {

    /**
     * Runs the main looper, moving its clock on 50 ms a step, until cond holds or maxMs of looper
     * time has passed.
     */
    public static boolean runUntil(BooleanSupplier cond, long maxMs) {
        // Each step moves looper time on by 50 ms, so a maxMs of 100 runs steps at 0, 50 and 100
        // and moves the clock 150 ms in all; a maxMs of 0 still runs one step. A condition that is
        // always false turns this into a plain wait.
        for (long t = 0; t <= maxMs; t += 50) {
            // Work that is already due runs first, so a callback posted since the last step can
            // satisfy cond without the clock moving.
            ShadowLooper.idleMainLooper();
            if (cond.getAsBoolean()) {
                return true;
            }
            try {
                // The real sleep gives Volley and stub-server threads wall time to deliver; moving
                // only the looper clock would not let them run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // One last check after the final step, so a condition met by the last clock move still
        // counts.
        return cond.getAsBoolean();
    }

    /**
     * A copy of the stub server's data in a new folder, with the given files replaced: pairs of
     * file name and content.
     */
    public static Path data(String... files) {
        try {
            // Each call makes a new temporary folder, so a test can edit its copy without touching
            // the defaults or other tests.
            Path dir = Files.createTempDirectory("stubdata");
            try (var defaults = Files.list(StubServer.defaultData())) {
                for (Path file : (Iterable<Path>) defaults::iterator) {
                    Files.copy(file, dir.resolve(file.getFileName()));
                }
            }
            // files must alternate name and content. A write replaces the copied default of that
            // name, and a repeated name keeps its last content.
            for (int i = 0; i < files.length; i += 2) {
                Files.writeString(dir.resolve(files[i]), files[i + 1]);
            }
            return dir;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stub server's ad settings for app 4 with the given keys set: pairs of key and value. */
    public static String settings(String... pairs) {
        try {
            // Only the returned text carries the changes; the default file is read and never
            // written, so pass the result to data to serve it.
            JsonObject all = JsonParser.parseString(Files.readString(StubServer.defaultData().resolve("ad_settings.json"))).getAsJsonObject();
            for (int i = 0; i < pairs.length; i += 2) {
                // Values are always stored as JSON strings, even ones that look like numbers.
                all.getAsJsonObject("4").addProperty(pairs[i], pairs[i + 1]);
            }
            return all.toString();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts the app from its launcher as a user who has granted storage permission, and returns
     * the screen the splash goes on to.
     */
    public static Activity launchGranted() {
        // The map is static, so it is emptied at each launch to drop controllers left from an
        // earlier run.
        CONTROLLERS.clear();
        // Granted before launch, so the splash finds both permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return follow(launch(), 15000);
    }

    /** Starts the activity the app's launcher intent names, as tapping the app's icon does. */
    public static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Lets the ad screen that caller just started run to its end, hands its result back and
     * returns the screen caller opens then.
     */
    public static Activity throughAdScreen(Activity caller) {
        // The ad screen must be the next intent caller fired; follow takes it off caller's started
        // list.
        Activity ad = follow(caller, 1000);
        // The ad screen's result code and data are only final once it finishes.
        if (!runUntil(ad::isFinishing, 5000)) {
            throw new AssertionError("the ad screen did not end");
        }
        // The result goes back before the second follow, because caller's next screen is only
        // expected once it has that result.
        returnResult(caller, ad);
        return follow(caller, 1000);
    }

    /** From the launcher through Start and the ad screen to the home screen, with its grid filled. */
    public static MainActivity openHome() {
        Activity page = launchGranted();
        page.findViewById(R.id.start).performClick();
        MainActivity home = (MainActivity) throughAdScreen(page);
        // The wait's outcome is ignored: an empty grid after 5 s still returns home and leaves the
        // check to the test.
        runUntil(() -> home.recyclerView.getChildCount() > 0, 5000);
        return home;
    }

    /** A finger tap on the list's row at position, as a user makes it. */
    public static void tap(RecyclerView list, int position) {
        // position is a child index among laid-out rows, not an adapter position, so it only
        // reaches rows currently on screen.
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A real down and up at the row's centre passes through the list's touch handling, unlike
        // performClick on the row; the up is stamped 50 ms after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers the touch posted to the main looper.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the view textId in each row the list shows, in order. */
    public static List<String> rowTexts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row must hold a TextView with textId, or this throws.
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Runs action, lets the main looper run 100 ms, and returns the dialog shown last. */
    public static Dialog latestDialogAfter(Runnable action) {
        action.run();
        // A false condition over 100 ms moves the looper 150 ms, which gives the dialog time to
        // show.
        runUntil(() -> false, 100);
        // This is whichever dialog was shown last, which may predate action if action showed none.
        return ShadowDialog.getLatestDialog();
    }

    /** The controllers of the activities started here, to move them through their lifecycle. */
    public static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            // The intent must name its component explicitly; an implicit intent has none and fails
            // here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            // Keyed by the same instance that setup returns, so the controller of any activity
            // handed out here can be looked up.
            CONTROLLERS.put(controller.get(), controller);
            // setup drives create, start, post-create, resume and visible in one call.
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the activity that from asked for last, after waiting up to maxMs for it. */
    public static Activity follow(Activity from, long maxMs) {
        // Peeking leaves the intent queued while waiting, so the get below takes the same one.
        if (!runUntil(() -> shadowOf(from).peekNextStartedActivity() != null, maxMs)) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** Hands the result that child finished with back to caller, as the system would. */
    public static void returnResult(Activity caller, Activity child) {
        // Reuses the intent of caller's for-result request, which pairs the result with that
        // request for receiveResult; caller must have asked for a result.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The activity's name and the texts it shows, one per line. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName() + "\n");
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The texts shown inside view, one per line. */
    public static String textsIn(View view) {
        StringBuilder out = new StringBuilder();
        texts(view, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden container skips
        // its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit boxes are TextViews too, so their text counts; empty texts are left
        // out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("   ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            // Children are visited in index order, so the output runs depth-first in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
