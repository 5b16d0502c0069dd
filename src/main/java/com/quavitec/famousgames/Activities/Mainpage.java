/*
 * Runs the home screen. onCreate sets defaults for two ad-mode settings, preloads an interstitial,
 * fills the ad slots, wires three buttons and queues a Volley request for the app grid. Each ad
 * loader puts a new ad object in a field and, on failure, calls another network's loader, so what
 * fills each slot depends on which callbacks arrive. A Start press can pass through
 * onRequestPermissionsResult into startWithAds, which opens TestAdActivity for a result or shows a
 * GreedyGame interstitial; the result or the ad's close then leads to openMainActivity.
 * showAdWhenLoaded is the state that showInterstitial and InterstitialListener share.
 */
package com.quavitec.famousgames.Activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.greedygame.core.adview.GGAdview;
import com.greedygame.core.interstitial.general.GGInterstitialAd;
import com.quavitec.famousgames.Models.InterAdsModel;
import com.quavitec.famousgames.R;
import com.quavitec.famousgames.Utilities.AppController;
import com.quavitec.famousgames.market.Exit_Activity;
import com.greedygame.core.adview.interfaces.AdLoadCallback;
import com.greedygame.core.adview.modals.AdRequestErrors;
import com.greedygame.core.interstitial.general.GGInterstitialEventsListener;

import app.core.base.ads.AppListErrorListener;
import app.core.base.ads.AppListSuccessListener;
import app.storage.AppUtils;

import java.util.ArrayList;

/**
 * Home screen that places native and banner ads by AppUtils.frontNative, puts the start button
 * behind storage permission and an ad step chosen by AppUtils.interstitialPriority, and requests the
 * app grid over the network. Modes and facebookPlacement are static AppUtils fields, so they
 * outlive this activity.
 */
public class Mainpage extends AppCompatActivity {
    public static final String TAG = Mainpage.class.getSimpleName();
    public ArrayList<InterAdsModel> interAdsList = new ArrayList<>();
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public int backgroundColor;
    public int titleTextColor;
    public int buttonTextColor;
    public int descriptionTextColor;
    public int buttonColor;
    /**
     * Template size passed to NativeBannerAdView.render in loadFacebookNativeBanner; changing it
     * changes the rendered banner's height.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;

    /**
     * Replaced on every loadInterstitial call; InterstitialListener.onAdLoaded shows whichever
     * instance this holds at that moment.
     */
    public GGInterstitialAd interstitialAd;

    /**
     * Set by startWithAds to its argument; starts as a single space.
     */
    public String lastWhere = " ";
    public FrameLayout adContainer;
    public RelativeLayout ggTopAdLayout, ggBottomAdLayout;

    public ImageView startButton;
    public ImageView rateButton;
    public ImageView privacyButton;
    public RecyclerView recyclerView;

    public com.facebook.ads.NativeAd nativeAd;
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdLayout;
    public LinearLayout gadNativeContainer;

    public NativeBannerAd nativeBannerAd;
    public ViewGroup fadContainer;
    public LinearLayout gadBannerContainer;
    /**
     * One instance is passed to every interstitial load, so all loads report into the same
     * callbacks that read and clear showAdWhenLoaded.
     */
    public InterstitialListener interstitialListener = new InterstitialListener();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_page);


        // A String switch on null throws, so a null or empty mode becomes "1" before the switches
        // below read it.
        if (AppUtils.frontNative == null || AppUtils.frontNative.equals("")) {
            AppUtils.frontNative = "1";
        }
        // interstitialPriority gets the same default; mode 1 sends Start to TestAdActivity.
        if (AppUtils.interstitialPriority == null || AppUtils.interstitialPriority.equals("")) {
            AppUtils.interstitialPriority = "1";
        }

        //preloading ads to make ads ready to serve
        if (AppUtils.isNetworkAvailable(Mainpage.this)) {
            // Preloaded only when online; offline, Start skips ads because startWithAds then opens
            // MainActivity directly.
            loadInterstitial();
        }

        LinearLayout layoutMain = findViewById(R.id.layout_main);
        adContainer = findViewById(R.id.ad_container);
        ggTopAdLayout = findViewById(R.id.rl_ad_gg_top);
        ggBottomAdLayout = findViewById(R.id.rl_ad_gg_bottom);
        RelativeLayout layoutTop = findViewById(R.id.layout_top);

        nativeAdLayout = findViewById(R.id.native_fad_container);
        gadNativeContainer = findViewById(R.id.native_gad_container);

        fadContainer = (ViewGroup) findViewById(R.id.adView_fads);
        gadBannerContainer = findViewById(R.id.adView_gads);

        if (AppUtils.isNetworkAvailable(Mainpage.this)) {
            // Picks the network for the top native slot and for the banner slot; the case comments
            // name them in that order. Unknown values take the default branch, the same as mode 1.
            // Each try covers only the synchronous part of the calls: if the first load throws,
            // the second is skipped, while failures reported later go to the loaders' own
            // callbacks.
            switch (AppUtils.frontNative) {
                case "1":
                default: //fb gad_native
                    try {
                        loadFacebookNativeAd();
                        loadGoogleNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2": //gad fb_native
                    try {
                        loadGoogleNativeAd();
                        loadFacebookNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "3": //fb fb_native
                    try {
                        loadFacebookNativeAd();
                        loadFacebookNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "4": //gad gad_native
                    try {
                        loadGoogleNativeAd();
                        loadGoogleNativeBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "5"://gg
                    try {
                        // Mode 5 adds GreedyGame views into the two RelativeLayouts instead of
                        // using the native containers.
                        loadGgTopAd(ggTopAdLayout);
                        loadGgBottomAd(ggBottomAdLayout);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }


        startButton = (ImageView) findViewById(R.id.start);
        rateButton = (ImageView) findViewById(R.id.rate);
        privacyButton = (ImageView) findViewById(R.id.privacy);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When storage access is missing, the press only raises the system dialog;
                // startWithAds then runs from onRequestPermissionsResult under code 101, and only
                // if both permissions are granted.
                if (!AppUtils.hasStoragePermissions(Mainpage.this)) {
                    // Read is requested before write, and onRequestPermissionsResult depends on
                    // that order when it reads grantResults[0] and [1].
                    ActivityCompat.requestPermissions(Mainpage.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, 101);
                } else
                    startWithAds("start");
            }
        });

        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline presses only show a toast.
                if (AppUtils.isNetworkAvailable(Mainpage.this)) {

                    final String appPackageName = Mainpage.this.getPackageName();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    // These flags open the store listing in a separate task and keep it out of the
                    // history stack, so leaving it returns to this screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Devices with no handler for the market scheme get the store's web page
                        // instead.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Conection Available", Toast.LENGTH_SHORT).show();
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy screen gets the policy address and its toolbar title as extras under
                // these keys.
                Intent i = new Intent(Mainpage.this, PrivacyWebViewActivity.class);
                i.putExtra("loadurl", AppUtils.privacyPolicyUrl);
                i.putExtra("toolbartitle", "Privacy Policy");
                startActivity(i);
            }
        });


        recyclerView = findViewById(R.id.recyclerviewinterads);
        // Four-column grid. No adapter is attached in onCreate; the response is handled by
        // AppListSuccessListener and AppListErrorListener, which both receive this activity.
        layoutManager = new GridLayoutManager(Mainpage.this, 4);
        recyclerView.setLayoutManager(layoutManager);


        // The try covers only building and queuing the request; network failures reach
        // AppListErrorListener instead.
        try {
            String url = "http://services.appdata.example/GetData/get_app_list";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new AppListSuccessListener(this), new AppListErrorListener(this));
            // The first attempt times out after 5000 ms and one retry is allowed. With multiplier
            // 1.0 the retry's timeout grows by 5000 × 1.0 to 10000 ms, so an unreachable server
            // takes about 15 s before the error listener runs.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    5000,
                    1,
                    1.0f));
            AppController.getInstance().
                    addToRequestQueue(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates a new Facebook native ad in nativeAd, keyed by adKeyTile or by defaultFbNative when
     * that is null or empty, and inflates native_ad into nativeAdLayout once it loads. An error
     * calls loadGoogleNativeAd, which fills gadNativeContainer instead.
     */
    public void loadFacebookNativeAd() {

        if (AppUtils.adKeyTile != null && !AppUtils.adKeyTile.equals("")) {
            nativeAd = new com.facebook.ads.NativeAd(Mainpage.this, AppUtils.adKeyTile);
        } else {
            nativeAd = new com.facebook.ads.NativeAd(Mainpage.this, AppUtils.defaultFbNative);
        }
        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                loadGoogleNativeAd();
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // nativeAd is replaced on every call, so a callback from an earlier request finds
                // a different object here and is dropped; only the newest ad is shown.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Clears any earlier view registration before registering the freshly inflated
                // view below.
                nativeAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(Mainpage.this);
                // Inflated with attachToRoot false so the layout params come from nativeAdLayout,
                // then added explicitly. Each successful load appends one more view to
                // nativeAdLayout.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad, nativeAdLayout, false);
                nativeAdLayout.addView(nativeAdView);

                // Looked up from the whole activity rather than from nativeAdView, so it finds the
                // first view with this id in the hierarchy.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(Mainpage.this, nativeAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                // The container is cleared before the AdChoices view goes in at index 0, so
                // repeated loads leave exactly one there.
                adChoicesContainer.addView(adOptionsView, 0);

                MediaView nativeAdIcon = nativeAdView.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = nativeAdView.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = nativeAdView.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext = nativeAdView.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = nativeAdView.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = nativeAdView.findViewById(R.id.native_ad_sponsored_label);
                Button nativeAdCallToAction = nativeAdView.findViewById(R.id.native_ad_call_to_action);

                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // Without a call to action the button becomes INVISIBLE and keeps its space in the
                // layout.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Only the title and the button react to taps; registerViewForInteraction also
                // receives the media and icon views, which the ad fills with its assets.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        };
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Builds a Google AdLoader on adKeyMenu, or on nativeAdUnitId when that key is null or empty,
     * and puts the loaded ad into gadNativeContainer. A load failure calls loadFacebookNativeAd,
     * which targets nativeAdLayout instead.
     */
    public final void loadGoogleNativeAd() {
        AdLoader.Builder builder;
        if (AppUtils.adKeyMenu != null && !AppUtils.adKeyMenu.equals("")) {
            builder = new AdLoader.Builder(Mainpage.this, AppUtils.adKeyMenu);
        } else {
            builder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId);
        }

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Inflated without a parent; gadNativeContainer is cleared first so it holds one
                // ad at a time.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native, null);
                populateNativeAdView(nativeAd, adView);

                gadNativeContainer.removeAllViews();
                gadNativeContainer.addView(adView);
            }

            private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                              UnifiedNativeAdView adView) {
                // Every asset view is registered on adView before setNativeAd binds the ad at the
                // end of this method.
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

                // Media content is set without a null check, unlike the icon, price and store
                // below.
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());

                // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                // check before trying to display them.
                if (nativeAd.getIcon() == null) {
                    // A missing icon is GONE and frees its space, while a missing price or store
                    // is INVISIBLE and keeps its space.
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) adView.getIconView()).setImageDrawable(
                            nativeAd.getIcon().getDrawable());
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
                // Bound last, after every asset view has been set and filled.
                adView.setNativeAd(nativeAd);
            }
        });

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                loadFacebookNativeAd();
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    /**
     * Same pattern for the smaller google_native_banner layout in gadBannerContainer, keyed by
     * adKeyDetail or by nativeAdUnitId6 when that is null or empty. A failure calls
     * loadFacebookNativeBanner.
     */
    public final void loadGoogleNativeBanner() {
        AdLoader.Builder builder;
        if (AppUtils.adKeyDetail != null && !AppUtils.adKeyDetail.equals("")) {
            builder = new AdLoader.Builder(Mainpage.this, AppUtils.adKeyDetail);
        } else {
            builder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId6);
        }

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);
                populateNativeAdView(nativeAd, adView);

                gadBannerContainer.removeAllViews();
                gadBannerContainer.addView(adView);
            }

            private void populateNativeAdView(UnifiedNativeAd nativeAd,
                                              UnifiedNativeAdView adView) {
                adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
                adView.setBodyView(adView.findViewById(R.id.tvDescription));
                adView.setCallToActionView(adView.findViewById(R.id.btnAction));
                adView.setIconView(adView.findViewById(R.id.ivLogo));

                // Errors while filling assets are printed and swallowed; setNativeAd below still
                // runs and binds whatever was filled.
                try {
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                    // A missing body or call to action leaves an INVISIBLE gap, while a missing
                    // icon is GONE.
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

                    // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
                    // check before trying to display them.
                    if (nativeAd.getIcon() == null) {
                        adView.getIconView().setVisibility(View.GONE);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                adView.setNativeAd(nativeAd);
            }
        });

        builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                loadFacebookNativeBanner();
            }
        });

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }


    /**
     * finish() removes this screen, so pressing back in MainActivity does not return here. Reached
     * from onActivityResult, from the interstitial listener, and directly when startWithAds runs
     * offline.
     */
    public void openMainActivity() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }


    // Load Interstitial Ad
    public final void loadInterstitial() {
        // Each call creates a new GGInterstitialAd, keyed by ggInterstitialHome or by floatAdId6
        // when that is null or empty, and replaces the field. Every load reports to the shared
        // interstitialListener.
        if (AppUtils.ggInterstitialHome != null && !AppUtils.ggInterstitialHome.equals("")) {
            interstitialAd = new GGInterstitialAd(this, AppUtils.ggInterstitialHome);
        } else
            interstitialAd = new GGInterstitialAd(this, AppUtils.floatAdId6);

        interstitialAd.loadAd(interstitialListener);
    }

    // Show Interstitial Ad
    public final void showInterstitial() {
        // Set before either branch so that when this path reloads instead, the listener's onAdLoaded()
        // calls show() as soon as the load arrives. Only InterstitialListener clears it again.
        showAdWhenLoaded = true;
        // An ad that has already loaded is shown at once; closing it opens MainActivity through
        // onAdClosed.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            showAdWhenLoaded = true;
            // Because the flag is set, the fresh load ends in one of two ways: onAdLoaded shows
            // the ad, or onAdLoadFailed opens MainActivity.
            loadInterstitial();
        }
    }

    /**
     * Starts false, so a preload from onCreate does not reach show() in onAdLoaded() until showInterstitial
     * has been called.
     */
    public boolean showAdWhenLoaded = false;


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // 1000 is the request code openTestAd uses; any result code, including a cancel, leads to
        // openMainActivity.
        if (requestCode == 1000) {


            if (data.getStringExtra("where") != null) {
                String where = data.getStringExtra("where");
            }
            openMainActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so this activity stays open underneath Exit_Activity.
        Intent intent = new Intent(Mainpage.this, Exit_Activity.class);
        this.startActivity(intent);
    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 101 matches the request made by the Start button.
        switch (requestCode) {
            case 101:
                try {
                    // Both entries must be granted: index 0 is read and index 1 is write, in the
                    // order they were requested. An empty array, as returned when the request is
                    // interrupted, throws here, and the empty catch ends the handling without a
                    // message.
                    if ((grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                        startWithAds("start");
                    } else {
                        // The toast shows only below Android M or when a rationale should be
                        // shown. After the user picks "don't ask again", both rationale checks
                        // return false, so the denial passes with no message.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || shouldShowRequestPermissionRationale(permissions[0]) || shouldShowRequestPermissionRationale(permissions[1])) {
                            Toast.makeText(this, "You must allow App to access read and write files on your device", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Routes a Start press by interstitialPriority. Modes 1, 2 and 4 open TestAdActivity and mode
     * 3 always shows the interstitial. Modes 5 to 7 use the static facebookPlacement to show the
     * interstitial once and open TestAdActivity afterwards. Offline presses go straight to
     * MainActivity.
     */
    public final void startWithAds(String where) {
        lastWhere = where;

        if (AppUtils.isNetworkAvailable(Mainpage.this)) {
            switch (AppUtils.interstitialPriority) {
                case "1":
                case "2":
                case "4":
                    openTestAd(where);
                    break;
                case "3":
                    showInterstitial();
                    break;
                case "5":
                    // Mode 5 example: when facebookPlacement holds anything but "fb", the first
                    // press sets it to "fb" and shows the interstitial. Every later press in the
                    // same process finds "fb" and opens TestAdActivity.
                    if (!AppUtils.facebookPlacement.equals("fb")) {
                        AppUtils.facebookPlacement = "fb";
                        showInterstitial();
                        break;
                    }
                    openTestAd(where);
                    break;
                case "6":
                    // Mode 6 works the same way with "google" as the marker. Switching between
                    // modes 5 and 6 makes the next press show the interstitial again, because the
                    // marker no longer matches.
                    if (!AppUtils.facebookPlacement.equals("google")) {
                        AppUtils.facebookPlacement = "google";
                        showInterstitial();
                        break;
                    }
                    openTestAd(where);
                    break;
                case "7":
                    // Mode 7 counts either marker as already served, so once mode 5 or 6 has run
                    // it never shows the interstitial. Otherwise it sets "fb" and shows it once.
                    if (AppUtils.facebookPlacement.equals("fb") || AppUtils.facebookPlacement.equals("google")) {
                        openTestAd(where);
                        break;
                    }
                    AppUtils.facebookPlacement = "fb";
                    showInterstitial();
                    break;
                // Values outside 1 to 7 reach here, and the press then has no visible effect.
                default:
                    break;
            }
        } else {
            openMainActivity();
        }
    }


    /**
     * Adds a GreedyGame view to adLayout with unit ggNativeStartOne, or floatAdId8 when that is
     * null or empty. The view is added right away, before any ad arrives, at full width and 250 px
     * tall, the same 250 passed to setAdsMaxHeight. A load failure calls loadFacebookNativeAd.
     */
    public final void loadGgTopAd(final RelativeLayout adLayout) {
        GGAdview ggAdView = new GGAdview(this);
        if (AppUtils.ggNativeStartOne != null && !AppUtils.ggNativeStartOne.equals("")) {
            ggAdView.setUnitId(AppUtils.ggNativeStartOne);
        } else
            ggAdView.setUnitId(AppUtils.floatAdId8);
        ggAdView.setAdsMaxHeight(250);
        ggAdView.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onUiiOpened() {

            }

            @Override
            public void onAdLoadFailed(AdRequestErrors ggAdError) {
                loadFacebookNativeAd();
            }

            @Override
            public void onReadyForRefresh() {

            }

            @Override
            public void onUiiClosed() {

            }
        });
        adLayout.addView(ggAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));
    }

    /**
     * Same as loadGgTopAd for the bottom slot, with ggNativeStartTwo or floatAdId9; a failure here
     * calls loadGoogleNativeBanner.
     */
    public final void loadGgBottomAd(final RelativeLayout adLayout) {
        GGAdview ggAdView = new GGAdview(this);
        if (AppUtils.ggNativeStartTwo != null && !AppUtils.ggNativeStartTwo.equals("")) {
            ggAdView.setUnitId(AppUtils.ggNativeStartTwo);
        } else
            ggAdView.setUnitId(AppUtils.floatAdId9);
        ggAdView.setAdsMaxHeight(250);
        ggAdView.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onUiiOpened() {

            }

            @Override
            public void onAdLoadFailed(AdRequestErrors ggAdError) {
                loadGoogleNativeBanner();
            }

            @Override
            public void onReadyForRefresh() {

            }

            @Override
            public void onUiiClosed() {

            }
        });
        adLayout.addView(ggAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));
    }


    /**
     * Opens TestAdActivity for a result under code 1000, which onActivityResult turns into
     * openMainActivity. The where extra carries the caller's tag, and both boolean extras are
     * false for this screen.
     */
    public void openTestAd(String where) {
        Intent i = new Intent(Mainpage.this, TestAdActivity.class);
        i.putExtra("where", where);
        i.putExtra("issplash", false);
        i.putExtra("isexit", false);
        startActivityForResult(i, 1000);
    }


    /**
     * Shared by every GGInterstitialAd this activity creates. onAdClosed() and a failed load that
     * Start is waiting for (showAdWhenLoaded) open MainActivity; a failed preload keeps the user here.
     */
    public class InterstitialListener implements GGInterstitialEventsListener {
        @Override
        public void onAdOpened() {
            // Interstitial ad displayed callback
            Log.d("GGADS", "OPENED");
        }

        @Override
        public void onAdClosed() {
            // Interstitial dismissed callback
            Log.d("GGADS", "CLOSE");
            // Cleared so that a later preload does not show itself without a Start press.
            showAdWhenLoaded = false;
            openMainActivity();
        }

        @Override
        public void onAdLoadFailed(AdRequestErrors ggAdError) {
            // Ad error callback
            Log.d("GGADS", "FAILED");
            // A failed preload leaves the flag false and the user on this screen. A failure while
            // Start is waiting still moves on to MainActivity, so the press does not seem to do
            // nothing.
            if (showAdWhenLoaded) {
                showAdWhenLoaded = false;
                openMainActivity();
            }
        }

        @Override
        public void onAdLoaded() {
            // Interstitial loaded callback
            Log.d("GGADS", "LOADED");
            if (showAdWhenLoaded) {
                showAdWhenLoaded = false;
                // Shows the instance now in interstitialAd, which is the one whose load just
                // finished unless loadInterstitial ran again in the meantime.
                interstitialAd.show();
            }
        }

        @Override
        public void onAdLeftApplication() {
            // Left application callback
            Log.d("GGADS", "LEFT");
        }
    }



    /**
     * Sets the color fields for the render template, then creates a new NativeBannerAd with the
     * application context, keyed by adKeyRow or by defaultFbNativeBanner when that is null or
     * empty. A loaded ad is rendered into fadContainer; an error calls loadGgBottomAd on
     * ggBottomAdLayout.
     */
    public final void loadFacebookNativeBanner() {

        backgroundColor = Color.WHITE;
        // The colors are ARGB ints reassigned on every call, so values set here apply to each
        // banner rendered afterwards.
        titleTextColor = 0xff4e5665;
        buttonTextColor = Color.WHITE;
        descriptionTextColor = 0xff90949c;
        buttonColor = 0xff4080ff;

        if (AppUtils.adKeyRow != null && !AppUtils.adKeyRow.equals("")) {
            nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppUtils.adKeyRow);
        } else {
            nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppUtils.defaultFbNativeBanner);
        }

        com.facebook.ads.NativeAdListener nativeAdListener = new com.facebook.ads.NativeAdListener() {
            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                Log.d(TAG, "onError");
                loadGgBottomAd(ggBottomAdLayout);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Same identity check as in loadFacebookNativeAd: only the latest nativeBannerAd
                // is rendered.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                if (nativeBannerAd.isAdLoaded()) {
                    // The container is cleared so it shows one banner at a time; the rendered view
                    // then goes in at index 0.
                    fadContainer.removeAllViews();
                    NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                            .setBackgroundColor(backgroundColor)
                            .setTitleTextColor(titleTextColor)
                            .setDescriptionTextColor(descriptionTextColor)
                            .setButtonBorderColor(buttonColor)
                            .setButtonTextColor(buttonTextColor)
                            .setButtonColor(buttonColor);
                    View adView = NativeBannerAdView.render(Mainpage.this, nativeBannerAd, bannerType, viewAttributes);
                    fadContainer.addView(adView, 0);
                    // Color 0 is fully transparent, so only the rendered banner's own background
                    // shows.
                    fadContainer.setBackgroundColor(0);
                }
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Native ad clicked
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Native ad impression
                Log.d(TAG, "onLoggingImpression");
            }

            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                // Native ad finished downloading all assets
                Log.d(TAG, "onMediaDownloaded");
            }
        };

        // Request an ad
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }
}
