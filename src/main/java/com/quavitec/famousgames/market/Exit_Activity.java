/*
 * Runs an exit screen that earns from the Yes tap and fills its ad slots, all driven by static
 * AppUtils strings that onCreate and showExitAd set to "1" (and adKeyBanner and adKeyPanel to "0")
 * when they are null or empty. onCreate preloads the GG interstitial, loads the two ad slots for
 * the frontNative mode, wires the rating stars and requests an in-app review. Each slot loader
 * falls back on error to another network's loader, so one slot can end up in either of its two
 * containers. showExitAd picks an interstitial path from interstitialPriority, rotating between
 * networks through AppUtils.facebookPlacement for modes 4 to 7. The GG path reaches goToExit
 * through AdsListener, coordinated by the showWhenLoaded flag, and the test-ad path returns
 * through onActivityResult with request code 1000 to the same goToExit.
 */
package com.quavitec.famousgames.market;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.bumptech.glide.Glide;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.quavitec.famousgames.Activities.TestAdActivity;
import com.quavitec.famousgames.R;
import com.greedygame.core.adview.interfaces.AdLoadCallback;
import com.greedygame.core.adview.modals.AdRequestErrors;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;

import app.storage.AppUtils;
import app.ui.AdCallbackAdapter;
import app.ui.InterstitialListener;
import app.ui.LoggingInterstitialListener;
import app.ui.ReviewErrorHandler;
import app.ui.ReviewFlowLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Exit confirmation screen. Yes runs the interstitial flow chosen by AppUtils.interstitialPriority
 * and then goes to ExitActivity; No or back only finishes this screen. It also fills two ad slots
 * chosen by AppUtils.frontNative, offers a star rating, and requests the in-app review flow.
 */
public class Exit_Activity extends AppCompatActivity {
    /**
     * Used as the log tag by the Facebook native banner listener; the GG listener logs under its
     * own literal tag instead.
     */
    public static final String TAG = Exit_Activity.class.getSimpleName();
    /**
     * Created once in onCreate and made non-cancelable, shown by showExitAd before each
     * interstitial path, and dismissed by the AdsListener callbacks and by onDestroy.
     */
    public Dialog loadingDialog;

    /**
     * Holds the Facebook native ad most recently started by loadFbNative; its listener compares
     * each callback's ad against this field, so a callback from an older, replaced ad is ignored.
     */
    public NativeAd nativeAd;


    /**
     * These two layouts receive GG banners only in frontNative mode "5"; the other modes use the
     * native and banner containers below.
     */
    public RelativeLayout topAdContainer;
    public RelativeLayout bottomAdContainer;

    /**
     * Replaced on every loadNativeBanner call; the banner listener renders only when the loaded ad
     * is this same instance.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * Parent for the inflated native_ad layout, and also the container handed to AdOptionsView for
     * the AdChoices icon.
     */
    public NativeAdLayout nativeAdContainer;
    public LinearLayout nativeAdView;
    /**
     * Each slot has one container per network: googleNativeContainer and nativeAdContainer share
     * the large slot, googleBannerContainer and bannerContainer share the banner slot, so a
     * fallback load lands in the sibling container.
     */
    public LinearLayout googleNativeContainer;
    public LinearLayout googleBannerContainer;
    public ViewGroup bannerContainer;

    /**
     * Replaced by each loadFbInterstitial or loadFbInterstitialRetry call, so only the newest
     * Facebook interstitial is referenced here.
     */
    public InterstitialAd interstitialAd;
    public com.google.android.gms.ads.InterstitialAd admobInterstitial;
    /**
     * Source label of the last exit request, set by showExitAd and launchTestAd; the Yes button
     * passes "yes".
     */
    public String lastSource = "";


    /**
     * ARGB colour ints written at the start of loadNativeBanner and read when the banner renders;
     * the leading 0xFF byte makes each one fully opaque.
     */
    public int backgroundColor;
    public int titleTextColor;
    public int buttonTextColor;
    public int descriptionTextColor;
    public int buttonColor;
    /**
     * Replaced by each loadGgInterstitial call; AdsListener shows whichever instance this field
     * holds at the moment its loaded callback fires.
     */
    public GGInterstitialAd ggInterstitialAd;

    /**
     * Fixes the template height NativeBannerAdView.render uses for the Facebook banner.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;


    /**
     * Static so it can be called from the star listeners with the activity passed in. It tries the
     * store app's market URI first and falls back to the web page; when offline it only shows a
     * toast and starts nothing.
     */
    public static void openPlayStore(Exit_Activity activity) {
        if (AppUtils.isNetworkAvailable(activity)) {
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen out of the back stack once left, and NEW_DOCUMENT
            // with MULTIPLE_TASK opens it as its own task rather than on top of this one.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                activity.startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                // Reached when no app handles the market scheme, for example on a device without
                // the store app, so the browser opens the same package page instead.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName())));
            }
        } else {
            // With no network neither URI would load, so the user gets a short toast and no
            // activity is started.
            Toast.makeText(activity.getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The order matters: orientation is locked before super.onCreate, and the no-title feature is
     * requested before setContentView, because window features must be requested before content is
     * added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.lockOrientation(this);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_exit_e);
        // Runs after setContentView so the window spans the full width but is only as tall as its
        // content, giving the screen a dialog-like size.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Non-cancelable, so back cannot close the loading dialog while an interstitial is
        // loading; only code dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.ad_load_dialog);

        // Yes never finishes directly; the exit happens later from whichever ad path showExitAd
        // picks.
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitAd("yes");
            }
        });
        // No skips every ad and ExitActivity and just closes this screen, returning to whatever is
        // beneath it.
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both switches on these strings would throw NullPointerException on null, so they default
        // to "1" here before the frontNative switch below and before any Yes tap.
        if (AppUtils.interstitialPriority == null || AppUtils.interstitialPriority.equals("")) {
            AppUtils.interstitialPriority = "1";
        }
        if (AppUtils.frontNative == null || AppUtils.frontNative.equals("")) {
            AppUtils.frontNative = "1";
        }

        // The GG interstitial is preloaded only when online, so a later showGgInterstitial can
        // show it at once if isAdLoaded() is already true.
        if (AppUtils.isNetworkAvailable(Exit_Activity.this)) {
            loadGgInterstitial();
        }


        RelativeLayout layoutTop = findViewById(R.id.layout_top);
        nativeAdContainer = findViewById(R.id.native_fad_container);
        googleNativeContainer = findViewById(R.id.native_gad_container);
        bannerContainer = findViewById(R.id.adView_fads);
        googleBannerContainer = findViewById(R.id.adView_gads);

        topAdContainer = findViewById(R.id.rl_ad_gg_top);
        bottomAdContainer = findViewById(R.id.rl_ad_gg_bottom);



        // The native ad mode picks which networks fill the two ad slots
        if (AppUtils.isNetworkAvailable(Exit_Activity.this)) {


            // Mode "1" pairs a Facebook native with a Google banner, "2" a Google native with a
            // Facebook banner, "3" uses Facebook for both, "4" Google for both, "5" GG for both,
            // and any other value behaves like "1". For example in mode "1", if the Facebook
            // native errors, its listener calls loadGoogleNative, which fills
            // googleNativeContainer instead.
            switch (AppUtils.frontNative) {

                case "1":
                    // The catch only covers exceptions thrown while a load is being started;
                    // failures reported later arrive through each loader's listener and trigger
                    // its fallback there.
                    try {
                        loadFbNative();
                        loadGoogleNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                    try {
                        loadGoogleNative();
                        loadNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "3":
                    try {
                        loadFbNative();
                        loadNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "4":
                    try {
                        loadGoogleNative();
                        loadGoogleNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "5":
                    try {
                        loadGgBannerTop(topAdContainer);
                        loadGgBannerBottom(bottomAdContainer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    try {
                        loadFbNative();
                        loadGoogleNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


            }
        }

        // Tapping a star selects it and every star before it and unselects the rest, e.g. star 3
        // lights stars 1 to 3 and clears 4 and 5; only stars 4 and 5 go on to open the store.
        ImageView star1 = findViewById(R.id.star_1);
        ImageView star2 = findViewById(R.id.star_2);
        ImageView star3 = findViewById(R.id.star_3);
        ImageView star4 = findViewById(R.id.star_4);
        ImageView star5 = findViewById(R.id.star_5);

        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Glide loads the drawable resource into each ImageView, so all five images are
                // reset on every tap and no earlier selection lingers.
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star1);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star2);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star3);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star4);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star5);
            }
        });

        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star1);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star2);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star3);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star4);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star5);
            }
        });
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star1);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star2);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star3);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star4);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star5);
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star1);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star2);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star3);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star4);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_unselected).into(star5);

                // A rating of four or more sends the user to this app's store page; lower ratings
                // only change the star images.
                openPlayStore(Exit_Activity.this);
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star1);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star2);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star3);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star4);
                Glide.with(Exit_Activity.this).load(R.drawable.ic_star_selected).into(star5);


                openPlayStore(Exit_Activity.this);
            }
        });


        // Request the in-app review flow and launch it once it is ready
        Context context = getApplicationContext();
        // The application context is preferred, with the activity used only if it is null.
        ReviewManager manager = ReviewManagerFactory.create(context == null ? this : context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The completion listener runs on the main thread through TaskExecutors.MAIN_THREAD, and
        // the launcher gets this activity because the review flow is launched from an activity.
        ReviewFlowLauncher launcher = new ReviewFlowLauncher(Exit_Activity.this, manager);
        Executor executor = TaskExecutors.MAIN_THREAD;
        request.addOnCompleteListener(executor, launcher);

        // A Task fires its complete listeners on success and on failure alike, so a failed request
        // reaches both the launcher above and this error handler.
        request.addOnFailureListener(executor, new ReviewErrorHandler(this));
    }


    /**
     * Fills the banner slot with a Facebook native banner, using fbNativeBannerExitFirst when non-empty, else
     * defaultFbNativeBannerExitFirst. On error it falls back to the Google native banner for the same
     * slot.
     */
    public final void loadNativeBanner() {
        // The colours are rewritten on every call, and the listener reads the fields when it
        // renders, not when it is created.
        backgroundColor = 0xFFFFFFFF;
        titleTextColor = 0xFF4E5665;
        buttonTextColor = 0xFFFFFFFF;
        descriptionTextColor = 0xFF90949C;
        buttonColor = 0xFF4080FF;
        // A non-empty remote unit ID wins, otherwise the built-in default is used; the same choice
        // pattern repeats in every loader in this class.
        if (AppUtils.fbNativeBannerExitFirst != null && !AppUtils.fbNativeBannerExitFirst.equals("")) {
            nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppUtils.fbNativeBannerExitFirst);
        } else {
            nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppUtils.defaultFbNativeBannerExitFirst);
        }
        NativeAdListener adListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d(TAG, "onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "onError");
                // For example in mode "3", where Facebook fills both slots, a failed banner ends
                // up as a Google native banner in googleBannerContainer.
                loadGoogleNativeBanner();
            }


            @Override
            public void onAdLoaded(Ad ad) {
                // Only render the current ad once it has finished loading
                if (nativeBannerAd == null || nativeBannerAd != ad || !nativeBannerAd.isAdLoaded()) {
                    return;
                }

                // Clearing first means a later successful load replaces the old banner instead of
                // stacking a second one beneath it.
                bannerContainer.removeAllViews();

                NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                        .setBackgroundColor(backgroundColor)
                        .setTitleTextColor(titleTextColor)
                        .setDescriptionTextColor(descriptionTextColor)
                        .setButtonBorderColor(buttonColor)
                        .setButtonTextColor(buttonTextColor)
                        .setButtonColor(buttonColor);

                // Builds the view from the Facebook template of bannerType height with the colours
                // above and puts it first in the container.
                View adView = NativeBannerAdView.render(Exit_Activity.this, nativeBannerAd, bannerType, attributes);
                bannerContainer.addView(adView, 0);
                // The rendered view carries its own background colour, so the container is made
                // transparent behind it.
                bannerContainer.setBackgroundColor(Color.TRANSPARENT);

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression");
            }
        };
        // Loading is asynchronous; the listener above receives the result on a later callback.
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(adListener).build());
    }

    /**
     * Fills the large native slot with a Facebook native ad, using fbNativeExitFirst when non-empty,
     * else defaultFbNativeExitFirst. On error it falls back to loadGoogleNative.
     */
    public void loadFbNative() {
        if (AppUtils.fbNativeExitFirst != null && !AppUtils.fbNativeExitFirst.equals("")) {
            // This native ad uses the activity as its context, while the banner above uses the
            // application context.
            nativeAd = new NativeAd(this, AppUtils.fbNativeExitFirst);
        } else {
            nativeAd = new NativeAd(this, AppUtils.defaultFbNativeExitFirst);
        }
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore callbacks for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();

                // Inflated with attachToRoot false so the explicit addView below is the only
                // attach; the container is not cleared first.
                nativeAdView = (LinearLayout) LayoutInflater.from(Exit_Activity.this).inflate(R.layout.native_ad, nativeAdContainer, false);
                nativeAdContainer.addView(nativeAdView);

                // Add the AdChoices icon

                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(Exit_Activity.this, nativeAd, nativeAdContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE rather than GONE keeps the button's space in the layout when the ad
                // has no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are made clickable; media and icon
                // views are passed separately to registerViewForInteraction.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        nativeAdView,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Falls back to a Google native ad in googleNativeContainer, so in mode "1" or "3"
                // the large slot can still be filled.
                loadGoogleNative();


            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };


        // The ad unit was fixed when nativeAd was created above; this starts the asynchronous load
        // with the listener attached.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());


        // Load the Native Ad

    }

    /**
     * Used by interstitialPriority "1"; it only builds and loads the ad, and every callback,
     * including whatever happens after loading, goes to LoggingInterstitialListener, which
     * receives this activity.
     */
    public void loadFbInterstitial() {


        if (AppUtils.fbInterstitialExit != null && !AppUtils.fbInterstitialExit.equals("")) {
            interstitialAd = new InterstitialAd(this, AppUtils.fbInterstitialExit);
        } else {
            interstitialAd = new InterstitialAd(this, AppUtils.defaultFbInterstitialExit);
        }


        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new LoggingInterstitialListener(this)).build());


    }

    /**
     * Same unit choice as loadFbInterstitial but with InterstitialListener, and used by the
     * rotating priority modes "4", "5" and "7".
     */
    public void loadFbInterstitialRetry() {


        if (AppUtils.fbInterstitialExit != null && !AppUtils.fbInterstitialExit.equals("")) {
            interstitialAd = new InterstitialAd(this, AppUtils.fbInterstitialExit);
        } else {
            interstitialAd = new InterstitialAd(this, AppUtils.defaultFbInterstitialExit);
        }


        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialListener(this)).build());

    }

    /**
     * Google native ad for the large slot, using adKeyList when non-empty, else
     * nativeAdUnitId4. The onAdFailedToLoad override falls back to loadFbNative.
     */
    public final void loadGoogleNative() {
        AdLoader.Builder builder;
        // adKeyList is tried first, with nativeAdUnitId4 as the built-in unit.
        if (AppUtils.adKeyList != null && !AppUtils.adKeyList.equals("")) {
            builder = new AdLoader.Builder(this, AppUtils.adKeyList);

        } else {
            builder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId4);

        }

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Inflated with a null parent, so the layout root's own layout params are dropped
                // and the container's addView applies default ones.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
                // Cleared just before adding, so only the newest Google native ad stays in the
                // slot.
                googleNativeContainer.removeAllViews();
                googleNativeContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Falls back to the Facebook native ad, for example in mode "2" or "4" where
                // Google was asked first.
                loadFbNative();

            }
        });
        // A plain request with no extra targeting or extras.
        builder.build().loadAd(new AdRequest.Builder().build());


    }

    /**
     * Same pattern for the banner slot, using adKeyDialog or nativeAdUnitId2. On error
     * it falls back to loadNativeBanner.
     */
    @SuppressLint("MissingPermission")
    public final void loadGoogleNativeBanner() {
        AdLoader.Builder builder;
        // adKeyDialog is tried first, with nativeAdUnitId2 as the built-in unit.
        if (AppUtils.adKeyDialog != null && !AppUtils.adKeyDialog.equals("")) {
            builder = new AdLoader.Builder(this, AppUtils.adKeyDialog);

        } else {
            builder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId2);

        }

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Uses the smaller google_native_banner layout, whose view IDs differ from
                // google_native and are bound by populateUnifiedNativeAdBanner.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);

                populateUnifiedNativeAdBanner(unifiedNativeAd, adView);
                googleBannerContainer.removeAllViews();
                googleBannerContainer.addView(adView);
            }
        });
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Falls back to the Facebook native banner, so in mode "1" or "4" the banner slot
                // can still be filled.
                loadNativeBanner();

            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());


    }

    /**
     * Static and stateless: it binds the child views of the google_native layout to the ad's
     * assets. The views are registered on the ad view first and setNativeAd comes last, because
     * the SDK tracks clicks and impressions on the views registered when the ad is set.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {


        // The cast requires the layout's ad_media view to be the Google ads MediaView, not the
        // Facebook one imported by this class.
        adView.setMediaView((com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));


        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.getMediaView().setMediaContent(nativeAd.getMediaContent());


        // A missing icon collapses with GONE, while a missing price or store below only hides with
        // INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // Must run after all asset views are set, so the registered views are the ones the SDK
        // tracks.
        adView.setNativeAd(nativeAd);


    }

    /**
     * Banner variant with no media view, binding tvHeader, tvDescription, btnAction and ivLogo
     * from google_native_banner.
     */
    private void populateUnifiedNativeAdBanner(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));

        // The try only wraps filling the views; setNativeAd after the catch still runs, so the ad
        // is registered even if one field failed.
        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

            // A null body or call to action is hidden with INVISIBLE so the row layout keeps its
            // shape; only the icon collapses with GONE.
            if (nativeAd.getBody() == null) {
                adView.getBodyView().setVisibility(View.INVISIBLE);
            } else {
                adView.getBodyView().setVisibility(View.VISIBLE);
                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
            }
            if (nativeAd.getCallToAction() == null) {
                adView.getCallToActionView().setVisibility(View.INVISIBLE);
            } else {
                adView.getCallToActionView().setVisibility(View.VISIBLE);
                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
            }

            if (nativeAd.getIcon() == null) {
                adView.getIconView().setVisibility(View.GONE);
            } else {
                ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                adView.getIconView().setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }


        adView.setNativeAd(nativeAd);


    }

    /**
     * Every completed Yes flow in this class ends here, from onActivityResult, the GG close or
     * failure callbacks, or launchTestAd when offline.
     */
    public void goToExit() {

        Intent intent = new Intent(this, ExitActivity.class);
        // NEW_TASK with CLEAR_TASK clears the existing task, so ExitActivity becomes the root of a
        // fresh task, and EXCLUDE_FROM_RECENTS keeps it out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        // Finishes this screen as well once ExitActivity has been started.
        finish();

    }

    /**
     * Every load uses the single adsListener field; field initializers run before onCreate, so it
     * is already set on the first preload.
     */
    public final void loadGgInterstitial() {
        if (AppUtils.ggInterstitialExit != null && !AppUtils.ggInterstitialExit.equals("")) {
            ggInterstitialAd = new GGInterstitialAd(this, AppUtils.ggInterstitialExit);
        } else {
            // floatAdId7 is the built-in unit used when ggInterstitialExit is null or empty.
            ggInterstitialAd = new GGInterstitialAd(this, AppUtils.floatAdId7);
        }

        ggInterstitialAd.loadAd(adsListener);
    }

    /**
     * Set only by showGgInterstitial and cleared by AdsListener; the preload from onCreate leaves
     * it false, so a preloaded ad is not shown on its own.
     */
    public boolean showWhenLoaded = false;

    /**
     * The flag is set before the check so that, if a load is still running, the listener's loaded
     * callback shows the ad when it arrives. When isAdLoaded() is false, a fresh load replaces
     * ggInterstitialAd.
     */
    public final void showGgInterstitial() {
        showWhenLoaded = true;
        // When the ad is already loaded it is shown at once, and since no new loaded callback
        // follows, the flag stays true until onAdClosed or onAdLoadFailed clears it.
        if (ggInterstitialAd != null && ggInterstitialAd.isAdLoaded()) {
            ggInterstitialAd.show();
        } else {
            showWhenLoaded = true;
            loadGgInterstitial();
        }
    }

    /**
     * Handles only request code 1000, the code launchTestAd uses; resultCode is not checked, so
     * any return from TestAdActivity leads to goToExit.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1000) {

            String where = "";
            if (data != null && data.getStringExtra("where") != null) {
                where = data.getStringExtra("where");
            }

            goToExit();
        }


    }

    /**
     * Back behaves like No: it closes this screen without an ad and without ExitActivity.
     */
    @Override
    public void onBackPressed() {

        finish();
    }

    /**
     * Dismissing a still-showing dialog here keeps its window from outliving the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    /**
     * Called from the Yes button with src "yes". When offline it calls onBackPressed, which only
     * finishes, so ExitActivity is not reached; compare launchTestAd, which goes to ExitActivity
     * when offline.
     */
    public void showExitAd(String src) {


        if (AppUtils.interstitialPriority == null || AppUtils.interstitialPriority.equals("")) {
            AppUtils.interstitialPriority = "1";
        }
        // adKeyBanner "1" turns each Facebook turn into launchTestAd and adKeyPanel "1" does the
        // same for each AdMob turn; both default to "0", meaning the real network is used.
        if (AppUtils.adKeyBanner == null || AppUtils.adKeyBanner.equals("")) {
            AppUtils.adKeyBanner = "0";
        }
        if (AppUtils.adKeyPanel == null || AppUtils.adKeyPanel.equals("")) {
            AppUtils.adKeyPanel = "0";
        }

        lastSource = src;
        if (AppUtils.isNetworkAvailable(this)) {


            // Fixed modes: "1" Facebook, "2" AdMob, "3" GG. Values other than "1" to "7" match no
            // case, so the tap does nothing and shows no dialog.
            switch (AppUtils.interstitialPriority) {
                case "1":
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    if (AppUtils.adKeyBanner.equals("1")) {
                        launchTestAd(src);
                    } else {
                        loadFbInterstitial();
                    }


                    break;
                case "2":
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    if (AppUtils.adKeyPanel.equals("1")) {
                        launchTestAd(src);
                    } else {
                        loadAdMobInterstitial();
                    }


                    break;
                case "3":
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }

                    showGgInterstitial();
                    break;
                case "4":
                    // Mode "4" alternates through facebookPlacement: "fb" uses Facebook and stores
                    // "google", anything else uses AdMob and stores "fb". Starting from "fb",
                    // successive taps go Facebook, AdMob, Facebook; the value is static, so the
                    // rotation carries over between visits.
                    if (AppUtils.facebookPlacement.equals("fb")) {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        AppUtils.facebookPlacement = "google";
                        if (AppUtils.adKeyBanner.equals("1")) {
                            launchTestAd(src);
                        } else {
                            loadFbInterstitialRetry();
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        AppUtils.facebookPlacement = "fb";
                        if (AppUtils.adKeyPanel.equals("1")) {
                            launchTestAd(src);
                        } else {
                            loadAdMobInterstitial();
                        }
                    }


                    break;
                case "5":
                    // Mode "5" alternates Facebook and GG: "fb" uses Facebook and stores "gg",
                    // anything else shows GG and stores "fb".
                    if (AppUtils.facebookPlacement.equals("fb")) {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        AppUtils.facebookPlacement = "gg";
                        if (AppUtils.adKeyBanner.equals("1")) {
                            launchTestAd(src);
                        } else {
                            loadFbInterstitialRetry();
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                            AppUtils.facebookPlacement = "fb";

                            showGgInterstitial();
                        } else {
                            AppUtils.facebookPlacement = "fb";

                            showGgInterstitial();
                        }
                    }

                    break;
                case "6":
                    // Mode "6" alternates AdMob and GG: "google" uses AdMob and stores "gg",
                    // anything else shows GG and stores "google".
                    if (AppUtils.facebookPlacement.equals("google")) {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        AppUtils.facebookPlacement = "gg";
                        if (AppUtils.adKeyPanel.equals("1")) {
                            launchTestAd(src);
                        } else {
                            loadAdMobInterstitial();
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        AppUtils.facebookPlacement = "google";

                        showGgInterstitial();
                    }

                    break;
                case "7":
                    // Mode "7" cycles through three networks: "fb" goes to Facebook then "google",
                    // "google" goes to AdMob then "gg", and any other value goes to GG then "fb",
                    // so starting from "fb" the taps run Facebook, AdMob, GG, Facebook.
                    if (AppUtils.facebookPlacement.equals("fb")) {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        AppUtils.facebookPlacement = "google";
                        if (AppUtils.adKeyBanner.equals("1")) {
                            launchTestAd(src);
                        } else {
                            loadFbInterstitialRetry();
                        }
                    } else if (AppUtils.facebookPlacement.equals("google")) {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        AppUtils.facebookPlacement = "gg";
                        if (AppUtils.adKeyPanel.equals("1")) {
                            launchTestAd(src);
                        } else {
                            loadAdMobInterstitial();
                        }
                    } else {
                        if (loadingDialog != null) {
                            loadingDialog.show();
                            AppUtils.facebookPlacement = "fb";

                            showGgInterstitial();
                        } else {
                            AppUtils.facebookPlacement = "fb";

                            showGgInterstitial();
                        }
                    }

                    break;


            }


        } else {
            onBackPressed();
        }


    }

    /**
     * One listener instance serves every GG interstitial load, so its callbacks always act on the
     * current ggInterstitialAd field.
     */
    public AdsListener adsListener = new AdsListener();

    /**
     * Repeats the defaults from showExitAd so it also works when called on its own. Online it
     * starts TestAdActivity for result 1000 with where, issplash false and isexit true; offline it
     * goes straight to goToExit.
     */
    public final void launchTestAd(String src) {


        if (AppUtils.interstitialPriority == null || AppUtils.interstitialPriority.equals("")) {
            AppUtils.interstitialPriority = "1";
        }
        if (AppUtils.adKeyBanner == null || AppUtils.adKeyBanner.equals("")) {
            AppUtils.adKeyBanner = "0";
        }
        if (AppUtils.adKeyPanel == null || AppUtils.adKeyPanel.equals("")) {
            AppUtils.adKeyPanel = "0";
        }

        lastSource = src;
        if (AppUtils.isNetworkAvailable(this)) {
            Intent intent = new Intent(this, TestAdActivity.class);
            intent.putExtra("where", src);
            intent.putExtra("issplash", false);
            intent.putExtra("isexit", true);
            startActivityForResult(intent, 1000);
        } else {
            goToExit();
        }

    }


    /**
     * Top GG banner, using ggNativeExitFirstOne or floatAdId10. The override receiving an error
     * loads a Google native ad into googleNativeContainer, not into this layout.
     */
    public final void loadGgBannerTop(RelativeLayout layout) {
        GGAdview adview = new GGAdview(this);

        if (AppUtils.ggNativeExitFirstOne != null && !AppUtils.ggNativeExitFirstOne.equals("")) {
            adview.setUnitId(AppUtils.ggNativeExitFirstOne);
        } else {
            adview.setUnitId(AppUtils.floatAdId10);
        }
        // The 250 in the LayoutParams below is in pixels, because ViewGroup.LayoutParams sizes are
        // raw pixels.
        adview.setAdsMaxHeight(250);
        adview.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoadFailed(AdRequestErrors error) {
                // Falls back to a Google native ad in googleNativeContainer; the GG view stays
                // added to the top layout either way.
                loadGoogleNative();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onReadyForRefresh() {

            }

            @Override
            public void onUiiClosed() {

            }

            @Override
            public void onUiiOpened() {

            }

        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250);
        // The view is added immediately at a fixed 250 px height while its ad loads
        // asynchronously, so the space is reserved before any ad arrives.
        layout.addView(adview, params);
    }

    /**
     * Bottom counterpart, using ggNativeExitFirstTwo or floatAdId11. On error it falls back to
     * the Google native banner in googleBannerContainer.
     */
    public final void loadGgBannerBottom(RelativeLayout layout) {
        GGAdview adview = new GGAdview(this);
        if (AppUtils.ggNativeExitFirstTwo != null && !AppUtils.ggNativeExitFirstTwo.equals("")) {
            adview.setUnitId(AppUtils.ggNativeExitFirstTwo);
        } else {
            // floatAdId11 is the built-in unit used when ggNativeExitFirstTwo is null or empty.
            adview.setUnitId(AppUtils.floatAdId11);
        }
        adview.setAdsMaxHeight(250);
        adview.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoadFailed(AdRequestErrors error) {
                // Falls back to a Google native banner in googleBannerContainer.
                loadGoogleNativeBanner();
            }

            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onReadyForRefresh() {

            }

            @Override
            public void onUiiClosed() {

            }

            @Override
            public void onUiiOpened() {

            }

        });
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250);
        // Added at the same fixed 250 px height as the top banner, before the load result is
        // known.
        layout.addView(adview, params);
    }

    /**
     * Inner class so it can reach showWhenLoaded, ggInterstitialAd and loadingDialog. After Yes,
     * both the failure and the close callbacks end in goToExit, so Yes ends on ExitActivity whether
     * or not a GG ad was shown.
     */
    public class AdsListener implements GGInterstitialEventsListener {

        @Override
        public void onAdLoaded() {
            Log.d("GGADS", "LOADED");
            // The flag is cleared before show, so only the request that set it is served and a
            // later reload is not shown on its own.
            if (showWhenLoaded) {
                showWhenLoaded = false;
                // Shows whichever instance the field holds now, which is the one most recently
                // created by loadGgInterstitial.
                ggInterstitialAd.show();
            }
        }

        @Override
        public void onAdOpened() {
            Log.d("GGADS", "OPENED");
        }

        @Override
        public void onAdLoadFailed(AdRequestErrors error) {
            // A failed GG interstitial that Yes waits for still completes the exit once the loading
            // dialog is closed; a failed preload from onCreate keeps the dialog open.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            Log.d("GGADS", "FAILED");
            String src = lastSource;
            // Only a Yes flow waiting on the ad goes on to ExitActivity; when the flag is false
            // nothing further happens.
            if (showWhenLoaded) {
                showWhenLoaded = false;
                goToExit();
            }
        }

        @Override
        public void onAdClosed() {
            // Any close of a GG interstitial dismisses the dialog, clears the flag and goes to
            // ExitActivity, since a GG ad in this class is only shown through the Yes flow.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }

            Log.d("GGADS", "CLOSE");
            showWhenLoaded = false;
            goToExit();
        }

        @Override
        public void onAdLeftApplication() {
            Log.d("GGADS", "LEFT");
        }
    }

    /**
     * AdMob interstitial using adKeyHero when non-empty, else interstitialAdUnitId3. Its
     * callbacks go to AdCallbackAdapter.
     */
    public void loadAdMobInterstitial() {
        // A new AdMob interstitial is created on every call, replacing the previous reference.
        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

        if (AppUtils.adKeyHero != null && !AppUtils.adKeyHero.equals("")) {
            admobInterstitial.setAdUnitId(AppUtils.adKeyHero);
        } else {
            admobInterstitial.setAdUnitId(AppUtils.interstitialAdUnitId3);
        }
        // The request carries no targeting or extras.
        admobInterstitial.loadAd(new AdRequest.Builder().build());

        // Nothing in this class shows the AdMob interstitial or dismisses the dialog for it; those
        // steps, if any, rest with AdCallbackAdapter, which receives this activity.
        admobInterstitial.setAdListener(new AdCallbackAdapter(this));
    }
}
