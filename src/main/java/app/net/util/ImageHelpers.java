/*
 * Static helpers for networking, image and layout work. createRequestQueue builds a started Volley
 * queue backed by a disk cache. parseCacheHeaders turns a response's HTTP caching headers into a
 * Volley Cache.Entry, using parseHttpDate for every date header. The measurement helpers turn
 * dimension strings into pixels, and the bitmap helpers crop or round images. computeArcAngles
 * fills spinner angles, buildJsonPath renders a parser position as a '$'-rooted path, and
 * initGreedyGameAds starts the ad SDK from the static ids in AppUtils. The helpers share no state,
 * and only parseCacheHeaders depends on another helper here.
 */
package app.net.util;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.greedygame.core.AppConfig;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.mystique2.models.ScaleType;

import app.storage.AppUtils;
import app.main.base.view.ArcSpinner.RotationState;

import app.ads.core.util.Logger;

import app.net.util.ads.InitCallback;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import app.parse.numbers.NumberParser;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class ImageHelpers {

	/**
	 * Uses a HurlStack when no stack is passed. The disk cache lives in a "volley" folder under
	 * the app cache directory. The queue is started before it is returned, so callers can add
	 * requests straight away.
	 */
	public static RequestQueue createRequestQueue(Context context,
                                                        BaseHttpStack stack) {
		BasicNetwork network;
		if (stack == null) {
			network = new BasicNetwork(new HurlStack());
		} else {
			network = new BasicNetwork(stack);
		}
		File cacheDir = new File(context.getCacheDir(), "volley");
		RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir),
				network);
		queue.start();
		return queue;
	}

	/**
	 * Parses an HTTP date such as "Sun, 06 Nov 1994 08:49:37 GMT" into epoch milliseconds, using
	 * the US locale and GMT. Any ParseException is logged and gives 0, which parseCacheHeaders
	 * reads as "no date". A fresh formatter is built on each call, so no formatter is shared
	 * between threads.
	 */
	public static long parseHttpDate(String dateStr) {
		try {
			SimpleDateFormat f = new SimpleDateFormat(
					"EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
			f.setTimeZone(TimeZone.getTimeZone("GMT"));
			return f.parse(dateStr).getTime();
		} catch (ParseException e) {
			VolleyLog.e(e, "Unable to parse dateStr: %s, falling back to 0", dateStr);
			return 0L;
		}
	}

	/**
	 * Fills and returns the passed RotationState. FloatEvaluator interpolates linearly, start +
	 * progress * (end - start). For direction 0 and progress 0.5, the start angle is -62.5 and the
	 * sweep is 275. Any direction other than 0 or 1 gives a fixed -135/360 full circle, whatever
	 * the rotationMode.
	 */
	public static RotationState computeArcAngles(RotationState out,
			FloatEvaluator floatEvaluator, float progress, int direction) {
		float firstAngle;
		float sweepAngle;
		switch (direction) {
		case 0:
			firstAngle = floatEvaluator.evaluate(progress, -35, -90).floatValue();
			sweepAngle = floatEvaluator.evaluate(progress, 280, 270).floatValue();
			if (out.rotationMode == 0) {
				out.startAngle = firstAngle;
				out.sweepAngle = sweepAngle;
			} else {
				// A nonzero rotationMode mirrors the arc around 180 degrees and keeps the sweep.
				// With the example above, the start becomes -(-62.5 + 275 - 180) = -32.5.
				out.startAngle = -(firstAngle + sweepAngle - 180);
				out.sweepAngle = sweepAngle;
			}
			break;
		case 1:
			firstAngle = floatEvaluator.evaluate(progress, -90, -135).floatValue();
			sweepAngle = floatEvaluator.evaluate(progress, 270, 360).floatValue();
			if (out.rotationMode == 0) {
				out.startAngle = firstAngle;
				out.sweepAngle = sweepAngle;
			} else {
				out.startAngle = -(firstAngle + sweepAngle - 180);
				out.sweepAngle = sweepAngle;
			}
			break;
		default:
			out.startAngle = -135;
			out.sweepAngle = 360;
		}
		return out;
	}

	/**
	 * Bit 2 of applyDp2Px throws away the passed default and uses 0. A value ending in '@' is read
	 * as dp and scaled by display density: "16@" at density 2 gives 32. A value without the suffix
	 * is px and is returned unchanged: "16" gives 16. An unparseable value is logged and the
	 * default is returned.
	 */
	public static float computeMeasurementsInPxOrDp(Context $this$computeMeasurmentsInPxOrDp, String value,
			float resultValue, int applyDp2Px) {
		if ((applyDp2Px & 2) != 0)
			resultValue = 0.0F;
		if ($this$computeMeasurmentsInPxOrDp == null) {
			Intrinsics.checkNotNullParameter($this$computeMeasurmentsInPxOrDp, "$this$computeMeasurmentsInPxOrDp");
			throw null;
		}
		Number numberPart = NumberParser.parseFloatOrNull(StringsKt.removeSuffix(value, "@"));
		if (numberPart != null) {
			float parsed = numberPart.floatValue();

			// values marked with '@' are in dp, the rest in px
			if (StringsKt.endsWith(value, "@", false)) {
				Resources res = $this$computeMeasurmentsInPxOrDp.getResources();
				Intrinsics.checkExpressionValueIsNotNull(res, "resources");
				resultValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, parsed, res.getDisplayMetrics());
			} else {
				float numParsed = Float.parseFloat(value);
				Resources res = $this$computeMeasurmentsInPxOrDp.getResources();
				Intrinsics.checkExpressionValueIsNotNull(res, "resources");
				resultValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, numParsed, res.getDisplayMetrics());

			}
		} else {
			Logger.log("Mystique2Functions", "Malformed value");
		}

		return resultValue;
	}

	/**
	 * Unlike the float variant, this always treats the number as dp, with or without a trailing
	 * '@'. The int cast truncates: "10.5" at density 1.5 gives 15.75, which becomes 15. Bit 2 of
	 * applyDp2Px again resets the default to 0, and a malformed value returns that default.
	 */
	public static int computeMeasurementInPx(Context context, String value, int resultValue,
			int applyDp2Px) {
		if ((applyDp2Px & 2) != 0)
			resultValue = 0;
		Number numberPart = NumberParser.parseFloatOrNull(StringsKt.removeSuffix(value, "@"));
		if (numberPart != null) {
			float parsed = numberPart.floatValue();

			Resources res = context.getResources();
			Intrinsics.checkExpressionValueIsNotNull(res, "resources");

			resultValue = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, parsed, res.getDisplayMetrics());

		} else {
			Logger.log("Mystique2Functions", "Malformed Value");
		}
		return resultValue;
	}

	/**
	 * Compares scale against each mystique ScaleType value in turn. A null or unrecognised string
	 * falls back to CENTER_INSIDE.
	 */
	public static final void mapScaleType(ImageView $this$mapScaleType, String scale) {
		if ($this$mapScaleType == null) {
			Intrinsics.checkNotNullParameter($this$mapScaleType, "$this$mapScaleType");
			throw null;
		}
		ImageView.ScaleType scaleType;
		if (Intrinsics.areEqual(scale, ScaleType.CENTER.getValue())) {
			scaleType = android.widget.ImageView.ScaleType.CENTER;
		} else if (Intrinsics.areEqual(scale, ScaleType.CENTER_CROP.getValue())) {
			scaleType = android.widget.ImageView.ScaleType.CENTER_CROP;
		} else if (Intrinsics.areEqual(scale, ScaleType.CENTER_INSIDE.getValue())) {
			scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE;
		} else if (Intrinsics.areEqual(scale, ScaleType.FIT_START.getValue())) {
			scaleType = android.widget.ImageView.ScaleType.FIT_START;
		} else if (Intrinsics.areEqual(scale, ScaleType.FIT_CENTER.getValue())) {
			scaleType = android.widget.ImageView.ScaleType.FIT_CENTER;
		} else if (Intrinsics.areEqual(scale, ScaleType.FIT_END.getValue())) {
			scaleType = android.widget.ImageView.ScaleType.FIT_END;
		} else if (Intrinsics.areEqual(scale, ScaleType.FIT_XY.getValue())) {
			scaleType = android.widget.ImageView.ScaleType.FIT_XY;
		} else if (Intrinsics.areEqual(scale, ScaleType.MATRIX.getValue())) {
			scaleType = android.widget.ImageView.ScaleType.MATRIX;
		} else {
			scaleType = android.widget.ImageView.ScaleType.CENTER_INSIDE;
		}
		$this$mapScaleType.setScaleType(scaleType);
	}

	/**
	 * Scales by the larger of the two ratios so the image covers the whole target, then centres it
	 * so the overflow falls outside the new bitmap. For 200x100 into 100x100, the scale is
	 * max(0.5, 1) = 1 and left is -50, so 50px is cut from each side. The source bitmap is left
	 * untouched.
	 */
	public static final Bitmap centerCropBitmap(Bitmap $this$centerCropBitmap, int width, int height) {
		int originalWidth = $this$centerCropBitmap.getWidth();
		int originalHeight = $this$centerCropBitmap.getHeight();

		float xScale = (float) width / (float) originalWidth;
		float yScale = (float) height / (float) originalHeight;
		float scale = Math.max(xScale, yScale);

		float scaledWidth = scale * (float) originalWidth;
		float scaledHeight = scale * (float) originalHeight;

		float left = (width - scaledWidth) / 2.0F;
		float top = (height - scaledHeight) / 2.0F;

		RectF targetRect = new RectF(left, top, left + scaledWidth, top + scaledHeight);
		Bitmap dest = Bitmap.createBitmap(width, height, $this$centerCropBitmap.getConfig());
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap($this$centerCropBitmap, null, targetRect, null);
		return dest;
	}

	/**
	 * Turns on bitmap filtering and paint anti-aliasing for smoother scaled edges. The corner
	 * radius is set only when it differs from the drawable's current one.
	 */
	public static final RoundedBitmapDrawable createRoundedBitmapDrawable(Bitmap bitmap, Context context, float cornerRadius) {
		Resources resources;
		RoundedBitmapDrawable drawable;
		if (context == null) {
			Intrinsics.checkNotNullParameter(context, "context");
			throw null;
		} else {
			resources = context.getResources();
			drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);

			Intrinsics.checkExpressionValueIsNotNull(drawable, "RoundedBitmapDrawableFac\u2026(context.resources, this)");
			drawable.setFilterBitmap(true);
			drawable.getPaint().setAntiAlias(true);
			drawable.invalidateSelf();
			if (drawable.getCornerRadius() != cornerRadius) {
				drawable.setCornerRadius(cornerRadius);
			}

			return drawable;
		}
	}

	/**
	 * Reads the first nodeSize entries of each array, so every array must be at least that long.
	 * For example, types [3, 1] with keys ["a", null] and indices [0, 2] give "$.a[2]". A key type
	 * with a null key adds only ".", and other types add nothing.
	 */
	public static String buildJsonPath(int nodeSize, int[] nodeTypes, String[] nodeKeys, int[] arrayIndices) {
		StringBuilder sb = new StringBuilder();
		sb.append('$');

		for (int i = 0; i < nodeSize; ++i) {

			// types 1 and 2 add an index, types 3 to 5 add a key
			switch (nodeTypes[i]) {
			case 1:
			case 2:
				sb.append('[');
				sb.append(arrayIndices[i]);
				sb.append(']');
				break;
			case 3:
			case 4:
			case 5:
				sb.append(".");

				if (nodeKeys[i] != null) {
					sb.append(nodeKeys[i]);
				}

			}

		}
		return sb.toString();
	}

	/**
	 * Returns null when Cache-Control holds no-cache or no-store. Otherwise it builds an entry
	 * whose softTtl and ttl are absolute times on the device clock.
	 */
	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {

		long now = System.currentTimeMillis();

		Map<String, String> headers = response.headers;
		String date = headers.get("Date");
		long serverDate = date != null ? parseHttpDate(date) : 0L;

		String headerValue = headers.get("Cache-Control");
		boolean hasCacheControl;
		boolean mustRevalidate = false;
		long maxAge;
		long staleWhileRevalidate;
		if (headerValue != null) {
			hasCacheControl = true;
			maxAge = 0L;
			staleWhileRevalidate = 0L;
			String[] tokens = headerValue.split(",", 0);

			for (int i = 0; i < tokens.length; ++i) {
				String token = tokens[i].trim();

				// Returns as soon as the token is seen, so a no-cache after a parsed max-age still
				// prevents caching.
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					try {
						// 8 is the length of "max-age="; 23 below is the length of
						// "stale-while-revalidate=".
						maxAge = Long.parseLong(token.substring(8));
					} catch (Exception ignored) {
						// a malformed value keeps the previous one
					}
				} else if (token.startsWith("stale-while-revalidate=")) {
					try {
						staleWhileRevalidate = Long.parseLong(token.substring(23));
					} catch (Exception ignored) {
						// a malformed value keeps the previous one
					}
				} else if (token.equals("must-revalidate")
						|| token.equals("proxy-revalidate")) {
					// Revalidation forbids serving stale data, so the stale-while-revalidate
					// window is dropped further down.
					mustRevalidate = true;
				}
			}
		} else {
			hasCacheControl = false;
			maxAge = 0L;
			staleWhileRevalidate = 0L;
		}

		date = headers.get("Expires");
		long serverExpires = date != null ? parseHttpDate(date) : 0L;

		date = headers.get("Last-Modified");
		long lastModified = date != null ? parseHttpDate(date) : 0L;

		String serverEtag = headers.get("ETag");

		long softExpire;
		long finalExpire;
		if (hasCacheControl) {
			// With max-age=60 and stale-while-revalidate=30 at time T, softTtl is T+60000 and ttl
			// is T+90000. Any Cache-Control header makes Expires be ignored; without max-age,
			// softTtl is simply now.
			softExpire = now + maxAge * 1000L;
			if (mustRevalidate) {
				finalExpire = softExpire;
			} else {
				finalExpire = softExpire + staleWhileRevalidate * 1000L;
			}
		} else if (serverDate > 0L && serverExpires >= serverDate) {
			// Adds the server's own Expires minus Date gap to the local clock, so clock skew
			// between server and device does not move expiry. Date 12:00:00 with Expires 12:05:00
			// gives now+300000.
			softExpire = now + (serverExpires - serverDate);
			finalExpire = softExpire;
		} else {
			// Zero times mark the entry as already expired, so it is always refreshed before use.
			softExpire = 0L;
			finalExpire = 0L;
		}

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = serverEtag;
		entry.softTtl = softExpire;
		entry.ttl = finalExpire;
		entry.serverDate = serverDate;
		entry.lastModified = lastModified;
		entry.responseHeaders = headers;
		entry.allResponseHeaders = response.allHeaders;

		return entry;

	}

	/**
	 * Does nothing when GreedyGameAds.isSdkInitialized() is true. A non-empty ggAppId is used only while
	 * online; otherwise admobAppId is used.
	 */
	public static void initGreedyGameAds(Context context, InitCallback callback) {
		AppConfig.Builder builder;
		if (AppUtils.isNetworkAvailable(context)) {
			if (!GreedyGameAds.isSdkInitialized()) {
				String adKey = AppUtils.ggAppId;
				if (adKey == null || adKey.equals("")) {
					builder = new AppConfig.Builder(context)
							.withAppId(AppUtils.admobAppId);
				} else {
					builder = new AppConfig.Builder(context)
							.withAppId(AppUtils.ggAppId);
				}
			} else {
				return;
			}
		} else {
			if (!GreedyGameAds.isSdkInitialized()) {
				builder = new AppConfig.Builder(context)
						.withAppId(AppUtils.admobAppId);
			} else {
				return;
			}
		}

		// Builds the config and starts initialization through the companion's initWith with a null
		// listener.
		AppConfig appConfig = builder.build();
		GreedyGameAds.Companion.initWith(appConfig, null);
	}

}
