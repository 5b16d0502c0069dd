/*
 * Shows one category's list screen: it reads the "id" extra, sends a Volley GET for that
 * category's data, and fills a native ad slot at the top while the request runs. The ad slot is
 * chosen in onCreate from AppUtils.innerNative and AppUtils.facebookPlacement2. The three loaders
 * then hand off to each other on failure: Facebook falls back to Google, Google falls back to
 * GreedyGame, and GreedyGame falls back to Google. Theme colours follow the NIGHTMODE preference.
 * Results from other screens can open WebViewActivity through onActivityResult and openWebView.
 */
package com.quavitec.famousgames.Activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.greedygame.core.adview.GGAdview;
import com.quavitec.famousgames.Models.CategoryDataLinkModel;
import com.quavitec.famousgames.R;
import com.quavitec.famousgames.Utilities.AppController;
import com.greedygame.core.adview.interfaces.AdLoadCallback;
import com.greedygame.core.adview.modals.AdRequestErrors;

import app.adapters.CategoryListAdapter;
import app.ads.ErrorListener;
import app.ads.ResponseListener;
import app.callback.ResultListener;
import app.storage.AppPrefs;
import app.storage.AppUtils;
import app.storage.NetworkChecker;

import java.util.ArrayList;

/**
 * Shows the items of one category, named by the "id" intent extra. The data comes back through the
 * ResultListener methods, and the top area shows one native ad chosen by AppUtils.innerNative.
 */
public class ListDetilasActivity extends AppCompatActivity implements ResultListener {

    /**
     * defaultWhere is the argument passed to openWebView when a result carries no "where" extra; "
     * " matches no case there, so such a result opens nothing.
     */
    public String categoryId, defaultWhere = " ";
    public String loadUrl;

    public TextView toolbarTitle;
    public TextView emptyText;
    public RelativeLayout toolbar;

    /**
     * Static, so a single list is shared by every instance of this screen and outlives each one.
     */
    public static ArrayList<CategoryDataLinkModel> categoryList = new ArrayList<>();
    public ImageView backButton;
    public RecyclerView recyclerView;
    public AppPrefs prefHelper;
    public CategoryListAdapter itemAdapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Boxed Boolean read once in onCreate from the NIGHTMODE flag; it is unboxed in the if, so it
     * picks the dark or light colours.
     */
    public Boolean nightMode;
    public NetworkChecker connectionHelper;


    /**
     * Receives the GreedyGame view. Every loader path that falls back to GreedyGame passes this
     * same container.
     */
    public RelativeLayout ggAdTopContainer;
    public FrameLayout adContainer;

    //NATIVE AD
    public NativeAd nativeAd;
    /**
     * Facebook native layout inflated into nativeAdContainer once an ad loads; googleAdContainer
     * holds the Google ad in the same way.
     */
    public LinearLayout nativeAdView;
    public NativeAdLayout nativeAdContainer;
    public RelativeLayout topLayout;
    public LinearLayout googleAdContainer;

    @Override
    public void onBackPressed() {
        // Runs the shared back-press handling before closing this screen. The back arrow's click
        // listener also ends up here.
        BackPressHandler.handle();
        ListDetilasActivity.this.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is locked before super.onCreate, so the activity is set up only in the
        // locked orientation.
        AppUtils.lockOrientation(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_detilas);

        // A missing or empty priority is stored as "1" in the shared AppUtils field, so later
        // readers see a value. This screen does not read it again.
        if (AppUtils.interstitialPriority == null || AppUtils.interstitialPriority.equals("")) {
            AppUtils.interstitialPriority = "1";
        }

        RelativeLayout bannerContainer = findViewById(R.id.layout_main);
        adContainer = findViewById(R.id.ad_container);

        // Defaulting to "1" makes the switch below load Facebook first when no slot setting was
        // received.
        if (AppUtils.innerNative == null || AppUtils.innerNative.equals("")) {
            AppUtils.innerNative = "1";
        }

        topLayout = findViewById(R.id.layout_top);
        nativeAdContainer =(NativeAdLayout)findViewById(R.id.native_fad_container);
        googleAdContainer = findViewById(R.id.native_gad_container);
        ggAdTopContainer = findViewById(R.id.rl_ad_gg_top);

        // Pick the native ad network for this slot; some slots rotate between networks
        if (AppUtils.isNetworkAvailable(this)){
            switch (AppUtils.innerNative) {
                case "1":
                    loadFacebookNativeAd();
                    break;
                case "2":
                    loadGoogleNativeAd();
                    break;
                case "3":
                    loadGreedyGameAd(ggAdTopContainer);
                    break;
                case "4":
                    // Alternates across openings of this screen: "fb" loads Facebook and stores
                    // "Google"; anything else loads Google and stores "fb".
                    if (AppUtils.facebookPlacement2.equals("fb")){
                        AppUtils.facebookPlacement2 = "Google";
                        loadFacebookNativeAd();
                    }else{
                        AppUtils.facebookPlacement2 = "fb";
                        loadGoogleNativeAd();
                    }
                    break;
                case "5":
                    // Alternates Facebook and GreedyGame: "fb" loads Facebook and stores "gg"; any
                    // other value loads GreedyGame and stores "fb".
                    if (AppUtils.facebookPlacement2.equals("fb")){
                        AppUtils.facebookPlacement2 = "gg";
                        loadFacebookNativeAd();
                    }else{
                        AppUtils.facebookPlacement2 = "fb";
                        loadGreedyGameAd(ggAdTopContainer);
                    }
                    break;
                case "6":
                    // Alternates Google and GreedyGame: "Google" loads Google and stores "gg"; any
                    // other value loads GreedyGame and stores "Google".
                    if (AppUtils.facebookPlacement2.equals("Google")){
                        AppUtils.facebookPlacement2 = "gg";
                        loadGoogleNativeAd();
                    }else{
                        AppUtils.facebookPlacement2 = "Google";
                        loadGreedyGameAd(ggAdTopContainer);
                    }
                    break;
                case "7":
                    // Three-way rotation: "Google" loads Google and stores "fb", "fb" loads
                    // Facebook and stores "gg", and anything else loads GreedyGame and stores
                    // "Google". Repeated openings therefore go Google, Facebook, GreedyGame, then
                    // Google again.
                    if (AppUtils.facebookPlacement2.equals("Google")){
                        AppUtils.facebookPlacement2 = "fb";
                        loadGoogleNativeAd();
                    }else if (AppUtils.facebookPlacement2.equals("fb")){
                        AppUtils.facebookPlacement2 = "gg";
                        loadFacebookNativeAd();
                    }else{
                        AppUtils.facebookPlacement2 = "Google";
                        loadGreedyGameAd(ggAdTopContainer);
                    }
                    break;
                default:
                    loadFacebookNativeAd();
                    break;
            }
        }else{
            // With no network, the whole top area is hidden, so no empty ad space is left.
            topLayout.setVisibility(View.GONE);
        }

        // The category id taken from the intent is appended to the request URL below.
        categoryId = getIntent().getStringExtra("id");
        prefHelper = new AppPrefs(ListDetilasActivity.this);

        Log.e("pos_id",categoryId);
        toolbar = (RelativeLayout) findViewById(R.id.toolbar);

        toolbarTitle = (TextView) findViewById(R.id.toolbartitle);
        toolbarTitle.setTypeface(SplashActivity.ralewayFont);

        backButton=(ImageView)findViewById(R.id.img_back);

        recyclerView = findViewById(R.id.recyclerview);
        emptyText = findViewById(R.id.txt_no);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Status bar, title and toolbar colours are all chosen from this one flag. Each branch is
        // wrapped, so a colour lookup failure only prints a stack trace.
        nightMode = AppPrefs.isSetFlag("NIGHTMODE");
        if (nightMode) {
            try {
                // "#000000" parses to Color.BLACK, which lets applyStatusBarColor take its
                // clear-flag branch when the navigation bar is also black.
                applyStatusBarColor("#000000");
                toolbarTitle.setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
                toolbar.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                applyStatusBarColor("#0714cc");
                toolbarTitle.setTextColor(getResources().getColor(R.color.lighttoolbartoolbartext));
                toolbar.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Hides the soft keyboard and restores the title before running the same path as the
        // system back key.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListDetilasActivity.this.hideKeyboard(ListDetilasActivity.this);
                toolbarTitle.setVisibility(View.VISIBLE);
                onBackPressed();
            }
        });

        connectionHelper = new NetworkChecker(ListDetilasActivity.this);

        // The data request is sent only when NetworkChecker reports a connection; otherwise no
        // request is made and the list stays as the layout defines it.
        if (connectionHelper.isConnected()) {
            try {
                String url = "http://services.example/world_games/get_category_data/" + categoryId;
                Request detailsRequest = new StringRequest(
                        Request.Method.GET, url,
                        new ResponseListener(this),
                        new ErrorListener(this));
                // Timeout of 5000 ms, one retry and a backoff multiplier of 1.0. In Volley, each
                // retry adds timeout × multiplier, so the retry waits 10000 ms; the worst case is
                // about 15 s before ErrorListener runs.
                detailsRequest.setRetryPolicy(new DefaultRetryPolicy(
                        5000,
                        1,
                        1.0F));
                // The request goes on the app-wide queue held by AppController, so it is not tied
                // to this activity's lifecycle.
                AppController.getInstance().addToRequestQueue(detailsRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Creates a GreedyGame view that uses adKeyRewarded as its unit when set, otherwise floatAdId.
     * It adds the view to adLayout at 250 px high right away, before the ad has loaded. A load
     * failure falls back to loadGoogleNativeAd, which can in turn fall back here, so the two
     * networks keep handing off to each other until one loads.
     */
    public final void loadGreedyGameAd(RelativeLayout adLayout){
        GGAdview ggAdview = new GGAdview(this);
        if (AppUtils.adKeyRewarded == null || AppUtils.adKeyRewarded.equals("")) {
            ggAdview.setUnitId(AppUtils.floatAdId);
        }else{
            ggAdview.setUnitId(AppUtils.adKeyRewarded);
        }
        // 250 matches the 250 px height given to the view's layout params when it is added below.
        ggAdview.setAdsMaxHeight(250);
        ggAdview.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoadFailed(AdRequestErrors greedyGameError) {
                loadGoogleNativeAd();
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
        // A new view is added on each call, so repeated fallbacks stack extra GreedyGame views in
        // the container.
        adLayout.addView(ggAdview,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,250));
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
    public void onResume() {
        super.onResume();
    }

    /**
     * Facebook native ad. The unit id is adKeyTile when set, otherwise defaultFbNative.
     */
    public void loadFacebookNativeAd(){
        if (AppUtils.adKeyTile != null && !AppUtils.adKeyTile.equals("")){
            nativeAd = new NativeAd(this, AppUtils.adKeyTile);
        }else{
            nativeAd = new NativeAd(this, AppUtils.defaultFbNative);
        }

        // The listener is attached through the load config. Only onError and onAdLoaded do work
        // here.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }
            @Override
            public void onError(Ad ad, AdError adError) {
                // Any Facebook error moves the slot to Google, and that can cascade on to
                // GreedyGame.
                loadGoogleNativeAd();
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // The callback is ignored unless it belongs to the ad currently held in nativeAd.
                // A callback from an ad replaced by a later call does nothing.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Unregister last ad
                nativeAd.unregisterView();
                LayoutInflater inflater = LayoutInflater.from(ListDetilasActivity.this);

                // Add the Ad view into the ad container.
                nativeAdView = (LinearLayout) inflater.inflate(R.layout.native_ad, nativeAdContainer, false);
                // The inflated layout is attached here, before the activity-level findViewById
                // below, because ad_choices_container is only reachable once this view is in the
                // hierarchy.
                nativeAdContainer.addView(nativeAdView);

                // Old AdChoices views are removed before the new one is inserted at index 0, so
                // only one options icon shows.
                LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(ListDetilasActivity.this, nativeAd, nativeAdContainer);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);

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
                // With no call to action the button becomes INVISIBLE rather than GONE, so the
                // layout keeps its space.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                ArrayList<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                // Only the title and the call-to-action button take clicks; the media and icon
                // views are passed separately for rendering.
                nativeAd.registerViewForInteraction(nativeAdView, nativeAdMedia, nativeAdIcon, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }
            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Uses adKeyMenu as the unit when set, otherwise nativeAdUnitId. A loaded ad replaces whatever
     * googleAdContainer held, and a failure falls back to loadGreedyGameAd.
     */
    public final void loadGoogleNativeAd() {
        AdLoader.Builder builder;

        if (AppUtils.adKeyMenu != null && !AppUtils.adKeyMenu.equals("")){
            builder = new AdLoader.Builder(this, AppUtils.adKeyMenu);
        }
        else{
            builder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId);
        }

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                // Inflated with a null parent because the view is added to googleAdContainer
                // manually below.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);

                // Clearing first keeps at most one Google ad in the container when this loader
                // runs more than once.
                googleAdContainer.removeAllViews();
                googleAdContainer.addView(adView);

            }

        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                loadGreedyGameAd(ggAdTopContainer);
            }
        });

        AdLoader adLoader = builder.build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with the ad view, fills it from the ad, and binds the ad last.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        // The asset views must be registered before the getters below are used, because those
        // getters return what was set here.
        adView.setMediaView((com.google.android.gms.ads.formats.MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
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

        // The icon is optional: without one it becomes GONE and takes no space, while price and
        // store below become INVISIBLE and keep theirs.
        if (nativeAd.getIcon() == null) {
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

        // Binding comes after every asset is filled, so the SDK links click and impression
        // handling to the views as they now stand.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Sets the status bar to a "#RRGGBB" colour. On API levels below Lollipop it does nothing, and
     * an unparseable string is caught by the catch block.
     */
    public void applyStatusBarColor(String color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                int myColor = Color.parseColor(color);
                // Example: the night theme passes "#000000". If the navigation bar is already
                // black, the flag that lets the window draw system bar backgrounds is cleared; any
                // other case sets that flag.
                if (myColor == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
                // setStatusBarColor only shows when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so
                // the branch above decides whether this colour appears.
                window.setStatusBarColor(myColor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the soft keyboard using the window token of the focused view. Any failure is only
     * printed.
     */
    private void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            // The flags value 0 places no conditions on hiding.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens WebViewActivity with loadUrl as its "loadurl" extra, but only when where is "start";
     * any other value, including defaultWhere, does nothing.
     */
    public void openWebView(String where) {
        switch (where) {
            case "start":
                Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
                intent.putExtra("loadurl", loadUrl);
                startActivity(intent);
                break;
        }
    }

    /**
     * Only request code 1000 is handled, and its "where" extra is passed to openWebView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1000:
                // With request code 1000, a result without a "where" extra falls back to
                // defaultWhere. Other request codes are ignored.
                if (data.getStringExtra("where") == null) {
                    openWebView(defaultWhere);
                } else {
                    String where = data.getStringExtra("where");
                    openWebView(where);
                }
                break;
        }
    }
}
