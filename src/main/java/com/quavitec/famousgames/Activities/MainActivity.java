/*
 * Runs the home screen: onCreate wires the drawer, the search bar, the theme, the recent and
 * most-viewed cards and a bottom native ad, then fills the main grid from the local
 * SocialMediaDatabase and starts fetchSocialMedia to refresh it. The fetch response inserts
 * category names not yet stored, refills the static showHideList and rebuilds socialMediaItems in
 * the order the ORDERBYONHOME preference names. Grid taps go through ItemClickListener, which sets
 * selectedIndex and calls openAdScreen; the ad screen answers in onActivityResult with request
 * 1000, and handleActivityRoute starts the chosen screen. The three ad loaders hand over to one
 * another when a load fails, and checkForAppUpdate runs on each resume.
 */
package com.quavitec.famousgames.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.StringRequest;
import com.bumptech.glide.Glide;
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
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.greedygame.core.adview.GGAdview;
import com.quavitec.famousgames.HistoryDateWise.DateWiseHistoryActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;
import com.quavitec.famousgames.Models.DefaultBrowserModel;
import com.quavitec.famousgames.Models.ShowHideSocialMediaModel;
import com.quavitec.famousgames.R;
import com.quavitec.famousgames.Utilities.AppController;
import com.quavitec.famousgames.market.Exit_Activity;
import com.quavitec.famousgames.market.MarketActivity;
import com.greedygame.core.adview.interfaces.AdLoadCallback;
import com.greedygame.core.adview.modals.AdRequestErrors;

import app.ads.AdRetryRunnable;
import app.ads.ParseErrorRunnable;
import app.ads.ReviewInfoListener;
import app.ads.TokenSender;
import app.adapters.MainRecentAdapter;
import app.adapters.RecentItemsAdapter;
import app.adapters.SearchableLinksAdapter;
import app.callback.ErrorListener;
import app.callback.MainNavigationListener;
import app.storage.AppPrefs;
import app.storage.AppUtils;
import app.storage.NetworkChecker;
import app.storage.RecyclerTouchListener;
import app.storage.SocialMediaDatabase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passed as the listener to the recent and most-viewed adapters, so its ErrorListener and
 * MainNavigationListener callbacks come from those cards; several public fields are read and
 * written by ItemClickListener and SearchButtonListener.
 */
public class MainActivity extends AppCompatActivity implements ErrorListener, MainNavigationListener {

    /**
     * Takes the simple name of Mainpage, not of this class, so the token-failure and ad logs
     * written here carry that tag.
     */
    public static final String logTag = Mainpage.class.getSimpleName();
    /**
     * Null until the grid is first filled; the back button and the search text watcher call filter
     * on it inside try blocks.
     */
    public SearchableLinksAdapter socialAdapter;
    /**
     * recentRecyclerLayoutManager drives recentRecycler, while recentLayoutManager is the
     * two-column grid given to mostRecycler.
     */
    public RecyclerView.LayoutManager recentRecyclerLayoutManager, recentLayoutManager;
    public MainRecentAdapter recentAdapter;
    /**
     * Adapter of the most-viewed card, built over the rows from getMostViewed.
     */
    public RecentItemsAdapter mostAdapter;
    public RecyclerView recyclerView, recentRecycler, mostRecycler;
    /**
     * Two-column grid for the main recyclerView that lists all items.
     */
    public RecyclerView.LayoutManager mostLayoutManager;
    public RelativeLayout toolbar, homeLayout, searchLayout;
    public EditText searchBox;
    public TextView toolbarTitle, shareText, rateText, contactText, removeAdsText, feedbackText, privacyText, aboutText, whatsNewText, settingsText, historyText, label1, label2, label3;
    public View topDivider, bottomDivider;
    /**
     * Rows of the main grid in the chosen sort; ItemClickListener and handleActivityRoute index it
     * by grid position. When ORDERBYONHOME matches none of Priority, Name or Browsing History, it
     * keeps its previous value, which may be null.
     */
    public ArrayList<DBSocialMediaModel> socialMediaItems;
    /**
     * Grid position of the last opened item, set just before openAdScreen and read by the
     * listDetails route after the ad screen returns.
     */
    public int selectedIndex;
    /**
     * App ids for the recent and mostseen routes; handleActivityRoute prefixes them with an empty
     * string, so a null id is sent as the text null.
     */
    public String recentAppId, mostAppId;
    /**
     * Looked up late in onCreate; the drawer row listeners set earlier check it for null before
     * closing the drawer.
     */
    public DrawerLayout drawerLayout;
    public ImageView drawerOpenIcon, shareIcon, rateIcon, contactIcon, feedbackIcon, privacyIcon, whatsNewIcon, aboutIcon, historyIcon, settingsIcon, searchIcon, backButton, searchVideoButton, closeRecentButton, closeMostButton;
    public LinearLayout mainScroll, drawerLinear, drawerTopLayout;
    public ScrollView drawerScroll;
    public RelativeLayout rateRow, aboutRow, privacyRow, whatsNewRow, contactRow, shareRow, settingsRow, historyRow;
    public ActionBarDrawerToggle drawerToggle;
    public CardView allSitesCard, recentUsedCard, mostUsedCard;
    /**
     * Boxed flag read from NIGHTMODE in onCreate before any dialog can open; the dialog builders
     * unbox it to choose dark or light colours.
     */
    public Boolean nightMode;
    /**
     * Instance used by the search handlers for getDefaultBrowser and by the hide dialogs for
     * setFlag; other preference reads go through static AppPrefs calls.
     */
    public AppPrefs preferences;
    public SocialMediaDatabase database;
    public NetworkChecker connectionChecker;
    /**
     * True while the search layout is showing; the search icon only slides it in when this is
     * false, and back, search submit and SearchButtonListener set it to false.
     */
    public boolean searchOpen = false;
    public Uri searchUri;
    /**
     * Written by both search paths: encodedQuery is the URL-encoded box text and searchUri the
     * default browser link with it appended.
     */
    public String encodedQuery;
    /**
     * Elapsed realtime, in ms, of the last tap that opened an item; ItemClickListener compares
     * taps against it. Starting at 0, a tap is blocked only if under 3000 ms have passed since
     * boot.
     */
    public long lastItemClickTime = 0;
    /**
     * Filled asynchronously by the instance id callback in onCreate; null until then, and it stays
     * unchanged when that task fails.
     */
    public String fcmToken;
    /**
     * Static, so every instance of this activity shares it. Each successful response refills it,
     * one entry per item.
     */
    public static ArrayList<ShowHideSocialMediaModel> showHideList = new ArrayList<>();
    /**
     * Market shortcut; its drawable is started as an AnimationDrawable in onCreate.
     */
    public ImageView moreIcon;
    public FrameLayout adFrame;
    /**
     * Holds the Facebook native banner; cleared before each render.
     */
    public ViewGroup adContainerFb;
    /**
     * Holds the AdMob native view; cleared before each add.
     */
    public LinearLayout adContainerGg;
    /**
     * Parent for GreedyGame views; loadGreedyGameAd adds to it without clearing.
     */
    public RelativeLayout adBottomContainer;
    /**
     * Size used when rendering the Facebook banner.
     */
    public NativeBannerAdView.Type bannerType = NativeBannerAdView.Type.HEIGHT_120;
    /**
     * Latest Facebook banner request; onAdLoaded renders only the ad that is this same object.
     */
    public NativeBannerAd nativeBannerAd;

    /**
     * Set in loadFacebookBanner before each load and read in its onAdLoaded callback to colour the
     * rendered banner.
     */
    public int bannerBgColor, bannerTitleColor, bannerDescColor, bannerButtonColor, bannerButtonTextColor;


    /**
     * Route kept for the ad screen's result. onActivityResult falls back to it when the returned
     * intent has no "where" extra.
     */
    public String pendingWhere = " ";


    /**
     * Fetches the item list over HTTP with Volley, whose listeners run on the main thread, so
     * onResponse may touch views and the database directly. The body must be a JSON object with a
     * data array; each entry needs string fields id, category_name, category_icon and is_active.
     */
    public final void fetchSocialMedia(String url) {
        StringRequest jsonRequest = new StringRequest(
                Request.Method.GET,
                url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("RESPONSE", response);
                        try {
                            // A body that is not JSON, lacks data, or has an entry missing a field
                            // throws JSONException; items before the bad entry stay in
                            // showHideList and stay inserted.
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // Cleared before the loop so the static list mirrors only this
                            // response.
                            showHideList.clear();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String id = object.getString("id");
                                String category_name = object.getString("category_name");
                                String category_icon = object.getString("category_icon");
                                String is_active = object.getString("is_active");

                                ShowHideSocialMediaModel showHideSocialMediaModel = new ShowHideSocialMediaModel();
                                showHideSocialMediaModel.setSocialMediaModel(id, category_name, category_icon, true);
                                // Added for every item, including ones already saved; the list
                                // is refilled on every fetch.
                                showHideList.add(showHideSocialMediaModel);
                                // New rows start with id 1 and all three counters at 0.
                                DBSocialMediaModel dbSocialMediaModel = new DBSocialMediaModel(1, id, category_name, category_icon, 0, 0, 0);
                                // Inserts only category names not stored yet, so a second fetch
                                // adds nothing and the counts of existing rows are kept; an item
                                // whose category_name changes on the server is stored as a new
                                // row.
                                if (!isAlreadySaved(dbSocialMediaModel)) {
                                    database.insert(dbSocialMediaModel);
                                }

                            }
                            // Re-reads the sort on each response; comparisons ignore case, so a
                            // stored value of name still picks getAlphabetical.
                            String sort = AppPrefs.getPriority("ORDERBYONHOME");
                            if (sort.equalsIgnoreCase("Priority")) {
                                socialMediaItems = (ArrayList<DBSocialMediaModel>) database.getAll();
                            }
                            if (sort.equalsIgnoreCase("Name")) {
                                socialMediaItems = (ArrayList<DBSocialMediaModel>) database.getAlphabetical();
                            }
                            if (sort.equalsIgnoreCase("Browsing History")) {
                                socialMediaItems = (ArrayList<DBSocialMediaModel>) database.getMostUsed();
                            }

                            // Builds a new adapter each time, replacing the one onCreate set from
                            // the database before the response arrived.
                            socialAdapter = new SearchableLinksAdapter(MainActivity.this, socialMediaItems);
                            recyclerView.setAdapter(socialAdapter);
                        } catch (JSONException e) {
                            Log.e("tagg", "Json parsing error: " + e.getMessage());
                            // Called from the main thread here, so the runnable runs at once.
                            runOnUiThread(new ParseErrorRunnable(MainActivity.this, e));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors are only logged; the grid keeps what onCreate filled from
                        // the database, or stays empty on a first run.
                        VolleyLog.e("tagg", "Error: " + error.getMessage());
                    }
                });
        // 5000 ms timeout, one retry, backoff multiplier 1.0: Volley adds timeout times multiplier
        // on a retry, so the retry waits 10000 ms and a failure is reported after about 15 s.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
                5000, 1,
                1.0f
        ));
        // Queued on the shared AppController queue, which sends it off the main thread.
        AppController.getInstance().addToRequestQueue(jsonRequest);
    }

    /**
     * Builds a fresh toggle each call and syncs its indicator to the drawer state; called once in
     * onCreate and again on each tap of the drawer icon. The app name string serves as both the
     * open and the close description.
     */
    public void setupDrawerToggle() {
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerToggle.syncState();
    }


    /**
     * Scratch list for onCreate: it first holds getMostRecent rows for the recent card, then the
     * field is pointed at getMostViewed rows; the recent adapter keeps the first list.
     */
    public ArrayList<DBSocialMediaModel> arrayList = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppUtils.lockOrientation(this);
        super.onCreate(savedInstanceState);
        // activity_main_drawer must contain every view id looked up below, since findViewById
        // gives null for an id it lacks.
        setContentView(R.layout.activity_main_drawer);
        // A null or empty interstitialPriority defaults to "1".
        if (AppUtils.interstitialPriority == null || AppUtils.interstitialPriority.equals("")) {
            AppUtils.interstitialPriority = "1";
        }

        // The instance id is fetched asynchronously; on failure the warning is logged and fcmToken
        // keeps its value.
        Task<InstanceIdResult> tokenTask = FirebaseInstanceId.getInstance().getInstanceId();

        tokenTask.addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(Task<InstanceIdResult> task) {
                if (!task.isSuccessful()) {
                    Log.w(logTag, "getInstanceId failed", task.getException());
                    return;
                }
                InstanceIdResult data = task.getResult();
                fcmToken = data.getToken();
            }
        });
        // Subscribes to the global topic on every creation of this screen.
        FirebaseMessaging.getInstance().subscribeToTopic("global");

        // TokenSender runs on a plain background thread, started only when a network is reported
        // available at this moment.
        if (AppUtils.isNetworkAvailable(this)) {
            Thread thread = new Thread(new TokenSender(this, "tokens"));
            thread.start();
        }
        RelativeLayout mainLayout = findViewById(R.id.layout_main);
        LinearLayout sideLayout = findViewById(R.id.ll_drawer);
        adFrame = findViewById(R.id.ad_container);

        // An empty mode becomes 1, which no case names, so the switch's default loads the Facebook
        // banner.
        if (AppUtils.innerNative == null || AppUtils.innerNative.equals("")) {
            AppUtils.innerNative = "1";
        }
        adContainerFb = findViewById(R.id.adView_fads);
        adContainerGg = findViewById(R.id.adView_gads);
        adBottomContainer = findViewById(R.id.rl_ad_gg_bottom);
        // Ads load only if a network is available while onCreate runs; nothing here retries them
        // later.
        if (AppUtils.isNetworkAvailable(this)) {
            // The rotation modes alternate between ad networks, remembering the last choice in facebookPlacement2
            switch (AppUtils.innerNative) {
                // facebookPlacement2 holds the network for the next creation: each branch loads one
                // network and stores the next. Mode 4 alternates Facebook and AdMob, 5 Facebook
                // and GreedyGame, 6 AdMob and GreedyGame. Any value the first test does not match,
                // including an empty one, takes the else branch. For modes 4 to 7 facebookPlacement2
                // must be non-null, since equals is called on it.
                case "2":
                    // Modes 2 and 3 always start with one network, AdMob or GreedyGame; the
                    // loaders' failure callbacks may still switch to another.
                    loadAdmobNative();
                    break;
                case "3":
                    loadGreedyGameAd(adBottomContainer);
                    break;
                case "4":
                    if (AppUtils.facebookPlacement2.equals("fb")) {
                        AppUtils.facebookPlacement2 = "Google";
                        loadFacebookBanner();
                    } else {
                        AppUtils.facebookPlacement2 = "fb";
                        loadAdmobNative();
                    }
                    break;
                case "5":
                    if (AppUtils.facebookPlacement2.equals("fb")) {
                        AppUtils.facebookPlacement2 = "gg";
                        loadFacebookBanner();
                    } else {
                        AppUtils.facebookPlacement2 = "fb";
                        loadGreedyGameAd(adBottomContainer);
                    }
                    break;
                case "6":
                    if (AppUtils.facebookPlacement2.equals("Google")) {
                        AppUtils.facebookPlacement2 = "gg";
                        loadAdmobNative();
                    } else {
                        AppUtils.facebookPlacement2 = "Google";
                        loadGreedyGameAd(adBottomContainer);
                    }
                    break;
                // Mode 7 cycles three networks: starting from Google it loads AdMob and stores fb,
                // the next creation loads Facebook and stores gg, the next loads GreedyGame and
                // stores Google.
                case "7":
                    if (AppUtils.facebookPlacement2.equals("Google")) {
                        AppUtils.facebookPlacement2 = "fb";
                        loadAdmobNative();
                    } else if (AppUtils.facebookPlacement2.equals("fb")) {
                        AppUtils.facebookPlacement2 = "gg";
                        loadFacebookBanner();
                    } else {
                        AppUtils.facebookPlacement2 = "Google";
                        loadGreedyGameAd(adBottomContainer);
                    }
                    break;
                default:
                    // Mode 1, and any value no case names, loads the Facebook banner and leaves
                    // facebookPlacement2 unchanged.
                    loadFacebookBanner();
                    break;
            }
        }

        // Created before the search listeners, which read the default browser through this
        // instance.
        preferences = new AppPrefs(this);
        // Seeds a default search entry when none is saved; search appends the encoded query to its
        // link, so the link must end where the query belongs. A save failure is printed and the
        // key stays unset.
        if (AppPrefs.getDefaultBrowser("DEFAULTBROWSURL") == null) {
            try {
                AppPrefs.saveDefaultBrowser("DEFAULTBROWSURL", new DefaultBrowserModel(R.drawable.googleicon, "Google", "https://www.google.com/search?q="));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // database and connectionChecker are created here and used by the grid tap listener and
        // the fetch, both set up later in onCreate.
        database = new SocialMediaDatabase(this);
        connectionChecker = new NetworkChecker(this);
        shareIcon = findViewById(R.id.shareappiv);
        rateIcon = findViewById(R.id.rateusiv);
        contactIcon = findViewById(R.id.contactusiv);
        feedbackIcon = findViewById(R.id.feedbackiv);
        privacyIcon = findViewById(R.id.privacypolicyiv);
        whatsNewIcon = findViewById(R.id.whatsnewiv);
        aboutIcon = findViewById(R.id.aboutustv);
        historyIcon = findViewById(R.id.historyiv);
        settingsIcon = findViewById(R.id.settingsiv);
        moreIcon = findViewById(R.id.more);
        // The icon's drawable must be an animation list, or this cast throws and onCreate fails.
        AnimationDrawable drawable = (AnimationDrawable) moreIcon.getDrawable();
        drawable.start();
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the market screen on top; this activity stays.
                startActivity(new Intent(MainActivity.this, MarketActivity.class));
            }
        });
        topDivider = findViewById(R.id.view1);
        bottomDivider = findViewById(R.id.view2);
        label3 = findViewById(R.id.tv3);
        label2 = findViewById(R.id.tv2);
        label1 = findViewById(R.id.tv1);
        toolbarTitle = findViewById(R.id.toolbartitle);

        shareRow = findViewById(R.id.shareapprl);
        rateRow = findViewById(R.id.rateusrl);
        contactRow = findViewById(R.id.contactusrl);
        RelativeLayout feedbackRow = findViewById(R.id.feedbackrl);
        privacyRow = findViewById(R.id.privacypolicyrl);
        aboutRow = findViewById(R.id.aboutusrl);
        whatsNewRow = findViewById(R.id.whatsnewrl);
        historyRow = findViewById(R.id.historyrl);
        settingsRow = findViewById(R.id.settingsrl);
        shareText = findViewById(R.id.shareapptv);
        rateText = findViewById(R.id.rateustv);
        contactText = findViewById(R.id.contactustv);
        removeAdsText = findViewById(R.id.removeadspro);
        feedbackText = findViewById(R.id.givefeedbacksuggesstionstv);
        privacyText = findViewById(R.id.privacypolicytv);
        aboutText = findViewById(R.id.aboutapptv);
        whatsNewText = findViewById(R.id.whatsnewtv);
        drawerScroll = findViewById(R.id.drawerscrollview);
        drawerLinear = findViewById(R.id.drawerlinearlayout);
        drawerTopLayout = findViewById(R.id.drawertoplayout);
        toolbar = findViewById(R.id.toolbar);
        mainScroll = findViewById(R.id.scrollView);
        searchIcon = findViewById(R.id.searchbutton);
        backButton = findViewById(R.id.mBackButton);
        searchVideoButton = findViewById(R.id.mSearchVideo);
        searchBox = findViewById(R.id.mSearchBoxView);
        settingsText = findViewById(R.id.settingstv);
        recentRecycler = findViewById(R.id.recentrecyclerview);
        homeLayout = findViewById(R.id.rel1);
        searchLayout = findViewById(R.id.rel2);
        closeRecentButton = findViewById(R.id.closerecentused);
        closeMostButton = findViewById(R.id.closemostused);
        allSitesCard = findViewById(R.id.allsitescard);
        recentUsedCard = findViewById(R.id.recentusedcard);
        mostUsedCard = findViewById(R.id.mostusedcard);
        // Hidden at once; shown again further down only when most-viewed rows exist and MOSTUSED
        // is enabled.
        mostUsedCard.setVisibility(View.GONE);
        historyText = findViewById(R.id.historytv);
        recyclerView = findViewById(R.id.recyclerview);
        drawerOpenIcon = findViewById(R.id.draweropenicon);

        // Every label uses the shared font loaded by SplashActivity.
        toolbarTitle.setTypeface(SplashActivity.ralewayFont);
        settingsText.setTypeface(SplashActivity.ralewayFont);
        shareText.setTypeface(SplashActivity.ralewayFont);
        rateText.setTypeface(SplashActivity.ralewayFont);
        contactText.setTypeface(SplashActivity.ralewayFont);
        removeAdsText.setTypeface(SplashActivity.ralewayFont);
        feedbackText.setTypeface(SplashActivity.ralewayFont);
        privacyText.setTypeface(SplashActivity.ralewayFont);
        whatsNewText.setTypeface(SplashActivity.ralewayFont);
        aboutText.setTypeface(SplashActivity.ralewayFont);
        historyText.setTypeface(SplashActivity.ralewayFont);
        label3.setTypeface(SplashActivity.ralewayFont);
        label2.setTypeface(SplashActivity.ralewayFont);
        label1.setTypeface(SplashActivity.ralewayFont);
        toolbarTitle.setTypeface(SplashActivity.ralewayFont);
        searchBox.setTypeface(SplashActivity.ralewayFont);
        // Each drawer row closes the drawer first; 3 is the value of Gravity.LEFT, the edge the
        // drawer opens from.
        privacyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (drawerLayout != null) {

                        drawerLayout.closeDrawer(3);
                    }
                    // PrivacyWebViewActivity reads the page from loadurl and the heading from
                    // toolbartitle.
                    Intent webViewIntent = new Intent(MainActivity.this, PrivacyWebViewActivity.class);
                    webViewIntent.putExtra("loadurl", AppUtils.privacyPolicyUrl);
                    webViewIntent.putExtra("toolbartitle", "Privacy Policy");
                    startActivity(webViewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        contactRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(3);
                    }
                    // Same web view as the privacy row, with the contact form address and its own
                    // title.
                    Intent webViewIntent = new Intent(MainActivity.this, PrivacyWebViewActivity.class);
                    webViewIntent.putExtra("loadurl", "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform");
                    webViewIntent.putExtra("toolbartitle", "Contact Us");
                    startActivity(webViewIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Builds the what's-new dialog only while the activity is not finishing, since a dialog
        // needs a live window.
        whatsNewRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(3);
                    }
                    if (!isFinishing()) {
                        final Dialog dialog = new Dialog(MainActivity.this);
                        dialog.setContentView(R.layout.aboutappwhatsnew);
                        dialog.setTitle(R.string.app_name);
                        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearlayout);
                        final TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
                        final TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
                        final TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
                        final TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
                        final TextView textView5 = (TextView) dialog.findViewById(R.id.textView5);
                        final TextView textView6 = (TextView) dialog.findViewById(R.id.textView6);
                        textView1.setTypeface(SplashActivity.ralewayFont);
                        textView2.setTypeface(SplashActivity.ralewayFont);
                        textView3.setTypeface(SplashActivity.ralewayFont);
                        textView4.setTypeface(SplashActivity.ralewayFont);
                        textView5.setTypeface(SplashActivity.ralewayFont);
                        textView6.setTypeface(SplashActivity.ralewayFont);
                        // Only the first four text views get theme colours; textView5 and
                        // textView6 keep the layout's colours.
                        if (nightMode) {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                            textView2.setTextColor(getResources().getColor(R.color.darktext));
                            textView1.setTextColor(getResources().getColor(R.color.darktext));
                            textView3.setTextColor(getResources().getColor(R.color.darktext));
                            textView4.setTextColor(getResources().getColor(R.color.darktext));
                        } else {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                            textView2.setTextColor(getResources().getColor(R.color.lighttext));
                            textView1.setTextColor(getResources().getColor(R.color.lighttext));
                            textView3.setTextColor(getResources().getColor(R.color.lighttext));
                            textView4.setTextColor(getResources().getColor(R.color.lighttext));
                        }
                        // The single button only dismisses the dialog.
                        final TextView yesButton = (TextView) dialog.findViewById(R.id.yesbutton);
                        yesButton.setTypeface(SplashActivity.ralewayFont);
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // mostRecycler gets its two-column layout here, before the theme and card code below.
        mostRecycler = findViewById(R.id.recyclerview3);
        recentLayoutManager = new GridLayoutManager(this, 2);
        mostRecycler.setLayoutManager(recentLayoutManager);
        // About dialog: the same flow as what's new, with the aboutapp layout and four text views.
        aboutRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(3);
                    }
                    if (!isFinishing()) {
                        final Dialog dialog = new Dialog(MainActivity.this);
                        dialog.setContentView(R.layout.aboutapp);
                        dialog.setTitle(R.string.app_name);
                        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearlayout);
                        final TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
                        final TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
                        final TextView textView3 = (TextView) dialog.findViewById(R.id.textView3);
                        final TextView textView4 = (TextView) dialog.findViewById(R.id.textView4);
                        textView1.setTypeface(SplashActivity.ralewayFont);
                        textView2.setTypeface(SplashActivity.ralewayFont);
                        textView3.setTypeface(SplashActivity.ralewayFont);
                        textView4.setTypeface(SplashActivity.ralewayFont);
                        if (nightMode) {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                            textView2.setTextColor(getResources().getColor(R.color.darktext));
                            textView1.setTextColor(getResources().getColor(R.color.darktext));
                            textView3.setTextColor(getResources().getColor(R.color.darktext));
                            textView4.setTextColor(getResources().getColor(R.color.darktext));
                        } else {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                            textView2.setTextColor(getResources().getColor(R.color.lighttext));
                            textView1.setTextColor(getResources().getColor(R.color.lighttext));
                            textView3.setTextColor(getResources().getColor(R.color.lighttext));
                            textView4.setTextColor(getResources().getColor(R.color.lighttext));
                        }
                        final TextView yesButton = (TextView) dialog.findViewById(R.id.yesbutton);
                        yesButton.setTypeface(SplashActivity.ralewayFont);
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        shareRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(3);
                    }

                    // Plain-text share of a store link built from getPackageName, so the link
                    // follows the installed package name.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    String shareMessage = "\nLet me recommend you this application\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName();
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(3);
                    }
                    // The store page is wrapped in a chooser, and FLAG_ACTIVITY_NEW_TASK is set on
                    // the chooser intent.
                    Intent marketIntent = Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())), "Share via");
                    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(marketIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // nightMode is read only here, so a change to NIGHTMODE shows up in a new instance of this
        // screen.
        nightMode = AppPrefs.isSetFlag("NIGHTMODE");
        if (nightMode) {
            applyDarkTheme();
        } else {
            try {
                // Light status bar colour; setStatusBarColor does nothing with it below API 21.
                setStatusBarColor("#0714cc");
                Glide.with(MainActivity.this).load(R.drawable.ic_share_app_gray).into(shareIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_rate_us_gray).into(rateIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_contact_gray).into(contactIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_feedback_gray).into(feedbackIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_privacy_policy_gray).into(privacyIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_whats_new_gray).into(whatsNewIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_about_us_gray).into(aboutIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_history_gray).into(historyIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_setting_gray).into(settingsIcon);
                Glide.with(MainActivity.this).load(R.drawable.ic_close_gray).into(closeRecentButton);
                Glide.with(MainActivity.this).load(R.drawable.ic_close_gray).into(closeMostButton);
                // toolbarTitle's colour is set again further down, and that later
                // lighttoolbartoolbartext call is the one that shows; the same holds for toolbar's
                // two backgrounds, where lighttoolbar wins.
                toolbarTitle.setTextColor(getResources().getColor(R.color.lighttext));
                settingsText.setTextColor(getResources().getColor(R.color.lighttext));
                shareText.setTextColor(getResources().getColor(R.color.lighttext));
                rateText.setTextColor(getResources().getColor(R.color.lighttext));
                contactText.setTextColor(getResources().getColor(R.color.lighttext));
                removeAdsText.setTextColor(getResources().getColor(R.color.lighttext));
                feedbackText.setTextColor(getResources().getColor(R.color.lighttext));
                privacyText.setTextColor(getResources().getColor(R.color.lighttext));
                whatsNewText.setTextColor(getResources().getColor(R.color.lighttext));
                aboutText.setTextColor(getResources().getColor(R.color.lighttext));
                historyText.setTextColor(getResources().getColor(R.color.lighttext));
                label3.setTextColor(getResources().getColor(R.color.lighttext));
                label2.setTextColor(getResources().getColor(R.color.lighttext));
                label1.setTextColor(getResources().getColor(R.color.lighttext));
                toolbarTitle.setTextColor(getResources().getColor(R.color.lighttoolbartoolbartext));
                allSitesCard.setCardBackgroundColor(getResources().getColor(R.color.lightcardbg));
                recentUsedCard.setCardBackgroundColor(getResources().getColor(R.color.lightcardbg));
                mostUsedCard.setCardBackgroundColor(getResources().getColor(R.color.lightcardbg));
                drawerLinear.setBackgroundColor(getResources().getColor(R.color.lightbg));
                drawerScroll.setBackgroundColor(getResources().getColor(R.color.lightbg));
                drawerTopLayout.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
                toolbar.setBackgroundColor(getResources().getColor(R.color.lightcardbg));
                toolbar.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
                mainScroll.setBackgroundColor(getResources().getColor(R.color.lightbg));
                topDivider.setBackgroundColor(getResources().getColor(R.color.lighttext));
                bottomDivider.setBackgroundColor(getResources().getColor(R.color.lighttext));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Recent card: hidden by default, shown only when getMostRecent returns rows and
        // RECENTUSED is enabled.
        recentRecyclerLayoutManager = new GridLayoutManager(this, 2);
        recentRecycler.setLayoutManager(recentRecyclerLayoutManager);
        recentUsedCard.setVisibility(View.GONE);
        // getMostRecent must return a list, as size is called on it directly.
        arrayList = database.getMostRecent();
        recentUsedCard.setVisibility(View.GONE);
        if (arrayList.size() != 0) {
            recentAdapter = new MainRecentAdapter(this, arrayList, this);
            recentRecycler.setAdapter(recentAdapter);
            Boolean showRecent = AppPrefs.isEnabledFlag("RECENTUSED");
            if (showRecent) {
                recentUsedCard.setVisibility(View.VISIBLE);
            } else {
                recentUsedCard.setVisibility(View.GONE);
            }
        } else {
            recentUsedCard.setVisibility(View.GONE);
        }
        // Settings replaces this screen: after finish, a new MainActivity with a fresh onCreate is
        // needed to come back.
        settingsRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout != null) {
                    drawerLayout.closeDrawer(3);
                }
                Intent settingsIntenet = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(settingsIntenet);
                finish();
            }
        });

        // Most-viewed card follows the same rule with getMostViewed and the MOSTUSED flag.
        arrayList = database.getMostViewed();
        mostUsedCard.setVisibility(View.GONE);
        if (arrayList.size() != 0) {
            mostAdapter = new RecentItemsAdapter(this, arrayList, this);
            mostRecycler.setAdapter(mostAdapter);
            Boolean showMost = AppPrefs.isEnabledFlag("MOSTUSED");
            if (showMost) {
                mostUsedCard.setVisibility(View.VISIBLE);
            } else {
                mostUsedCard.setVisibility(View.GONE);
            }
        } else {
            mostUsedCard.setVisibility(View.GONE);
        }
        // Asks before hiding the recent card.
        closeRecentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isFinishing()) {
                        final Dialog dialog = new Dialog(MainActivity.this);
                        dialog.setContentView(R.layout.hiderecent);
                        dialog.setTitle(R.string.app_name);
                        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearlayout);
                        final TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
                        final TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
                        textView1.setTypeface(SplashActivity.ralewayFont);
                        textView2.setTypeface(SplashActivity.ralewayFont);
                        if (nightMode) {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                            textView2.setTextColor(getResources().getColor(R.color.darktext));
                            textView1.setTextColor(getResources().getColor(R.color.darktext));
                        } else {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                            textView2.setTextColor(getResources().getColor(R.color.lighttext));
                            textView1.setTextColor(getResources().getColor(R.color.lighttext));
                        }
                        // The view with id cancelbutton only dismisses; the one with id yesbutton
                        // hides the card and stores RECENTUSED as false, so later creations keep
                        // it hidden.
                        final TextView yesButton = (TextView) dialog.findViewById(R.id.cancelbutton);
                        yesButton.setTypeface(SplashActivity.ralewayFont);
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                        final TextView noButton = (TextView) dialog.findViewById(R.id.yesbutton);
                        noButton.setTypeface(SplashActivity.ralewayFont);
                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                recentUsedCard.setVisibility(View.GONE);
                                preferences.setFlag("RECENTUSED", false);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Same confirmation for the most-viewed card, storing MOSTUSED as false.
        closeMostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (!isFinishing()) {
                        final Dialog dialog = new Dialog(MainActivity.this);
                        dialog.setContentView(R.layout.hidemost);
                        dialog.setTitle(R.string.app_name);
                        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.linearlayout);
                        final TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
                        final TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);
                        textView1.setTypeface(SplashActivity.ralewayFont);
                        textView2.setTypeface(SplashActivity.ralewayFont);

                        if (nightMode) {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                            textView2.setTextColor(getResources().getColor(R.color.darktext));
                            textView1.setTextColor(getResources().getColor(R.color.darktext));
                        } else {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                            textView2.setTextColor(getResources().getColor(R.color.lighttext));
                            textView1.setTextColor(getResources().getColor(R.color.lighttext));
                        }
                        final TextView yesButton = (TextView) dialog.findViewById(R.id.cancelbutton);
                        yesButton.setTypeface(SplashActivity.ralewayFont);
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                dialog.dismiss();
                            }
                        });
                        final TextView noButton = (TextView) dialog.findViewById(R.id.yesbutton);
                        noButton.setTypeface(SplashActivity.ralewayFont);
                        noButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                mostUsedCard.setVisibility(View.GONE);
                                preferences.setFlag("MOSTUSED", false);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The screen starts in the home layout with the search layout gone, matching searchOpen
        // false.
        homeLayout.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        searchIcon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Keyboard and focus are requested on every tap; the slide animation runs only
                    // when search was closed.
                    showKeyboard(MainActivity.this);
                    searchBox.requestFocus();
                    if (!searchOpen) {
                        Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_left);
                        homeLayout.setVisibility(View.GONE);
                        searchLayout.setVisibility(View.VISIBLE);
                        searchLayout.startAnimation(animation);
                        searchOpen = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clears the filter with an empty string so the full grid returns, then swaps
                    // back to the home layout.
                    hideKeyboard(MainActivity.this);
                    Animation animation = AnimationUtils.loadAnimation(MainActivity.this, R.anim.slide_left);
                    homeLayout.setVisibility(View.VISIBLE);
                    homeLayout.startAnimation(animation);
                    socialAdapter.filter("");
                    searchLayout.setVisibility(View.GONE);
                    searchOpen = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                try {
                    // Only the keyboard's search action submits; other editor actions fall
                    // through.
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard(MainActivity.this);
                        String query = searchBox.getText().toString();
                        // getText never gives null here, so only a query equal to a single space
                        // is skipped; an empty query is still sent, giving the bare search link.
                        if (query == null || query.equalsIgnoreCase(" ")) {

                        } else {
                            searchOpen = false;
                            try {
                                // UTF-8 form encoding: the query a b becomes a+b.
                                encodedQuery = URLEncoder.encode(query, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // Full search address is the saved default browser link followed by
                            // the encoded query.
                            searchUri = Uri.parse(preferences.getDefaultBrowser("DEFAULTBROWSURL").getLinkurl() + encodedQuery);
                            // Online, the web view opens with the address, googledsearch set to 1
                            // and the encoded query; offline, AdRetryRunnable is posted 10 ms
                            // later.
                            if (connectionChecker.isConnected()) {
                                try {
                                    Intent webViewActivityIntent = new Intent(MainActivity.this, WebViewActivity.class);
                                    webViewActivityIntent.putExtra("loadurl", searchUri.toString());
                                    webViewActivityIntent.putExtra("googledsearch", 1);
                                    webViewActivityIntent.putExtra("searchedquery", "" + encodedQuery);
                                    startActivity(webViewActivityIntent);

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Handler handler = new Handler();
                                handler.postDelayed(new AdRetryRunnable(MainActivity.this), 10);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Returning false leaves the action unconsumed, so the editor's own handling still
                // runs.
                return false;
            }
        });

        // The search button runs the same submit steps through SearchButtonListener.
        searchVideoButton.setOnClickListener(new SearchButtonListener(this));
        searchBox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    String query = searchBox.getText().toString();
                    socialAdapter.filter(query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        historyRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    if (drawerLayout != null) {
                        drawerLayout.closeDrawer(3);
                    }
                    // History replaces this screen, as settings does.
                    Intent historyIntent = new Intent(MainActivity.this, DateWiseHistoryActivity.class);
                    startActivity(historyIntent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerLayout.setDrawerListener(drawerToggle);
        setupDrawerToggle();
        // Each tap registers the toggle built by the previous setupDrawerToggle call, builds a new
        // one, then opens the drawer from the left edge.
        drawerOpenIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.setDrawerListener(drawerToggle);
                setupDrawerToggle();
                drawerLayout.openDrawer(3);
            }
        });

        mostLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mostLayoutManager);
        RecyclerView finalRecyclerView = recyclerView;
        // ItemClickListener built with this activity handles grid taps; it reads socialMediaItems,
        // database and connectionChecker from here.
        RecyclerTouchListener touchListener = new RecyclerTouchListener(this, finalRecyclerView, new ItemClickListener(this));
        finalRecyclerView.addOnItemTouchListener(touchListener);
        // Online, the fetch is queued first and its response arrives later, so the grid is filled
        // from stored rows right away and rebuilt when the response comes. On a first run the
        // table is empty, so the method returns and the grid waits for the response.
        if (connectionChecker.isConnected()) {
            try {
                String url = AppUtils.appListUrl;
                fetchSocialMedia("http://api.example/world_games/");
                List<DBSocialMediaModel> list = database.getAll();
                // The cast needs getAll to return an ArrayList.
                ArrayList<DBSocialMediaModel> items = (ArrayList<DBSocialMediaModel>) list;
                if (items.isEmpty()) {
                    return;
                }
                // Same sort choice as in fetchSocialMedia.
                String sort = AppPrefs.getPriority("ORDERBYONHOME");
                if (sort.equalsIgnoreCase("Priority")) {
                    socialMediaItems = (ArrayList<DBSocialMediaModel>) database.getAll();
                }
                if (sort.equalsIgnoreCase("Name")) {
                    socialMediaItems = (ArrayList<DBSocialMediaModel>) database.getAlphabetical();
                }
                if (sort.equalsIgnoreCase("Browsing History")) {
                    socialMediaItems = (ArrayList<DBSocialMediaModel>) database.getMostUsed();
                }
                socialAdapter = new SearchableLinksAdapter(MainActivity.this, socialMediaItems);
                recyclerView.setAdapter(socialAdapter);

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline, the grid is not filled from stored rows; AdRetryRunnable is posted after 10
            // ms.
            Handler handler = new Handler();
            handler.postDelayed(new AdRetryRunnable(MainActivity.this), 10);
        }

    }

    /**
     * Called on every resume and when the request-5000 result is not OK. The update manager uses
     * the application context when there is one. The listener receives this activity and the
     * manager.
     */
    public final void checkForAppUpdate() {
        // Asks Play for the app update info through the app-update library
        Context applicationContext = getApplicationContext();
        AppUpdateManager manager = AppUpdateManagerFactory.create(applicationContext == null ? this : applicationContext);
        Task<AppUpdateInfo> task = manager.getAppUpdateInfo();
        // Only success is handled, on the main thread; a failed task has no listener here, so
        // nothing follows from it.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new ReviewInfoListener(this, manager));
    }

    /**
     * Static so SearchButtonListener can call it with its owner; any error is printed.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            //Find the currently focused view, so we can grab the correct window token from it.
            View view = activity.getCurrentFocus();
            //If no view currently has focus, create a new one, just so we can grab a window token from it
            if (view == null) {
                view = new View(activity);
            }
            // Flags 0 ask for a plain hide.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the keyboard for whatever view has focus at the call; errors are printed.
     */
    private void showKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads a Facebook native banner into adContainerFb with fixed colours; on error it falls back
     * to loadAdmobNative, and AdMob's own failure falls back here, so while both fail they keep
     * handing over to each other.
     */
    public final void loadFacebookBanner() {
        try {
            bannerBgColor = Color.WHITE;
            bannerTitleColor = 0xff4e5665;
            bannerButtonTextColor = Color.WHITE;

            bannerDescColor = 0xff90949c;
            bannerButtonColor = 0xff4080ff;
            // A null or empty nativeAdUnitId3 falls back to defaultFbNativeBanner.
            if (AppUtils.nativeAdUnitId3 == null || AppUtils.nativeAdUnitId3.equals("")) {
                nativeBannerAd = new NativeBannerAd(this.getApplicationContext(), AppUtils.defaultFbNativeBanner);
            } else {
                nativeBannerAd = new NativeBannerAd(this.getApplicationContext(), AppUtils.nativeAdUnitId3);
            }
            nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    if (nativeBannerAd == null || nativeBannerAd != ad) {
                        // Race condition, load() called again before last ad was displayed
                        return;
                    }
                    // A callback for an ad that is not loaded is ignored.
                    if (!nativeBannerAd.isAdLoaded()) {
                        return;
                    }
                    // Inflate Native Banner Ad into Container
                    adContainerFb.removeAllViews();
                    NativeAdViewAttributes attributes = new NativeAdViewAttributes()
                            .setBackgroundColor(bannerBgColor)
                            .setTitleTextColor(bannerTitleColor)
                            .setDescriptionTextColor(bannerDescColor)
                            .setButtonBorderColor(bannerButtonColor)
                            .setButtonTextColor(bannerButtonTextColor)
                            .setButtonColor(bannerButtonColor);
                    // Rendered at the 120 height type with the colours set above, added first in
                    // the container, whose background is then made transparent.
                    View adView = NativeBannerAdView.render(MainActivity.this, nativeBannerAd, bannerType, attributes);
                    adContainerFb.addView(adView, 0);
                    adContainerFb.setBackgroundColor(Color.TRANSPARENT);
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError adError) {
                    // Errors hand over to AdMob.
                    Log.d(logTag, "onError");
                    loadAdmobNative();
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                    Log.d(logTag, "onAdClicked");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d(logTag, "onLoggingImpression");
                }

                @Override
                public void onMediaDownloaded(Ad ad) {
                    Log.d(logTag, "onMediaDownloaded");
                }
            }).build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Loads one AdMob native ad into adContainerGg, using adKeyDetail or, when that is null or
     * empty, nativeAdUnitId6; a failed load calls loadFacebookBanner.
     */
    public final void loadAdmobNative() {
        AdLoader.Builder builder;
        if (AppUtils.adKeyDetail == null || AppUtils.adKeyDetail.equals("")) {
            builder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId6);
        } else {
            builder = new AdLoader.Builder(this, AppUtils.adKeyDetail);
        }
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
                // Inflated without a parent, bound, then put in as the container's only child.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.google_native_banner, null);
                populateNativeAdView(nativeAd, adView);
                adContainerGg.removeAllViews();
                adContainerGg.addView(adView);
            }

            // Binds the layout views to the ad's assets; a missing body or call to action is made
            // invisible and keeps its space, while a missing icon is gone and frees its space.
            private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
                //Set Views
                adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
                adView.setBodyView(adView.findViewById(R.id.tvDescription));
                adView.setCallToActionView(adView.findViewById(R.id.btnAction));
                adView.setIconView(adView.findViewById(R.id.ivLogo));

                try {
                    ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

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
                        ((ImageView) adView.getIconView()).setImageDrawable(
                                nativeAd.getIcon().getDrawable());
                        adView.getIconView().setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Registered after the assets are bound, and also when binding threw.
                adView.setNativeAd(nativeAd);
            }
        });
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                loadFacebookBanner();
            }
        };
        AdLoader adLoader = builder.withAdListener(adListener).build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    /**
     * Adds a GreedyGame view with a max ad height of 250 to the given container; the unit id is
     * adKeyRewarded, or floatAdId when that is null or empty. Nothing is removed first, so each
     * call adds another view; a load failure calls loadAdmobNative.
     */
    public final void loadGreedyGameAd(RelativeLayout adBottomContainer) {
        GGAdview ggAdview = new GGAdview(this);
        if (AppUtils.adKeyRewarded == null || AppUtils.adKeyRewarded.equals("")) {
            ggAdview.setUnitId(AppUtils.floatAdId);
        } else {
            ggAdview.setUnitId(AppUtils.adKeyRewarded);
        }
        ggAdview.setAdsMaxHeight(250);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250);
        ggAdview.loadAd(new AdLoadCallback() {
            @Override
            public void onAdLoadFailed(AdRequestErrors error) {
                loadAdmobNative();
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
        // The view is added after loading starts, at match-parent width and 250 px height.
        adBottomContainer.addView(ggAdview, params);
    }

    /**
     * Matches on category_name only, against every stored row, hidden or not.
     */
    public boolean isAlreadySaved(DBSocialMediaModel model) {
        // queryNumEntries counts rows of DigitalSevaTable whose categoryname equals the model's;
        // any count above 0 means saved.
        return DatabaseUtils.queryNumEntries(database.getReadableDatabase(), "DigitalSevaTable", "categoryname=?", new String[]{model.getCategory_name()}) > 0;
    }


    /**
     * Routes after the ad screen. "recent" and "mostseen" pass the stored app id of the tapped card row.
     * "listDetails" passes the app id of the tapped row, so selectedIndex must still be a valid
     * index into socialMediaItems. Unknown routes do nothing.
     */
    public void handleActivityRoute(String where) {
        // where must not be null, since a switch on a null string throws; pendingWhere starts as a
        // single space, which matches no case and does nothing.
        switch (where) {

            case "recent":
                Intent intent = new Intent(MainActivity.this, ListDetilasActivity.class);
                intent.putExtra("id", "" + recentAppId);
                startActivity(intent);
                break;
            // Settings and history finish this screen after starting theirs; recent, mostseen and
            // listDetails open details on top.
            case "setting":
                Intent settingactivity = new Intent(MainActivity.this, SettingsActivity.class);
                startActivity(settingactivity);
                finish();
                break;

            case "mostseen":
                Intent mostintent = new Intent(MainActivity.this, ListDetilasActivity.class);
                mostintent.putExtra("id", "" + mostAppId);
                startActivity(mostintent);
                break;
            case "history":
                Intent historyintent = new Intent(MainActivity.this, DateWiseHistoryActivity.class);
                startActivity(historyintent);
                finish();
                break;
            case "listDetails":
                Intent listDetailIntent = new Intent(MainActivity.this, ListDetilasActivity.class);
                listDetailIntent.putExtra("id", socialMediaItems.get(selectedIndex).getAppid());
                startActivity(listDetailIntent);
                break;

            default:
                break;
        }
    }

    /**
     * Sets the status bar to a colour string such as #0714cc on API 21 and later. A black colour
     * with an already black navigation bar clears the system-bar background flag; any other case
     * sets it. A string parseColor rejects throws and is printed.
     */
    public void setStatusBarColor(String colorCode) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                int color = Color.parseColor(colorCode);
                // #000000 parses to Color.BLACK, so in the dark theme the flag is cleared only
                // when the navigation bar is black too.
                if (color == Color.BLACK && window.getNavigationBarColor() == Color.BLACK) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

                }
                window.setStatusBarColor(color);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 comes from openAdScreen. A returned intent with a "where" extra supplies the route;
        // otherwise, or with no returned intent, pendingWhere is used.
        if (requestCode == 1000) {
            String where = (data == null || data.getStringExtra("where") == null) ? pendingWhere : data.getStringExtra("where");
            handleActivityRoute(where);
        }
        // For 5000, any result other than RESULT_OK starts checkForAppUpdate again.
        if (requestCode == 5000) {
            if (!(resultCode == Activity.RESULT_OK)) {
                checkForAppUpdate();
            }
        }
    }

    /**
     * Stores where in pendingWhere before starting the ad screen, so a result with no where extra
     * still routes. Request code 1000 must match the check in onActivityResult.
     */
    public final void openAdScreen(final String where) {
        pendingWhere = where;

        Intent intent = new Intent(this, TestAdActivity.class);
        intent.putExtra("where", where);
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        startActivityForResult(intent, 1000);
    }

    /**
     * Does not call super, so back never closes this screen directly; Exit_Activity opens on top
     * of it.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Exit_Activity.class));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Runs the update check on every resume, including returns from the ad screen and the
        // detail screens.
        super.onResume();
        checkForAppUpdate();
    }


    /**
     * Dark counterpart of the light colours in onCreate, called only from onCreate when nightMode
     * is set.
     */
    public final void applyDarkTheme() {

        // Black status bar, which clears the system-bar flag when the navigation bar is black too.
        setStatusBarColor("#000000");

        try {
            Glide.with(MainActivity.this).load(R.drawable.ic_share_app).into(shareIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_rate_us).into(rateIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_contact).into(contactIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_feedback).into(feedbackIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_privacy_policy).into(privacyIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_whats_new).into(whatsNewIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_about_us).into(aboutIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_history).into(historyIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_setting).into(settingsIcon);
            Glide.with(MainActivity.this).load(R.drawable.ic_close).into(closeRecentButton);
            Glide.with(MainActivity.this).load(R.drawable.ic_close).into(closeMostButton);
            toolbarTitle.setTextColor(getResources().getColor(R.color.darktext));
            settingsText.setTextColor(getResources().getColor(R.color.darktext));
            shareText.setTextColor(getResources().getColor(R.color.darktext));
            rateText.setTextColor(getResources().getColor(R.color.darktext));
            contactText.setTextColor(getResources().getColor(R.color.darktext));
            removeAdsText.setTextColor(getResources().getColor(R.color.darktext));
            feedbackText.setTextColor(getResources().getColor(R.color.darktext));
            privacyText.setTextColor(getResources().getColor(R.color.darktext));
            whatsNewText.setTextColor(getResources().getColor(R.color.darktext));
            aboutText.setTextColor(getResources().getColor(R.color.darktext));
            historyText.setTextColor(getResources().getColor(R.color.darktext));
            label3.setTextColor(getResources().getColor(R.color.darktext));
            label2.setTextColor(getResources().getColor(R.color.darktext));
            label1.setTextColor(getResources().getColor(R.color.darktext));
            toolbarTitle.setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
            allSitesCard.setCardBackgroundColor(getResources().getColor(R.color.darkcardbg));

            recentUsedCard.setCardBackgroundColor(getResources().getColor(R.color.darkcardbg));
            mostUsedCard.setCardBackgroundColor(getResources().getColor(R.color.darkcardbg));
            drawerLinear.setBackgroundColor(getResources().getColor(R.color.darkbg));
            drawerTopLayout.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            // toolbar gets two backgrounds in a row; the later darktoolbar one shows.
            toolbar.setBackgroundColor(getResources().getColor(R.color.darkcardbg));
            drawerScroll.setBackgroundColor(getResources().getColor(R.color.darkbg));
            toolbar.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            mainScroll.setBackgroundColor(getResources().getColor(R.color.darkbg));
            topDivider.setBackgroundColor(getResources().getColor(R.color.darktext));
            bottomDivider.setBackgroundColor(getResources().getColor(R.color.darktext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
