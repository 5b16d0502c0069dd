/*
 * Shows one ad between screens, either an interstitial or a full-screen native ad, and then
 * finishes with a result that carries the "where" extra. onCreate reads the extras "where",
 * "issplash" and "isexit" and the static settings in AppUtils, picks a network and format, and
 * starts a load, often behind the loading dialog. Each load method writes INTERSTITIAL_LOAD_TIME
 * to preferences, and the normal path reads that value to space ads apart.
 * AppUtils.facebookPlacement is static state shared across calls that rotates between networks.
 * The activity closes through onBackPressed, which is called directly when no ad is started, or
 * later by this class's listeners or by the external listeners that receive this activity.
 */
package com.quavitec.famousgames.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.quavitec.famousgames.R;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;
import com.greedygame.core.adview.modals.AdRequestErrors;

import app.games.common.ads.AdMobInterstitialListener;
import app.games.common.ads.AdMobNativeListener;
import app.games.common.ads.FacebookInterstitialListener;
import app.ads.TestAdListener;
import app.ads.TestNativeAdListener;
import app.storage.AppUtils;
import app.storage.PreferencesHolder;

import java.util.concurrent.TimeUnit;

public class TestAdActivity extends AppCompatActivity {

    /**
     * Gives access to the SharedPreferences and editor through which INTERSTITIAL_LOAD_TIME is
     * read in onCreate and written by every load method except loadGreedyInterstitial.
     */
    public PreferencesHolder prefs;

    public static final int NO_AD = 0;
    /**
     * Sent back as the "where" result extra. It starts as " " and is replaced from the intent only
     * on the exit and normal paths, so a splash result always carries " ".
     */
    public String where = " ";
    /**
     * A non-cancelable dialog with no title. onDestroy sets it to null, which is why every use
     * checks it for null first, including callbacks that arrive late.
     */
    public Dialog loadingDialog;

    /**
     * Replaced by each loadGreedyInterstitial call. isAdLoaded() decides whether
     * showGreedyInterstitial can show it right away.
     */
    public com.greedygame.core.interstitial.general.GGInterstitialAd greedyInterstitial;

    /**
     * One listener instance serves every greedyInterstitial this activity creates, so callbacks
     * from a replaced instance still reach it.
     */
    public AdListener adListener = new AdListener();
    /**
     * Set by showGreedyInterstitial and cleared on load, failure or close.
     */
    public boolean showWhenLoaded = false;
    public com.google.android.gms.ads.InterstitialAd adMobInterstitial;
    /**
     * Shared by loadFacebookInterstitial and loadFacebookInterstitialDirect. The anonymous
     * listener shows whatever instance this field holds when the load completes.
     */
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public RelativeLayout rootLayout;
    /**
     * Its visibility marks whether a native ad load has started. Both native loaders set it to
     * VISIBLE, and the exit path reads it to decide whether to close at once.
     */
    public FrameLayout adContainer;
    /**
     * Assigned only by loadAdMobNativeAd. loadFacebookNativeAd leaves it unchanged.
     */
    public LinearLayout nativeGadContainer;
    public NativeAdLayout nativeAdLayout;

    @Override
    public void onCreate(Bundle savedInstance) {
        AppUtils.lockOrientation(this);
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_test_ad);
        prefs = new PreferencesHolder(this);
        Intent intent = getIntent();
        // This local shadows the field. The field takes the value only through this.where on the
        // exit and normal paths.
        String where = intent.getStringExtra("where");
        boolean issplash = intent.getBooleanExtra("issplash", false);
        boolean isExit = intent.getBooleanExtra("isexit", false);
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.ad_load_dialog);

        // Gives the normal-path switch a value. An empty or null priority behaves as "1", the
        // Facebook interstitial.
        if (AppUtils.interstitialPriority == null || AppUtils.interstitialPriority.equals("")) {
            AppUtils.interstitialPriority = "1";
        }

        // Must be looked up before any native loader runs, since they inflate into it, and before
        // the exit path reads its visibility.
        adContainer = (FrameLayout) findViewById(R.id.ad_container);
        if (AppUtils.isNetworkAvailable(this)) {
            // The preload runs on every path whenever the network is up, including splash and
            // exit. showWhenLoaded is still false here, so its load or failure neither shows the
            // ad nor closes the activity.
            loadGreedyInterstitial();
        }

        // On the splash path only two combinations load an ad: mode "1" with fbInterstitialSplashType "1" gives
        // the Facebook native ad, and mode "2" with adKeyBadge "1" gives the AdMob native ad. The
        // return keeps the activity open and leaves closing to the listeners that receive this
        // activity. Every other combination finishes at once with where still " ".
        if (issplash) {
            if (AppUtils.splashInterstitialType != null && AppUtils.splashInterstitialType.equals("1")) {

                if (AppUtils.fbInterstitialSplashType != null && AppUtils.fbInterstitialSplashType.equals("1")) {
                    loadFacebookNativeAd();
                    return;
                }

            } else {
                if (AppUtils.splashInterstitialType != null && AppUtils.splashInterstitialType.equals("2")) {
                    if (AppUtils.adKeyBadge != null && AppUtils.adKeyBadge.equals("1")) {
                        loadAdMobNativeAd();
                        return;
                    }
                }
            }
            // Reached when splash mode and keys select no native ad. The activity finishes with
            // RESULT_OK and where still " ".
            onBackPressed();
        } else {
            if (isExit) {
                // The defaults make the switch and the equals calls below work on non-null
                // strings. With keys "0" no native ad loads, and the activity closes at the
                // visibility check.
                if (AppUtils.exitInterstitialType == null || AppUtils.exitInterstitialType.equals("")) {
                    AppUtils.exitInterstitialType = "1";
                }


                if (AppUtils.adKeyBanner == null || AppUtils.adKeyBanner.equals("")) {
                    AppUtils.adKeyBanner = "0";
                }
                if (AppUtils.adKeyPanel == null || AppUtils.adKeyPanel.equals("")) {
                    AppUtils.adKeyPanel = "0";
                }
                this.where = where;
                if (AppUtils.isNetworkAvailable(this)) {
                    // facebookPlacement keeps the network rotation between calls
                    switch (AppUtils.exitInterstitialType) {
                        // The dialog is shown even when adKeyBanner is not "1". In that case the
                        // visibility check closes the activity, and onDestroy dismisses the
                        // dialog.
                        case "1":
                            if (loadingDialog != null) loadingDialog.show();
                            if (AppUtils.adKeyBanner.equals("1")) {
                                loadFacebookNativeAd();
                            }
                            break;
                        case "2":
                            if (loadingDialog != null) loadingDialog.show();
                            if (AppUtils.adKeyPanel.equals("1")) {
                                loadAdMobNativeAd();
                            }
                            break;
                        // Alternates the two networks across exits. With placement "fb" the
                        // Facebook native ad loads (if adKeyBanner is "1") and placement becomes
                        // "google". The next exit takes the AdMob branch and sets it back to "fb".
                        // The placement flips even when the key blocks the load.
                        case "4":
                            // facebookPlacement is compared without a null check, so it must
                            // already hold a value before cases "4" to "7" run.
                            if (AppUtils.facebookPlacement.equals("fb")) {
                                if (loadingDialog != null) loadingDialog.show();
                                AppUtils.facebookPlacement = "google";

                                if (AppUtils.adKeyBanner.equals("1")) {
                                    loadFacebookNativeAd();
                                }
                            } else {
                                if (loadingDialog != null) loadingDialog.show();
                                AppUtils.facebookPlacement = "fb";

                                if (AppUtils.adKeyPanel.equals("1")) {
                                    loadAdMobNativeAd();
                                }
                            }
                            break;
                        // Acts only while the placement is "fb" and then moves it to "gg". Later
                        // case-"5" exits show nothing until another branch sets it back to "fb".
                        case "5":
                            if (AppUtils.facebookPlacement.equals("fb")) {
                                if (loadingDialog != null) loadingDialog.show();
                                AppUtils.facebookPlacement = "gg";

                                if (AppUtils.adKeyBanner.equals("1")) {
                                    loadFacebookNativeAd();
                                }
                            }
                            break;
                        // Acts only while the placement is "google" and moves it to "gg". Any
                        // other placement leaves the container hidden, so the activity closes.
                        case "6":
                            if (AppUtils.facebookPlacement.equals("google")) {
                                if (loadingDialog != null) loadingDialog.show();
                                AppUtils.facebookPlacement = "gg";

                                if (AppUtils.adKeyPanel.equals("1")) {
                                    loadAdMobNativeAd();
                                }
                            }
                            break;
                        // Steps fb → google → gg. At "gg", or any other value, the exit path
                        // starts nothing and closes.
                        case "7":
                            if (AppUtils.facebookPlacement.equals("fb")) {
                                if (loadingDialog != null) loadingDialog.show();
                                AppUtils.facebookPlacement = "google";

                                if (AppUtils.adKeyBanner.equals("1")) {
                                    loadFacebookNativeAd();
                                }
                            } else {
                                if (AppUtils.facebookPlacement.equals("google")) {
                                    if (loadingDialog != null) loadingDialog.show();
                                    AppUtils.facebookPlacement = "gg";

                                    if (AppUtils.adKeyPanel.equals("1")) {
                                        loadAdMobNativeAd();
                                    }
                                }
                            }
                            break;
                    }
                    // No native ad was started for this mode, key and placement: nothing to wait for
                    if (adContainer.getVisibility() != View.VISIBLE) {
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                }


            } else {
                if (AppUtils.interstitialPriority == null || AppUtils.interstitialPriority.equals("")) {
                    AppUtils.interstitialPriority = "1";
                }


                if (AppUtils.adKeyExit2 == null || AppUtils.adKeyExit2.equals("")) {
                    AppUtils.adKeyExit2 = "0";
                }

                if (AppUtils.adKeyStrip == null || AppUtils.adKeyStrip.equals("")) {
                    AppUtils.adKeyStrip = "0";
                }

                this.where = where;

                // Defaults to 0 when never stored. The first difference is then the whole epoch
                // time in milliseconds, so the interval check passes.
                long loadTime = prefs.preferences.getLong("INTERSTITIAL_LOAD_TIME", 0);
                long diff = System.currentTimeMillis() - loadTime;
                // toSeconds truncates. For example, 29999 ms gives 29 s, which is below the
                // default interval of 30, so no ad is shown.
                long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
                System.out.println("TIME DIFF :: " + seconds);

                // Minimum number of seconds between two interstitials
                int INTERSTITIAL_INTERVAL;
                if (AppUtils.adIntervalTime == null || AppUtils.adIntervalTime.equals("")) {
                    INTERSTITIAL_INTERVAL = 30;
                } else {
                    // adIntervalTime must be a decimal integer string, because parseInt
                    // throws on anything else.
                    INTERSTITIAL_INTERVAL = Integer.parseInt(AppUtils.adIntervalTime);
                }


                if (AppUtils.isNetworkAvailable(this)) {
                    // facebookPlacement keeps the network rotation between calls
                    switch (AppUtils.interstitialPriority) {
                        // Each case returns after starting a load so that the activity stays open.
                        // If the interval is not reached, break falls through to the closing call
                        // below.
                        case "2":
                            if (seconds >= INTERSTITIAL_INTERVAL) {
                                if (loadingDialog != null) loadingDialog.show();
                                // adKeyStrip "1" chooses the AdMob native ad over the AdMob
                                // interstitial. The same choice is made in cases "4", "6" and "7".
                                if (AppUtils.adKeyStrip.equals("1")) {
                                    loadAdMobNativeAd();
                                } else {
                                    loadAdMobInterstitial();
                                }
                                return;
                            }
                            break;
                        case "3":
                            if (seconds >= INTERSTITIAL_INTERVAL) {
                                if (loadingDialog != null) loadingDialog.show();
                                // Uses the preloaded GreedyGame ad if it is ready, otherwise
                                // reloads it. AdListener then shows it or, on failure, closes the
                                // activity.
                                showGreedyInterstitial();
                                return;
                            }
                            break;
                        // Alternates Facebook and AdMob. adKeyExit2 "1" chooses the Facebook
                        // native ad over loadFacebookInterstitialDirect, which has no AdMob
                        // fallback in this class.
                        case "4":
                            if (seconds >= INTERSTITIAL_INTERVAL) {
                                if (AppUtils.facebookPlacement.equals("fb")) {
                                    if (loadingDialog != null) loadingDialog.show();
                                    AppUtils.facebookPlacement = "google";
                                    if (AppUtils.adKeyExit2.equals("1")) {
                                        loadFacebookNativeAd();
                                    } else {
                                        loadFacebookInterstitialDirect();
                                    }
                                } else {
                                    if (loadingDialog != null) loadingDialog.show();
                                    AppUtils.facebookPlacement = "fb";
                                    if (AppUtils.adKeyStrip.equals("1")) {
                                        loadAdMobNativeAd();
                                    } else {
                                        loadAdMobInterstitial();
                                    }
                                }
                                return;
                            }
                            break;
                        // Any placement other than "fb" counts as the GreedyGame turn and resets
                        // to "fb". For example, "google" shows the GreedyGame ad, and the next
                        // call tries Facebook.
                        case "5":
                            if (seconds >= INTERSTITIAL_INTERVAL) {
                                if (AppUtils.facebookPlacement.equals("fb")) {
                                    if (loadingDialog != null) loadingDialog.show();
                                    AppUtils.facebookPlacement = "gg";
                                    if (AppUtils.adKeyExit2.equals("1")) {
                                        loadFacebookNativeAd();
                                    } else {
                                        loadFacebookInterstitialDirect();
                                    }
                                } else {
                                    if (loadingDialog != null) loadingDialog.show();
                                    AppUtils.facebookPlacement = "fb";
                                    showGreedyInterstitial();
                                }
                                return;
                            }
                            break;
                        // "google" shows AdMob and moves to "gg". Every other value, "fb"
                        // included, shows GreedyGame and moves to "google". For example: fb →
                        // GreedyGame, then google → AdMob, then gg → GreedyGame.
                        case "6":
                            if (seconds >= INTERSTITIAL_INTERVAL) {
                                if (AppUtils.facebookPlacement.equals("google")) {
                                    if (loadingDialog != null) loadingDialog.show();
                                    AppUtils.facebookPlacement = "gg";
                                    if (AppUtils.adKeyStrip.equals("1")) {
                                        loadAdMobNativeAd();
                                    } else {
                                        loadAdMobInterstitial();
                                    }
                                } else {
                                    if (loadingDialog != null) loadingDialog.show();
                                    AppUtils.facebookPlacement = "google";
                                    showGreedyInterstitial();
                                }
                                return;
                            }
                            break;
                        // Three-way cycle fb → google → gg → fb. Any value other than "fb" or
                        // "google" is treated as the GreedyGame turn.
                        case "7":
                            if (seconds >= INTERSTITIAL_INTERVAL) {
                                if (AppUtils.facebookPlacement.equals("fb")) {
                                    if (loadingDialog != null) loadingDialog.show();
                                    AppUtils.facebookPlacement = "google";
                                    if (AppUtils.adKeyExit2.equals("1")) {
                                        loadFacebookNativeAd();
                                    } else {
                                        loadFacebookInterstitialDirect();
                                    }
                                } else {
                                    if (AppUtils.facebookPlacement.equals("google")) {
                                        if (loadingDialog != null) loadingDialog.show();
                                        AppUtils.facebookPlacement = "gg";
                                        if (AppUtils.adKeyStrip.equals("1")) {
                                            loadAdMobNativeAd();
                                        } else {
                                            loadAdMobInterstitial();
                                        }
                                    } else {
                                        if (loadingDialog != null) loadingDialog.show();
                                        AppUtils.facebookPlacement = "fb";
                                        showGreedyInterstitial();
                                    }
                                }
                                return;
                            }
                            break;
                        // Priority "1" and any unknown value land here. loadFacebookInterstitial
                        // falls back to the AdMob interstitial on error.
                        case "1":
                        default:
                            if (seconds >= INTERSTITIAL_INTERVAL) {
                                if (loadingDialog != null) loadingDialog.show();
                                if (AppUtils.adKeyExit2.equals("1")) {
                                    loadFacebookNativeAd();
                                } else {
                                    loadFacebookInterstitial(where);
                                }
                                return;
                            }
                            break;
                    }
                }
                // No network or interval not reached yet
                onBackPressed();
            }
        }


    }

    /**
     * Shows an AdMob native ad in the full-screen container instead of an interstitial. It stamps
     * the load time, builds the ad layout and starts the load. AdMobNativeListener and
     * TestAdListener receive this activity and handle the result from there.
     */
    public final void loadAdMobNativeAd() {
        long currentTimeMillis = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTimeMillis);
        prefs.editor.commit();
        // Made visible synchronously, before the async load, so the exit path's visibility check
        // sees that an ad is pending.
        adContainer.setVisibility(View.VISIBLE);
        // Clears any layout left from an earlier native load, so only one ad_container sits in the
        // frame.
        adContainer.removeAllViews();
        // The dialog is dismissed here, before the ad arrives, because the container itself now
        // covers the screen.
        if (loadingDialog != null) loadingDialog.dismiss();
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(this);
        // Inflated with adContainer as parent but not attached. This gives it that parent's layout
        // params, and addView attaches it below.
        RelativeLayout temp =  (RelativeLayout) inflater.inflate(R.layout.ad_container, adContainer, false);
        nativeGadContainer = (LinearLayout) temp.findViewById(R.id.native_gad_container);
        nativeAdLayout = (NativeAdLayout) temp.findViewById(R.id.native_fad_container);
        adContainer.addView(temp);
        AdLoader.Builder adLoaderBuilder;
        // A non-empty adKeyMenu overrides nativeAdUnitId as the ad unit.
        if (AppUtils.adKeyMenu == null || AppUtils.adKeyMenu.equals(""))  {
            adLoaderBuilder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId);
        } else {
            adLoaderBuilder = new AdLoader.Builder(this, AppUtils.adKeyMenu);
        }
        adLoaderBuilder.forUnifiedNativeAd(new AdMobNativeListener(this));
        // Video assets in the native ad start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        adLoaderBuilder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        adLoaderBuilder.withAdListener(new TestAdListener(this));
        adLoaderBuilder.build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * The stamp is written before the branch, so it applies whether or not the ad is ready. If
     * greedyInterstitial exists and isAdLoaded() is true, show() is called right away. Otherwise a new
     * instance replaces the preloaded one, and showWhenLoaded makes AdListener.onAdLoaded call show() once it
     * reports back.
     */
    public final void showGreedyInterstitial() {
        long currentTimeMillis = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTimeMillis);
        prefs.editor.commit();
        showWhenLoaded = true;
        if (greedyInterstitial != null && greedyInterstitial.isAdLoaded()) {
            greedyInterstitial.show();
        } else {
            showWhenLoaded = true;
            loadGreedyInterstitial();
        }
    }



    /**
     * Creates a new AdMob interstitial each call, which replaces any earlier instance in the
     * field. It is also the fallback when the Facebook interstitial in loadFacebookInterstitial
     * fails. That fallback stamps the load time again.
     */
    public void loadAdMobInterstitial() {
        long currentTimeMillis = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTimeMillis);
        prefs.editor.commit();

        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        // A non-empty adKeyOverlay overrides interstitialAdUnitId2.
        if (AppUtils.adKeyOverlay == null || AppUtils.adKeyOverlay.equals(""))  {
            adMobInterstitial.setAdUnitId(AppUtils.interstitialAdUnitId2);
        } else  {
            adMobInterstitial.setAdUnitId(AppUtils.adKeyOverlay);
        }
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new AdMobInterstitialListener(this));
    }

    /**
     * The where parameter is not read in the body. The result extra still comes from the field.
     */
    public void loadFacebookInterstitial(String where) {
        long currentTimeMillis = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTimeMillis);
        prefs.editor.commit();

        // A non-empty fbInterstitial overrides defaultFbInterstitial.
        if (AppUtils.fbInterstitial == null || AppUtils.fbInterstitial.equals(""))  {
            interstitialAd = new InterstitialAd(this, AppUtils.defaultFbInterstitial);
        } else  {
            interstitialAd = new InterstitialAd(this, AppUtils.fbInterstitial);
        }

        // Shows the ad as soon as it loads and finishes the activity when it is dismissed. On
        // error, control passes to the AdMob interstitial, and the dialog stays up while that one
        // loads.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

                Log.e("onError: ", "ooo");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (loadingDialog != null) loadingDialog.dismiss();
                // The only call that ends this flow after a successful Facebook interstitial.
                // Without it, the activity would stay on the blank ad screen.
                onBackPressed();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("onError: ", "fffff");
                loadAdMobInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Reads the field, not the callback's ad argument. This is the instance created
                // just above unless another Facebook load replaced it meanwhile.
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.e("onError: ", "ggg");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e("onError: ", "hhh");
            }
        }).build());
    }



    /**
     * Loads a Facebook interstitial with the same unit choice as loadFacebookInterstitial. Showing
     * and closing are left to FacebookInterstitialListener, which receives this activity. Only
     * normal-path cases "4", "5" and "7" use it, when adKeyExit2 is not "1".
     */
    public void loadFacebookInterstitialDirect() {
        long currentTimeMillis = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTimeMillis);
        prefs.editor.commit();

        if (AppUtils.fbInterstitial == null || AppUtils.fbInterstitial.equals(""))  {
            interstitialAd = new InterstitialAd(this, AppUtils.defaultFbInterstitial);
        } else  {
            interstitialAd = new InterstitialAd(this, AppUtils.fbInterstitial);
        }
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new FacebookInterstitialListener(this)).build());
    }

    /**
     * The Facebook counterpart of loadAdMobNativeAd. It stamps the time, shows the container,
     * dismisses the dialog and inflates the same layout, but assigns only nativeAdLayout.
     * TestNativeAdListener receives this activity to handle the loaded ad.
     */
    public final void loadFacebookNativeAd() {
        long currentTimeMillis = System.currentTimeMillis();
        prefs.editor.putLong("INTERSTITIAL_LOAD_TIME", currentTimeMillis);
        prefs.editor.commit();

        adContainer.setVisibility(View.VISIBLE);
        adContainer.removeAllViews();
        if (loadingDialog != null) loadingDialog.dismiss();
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(this);
        RelativeLayout temp =  (RelativeLayout) inflater.inflate(R.layout.ad_container, adContainer, false);
        adContainer.addView(temp);
        nativeAdLayout = (NativeAdLayout) temp.findViewById(R.id.native_fad_container);

        // A non-empty adKeyTile overrides defaultFbNative.
        if (AppUtils.adKeyTile == null || AppUtils.adKeyTile.equals(""))  {
            nativeAd = new NativeAd(this, AppUtils.defaultFbNative);
        } else  {
            nativeAd = new NativeAd(this, AppUtils.adKeyTile);
        }
        // The load config is built from the same NativeAd instance that the field holds, so the
        // listener and the field refer to one ad.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new TestNativeAdListener(this)).build());
    }

    /**
     * The single exit for every path, whether the user presses back or code calls it. It skips
     * super and always returns RESULT_OK with the current where, then finishes.
     */
    @Override
    public void onBackPressed() {


        Intent intent = new Intent();
        intent.putExtra("where", where);
        setResult(Activity.RESULT_OK, intent);
        finish();

    }


    /**
     * Dismisses a showing dialog, then sets the field to null. Ad callbacks that arrive after
     * destruction then skip the dialog through their null checks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        loadingDialog = null;
    }

    /**
     * Creates a new GreedyGame interstitial for the unit in ggInterstitial, or floatAdId5 when
     * that is empty. It starts the load with the shared adListener. It does not stamp the load
     * time; showGreedyInterstitial does.
     */
    public final void loadGreedyInterstitial() {
        if (AppUtils.ggInterstitial == null || AppUtils.ggInterstitial.equals(""))  {
            greedyInterstitial = new com.greedygame.core.interstitial.general.GGInterstitialAd(this, AppUtils.floatAdId5);
        } else  {
            greedyInterstitial = new com.greedygame.core.interstitial.general.GGInterstitialAd(this, AppUtils.ggInterstitial);
        }
        greedyInterstitial.loadAd(adListener);
    }


    /**
     * An inner class, so that every greedyInterstitial callback can reach the activity's dialog,
     * flag and onBackPressed. It is attached to each new greedyInterstitial in
     * loadGreedyInterstitial, including the preload in onCreate. Its failure callback finishes the
     * activity only when showGreedyInterstitial waits for the ad, not while another network's ad
     * loads or shows.
     */
    public class AdListener implements GGInterstitialEventsListener {
        // Ad loaded
        @Override
        public void onAdLoaded() {
            Log.d("GGADS", "LOADED");
            // The onCreate preload can report after showGreedyInterstitial replaced it with a new
            // load; only the ad in greedyInterstitial, once loaded, is shown.
            if (showWhenLoaded && greedyInterstitial.isAdLoaded()) {
                // The flag is cleared before show() so that a repeated load callback cannot show the
                // ad twice.
                showWhenLoaded = false;
                greedyInterstitial.show();
            }
        }

        // Ad failed to load
        @Override
        public void onAdLoadFailed(AdRequestErrors adLoadError) {
            // Closes only while showGreedyInterstitial is waiting for this ad. A failed background
            // preload leaves the activity and any other network's ad alone.
            if (showWhenLoaded) {
                showWhenLoaded = false;
                if (loadingDialog != null) loadingDialog.dismiss();
                onBackPressed();
            }
            Log.d("GGADS", "FAILED");
        }

        // Ad closed
        @Override
        public void onAdClosed() {
            // Closing the GreedyGame ad always ends the activity. The flag is reset first so that
            // a later load callback cannot show another ad.
            if (loadingDialog != null) loadingDialog.dismiss();
            Log.d("GGADS", "CLOSE");
            showWhenLoaded = false;
            onBackPressed();

        }

        // Ad opened
        @Override
        public void onAdOpened() {
            Log.d("GGADS", "OPENED");
        }

        // User left the application
        @Override
        public void onAdLeftApplication() {
            Log.d("GGADS", "LEFT");
        }
    }
}
