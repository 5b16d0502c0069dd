/*
 * Splash screen that loads the shared fonts, fills AppUtils ad settings, shows at most one
 * interstitial, then opens Mainpage or PermissionActivity. With a connection, it sends a Volley
 * GET whose response goes to SplashConfigListener or SplashConfigErrorListener, both given this
 * activity. Offline, it shows the main layout, a message, and calls initSettingsAndAds directly.
 * initSettingsAndAds sets the AppUtils statics, starts the GreedyGame SDK once, and preloads the
 * interstitial chosen by splashInterstitialType. After five seconds it shows that ad or moves on.
 * Ad failure, ad close, the timer and TestAdActivity's result all end in navigateToNext, which
 * acts only once.
 */
package com.quavitec.famousgames.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.greedygame.core.AppConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.greedygame.core.GreedyGameAds;
import com.greedygame.core.adview.modals.AdRequestErrors;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.quavitec.famousgames.R;

import app.ads.SplashConfigErrorListener;
import app.ads.SplashConfigListener;
import app.storage.AppUtils;

public class SplashActivity extends AppCompatActivity {

    public RelativeLayout mainLayout;
    public FrameLayout adContainer;

    /**
     * Static so other screens, such as PrivacyWebViewActivity's toolbar, reuse them; they stay
     * null until onCreate here runs in the current process.
     */
    public static Typeface ralewayFont;
    public static Typeface ralewayBoldFont;

    public InterstitialAd facebookInterstitial;

    /**
     * Fully qualified because the simple name InterstitialAd already refers to the imported
     * Facebook class.
     */
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    public GGInterstitialAd greedyInterstitial;
    /**
     * One listener serves every GreedyGame load, so its callbacks read and reset the shared
     * showAfterLoad flag.
     */
    public GreedyAdListener adListener = new GreedyAdListener();
    /**
     * Set when the timer wants the GreedyGame ad shown but it is not ready yet;
     * GreedyAdListener.onAdLoaded then shows it as soon as it arrives.
     */
    public boolean showAfterLoad = false;
    public boolean adHandled = false;
    /**
     * Set by the first navigateToNext call; every later call returns at once.
     */
    public boolean navigated = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.lockOrientation(SplashActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        mainLayout = (RelativeLayout) findViewById(R.id.layout_main);
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        // Typeface.createFromAsset throws if the font file is missing from assets.
        ralewayFont = Typeface.createFromAsset(getAssets(), "ralewayfont.ttf");
        ralewayBoldFont = Typeface.createFromAsset(getAssets(), "ralewaybold.ttf");

        if(AppUtils.isNetworkAvailable(SplashActivity.this)){

            String url= AppUtils.appListUrl;
            SplashConfigListener adResponseListener=new SplashConfigListener(SplashActivity.this);
            SplashConfigErrorListener adResponseErrorListener =new SplashConfigErrorListener(SplashActivity.this);
            StringRequest request=new StringRequest(Request.Method.GET,"http://services.adconfig.example/app_add_id/real_ad_data/4",adResponseListener, adResponseErrorListener);
            // A new request queue is made for this single request; the listeners receive the
            // response or error on the main thread.
            Volley.newRequestQueue(SplashActivity.this).add(request);
        }else{
            // Offline, the ad container is hidden and the main layout takes its place.
            adContainer.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            Toast.makeText(getApplicationContext(),"No Internet Conection Available",Toast.LENGTH_SHORT).show();
            initSettingsAndAds();
        }
    }

    @SuppressLint("WrongConstant")
    public final void navigateToNext() {
        // A failed ad's callback and the splash timer can both get here; only the first call moves on
        if (navigated) return;
        navigated = true;
        // Storage access decides the target screen, so users who already granted it skip
        // PermissionActivity.
        if (AppUtils.hasStoragePermissions(SplashActivity.this)) {
            Intent intent=new Intent(SplashActivity.this, Mainpage.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Intent intent=new Intent(SplashActivity.this, PermissionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    /**
     * Overwrites the AppUtils ad keys and switches with built-in defaults and fixed strings; every
     * branch below reads these statics, so they must be set first. With the values set here,
     * splashInterstitialType is "1" and fbInterstitialSplashType is "0", so the path taken is the
     * direct Facebook interstitial.
     */
    public final void initSettingsAndAds() {

        AppUtils.adKeyTile = AppUtils.defaultFbNative;
        AppUtils.adKeyRow = AppUtils.defaultFbNativeBanner;
        AppUtils.fbNativeBannerExitFirst = AppUtils.defaultFbNativeBannerExitFirst;
        AppUtils.fbNativeBannerExitSecond = AppUtils.defaultFbNativeBannerExitSecond;

        AppUtils.fbInterstitialSplash = AppUtils.defaultFbInterstitialSplash;
        AppUtils.fbInterstitial = AppUtils.defaultFbInterstitial;
        AppUtils.fbInterstitialExit = AppUtils.defaultFbInterstitialExit;
        // "0" loads a real Facebook splash interstitial; "1" makes the timer open TestAdActivity
        // instead.
        AppUtils.fbInterstitialSplashType = "0";
        AppUtils.adKeyExit2 = "0";
        AppUtils.adKeyBanner = "0";


        AppUtils.adKeyMenu = AppUtils.nativeAdUnitId;
        AppUtils.adKeyDialog = AppUtils.nativeAdUnitId2;
        AppUtils.adKeyTabs = AppUtils.nativeAdUnitId3;
        AppUtils.adKeyDetail = AppUtils.nativeAdUnitId6;
        String nativeAd3 = AppUtils.emptyAdUnitId;
        String nativeBanner1 = AppUtils.appListUrl;
        AppUtils.adKeyCard = AppUtils.interstitialAdUnitId;
        AppUtils.adKeyOverlay = AppUtils.interstitialAdUnitId2;
        AppUtils.adKeyHero = AppUtils.interstitialAdUnitId3;
        AppUtils.adKeyBox = AppUtils.appOpenAdUnitId;

        // adKeyBadge does the same for the AdMob path: "1" opens TestAdActivity, any other value
        // loads a real AdMob interstitial.
        AppUtils.adKeyBadge = "0";
        AppUtils.adKeyStrip = "0";
        AppUtils.adKeyPanel = "0";

        AppUtils.adKeyList = AppUtils.nativeAdUnitId4;
        AppUtils.adKeyGrid = AppUtils.nativeAdUnitId5;

        AppUtils.fbNativeExitFirst = AppUtils.defaultFbNativeExitFirst;
        AppUtils.fbNativeExitSecond = AppUtils.defaultFbNativeExitSecond;


        AppUtils.ggAppId = AppUtils.admobAppId;
        AppUtils.adKeyRewarded = AppUtils.floatAdId;
        String adKey5 = AppUtils.floatAdId2;
        String adKey6 = AppUtils.floatAdId3;
        AppUtils.ggInterstitialSplash = AppUtils.floatAdId4;
        AppUtils.ggInterstitial = AppUtils.floatAdId5;
        AppUtils.ggInterstitialHome = AppUtils.floatAdId6;
        AppUtils.ggInterstitialExit = AppUtils.floatAdId7;
        AppUtils.ggNativeStartOne = AppUtils.floatAdId8;
        AppUtils.ggNativeStartTwo = AppUtils.floatAdId9;
        AppUtils.ggNativeExitFirstOne = AppUtils.floatAdId10;
        AppUtils.ggNativeExitFirstTwo = AppUtils.floatAdId11;
        AppUtils.ggNativeExitSecondOne = AppUtils.floatAdId12;
        AppUtils.ggNativeExitSecondTwo = AppUtils.floatAdId13;

        AppUtils.frontNative = "1";
        AppUtils.innerNative = "1";
        AppUtils.interstitialPriority = "1";
        AppUtils.exitInterstitialType = "1";
        // Picks the splash network: "1" is Facebook, "2" is AdMob, and any other value is
        // GreedyGame.
        AppUtils.splashInterstitialType = "1";
        AppUtils.adIntervalTime = "30";
        AppUtils.facebookPlacement = "fb";
        AppUtils.facebookPlacement2 = "fb";


        // The SDK is set up once per process, so a repeated splash launch skips this.
        if (!GreedyGameAds.isSdkInitialized()) {
            AppConfig appConfig = new AppConfig.Builder(SplashActivity.this)
                    .withAppId(AppUtils.admobAppId)
                    .build();
            GreedyGameAds.Companion.initWith(appConfig, null);
        }

        // When reached from the offline branch of onCreate this fails again, so only the plain
        // five-second timer runs.
        if(AppUtils.isNetworkAvailable(SplashActivity.this)){


            if (AppUtils.splashInterstitialType.equals("1")) {


                if (!AppUtils.fbInterstitialSplashType.equals("1")) {

                    facebookInterstitial = new InterstitialAd(SplashActivity.this, AppUtils.fbInterstitialSplash);
                    // Loads in the background. A successful load stays hidden until the timer
                    // calls show(), while onError and onInterstitialDismissed both lead to
                    // navigateToNext.
                    facebookInterstitial.loadAd(facebookInterstitial.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                        @Override
                        public void onInterstitialDisplayed(Ad ad) {

                            // Interstitial displayed
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {

                            // Interstitial loaded
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            navigateToNext();
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            navigateToNext();
                        }


                    }).build());
                }

            } else if (AppUtils.splashInterstitialType.equals("2")) {

                if (!AppUtils.adKeyBadge.equals("1")) {
                    adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
                    adMobInterstitial.setAdUnitId(AppUtils.adKeyCard);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    adMobInterstitial.loadAd(adRequest);
                    // Failure and close both move on; a load only becomes visible when the timer
                    // calls show().
                    adMobInterstitial.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            navigateToNext();
                        }

                        @Override
                        public void onAdClosed() {
                            navigateToNext();
                        }

                        @Override
                        public void onAdOpened() {

                        }
                    });
                }

            } else {
                // Preload only; GreedyAdListener keeps the ad hidden until showAfterLoad is set.
                loadGreedyAd();
            }

            // After the splash delay, show the selected interstitial or move on
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            if (AppUtils.splashInterstitialType.equals("1")) {

                                if (AppUtils.fbInterstitialSplashType.equals("1")) {

                                    startTestAd(SplashActivity.this, "");

                                } else {
                                    // If the ad has not loaded within the five seconds, the app
                                    // moves on without it. A later load is never shown, because
                                    // nothing calls show() again.
                                    if (facebookInterstitial != null) {
                                        if (facebookInterstitial.isAdLoaded()) {

                                            facebookInterstitial.show();
                                        } else {
                                            navigateToNext();
                                        }
                                    } else {
                                        navigateToNext();
                                    }
                                }
                            } else if (AppUtils.splashInterstitialType.equals("2")) {

                                if (AppUtils.adKeyBadge.equals("1")) {

                                    startTestAd(SplashActivity.this, "");

                                } else {

                                    if (adMobInterstitial != null) {
                                        if (adMobInterstitial.isLoaded()) {

                                            adMobInterstitial.show();
                                        } else {
                                            navigateToNext();
                                        }
                                    } else {
                                        navigateToNext();
                                    }
                                }
                            } else {
                                // Shows the GreedyGame ad if it is ready; otherwise it reloads and
                                // lets onAdLoaded show it.
                                showGreedyAdOrProceed(SplashActivity.this);
                            }
                        }
                    });
                }
            }, 5000);
        }else{
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Offline, the splash just waits five seconds before moving on.
                    navigateToNext();
                }
            }, 5000);
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1000 matches startTestAd; any result code counts, so closing TestAdActivity always
        // moves on.
        if (requestCode == 1000) {
            navigateToNext();
        }
    }

    /**
     * Opens TestAdActivity for a result under code 1000. It passes "where" as given (both callers
     * here pass an empty string) plus the issplash and isexit flags.
     */
    public static void startTestAd(SplashActivity activity, String where) {
        Intent intent=new Intent(activity,
                TestAdActivity.class);
        intent.putExtra("where", where);
        intent.putExtra("issplash", true);
        intent.putExtra("isexit", false);
        activity.startActivityForResult(intent,
                1000);
    }

    public final void loadGreedyAd() {
        // Falls back to floatAdId4 when the configured key is null or empty; after
        // initSettingsAndAds both hold the same value.
        if (AppUtils.ggInterstitialSplash != null && !AppUtils.ggInterstitialSplash.equals("")) {
            greedyInterstitial = new GGInterstitialAd(this, AppUtils.ggInterstitialSplash);
        } else {
            greedyInterstitial = new GGInterstitialAd(this, AppUtils.floatAdId4);
        }
        // Each call makes a new GGInterstitialAd and replaces the field, so the listener's show()
        // always targets the most recently created ad.
        greedyInterstitial.loadAd(adListener);
    }

    public static void showGreedyAdOrProceed(SplashActivity activity) {
        // Set before the readiness check, so if the ad is still loading, onAdLoaded shows it on
        // arrival.
        activity.showAfterLoad = true;
        if (activity.greedyInterstitial != null && activity.greedyInterstitial.isAdLoaded()) {
            activity.greedyInterstitial.show();
        } else {
            activity.showAfterLoad = true;
            // Starts a fresh load; if it fails, onAdLoadFailed moves on to the next screen.
            activity.loadGreedyAd();
        }
    }







    /**
     * GreedyGame callbacks for the splash interstitial. Failure and close both call
     * navigateToNext, while a successful load shows the ad only when showAfterLoad asks for it.
     */
    public class GreedyAdListener implements GGInterstitialEventsListener {
        @Override
        public void onAdLoadFailed(AdRequestErrors error) {
            Log.d("GGADS", "FAILED");
            navigateToNext();
        }

        @Override
        public void onAdClosed() {
            Log.d("GGADS", "CLOSE");
            // Cleared so that a later load does not show the ad again.
            showAfterLoad = false;
            navigateToNext();
        }

        @Override
        public void onAdOpened() {
            Log.d("GGADS", "OPENED");
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("GGADS", "LEFT");
        }

        @Override
        public void onAdLoaded() {
            Log.d("GGADS", "LOADED");
            if (showAfterLoad) {
                // Cleared before show(), so a repeated onAdLoaded does not show the ad twice.
                showAfterLoad = false;
                greedyInterstitial.show();
            }
        }
    }





}
