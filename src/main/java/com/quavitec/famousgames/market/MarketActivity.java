/*
 * Shows a market screen. On create it loads one native ad into a bottom container, chosen by the
 * mode in AppUtils.innerNative, then queues a GET for the app list. A successful response stores
 * the list in interAds and fills the auto-scrolling pager and the RecyclerView; a failure is only
 * logged. The ad loaders fall back to each other on failure: a Facebook error calls loadGoogleAd,
 * a Google failure calls loadFacebookAd, and a GreedyGame failure calls loadGoogleAd. The rotating
 * modes keep their turn in the static AppUtils.facebookPlacement2, so the choice carries over from
 * one visit to the next.
 */
package com.quavitec.famousgames.market;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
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
import com.greedygame.core.adview.GGAdview;
import com.quavitec.famousgames.Models.InterAdsModel;
import com.quavitec.famousgames.R;
import com.quavitec.famousgames.Utilities.AppController;
import com.greedygame.core.adview.interfaces.AdLoadCallback;
import com.greedygame.core.adview.modals.AdRequestErrors;

import app.storage.AppUtils;
import app.market.MarketCallback;
import app.market.MarketErrorListener;
import app.market.MarketRepository;
import app.market.MarketResponseListener;
import app.market.MarketType;
import app.ui.AppListAdapter;
import app.ui.TopPagerAdapter;

import java.util.ArrayList;

/**
 * Screen that lists apps and shows one bottom ad. AppUtils.innerNative picks the ad network, and
 * each network has its own container.
 */
public class MarketActivity extends AppCompatActivity implements MarketCallback {


    public static final String TAG = MarketActivity.class.getSimpleName();

    /**
     * Built in onCreate with this activity, and handed to both request listeners when the app list
     * is requested.
     */
    public MarketRepository repository;
    public AutoScrollViewPager viewPager;
    public RecyclerView recyclerView;

    /*FACEBOOK*/
    public ViewGroup facebookAdContainer;
    public NativeBannerAd nativeBannerAd;
    /**
     * Size variant passed to NativeBannerAdView.render, so the Facebook banner is drawn in its
     * 120-high form.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * These colours are set by loadFacebookAd just before each load and read in onAdLoaded when
     * the banner is rendered.
     */
    public int backgroundColor;
    public int titleTextColor;
    public int buttonTextColor;
    public int buttonColor;

    public int descriptionTextColor;
    /*GOOGLE*/
    public LinearLayout googleAdContainer;


    /**
     * Starts empty, and each successful response replaces it with the fetched list rather than
     * appending to it.
     */
    public ArrayList<InterAdsModel> interAds = new ArrayList<>();

    /**
     * GreedyGame's container: loadGreedyGameAd adds a new view to it on each call without removing
     * earlier ones.
     */
    public RelativeLayout bottomAdLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.lockOrientation(MarketActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market);

        repository = new MarketRepository(this);

        viewPager = findViewById(R.id.viewpager);
        recyclerView = findViewById(R.id.recycler_view);

        // An unset or empty mode falls back to "1", which means Facebook.
        if(AppUtils.innerNative == null || AppUtils.innerNative.equals("")){
            AppUtils.innerNative = "1";
        }

        bottomAdLayout = findViewById(R.id.rl_ad_gg_bottom);
        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);

        // Without a network no ad is requested, but the app list request below is still queued.
        if (AppUtils.isNetworkAvailable(this)){

            // Modes 1-3 pick one network; modes 4-7 rotate between networks on each visit
            switch (AppUtils.innerNative){
                case "1": loadFacebookAd();
                    break;
                case "2": loadGoogleAd();
                    break;
                case "3": loadGreedyGameAd(bottomAdLayout);
                    break;
                // Mode 4 alternates Facebook and Google. When the marker is "fb", this visit loads
                // Facebook and sets "Google" for the next visit; any other value loads Google and
                // sets "fb".
                case "4": if (AppUtils.facebookPlacement2.equals("fb")){
                    AppUtils.facebookPlacement2 = "Google";
                    loadFacebookAd();
                    break;
                }else {
                    AppUtils.facebookPlacement2 = "fb";
                    loadGoogleAd();
                    break;
                }
                // Mode 5 alternates Facebook and GreedyGame in the same way, using "fb" and "gg".
                case "5": if (AppUtils.facebookPlacement2.equals("fb")){
                    AppUtils.facebookPlacement2 = "gg";
                    loadFacebookAd();
                    break;
                }else {
                    AppUtils.facebookPlacement2 = "fb";
                    loadGreedyGameAd(bottomAdLayout);
                    break;
                }
                // Mode 6 alternates Google and GreedyGame, keyed on "Google".
                case "6": if (AppUtils.facebookPlacement2.equals("Google")){
                    AppUtils.facebookPlacement2 = "gg";
                    loadGoogleAd();
                    break;
                }else {
                    AppUtils.facebookPlacement2 = "Google";
                    loadGreedyGameAd(bottomAdLayout);
                    break;
                }
                // Mode 7 cycles through all three networks: "Google" loads Google and sets "fb",
                // "fb" loads Facebook and sets "gg", and any other value loads GreedyGame and sets
                // "Google". Starting from "fb", three visits show Facebook, then GreedyGame, then
                // Google.
                case "7": if (AppUtils.facebookPlacement2.equals("Google")){
                    AppUtils.facebookPlacement2 = "fb";
                    loadGoogleAd();
                    break;
                }else if (AppUtils.facebookPlacement2.equals("fb")){
                    AppUtils.facebookPlacement2 = "gg";
                    loadFacebookAd();
                    break;
                }else {
                    AppUtils.facebookPlacement2 = "Google";
                    loadGreedyGameAd(bottomAdLayout);
                    break;
                }
                // Any other mode string loads Facebook and leaves the marker unchanged.
                default:
                    loadFacebookAd();
                    break;
            }
        }

        findViewById(R.id.img_back).setOnClickListener(v-> finish());

        // Resets the shared interstitial list to empty each time this screen is created.
        AppUtils.interstitialAds = new ArrayList<>();

        // Queue the app list request on the shared request queue
        MarketRepository marketRepository = repository;
        String url = AppUtils.appListUrl;
        MarketType type = MarketType.GET_APP;
        // When the repository has no context, no request is made and the screen keeps its empty
        // list.
        if (marketRepository.context != null) {
            // The listener gets the type GET_APP, and this activity is handed to both listeners as
            // the callback.
            StringRequest request = new StringRequest(Request.Method.GET, url, new MarketResponseListener(marketRepository, this, type),
                    new MarketErrorListener(marketRepository, this));
            // The app's one queue, built from the application context, so it does not hold on to
            // this activity.
            AppController.getInstance().addToRequestQueue(request);
        } else {
            Log.d(MarketRepository.class.getSimpleName(), "Something went wrong!");
        }

    }

    /**
     * The app list fills the featured pager (the first four apps) and the list below it.
     */
    @Override
    public void onMarketResponse(MarketType type, ArrayList<InterAdsModel> apps) {
        interAds = apps;
        // Each response sets a new adapter and restarts auto-scroll. The pager adapter is given
        // only the fragment manager, not the list.
        viewPager.setAdapter(new TopPagerAdapter(getSupportFragmentManager()));
        viewPager.startAutoScroll();
        // The layout manager is set only here, so it is applied only once data has arrived.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AppListAdapter(this, apps));
    }

    @Override
    public void onMarketError(String message) {
        // Only logs: there is no retry, and the screen keeps whatever it showed before.
        Log.d(TAG, "App list failed: " + message);
    }

    /**
     * Creates a new GGAdview on each call and loads it with the rewarded key when that key is set,
     * or with floatAdId otherwise. The view is added to the given layout at full width and 250
     * pixels high. Of the load callbacks, only a failure has an effect: it falls back to a Google
     * ad.
     */
    public final void loadGreedyGameAd(RelativeLayout gg_ad_bottom) {
        GGAdview ggAdview = new GGAdview(this);

        String adunit;
        if (AppUtils.adKeyRewarded != null && !AppUtils.adKeyRewarded.equals("")){
            adunit = AppUtils.adKeyRewarded;
        }else {
            adunit = AppUtils.floatAdId;
        }

        ggAdview.setUnitId(adunit);

        ggAdview.setAdsMaxHeight(250);
        ggAdview.loadAd(new AdLoadCallback() {

            @Override
            public void onAdLoadFailed(AdRequestErrors error) {
                // The failed GreedyGame view stays in its layout; the Google ad is placed in
                // googleAdContainer instead.
                loadGoogleAd();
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

        // The view is attached right after loadAd is called, so it sits in the layout while the ad
        // is still loading.
        gg_ad_bottom.addView(ggAdview, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));

    }

    /**
     * Sets the render colours, stores a new NativeBannerAd in the field and loads it. The listener
     * renders the loaded ad into facebookAdContainer, and on an error moves on to Google.
     */
    public final void loadFacebookAd() {

        backgroundColor = Color.WHITE;
        titleTextColor = Color.parseColor("#4e5665");
        buttonTextColor = Color.WHITE;
        descriptionTextColor = Color.parseColor("#90949c");
        buttonColor = Color.parseColor("#4080ff");


        // The placement id is adKeyRow when non-empty, otherwise defaultFbNativeBanner.
        if (AppUtils.adKeyRow != null && !AppUtils.adKeyRow.equals("")){
            // The ad object is built on the application context; only rendering uses the activity.
            nativeBannerAd = new NativeBannerAd(getApplicationContext(),AppUtils.adKeyRow);
        }else {
            nativeBannerAd = new NativeBannerAd(getApplicationContext(),AppUtils.defaultFbNativeBanner);
        }

        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d(TAG, "onMediaDownloaded");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d(TAG, "onError");
                loadGoogleAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The field is replaced on every loadFacebookAd call, so a callback from an older
                // ad object no longer matches and is ignored.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Render the loaded banner into its container
                if (nativeBannerAd.isAdLoaded()) {
                    // Clearing first keeps only one banner in the container at a time.
                    facebookAdContainer.removeAllViews();

                    NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                            .setBackgroundColor(backgroundColor)
                            .setTitleTextColor(titleTextColor)
                            .setDescriptionTextColor(descriptionTextColor)
                            .setButtonBorderColor(buttonColor)
                            .setButtonTextColor(buttonTextColor)
                            .setButtonColor(buttonColor);
                    View adView = NativeBannerAdView.render(MarketActivity.this,
                            nativeBannerAd,
                            bannerType,
                            attributes);
                    facebookAdContainer.addView(adView, 0);

                    // Once an ad is shown, the container's background is cleared.
                    facebookAdContainer.setBackgroundColor(Color.TRANSPARENT);

                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked");

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression");

            }
        }).build());

    }

    /**
     * Builds an AdLoader for a unified native ad using adKeyDetail, or nativeAdUnitId6 when that
     * key is null or empty. Each loaded ad is inflated into google_native_banner, filled, and
     * swapped into googleAdContainer.
     */
    public final void loadGoogleAd() {

        AdLoader.Builder builder;
        if (AppUtils.adKeyDetail != null && !AppUtils.adKeyDetail.equals("")){
            builder = new AdLoader.Builder(this, AppUtils.adKeyDetail);
        }else {
            builder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId6);
        }


        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {

                // Inflated with a null parent, so its layout parameters come from the addView call
                // below.
                UnifiedNativeAdView googleAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner,null);

                googleAdView.setHeadlineView(googleAdView.findViewById(R.id.tvHeader));
                googleAdView.setBodyView(googleAdView.findViewById(R.id.tvDescription));
                googleAdView.setCallToActionView(googleAdView.findViewById(R.id.btnAction));
                googleAdView.setIconView(googleAdView.findViewById(R.id.ivLogo));


                // Headline, body, button and icon are filled in turn. Any
                // exception is printed, and the ad is still attached with whatever fields were
                // set.
                try {
                    ((TextView)googleAdView.getHeadlineView()).setText(nativeAd.getHeadline());

                    // A missing body or call-to-action is made INVISIBLE and keeps its space,
                    // while a missing icon below is made GONE and takes no space.
                    if (nativeAd.getBody() == null){
                        googleAdView.getBodyView().setVisibility(View.INVISIBLE);
                    }else {
                        googleAdView.getBodyView().setVisibility(View.VISIBLE);
                        ((TextView)googleAdView.getBodyView()).setText(nativeAd.getBody());
                    }

                    if (nativeAd.getCallToAction() == null){
                        googleAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                    }else {
                        googleAdView.getCallToActionView().setVisibility(View.VISIBLE);
                        ((Button)googleAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                    }

                    if (nativeAd.getIcon() == null){
                        googleAdView.getIconView().setVisibility(View.GONE);
                    }else {
                        ((ImageView)googleAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
                        googleAdView.getIconView().setVisibility(View.VISIBLE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Binds the ad after its asset views are registered and filled, and before the
                // view is attached.
                googleAdView.setNativeAd(nativeAd);
                // Removes any earlier Google ad so that only the newest one is shown.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(googleAdView);

            }
        });

        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // A failed Google load switches to Facebook.
                loadFacebookAd();
            }
        });

        // Uses a plain request with no extra targeting.
        builder.build().loadAd(new AdRequest.Builder().build());
    }
}
