/*
 * Handles the Volley response that carries the splash screen's remote ad config. A null or empty
 * body goes straight to initSettingsAndAds; otherwise each entry of the JSON "data" array is
 * copied into static AppUtils fields, the GreedyGame SDK and an AppOpenManager are set up, and a
 * Facebook, AdMob or GreedyGame splash interstitial starts loading according to the splash type. A
 * SplashTimeoutTask is then posted to show whatever has loaded, and the ad listeners and that task
 * all reach the activity through this listener's activity field.
 */
package app.ads;

import android.os.Handler;

import com.android.volley.Response;

import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.greedygame.core.GreedyGameAds;
import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Ads.AppOpenManager;
import com.quavitec.famousgames.R;
import com.quavitec.famousgames.Utilities.AppController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.util.ImageHelpers;
import app.storage.AppUtils;

public class SplashConfigListener implements Response.Listener {
    public final SplashActivity activity;

    public SplashConfigListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String dataObject = (String) response;
        // With no config, the two views are looked up before initSettingsAndAds runs; no ad is
        // loaded and no timeout task is posted on this path.
        if (dataObject == null || dataObject.equals("")) {
            activity.mainLayout = activity.findViewById(R.id.layout_main);
            activity.adContainer = activity.findViewById(R.id.ad_container);
            activity.initSettingsAndAds();
        } else {
            try {
                JSONObject jsonObject = new JSONObject(dataObject);
                // getJSONArray and every getString below throw JSONException when a key is missing
                // or not a string-convertible value, which sends the whole response to the catch
                // block; fields already copied for earlier keys keep their new values.
                JSONArray dataArray = jsonObject.getJSONArray("data");
                // Every entry writes the same AppUtils fields, so with several entries the last
                // one wins, and each pass also loads another ad and posts its own timeout task.
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject object = dataArray.getJSONObject(i);

                    AppUtils.fbNativeBannerExitFirst = object.getString("fb_native_banner_exit_screen_first");
                    AppUtils.fbNativeBannerExitSecond = object.getString("fb_native_banner_exit_screen_second");
                    AppUtils.adKeyDialog = object.getString("google_native_exit_screen_first");
                    AppUtils.adKeyTabs = object.getString("google_native_exit_screen_second");
                    AppUtils.fbInterstitialExit = object.getString("fb_interstial_exit");
                    AppUtils.adKeyHero = object.getString("google_interstial_exit");
                    AppUtils.adKeyCard = object.getString("google_interstial_splash");
                    AppUtils.adKeyList = object.getString("google_native_large_exit_screen_first");
                    AppUtils.adKeyGrid = object.getString("google_native_large_exit_screen_second");
                    AppUtils.fbNativeExitFirst = object.getString("fb_native_exit_screen_first");
                    AppUtils.fbNativeExitSecond = object.getString("fb_native_exit_screen_second");
                    AppUtils.adKeyExit2 = object.getString("fb_Interstitial_type");
                    AppUtils.adKeyBanner = object.getString("fb_interstial_exit_type");
                    // adKeyBadge is compared with "1" below the way fbInterstitialSplashType is:
                    // "1" skips loading a real AdMob interstitial, and the timeout task opens the
                    // test ad screen instead.
                    AppUtils.adKeyBadge = object.getString("google_interstial_splash_type");
                    AppUtils.adKeyPanel = object.getString("google_interstial_exit_type");
                    AppUtils.adKeyStrip = object.getString("google_interstial_type");
                    AppUtils.fbInterstitialSplash = object.getString("fb_Interstitial_splash");
                    AppUtils.fbInterstitialSplashType = object.getString("fb_interstial_spalsh_type");
                    AppUtils.adKeyBox = object.getString("google_open_ads");

                    AppUtils.adKeyRewarded = object.getString("gg_native");
                    AppUtils.ggInterstitial = object.getString("gg_interstial");
                    AppUtils.ggAppId = object.getString("gg_app_id");
                    AppUtils.ggNativeStartOne = object.getString("gg_native_start_one");
                    AppUtils.ggNativeStartTwo = object.getString("gg_native_start_two");
                    AppUtils.ggNativeExitFirstOne = object.getString("gg_native_exit_first_one");
                    AppUtils.ggNativeExitFirstTwo = object.getString("gg_native_exit_first_two");
                    AppUtils.ggNativeExitSecondOne = object.getString("gg_native_exit_second_one");
                    AppUtils.ggNativeExitSecondTwo = object.getString("gg_native_exit_second_two");
                    // read only to require the key; the value is not kept
                    object.getString("gg_native_exit_screen_first");
                    object.getString("gg_native_exit_screen_second");
                    AppUtils.ggInterstitialSplash = object.getString("gg_interstial_splash");
                    AppUtils.ggInterstitialHome = object.getString("gg_interstial_home");
                    AppUtils.ggInterstitialExit = object.getString("gg_interstial_exit");

                    AppUtils.adKeyTile = object.getString("fb_native");
                    AppUtils.adKeyRow = object.getString("fb_native_banner");
                    AppUtils.fbInterstitial = object.getString("fb_Interstitial");
                    AppUtils.adKeyOverlay = object.getString("google_interstial");
                    AppUtils.adKeyMenu = object.getString("google_native");
                    AppUtils.adKeyDetail = object.getString("google_native");
                    object.getString("google_rewarded_video");

                    AppUtils.frontNative = object.getString("front_native");
                    AppUtils.innerNative = object.getString("inner_native");
                    AppUtils.interstitialPriority = object.getString("interstitial_priority");
                    AppUtils.adIntervalTime = object.getString("ad_interval_time");

                    // Both facebookPlacement fields are fixed to "fb" and not read from the
                    // config.
                    AppUtils.facebookPlacement = "fb";
                    // Keys are matched by exact spelling, so these strings must stay identical to
                    // the server's JSON keys.
                    AppUtils.splashInterstitialType = object.getString("spalsh_interstial_type");
                    AppUtils.exitInterstitialType = object.getString("exit_interstial_type");
                    AppUtils.facebookPlacement2 = "fb";

                    // A second entry or response finds the SDK already initialised and skips this
                    // call.
                    if (!GreedyGameAds.isSdkInitialized()) {
                        ImageHelpers.initGreedyGameAds(activity, null);
                    }

                    // The new AppOpenManager is not stored here; it is built on the application
                    // instance from AppController.
                    new AppOpenManager(AppController.getInstance());

                    // Type "1" picks a Facebook interstitial, "2" an AdMob one, and any other
                    // value the GreedyGame ad; SplashTimeoutTask branches on the same value, so
                    // both must stay in step.
                    if (AppUtils.splashInterstitialType.equals("1")) {
                        if (!AppUtils.fbInterstitialSplashType.equals("1")) {
                            // Stored on the activity so SplashTimeoutTask can check isAdLoaded and
                            // call show; SplashInterstitialListener moves on when the ad is
                            // dismissed or fails.
                            activity.facebookInterstitial = new InterstitialAd(activity, AppUtils.fbInterstitialSplash);
                            activity.facebookInterstitial.loadAd(activity.facebookInterstitial.buildLoadAdConfig()
                                    .withAdListener(new SplashInterstitialListener(this)).build());
                        }

                    } else if (AppUtils.splashInterstitialType.equals("2")) {
                        if (!AppUtils.adKeyBadge.equals("1")) {
                            activity.adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(activity);
                            activity.adMobInterstitial.setAdUnitId(AppUtils.adKeyCard);
                            activity.adMobInterstitial.loadAd(new AdRequest.Builder().build());
                            // SplashAdListener moves the splash on when this ad fails or closes;
                            // showing it is left to the timeout task.
                            activity.adMobInterstitial.setAdListener(new SplashAdListener(this));
                        }
                    } else {
                        // this is gg interstitial
                        activity.loadGreedyAd();
                    }

                    // The 5000 ms delay gives the ad time to load before SplashTimeoutTask decides
                    // whether to show it; the no-argument Handler posts to the calling thread's
                    // Looper.
                    new Handler().postDelayed(new SplashTimeoutTask(this), 5000);
                }
            } catch (JSONException e) {
                // A parse error is a settings error: the defaults apply and the app goes on, as
                // SplashConfigErrorListener does.
                e.printStackTrace();
                activity.initSettingsAndAds();
            }
        }
    }
}
