/*
 * Runs an in-app browser screen. It opens a URL or search query in a WebView, saves every visited
 * URL with the current date into a persisted history list, and keeps a static list of open tabs
 * that the toolbar counter and the tabs dialog read and edit. onCreate first loads one bottom
 * native ad from Facebook, Google or GreedyGame, chosen from shared AppUtils settings, with a
 * failed load falling back to another network. It then wires the toolbar, search box, social-links
 * list and dialogs, and finally calls openUrl. openUrl is the only place that writes history and
 * installs the WebViewClient that handles links, WhatsApp URLs, loading-dialog dismissal and
 * certificate errors.
 */
package com.quavitec.famousgames.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bumptech.glide.Glide;
import com.greedygame.core.adview.GGAdview;
import com.quavitec.famousgames.HistoryDateWise.DateWiseHistoryActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;
import com.quavitec.famousgames.R;
import com.greedygame.core.adview.interfaces.AdLoadCallback;
import com.greedygame.core.adview.modals.AdRequestErrors;

import app.ads.NoNetworkRunnable;
import app.adapters.OpenedTabsAdapter;
import app.adapters.SocialLinksAdapter;
import app.history.VideoInfo;
import app.storage.AppPrefs;
import app.storage.AppUtils;
import app.storage.FavoriteLinksStore;
import app.storage.LoadingDialog;
import app.storage.NetworkChecker;
import app.storage.RecyclerTouchListener;
import app.storage.SocialMediaDatabase;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Most state sits in public fields filled in onCreate. openedTabs, openedTabsText and tabsDialog
 * are static, so every instance shares them and they outlive any single activity.
 */
public class WebViewActivity extends AppCompatActivity {
    /**
     * Created in onCreate before the final openUrl call. openUrl and the WebViewClient read and
     * rewrite the whole stored history through it, so it must exist before the first page load.
     */
    public FavoriteLinksStore historyStore;
    public WebView webView;
    public RelativeLayout searchLayout, firstLayout;
    public Dialog gotoHomeDialog;
    public static Dialog tabsDialog;
    public ImageView searchButton, backButton, moreLinksIcon, homeIcon;
    public EditText searchBox;
    public TextView toolbarTitle;
    public static TextView openedTabsText;
    public RelativeLayout toolbar;
    public LinearLayout moreLinksLayout;
    public Boolean nightMode;
    public static final String TAG = Mainpage.class.getSimpleName();
    /**
     * Cleared at the start of each onCreate, then grown by the incoming URL and by each search.
     * After each add the counter text is set to its size. The tabs dialog's adapter works on this
     * same list object, so removals made there change the count.
     */
    public static ArrayList<String> openedTabs = new ArrayList<>();
    /**
     * Starts empty and takes the "loadurl" intent extra in onCreate. It is the URL passed to
     * openUrl as the last step of onCreate.
     */
    public String loadUrl = "";
    public SocialMediaDatabase dbHelper;
    public ArrayList<DBSocialMediaModel> socialMediaList = new ArrayList<>();
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Tag values stored on moreLinksIcon to record whether the links panel is expanded. Every
     * handler compares the tag against these with equalsIgnoreCase instead of keeping a separate
     * flag.
     */
    public String closedTag = "closed", openedTag = "opened";
    public int selectedPosition;
    public AppPrefs settingsHelper;
    public NetworkChecker networkChecker;
    public LoadingDialog loadingDialog;

    /**
     * Colours for the Facebook native banner. They are assigned again at the start of every
     * loadFacebookNativeBanner call, before the ad is requested.
     */
    public int backgroundColor;
    public int titleTextColor;
    public int descriptionTextColor;
    public int buttonTextColor;
    public int buttonBorderColor;
    public NativeBannerAdView.Type adSize = NativeBannerAdView.Type.HEIGHT_50;
    /**
     * Replaced on every Facebook load request. onAdLoaded compares the delivered ad with this
     * field, so only the most recent request fills the container.
     */
    public NativeBannerAd nativeBannerAd;
    /**
     * One container per ad network. Whichever loader succeeds fills its own container. GreedyGame
     * instead adds its view to ggBottomContainer straight away, before its ad has loaded.
     */
    public ViewGroup facebookAdContainer;
    public LinearLayout googleAdContainer;
    public RelativeLayout ggBottomContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the orientation request is made before
        // any layout is inflated.
        AppUtils.lockOrientation(WebViewActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // A missing or empty network choice becomes "1", which loads the Facebook banner, so the
        // switch below always receives a value.
        if (AppUtils.innerNative == null || AppUtils.innerNative.equals("")) {
            AppUtils.innerNative = "1";
        }
        ggBottomContainer = findViewById(R.id.rl_ad_gg_bottom);
        facebookAdContainer = findViewById(R.id.adView_fads);
        googleAdContainer = findViewById(R.id.adView_gads);
        // Ads are only requested when a network is available. Offline, all three containers stay
        // empty and no fallback runs.
        if (AppUtils.isNetworkAvailable(this)) {
            // Values "1" to "3" always pick the same network. Values "4" to "7" rotate between
            // networks through the static AppUtils.facebookPlacement2, which each onCreate
            // rewrites, so consecutive openings of this screen load different networks. Any other
            // value loads Facebook.
            switch (AppUtils.innerNative) {
                case "1":
                    loadFacebookNativeBanner();
                    break;
                case "2":
                    loadGoogleNativeAd();
                    break;
                case "3":
                    loadGreedyGameBanner(ggBottomContainer);
                    break;
                // Two-way rotation. When facebookPlacement2 is "fb", this opening shows Facebook
                // and stores "Google" for the next one. Any other value shows Google and stores
                // "fb".
                case "4":
                    if (AppUtils.facebookPlacement2.equals("fb")) {
                        AppUtils.facebookPlacement2 = "Google";
                        loadFacebookNativeBanner();
                    } else {
                        AppUtils.facebookPlacement2 = "fb";
                        loadGoogleNativeAd();
                    }
                    break;
                // Rotates between Facebook and GreedyGame. "fb" loads Facebook and stores "gg".
                // Any other value, including "Google" left by another mode, loads GreedyGame and
                // stores "fb".
                case "5":
                    if (AppUtils.facebookPlacement2.equals("fb")) {
                        AppUtils.facebookPlacement2 = "gg";
                        loadFacebookNativeBanner();
                    } else {
                        AppUtils.facebookPlacement2 = "fb";
                        loadGreedyGameBanner(ggBottomContainer);
                    }
                    break;
                // Rotates between Google and GreedyGame. "Google" loads Google and stores "gg".
                // Anything else loads GreedyGame and stores "Google".
                case "6":
                    if (AppUtils.facebookPlacement2.equals("Google")) {
                        AppUtils.facebookPlacement2 = "gg";
                        loadGoogleNativeAd();
                    } else {
                        AppUtils.facebookPlacement2 = "Google";
                        loadGreedyGameBanner(ggBottomContainer);
                    }
                    break;
                // Three-way cycle. Starting from "Google", this opening loads Google and stores
                // "fb". The next opening loads Facebook and stores "gg". The one after takes the
                // else branch, loads GreedyGame and stores "Google", which closes the cycle.
                case "7":
                    if (AppUtils.facebookPlacement2.equals("Google")) {
                        AppUtils.facebookPlacement2 = "fb";
                        loadGoogleNativeAd();
                    } else if (AppUtils.facebookPlacement2.equals("fb")) {
                        AppUtils.facebookPlacement2 = "gg";
                        loadFacebookNativeBanner();
                    } else {
                        AppUtils.facebookPlacement2 = "Google";
                        loadGreedyGameBanner(ggBottomContainer);
                    }
                    break;
                default:
                    loadFacebookNativeBanner();
                    break;
            }
        }
        // Everything from here to the end of onCreate shares one try block. If any step throws,
        // the exception is only printed and every later step, including the final openUrl, is
        // skipped.
        try {
            dbHelper = new SocialMediaDatabase(WebViewActivity.this);
            networkChecker = new NetworkChecker(WebViewActivity.this);
            // An extra of 1 opens the screen with the search row already visible and filled from
            // "searchedquery". The default 0 keeps the title row.
            int googlesearch = getIntent().getIntExtra("googledsearch", 0);
            settingsHelper = new AppPrefs(WebViewActivity.this);
            toolbar = (RelativeLayout) findViewById(R.id.toolbar);
            toolbarTitle = (TextView) findViewById(R.id.toolbartitle);
            firstLayout = (RelativeLayout) findViewById(R.id.rel1);
            searchLayout = (RelativeLayout) findViewById(R.id.rel2);
            searchButton = (ImageView) findViewById(R.id.searchbutton);
            backButton = (ImageView) findViewById(R.id.mBackButton);
            searchBox = (EditText) findViewById(R.id.mSearchBoxView);
            webView = (WebView) findViewById(R.id.webview);
            openedTabsText = (TextView) findViewById(R.id.openedtabstv);
            moreLinksLayout = (LinearLayout) findViewById(R.id.morelinkslinear);
            moreLinksIcon = (ImageView) findViewById(R.id.morelinksiv);
            homeIcon = (ImageView) findViewById(R.id.homeiconiv);
            recyclerView = findViewById(R.id.recyclerview);
            searchBox.setTypeface(SplashActivity.ralewayFont);
            openedTabsText.setTypeface(SplashActivity.ralewayFont);
            toolbarTitle.setTypeface(SplashActivity.ralewayFont);
            searchBox.setTypeface(SplashActivity.ralewayFont);
            // Read once here. Every dialog built later takes its colours from this value rather
            // than reading the preference again.
            nightMode = settingsHelper.isSetFlag("NIGHTMODE");
            if (nightMode) {
                applyNightTheme();
            } else {
                applyLightTheme();
            }
            // Default state: title row shown, search row hidden. The googlesearch branch just
            // below overrides this.
            firstLayout.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);
            if (googlesearch == 1) {
                toolbarTitle.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                searchBox.setText(getIntent().getStringExtra("searchedquery"));
            }
            searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard's search action is handled. Returning false for any other
                    // action leaves it to the default editor handling.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        hideKeyboard(WebViewActivity.this);
                        String searchedQuery = searchBox.getText().toString();
                        // Blank or whitespace-only queries do nothing, yet the action still
                        // returns true, so it is consumed.
                        if (searchedQuery != null && !searchedQuery.trim().isEmpty()) {
                            String resultGoogleSearchQuery = null;
                            try {
                                // Form-encodes the query, so "a b&c" becomes "a+b%26c". Every Java
                                // platform must support UTF-8, so this catch is not expected to
                                // run.
                                resultGoogleSearchQuery = URLEncoder.encode(searchedQuery, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The encoded query is appended directly to the URL stored as the
                            // default browser link. For example, a prefix ending in "q=" plus the
                            // query "cat videos" gives a URL ending in "q=cat+videos".
                            Uri uri = Uri.parse(settingsHelper.getDefaultBrowser("DEFAULTBROWSURL").getLinkurl() + resultGoogleSearchQuery);
                            // openUrl loads and records the page, then the same URL is appended to
                            // openedTabs. One incoming URL followed by three searches makes the
                            // counter read 4.
                            openUrl("" + uri);
                            String currenturl = "" + uri;
                            openedTabs.add(currenturl);
                            openedTabsText.setText("" + openedTabs.size());
                        }
                        return true;
                    }
                    return false;
                }
            });
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Collapses an expanded links panel first, using the same arrow, tag and
                    // visibility steps as the closing branch of the panel toggle.
                    if (moreLinksIcon.getTag().toString().equalsIgnoreCase(openedTag)) {
                        Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksIcon);
                        moreLinksIcon.setTag(closedTag);
                        moreLinksLayout.setVisibility(View.GONE);
                        slideDown(moreLinksLayout);
                    }
                    // showKeyboard uses whichever view holds focus when it is called. Here that
                    // call runs before searchBox.requestFocus().
                    Animation RightSwipe = AnimationUtils.loadAnimation(WebViewActivity.this, R.anim.slide_left);
                    toolbarTitle.setVisibility(View.GONE);
                    searchLayout.setVisibility(View.VISIBLE);
                    searchLayout.startAnimation(RightSwipe);
                    showKeyboard(WebViewActivity.this);
                    searchBox.requestFocus();
                }
            });
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns to the title row. The search text is kept, so reopening the search
                    // row shows the last query.
                    hideKeyboard(WebViewActivity.this);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    searchLayout.setVisibility(View.GONE);
                }
            });
            //Date Wise History START
            historyStore = new FavoriteLinksStore();
            //Date Wise History END
            openedTabs.clear();
            // openedTabs is static, so it was cleared just above to drop tabs left by an earlier
            // instance, and the incoming URL becomes the only tab. An empty-string extra leaves
            // loadUrl at "". A missing extra sets loadUrl to null. Neither case adds a tab.
            if (!Objects.equals(getIntent().getStringExtra("loadurl"), "")) {
                loadUrl = getIntent().getStringExtra("loadurl");
                if (loadUrl != null) {
                    openedTabs.add(loadUrl);
                }
            }
            openedTabsText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moreLinksIcon.getTag().toString().equalsIgnoreCase(openedTag)) {
                        Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksIcon);
                        moreLinksIcon.setTag(closedTag);
                        moreLinksLayout.setVisibility(View.GONE);
                        slideDown(moreLinksLayout);
                    }
                    // The check reads the counter text, not the list. While it shows "1", the
                    // dialog is not built. Any other text, including a count of 0, opens it.
                    if (openedTabsText.getText().toString().equalsIgnoreCase("1")) {
                        Toast.makeText(WebViewActivity.this, "No More Tabs To Show", Toast.LENGTH_SHORT).show();
                    } else {
                        // The dialog is built 10 ms later and skipped if the activity is
                        // finishing, because a dialog cannot be shown in a window that is being
                        // torn down.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (isFinishing()) {
                                    return;
                                }
                                // Stored in the static field, replacing any earlier dialog, so the
                                // callbacks below and onDestroy dismiss the dialog that is
                                // currently showing.
                                tabsDialog = new Dialog(WebViewActivity.this);
                                tabsDialog.setContentView(R.layout.openedtabsdialog);
                                tabsDialog.setTitle(R.string.app_name);
                                LinearLayout linearLayout = (LinearLayout) tabsDialog.findViewById(R.id.linearlayout);
                                TextView title = (TextView) tabsDialog.findViewById(R.id.textView1);
                                title.setTypeface(SplashActivity.ralewayFont);
                                if (nightMode) {
                                    linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                    title.setTextColor(getResources().getColor(R.color.darktext));
                                } else {
                                    linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                    title.setTextColor(getResources().getColor(R.color.lighttext));
                                }
                                RecyclerView recyclerview = tabsDialog.findViewById(R.id.recyclerviewopenedtabs);
                                recyclerview.setLayoutManager(new LinearLayoutManager(WebViewActivity.this));
                                // The adapter gets the live openedTabs list rather than a copy, so
                                // removing a row edits the list the toolbar counter reports.
                                OpenedTabsAdapter openedTabsAdapter = new OpenedTabsAdapter(WebViewActivity.this, openedTabs);
                                recyclerview.setAdapter(openedTabsAdapter);
                                openedTabsAdapter.callback = new OpenedTabsAdapter.OpenedTabsCallback() {
                                    @Override
                                    public void onItemClicked(int position) {
                                        // Loads the chosen tab with webView.loadUrl directly
                                        // instead of openUrl. No history entry is written and the
                                        // loading dialog is not shown for this switch.
                                        if (openedTabs.size() > 0) {
                                            webView.loadUrl(openedTabs.get(position));
                                        }
                                        if (openedTabs.size() > 0) {
                                            openedTabsText.setText("" + openedTabs.size());
                                            if (tabsDialog != null && tabsDialog.isShowing()) {
                                                tabsDialog.dismiss();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onButtonClicked(int position) {
                                        // Removes the tapped tab, then shows the last remaining
                                        // one. For example, tabs [A, B, C] with position 0 removed
                                        // become [B, C], C is loaded and the counter reads "2".
                                        if (openedTabs.size() > 0) {
                                            openedTabs.remove(position);
                                        }
                                        if (openedTabs.size() > 0) {
                                            webView.loadUrl(openedTabs.get(openedTabs.size() - 1));
                                            openedTabsText.setText("" + openedTabs.size());
                                        }
                                        // When the last tab is removed, none of these branches
                                        // runs. The counter keeps its old text and the dialog
                                        // stays open.
                                        if (openedTabs.size() > 0) {
                                            if (tabsDialog != null && tabsDialog.isShowing()) {
                                                tabsDialog.dismiss();
                                            }
                                        }
                                    }
                                };
                                TextView cancelButton = (TextView) tabsDialog.findViewById(R.id.cancelbutton);
                                cancelButton.setTypeface(SplashActivity.ralewayFont);
                                cancelButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (tabsDialog != null && tabsDialog.isShowing()) {
                                            tabsDialog.dismiss();
                                        }
                                    }
                                });
                                tabsDialog.show();
                            }
                        }, 10);
                    }
                }
            });
            // Vertical list for the social-media links, filled below only when a connection
            // exists.
            layoutManager = new LinearLayoutManager(WebViewActivity.this, RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Offline, NoNetworkRunnable is posted 10 ms later and the links list is never given
            // an adapter. loadingDialog is only created further down, so on this first pass the
            // dismiss check finds it null.
            if (networkChecker.isConnected() != true) {
                Handler uiHandler = new Handler();
                uiHandler.postDelayed(new NoNetworkRunnable(WebViewActivity.this), 10);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            } else {
                dbHelper = new SocialMediaDatabase(WebViewActivity.this);
                // allItems is fetched only to test for emptiness, and the shown list is fetched
                // again in the preferred order. "Priority", "Name" and "Browsing History" pick the
                // query. Any other value leaves socialMediaList empty, but an adapter is still
                // set. An empty database sets no adapter at all.
                String orderBy = AppPrefs.getPriority("ORDERBYINDROPDOWN");
                ArrayList<DBSocialMediaModel> allItems = (ArrayList<DBSocialMediaModel>) dbHelper.getAll();
                if (!allItems.isEmpty()) {
                    if (orderBy.equalsIgnoreCase("Priority")) {
                        socialMediaList = (ArrayList<DBSocialMediaModel>) dbHelper.getAll();
                    }
                    if (orderBy.equalsIgnoreCase("Name")) {
                        socialMediaList = (ArrayList<DBSocialMediaModel>) dbHelper.getAlphabetical();
                    }
                    if (orderBy.equalsIgnoreCase("Browsing History")) {
                        socialMediaList = (ArrayList<DBSocialMediaModel>) dbHelper.getMostUsed();
                    }
                    adapter = new SocialLinksAdapter(WebViewActivity.this, socialMediaList);
                    recyclerView.setAdapter(adapter);
                }
            }
            // The touch listener is attached in both branches, including when no adapter was set.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(WebViewActivity.this, recyclerView, new ItemClickListener(WebViewActivity.this)));
            // The loading dialog is shown only while the activity is not finishing. openUrl,
            // called at the end of onCreate, shows it again.
            if (!isFinishing()) {
                loadingDialog = new LoadingDialog(WebViewActivity.this);
                loadingDialog.show();
            }
            // Dismisses after 3000 ms whether or not the page has finished. onPageFinished may
            // close it earlier, and the isShowing check makes a second dismissal harmless.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 3000);
            // A tap asks for confirmation before leaving. The dialog is built after a 10 ms delay,
            // and nothing is built if the activity is finishing.
            homeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (moreLinksIcon.getTag().toString().equalsIgnoreCase(openedTag)) {
                            Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksIcon);
                            moreLinksIcon.setTag(closedTag);
                            moreLinksLayout.setVisibility(View.GONE);
                            slideDown(moreLinksLayout);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    gotoHomeDialog = new Dialog(WebViewActivity.this);
                                    gotoHomeDialog.setContentView(R.layout.gotohomedialog);
                                    gotoHomeDialog.setTitle(R.string.app_name);
                                    LinearLayout linearLayout = (LinearLayout) gotoHomeDialog.findViewById(R.id.linearlayout);
                                    TextView title = (TextView) gotoHomeDialog.findViewById(R.id.textView1);
                                    TextView title1 = (TextView) gotoHomeDialog.findViewById(R.id.textView2);
                                    title.setTypeface(SplashActivity.ralewayFont);
                                    title1.setTypeface(SplashActivity.ralewayFont);
                                    if (nightMode) {
                                        linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                        title1.setTextColor(getResources().getColor(R.color.darktext));
                                        title.setTextColor(getResources().getColor(R.color.darktext));
                                    } else {
                                        linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                        title1.setTextColor(getResources().getColor(R.color.lighttext));
                                        title.setTextColor(getResources().getColor(R.color.lighttext));
                                    }
                                    TextView cancelButton = (TextView) gotoHomeDialog.findViewById(R.id.cancelbutton);
                                    cancelButton.setTypeface(SplashActivity.ralewayFont);
                                    cancelButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (gotoHomeDialog != null && gotoHomeDialog.isShowing()) {
                                                gotoHomeDialog.dismiss();
                                            }
                                        }
                                    });
                                    TextView yesButton = (TextView) gotoHomeDialog.findViewById(R.id.yesbutton);
                                    yesButton.setTypeface(SplashActivity.ralewayFont);
                                    yesButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Yes starts MainActivity and finishes this screen.
                                            // The back-key dialog's yes only finishes.
                                            Intent i = new Intent(WebViewActivity.this, MainActivity.class);
                                            startActivity(i);
                                            finish();
                                        }
                                    });
                                    if (gotoHomeDialog != null) {
                                        gotoHomeDialog.show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Returning true consumes the long press, so the plain click handler does not also
            // fire and open the home dialog.
            homeIcon.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    try {
                        if (moreLinksIcon.getTag().toString().equalsIgnoreCase(openedTag)) {
                            Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksIcon);
                            moreLinksIcon.setTag(closedTag);
                            moreLinksLayout.setVisibility(View.GONE);
                            slideDown(moreLinksLayout);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // Kept in a local variable that the listeners capture, not in
                                    // a field. onDestroy therefore does not dismiss this dialog.
                                    Dialog longPressDialog = new Dialog(WebViewActivity.this);
                                    longPressDialog.setContentView(R.layout.longpressdialog);
                                    longPressDialog.setTitle(R.string.app_name);
                                    LinearLayout linearLayout = (LinearLayout) longPressDialog.findViewById(R.id.linearlayout);
                                    TextView title = (TextView) longPressDialog.findViewById(R.id.textView1);
                                    TextView title1 = (TextView) longPressDialog.findViewById(R.id.textView2);
                                    TextView title2 = (TextView) longPressDialog.findViewById(R.id.textView3);
                                    TextView homeButton = longPressDialog.findViewById(R.id.textView4);
                                    // The first option opens the date-wise history screen and
                                    // closes the menu. The second and third options only close it.
                                    // The fourth goes home.
                                    title.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent in = new Intent(WebViewActivity.this, DateWiseHistoryActivity.class);
                                            startActivity(in);
                                            if (longPressDialog != null && longPressDialog.isShowing()) {
                                                longPressDialog.dismiss();
                                            }
                                        }
                                    });
                                    title1.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (longPressDialog != null && longPressDialog.isShowing()) {
                                                longPressDialog.dismiss();
                                            }
                                        }
                                    });
                                    title2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (longPressDialog != null && longPressDialog.isShowing()) {
                                                longPressDialog.dismiss();
                                            }
                                        }
                                    });
                                    homeButton.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Starts MainActivity and finishes this screen before
                                            // dismissing the menu. The dismissal still runs,
                                            // because finish only schedules the activity's end.
                                            Intent i = new Intent(WebViewActivity.this, MainActivity.class);
                                            startActivity(i);
                                            finish();
                                            if (longPressDialog != null && longPressDialog.isShowing()) {
                                                longPressDialog.dismiss();
                                            }
                                        }
                                    });
                                    title.setTypeface(SplashActivity.ralewayFont);
                                    title1.setTypeface(SplashActivity.ralewayFont);
                                    title2.setTypeface(SplashActivity.ralewayFont);
                                    homeButton.setTypeface(SplashActivity.ralewayFont);
                                    if (nightMode) {
                                        linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                                        title1.setTextColor(getResources().getColor(R.color.darktext));
                                        title.setTextColor(getResources().getColor(R.color.darktext));
                                        title2.setTextColor(getResources().getColor(R.color.darktext));
                                        homeButton.setTextColor(getResources().getColor(R.color.darktext));
                                    } else {
                                        linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                                        title1.setTextColor(getResources().getColor(R.color.lighttext));
                                        title.setTextColor(getResources().getColor(R.color.lighttext));
                                        title2.setTextColor(getResources().getColor(R.color.lighttext));
                                        homeButton.setTextColor(getResources().getColor(R.color.lighttext));
                                    }
                                    longPressDialog.show();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                }
            });
            // Must be set before any click arrives. Every handler above calls getTag().toString(),
            // which would throw on a null tag.
            moreLinksIcon.setTag(closedTag);
            moreLinksLayout.setVisibility(View.GONE);
            // Toggles the panel. A closed tag shows the open arrow, makes the layout visible and
            // slides it up. An open tag reverses each of these steps.
            moreLinksIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (moreLinksIcon.getTag().toString().equalsIgnoreCase(closedTag)) {
                            Glide.with(WebViewActivity.this).load(R.drawable.openedarr).into(moreLinksIcon);
                            moreLinksIcon.setTag(openedTag);
                            moreLinksLayout.setVisibility(View.VISIBLE);
                            slideUp(moreLinksLayout);
                        } else {
                            if (moreLinksIcon.getTag().toString().equalsIgnoreCase(openedTag)) {
                                Glide.with(WebViewActivity.this).load(R.drawable.closedarr).into(moreLinksIcon);
                                moreLinksIcon.setTag(closedTag);
                                moreLinksLayout.setVisibility(View.GONE);
                                slideDown(moreLinksLayout);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Called last so that historyStore, loadingDialog and the views it touches already
            // exist.
            openUrl(loadUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records the URL in the date-wise history, shows the loading dialog, installs a fresh
     * WebViewClient and loads the URL. Exceptions are printed and swallowed, so a history failure
     * also stops the page from loading.
     */
    public final void openUrl(String url) {
        try {
            Date c = Calendar.getInstance().getTime();
            System.out.println("Current time => " + c);
            // Formats with a two-digit day, the default locale's abbreviated month and a
            // four-digit year, separated by hyphens. Each VideoInfo stores this text, not a
            // timestamp.
            SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
            String formattedDate = df.format(c);
            Log.e("CURRENTDATE", formattedDate);
            //Date Wise History START
            FavoriteLinksStore store = historyStore;
            VideoInfo entry = new VideoInfo(url, formattedDate);
            // The whole stored list is read, one entry is appended and the list is saved back.
            // Repeated visits add duplicate entries. A null result from the store starts a new
            // list.
            List history = store.getFavourites(WebViewActivity.this);
            if (history == null) {
                history = new ArrayList<>();
            }
            history.add(entry);
            store.saveFavourites(WebViewActivity.this, history);
            //Date Wise History END
            if (loadingDialog != null) {
                loadingDialog.show();
            }
            // Each call posts its own 3-second dismissal, so several quick loads leave several
            // pending dismiss tasks. Each one checks isShowing before acting.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            }, 3000);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setJavaScriptEnabled(true);
            // JavaScript is enabled and scripts may open windows without a user gesture.
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // A new client is installed on every openUrl call and replaces the previous one. Its
            // handlers use the activity's fields, not values captured at install time.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    try {
                        //If it is a whatsapp link then open it with an external app
                        if (url != null && url.startsWith("whatsapp://")) {
                            try {
                                view.getContext().startActivity(
                                        new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            return true;
                        } else {
                            //Date Wise History START
                            try {
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                }
                                // Returning true tells the WebView the app has handled the
                                // navigation, which is why the URL is loaded here by hand. Each
                                // followed link is then recorded in history the same way openUrl
                                // does.
                                view.loadUrl(url);
                                Date c = Calendar.getInstance().getTime();
                                System.out.println("Current time => " + c);
                                SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
                                String formattedDate = df.format(c);
                                Log.e("CURRENTDATE", formattedDate);
                                FavoriteLinksStore store = historyStore;
                                VideoInfo entry = new VideoInfo(url, formattedDate);
                                List history = store.getFavourites(WebViewActivity.this);
                                if (history == null) {
                                    history = new ArrayList<>();
                                }
                                history.add(entry);
                                store.saveFavourites(WebViewActivity.this, history);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //Date Wise History END
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Both branches return true, so every navigation goes through this method's
                    // own handling, including when an exception was caught.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    // Closes the loading dialog as soon as a page finishes, usually before the
                    // 3-second fallback dismissal fires.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
                    // No dialog is built while the activity is finishing. The handler is then left
                    // without a proceed or cancel call.
                    if (isFinishing()) {
                        return;
                    }
                    final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
                    String message = "SSL Certificate error.";
                    // Picks a specific message for the four listed primary errors. Any other error
                    // keeps the generic text, and every message ends with the same closing
                    // sentence.
                    switch (error.getPrimaryError()) {
                        case SslError.SSL_UNTRUSTED:
                            message = "The certificate authority is not trusted.";
                            break;
                        case SslError.SSL_EXPIRED:
                            message = "The certificate has expired.";
                            break;
                        case SslError.SSL_IDMISMATCH:
                            message = "The certificate Hostname mismatch.";
                            break;
                        case SslError.SSL_NOTYETVALID:
                            message = "The certificate is not yet valid.";
                            break;
                    }
                    message += " The page can't be opened safely.";
                    builder.setTitle("SSL Certificate Error");
                    builder.setMessage(message);
                    final DialogInterface.OnClickListener onClickListener;
                    // Both buttons call handler.cancel(), so after a certificate error the load is
                    // always abandoned and never allowed to proceed.
                    onClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    };
                    builder.setPositiveButton("OK", onClickListener);
                    final DialogInterface.OnClickListener onClickListener1;
                    onClickListener1 = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    };
                    builder.setNegativeButton("cancel", onClickListener1);
                    if (!isFinishing()) {
                        builder.create().show();
                    }
                }
            });
            // Starts the load after the client is installed, so the first page's redirects and
            // links also go through shouldOverrideUrlLoading.
            webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window. When nothing has focus, a new,
     * unattached View stands in so a token can still be read.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity.
                    getSystemService(INPUT_METHOD_SERVICE);
            View v = activity.getCurrentFocus();
            if (v == null)
                v = new View(activity);
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the keyboard on the currently focused view with SHOW_IMPLICIT. The result depends
     * on which view has focus at the moment of the call.
     */
    public static void showKeyboard(Activity activity) {
        try {
            View view = activity.getCurrentFocus();
            // Show the keyboard
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Parses a colour string such as "#000000" and applies it to the status bar. The window
     * methods used need API 21, hence the version check. An unparsable string throws, and the
     * exception is printed.
     */
    public void setStatusBarColor(String statusBarColor) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = WebViewActivity.this.getWindow();
                int color = Color.parseColor(statusBarColor);

                // Black on both the status and navigation bars clears
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Any other combination sets it. For example,
                // "#0714cc" from the light theme always sets the flag.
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
    public void onBackPressed() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (isFinishing()) {
                            return;
                        }
                        gotoHomeDialog = new Dialog(WebViewActivity.this);
                        gotoHomeDialog.setContentView(R.layout.gotohomedialog);
                        gotoHomeDialog.setTitle(R.string.app_name);
                        LinearLayout linearLayout = (LinearLayout) gotoHomeDialog.findViewById(R.id.linearlayout);
                        TextView title = (TextView) gotoHomeDialog.findViewById(R.id.textView1);
                        TextView title1 = (TextView) gotoHomeDialog.findViewById(R.id.textView2);
                        title.setTypeface(SplashActivity.ralewayFont);
                        title1.setTypeface(SplashActivity.ralewayFont);
                        if (nightMode) {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
                            title1.setTextColor(getResources().getColor(R.color.darktext));
                            title.setTextColor(getResources().getColor(R.color.darktext));
                        } else {
                            linearLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
                            title1.setTextColor(getResources().getColor(R.color.lighttext));
                            title.setTextColor(getResources().getColor(R.color.lighttext));
                        }
                        TextView cancelButton = (TextView) gotoHomeDialog.findViewById(R.id.cancelbutton);
                        cancelButton.setTypeface(SplashActivity.ralewayFont);
                        cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gotoHomeDialog != null && gotoHomeDialog.isShowing()) {
                                    gotoHomeDialog.dismiss();
                                }
                            }
                        });
                        TextView yesButton = (TextView) gotoHomeDialog.findViewById(R.id.yesbutton);
                        yesButton.setTypeface(SplashActivity.ralewayFont);
                        yesButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses the dialog before finishing so it does not stay
                                // attached to a window that is closing.
                                if (gotoHomeDialog != null && gotoHomeDialog.isShowing()) {
                                    gotoHomeDialog.dismiss();
                                }
                                finish();
                            }
                        });
                        if (gotoHomeDialog != null) {
                            gotoHomeDialog.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing when the activity is destroyed would keep a reference to its
        // window, so each tracked dialog is dismissed here. The long-press menu is local and not
        // covered.
        super.onDestroy();
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (gotoHomeDialog != null && gotoHomeDialog.isShowing()) {
            gotoHomeDialog.dismiss();
        }
        if (tabsDialog != null && tabsDialog.isShowing()) {
            tabsDialog.dismiss();
        }
    }

    /**
     * Moves the view down by its own height over 500 ms. With fillAfter the view stays at the end
     * position. A view that has never been laid out has height 0 and does not move.
     */
    public void slideDown(View v) {
        try {
            TranslateAnimation animate = new TranslateAnimation(0, 0, 0, v.getHeight());
            animate.setDuration(500);
            animate.setFillAfter(true);
            v.startAnimation(animate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reverse of slideDown: starts one view-height below and ends at the view's normal
     * position, also over 500 ms with fillAfter.
     */
    public void slideUp(View v) {
        try {
            TranslateAnimation animate = new TranslateAnimation(0, 0, v.getHeight(), 0);
            animate.setDuration(500);
            animate.setFillAfter(true);
            v.startAnimation(animate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadFacebookNativeBanner() {
        // These colour values are reset on each call and read later in onAdLoaded, when the view
        // attributes are built.
        backgroundColor = 0xffffffff;
        titleTextColor = 0xff4e5665;
        buttonTextColor = 0xffffffff;
        descriptionTextColor = 0xff90949c;
        buttonBorderColor = 0xff4080ff;
        // Uses the configured placement id when present, otherwise AppUtils.defaultFbNativeBanner.
        if (AppUtils.adKeyRow != null && !AppUtils.adKeyRow.equals("")) {
            nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppUtils.adKeyRow);
        } else {
            nativeBannerAd = new NativeBannerAd(getApplicationContext(), AppUtils.defaultFbNativeBanner);
        }
        NativeAdListener nativeAdListener = new NativeAdListener() {

            @Override
            public void onError(Ad ad, AdError error) {
                Log.d(TAG, "onError");
                // A Facebook error falls back to the Google native ad. A Google failure, in turn,
                // calls back into this method.
                loadGoogleNativeAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // Ignores callbacks for an ad other than the current nativeBannerAd, because a
                // later request has already replaced the field. Also ignores ads that report they
                // are not loaded.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                if (!nativeBannerAd.isAdLoaded()) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                facebookAdContainer.removeAllViews();
                final NativeAdViewAttributes viewAttributes1 = new NativeAdViewAttributes()
                        .setBackgroundColor(backgroundColor)
                        .setTitleTextColor(titleTextColor)
                        .setDescriptionTextColor(descriptionTextColor)
                        .setButtonBorderColor(buttonBorderColor)
                        .setButtonTextColor(buttonTextColor)
                        .setButtonColor(buttonBorderColor);
                // Renders the banner at the fixed HEIGHT_50 type with the colour attributes,
                // inserts it at index 0 after earlier views were removed, and clears the
                // container's background.
                View mAdView = NativeBannerAdView.render(WebViewActivity.this, nativeBannerAd, adSize, viewAttributes1);
                facebookAdContainer.addView(mAdView, 0);
                facebookAdContainer.setBackgroundColor(0);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(TAG, "onLoggingImpression");
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.d(TAG, "onMediaDownloaded");
            }
        };
        nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Creates a GreedyGame view, picks its unit id from adKeyRewarded or falls back to floatAdId,
     * and starts loading. Only a load failure is acted on: it falls back to the Google native ad.
     */
    public final void loadGreedyGameBanner(final RelativeLayout mLayout) {
        GGAdview ffGreedyGameAds = new GGAdview(this);
        if (AppUtils.adKeyRewarded != null && !AppUtils.adKeyRewarded.equals("")) {
            ffGreedyGameAds.setUnitId(AppUtils.adKeyRewarded);
        } else {
            ffGreedyGameAds.setUnitId(AppUtils.floatAdId);
        }
        // Caps the ad's height at 250. The view is added below with a layout height of 250, which
        // LayoutParams read as pixels.
        ffGreedyGameAds.setAdsMaxHeight(250);
        ffGreedyGameAds.loadAd(new AdLoadCallback() {
            @Override
            public void onUiiClosed() {
            }

            @Override
            public void onReadyForRefresh() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onUiiOpened() {
            }

            @Override
            public void onAdLoadFailed(AdRequestErrors adError) {
                loadGoogleNativeAd();
            }
        });
        // The view is added to the container immediately, whether or not the ad later loads.
        mLayout.addView(ffGreedyGameAds, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250));
    }

    /**
     * Sets a black status bar and the dark toolbar and panel colours. It needs toolbarTitle,
     * toolbar and moreLinksLayout, so it runs only after those views are found in onCreate.
     */
    public final void applyNightTheme() {
        try {
            setStatusBarColor("#000000");
            toolbarTitle.setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
            toolbar.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            moreLinksLayout.setBackgroundColor(getResources().getColor(R.color.darkbg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Light counterpart of applyNightTheme. The status bar colour passed here is not black, so
     * setStatusBarColor always sets the system-bar flag.
     */
    public final void applyLightTheme() {
        try {
            setStatusBarColor("#0714cc");
            toolbarTitle.setTextColor(getResources().getColor(R.color.lighttoolbartoolbartext));
            toolbar.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
            moreLinksLayout.setBackgroundColor(getResources().getColor(R.color.lightbg));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one Google unified native ad with the configured unit id, or nativeAdUnitId6 when
     * none is set. A successful load is inflated and populated into googleAdContainer.
     */
    public final void loadGoogleNativeAd() {
        AdLoader.Builder builder;
        if (AppUtils.adKeyDetail != null && !AppUtils.adKeyDetail.equals("")) {
            builder = new AdLoader.Builder(this, AppUtils.adKeyDetail);
        } else {
            builder = new AdLoader.Builder(this, AppUtils.nativeAdUnitId6);
        }
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Inflates the banner layout without a parent. populateUnifiedNativeAdView then
                // fills it and adds it to the container.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.google_native_banner, null);
                populateUnifiedNativeAdView(unifiedNativeAd, adView);
            }
        });

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // A Google failure falls back to the Facebook banner.
                loadFacebookNativeBanner();
            }
        };
        builder.withAdListener(adListener);

        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers the headline, body, call-to-action and icon views, fills them from the ad's
     * assets, then binds the ad and swaps the view into googleAdContainer.
     */
    private void populateUnifiedNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.tvHeader));
        adView.setBodyView(adView.findViewById(R.id.tvDescription));
        adView.setCallToActionView(adView.findViewById(R.id.btnAction));
        adView.setIconView(adView.findViewById(R.id.ivLogo));

        try {
            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());


            // A missing body or call-to-action is made INVISIBLE, so it keeps its space in the
            // layout. A missing icon below is made GONE and takes no space.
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

        // Binds the ad only after all asset views are registered and filled, so the SDK can track
        // clicks and impressions on those views. The container is then emptied so only this ad
        // shows.
        adView.setNativeAd(nativeAd);
        googleAdContainer.removeAllViews();
        googleAdContainer.addView(adView);
    }

}
