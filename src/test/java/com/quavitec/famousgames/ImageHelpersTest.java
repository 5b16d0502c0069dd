/*
 * Checks the public parts of ImageHelpers one at a time: HTTP dates and cache headers parsed into
 * Volley cache entries, size strings turned into pixels, scale types, bitmap cropping and
 * rounding, spinner arc angles, JSON paths, a request queue answered by the stub server, and
 * GreedyGame start-up.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.animation.FloatEvaluator;
import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.greedygame.core.GreedyGameAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import app.main.base.view.ArcSpinner;
import app.net.util.ImageHelpers;
import stubserver.StubServer;

/**
 * The public helpers in ImageHelpers, each on its own input.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageHelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Cache.Entry cache(String... headers) {
        // headers alternate name and value; the response is a 200 with a one-byte body.
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < headers.length; i += 2) map.put(headers[i], headers[i + 1]);
        return ImageHelpers.parseCacheHeaders(new NetworkResponse(200, new byte[]{1}, map, false));
    }

    @Test
    public void httpDatesAndCacheHeaders() {
        // One minute after the epoch is 60000 ms; text that is not an HTTP date gives 0.
        assertEquals(60000L, ImageHelpers.parseHttpDate("Thu, 01 Jan 1970 00:01:00 GMT"));
        assertEquals(0L, ImageHelpers.parseHttpDate("yesterday"));

        // now is read before parsing, so the TTL checks allow a second of slack.
        long now = System.currentTimeMillis();
        Cache.Entry fresh = cache("Cache-Control", "max-age=60, stale-while-revalidate=30", "ETag", "v1");
        // max-age 60 makes the soft TTL now plus 60000; stale-while-revalidate 30 stretches the
        // hard TTL to now plus 90000.
        assertTrue(Math.abs(fresh.softTtl - (now + 60000)) < 1000);
        assertTrue(Math.abs(fresh.ttl - (now + 90000)) < 1000);
        assertEquals("v1", fresh.etag);
        Cache.Entry strict = cache("Cache-Control", "max-age=60, stale-while-revalidate=30, must-revalidate");
        // must-revalidate drops the stale window, so both TTLs match; no-store yields no entry at
        // all.
        assertEquals(strict.softTtl, strict.ttl);
        assertNull(cache("Cache-Control", "no-store"));

        Cache.Entry expires = cache("Date", "Thu, 01 Jan 1970 00:01:00 GMT", "Expires", "Thu, 01 Jan 1970 00:06:00 GMT");
        // Expires lies five minutes after Date, so the TTL is now plus 300000, counted from the
        // local clock, while serverDate keeps the parsed 60000.
        assertTrue(Math.abs(expires.ttl - (now + 300000)) < 1000);
        assertEquals(60000L, expires.serverDate);
        // With no caching headers the entry's TTL is 0, so it is already stale.
        assertEquals(0L, cache().ttl);
    }

    @Test
    public void sizesInDpAndPx() {
        float density = app.getResources().getDisplayMetrics().density;
        // A trailing @ marks dp: 16 becomes 16 times density, cut to an int.
        assertEquals((int) (16 * density), ImageHelpers.computeMeasurementInPx(app, "16@", 5, 0));
        // An unparseable string falls back to 5 when the last argument is 0, and to 0 when it is
        // 2.
        assertEquals(5, ImageHelpers.computeMeasurementInPx(app, "wide", 5, 0));
        assertEquals(0, ImageHelpers.computeMeasurementInPx(app, "wide", 5, 2));
        assertEquals(8 * density, ImageHelpers.computeMeasurementsInPxOrDp(app, "8@", 1f, 0), 0.01f);
        // Without @ the number is taken as pixels.
        assertEquals(8f, ImageHelpers.computeMeasurementsInPxOrDp(app, "8", 1f, 0), 0.01f);
    }

    @Test
    public void scaleTypesAndBitmaps() {
        ImageView image = new ImageView(app);
        ImageHelpers.mapScaleType(image, "fit_xy");
        assertEquals(ImageView.ScaleType.FIT_XY, image.getScaleType());
        ImageHelpers.mapScaleType(image, "stretch");
        // An unknown scale-type name falls back to CENTER_INSIDE.
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, image.getScaleType());

        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A 200 by 100 bitmap cropped to 100 by 100 comes back at the requested size.
        Bitmap square = ImageHelpers.centerCropBitmap(wide, 100, 100);
        assertEquals(100, square.getWidth());
        assertEquals(100, square.getHeight());

        RoundedBitmapDrawable rounded = ImageHelpers.createRoundedBitmapDrawable(square, app, 10f);
        assertEquals(10f, rounded.getCornerRadius(), 0f);
        assertNotNull(rounded.getPaint().getShader());
        // A radius of 0.05 is not above the drawable's rounding threshold, so no shader is set.
        assertNull(ImageHelpers.createRoundedBitmapDrawable(square, app, 0.05f).getPaint().getShader());
    }

    @Test
    public void arcAnglesAndJsonPaths() {
        ArcSpinner.RotationState arc = new ArcSpinner.RotationState();
        ImageHelpers.computeArcAngles(arc, new FloatEvaluator(), 0f, 0);
        // Mode 0 at fraction 0 and step 0 gives a start of -35 and a sweep of 280. Mode 1 moves
        // the start to -65, and step 7 in mode 1 gives a start of -135 with a full 360 sweep.
        assertEquals(-35f, arc.startAngle, 0f);
        assertEquals(280f, arc.sweepAngle, 0f);
        arc.rotationMode = 1;
        ImageHelpers.computeArcAngles(arc, new FloatEvaluator(), 0f, 0);
        assertEquals(-65f, arc.startAngle, 0f);
        ImageHelpers.computeArcAngles(arc, new FloatEvaluator(), 0f, 7);
        assertEquals(-135f, arc.startAngle, 0f);
        assertEquals(360f, arc.sweepAngle, 0f);

        assertEquals("$[2].name", ImageHelpers.buildJsonPath(2, new int[]{1, 3}, new String[]{null, "name"}, new int[]{2, 0}));
    }

    @Test
    public void aRequestQueueThatAnswersAndGreedyGameStart() {
        StubServer server = StubServer.start(StubServer.defaultData());
        try {
            RequestQueue queue = ImageHelpers.createRequestQueue(app, null);
            // A one-slot array lets both callbacks write the answer; the error path writes a
            // marker, so the wait ends either way.
            String[] answer = new String[1];
            queue.add(new StringRequest("http://api.example/world_games/", response -> answer[0] = response, error -> answer[0] = "error"));
            assertTrue(AppRunner.runUntil(() -> answer[0] != null, 5000));
            assertTrue(answer[0].contains("Chess Arena"));
        } finally {
            server.stop();
        }
        // Needs no stub server, so it runs after the server has stopped.
        ImageHelpers.initGreedyGameAds(app, null);
        assertTrue(GreedyGameAds.isSdkInitialized());
    }
}
