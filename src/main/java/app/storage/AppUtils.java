/*
 * Holds app-wide settings as public static fields, mostly ad placement keys, URLs and numeric
 * options stored as strings, alongside three stateless helpers. The helpers check connectivity,
 * check storage permissions and set screen orientation. The fields are mutable and shared by the
 * whole process, so an assignment made anywhere is what every later reader sees. Fields without an
 * initializer stay null until some code assigns them. The helpers keep no state and only read the
 * Context or Activity they are given.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.quavitec.famousgames.Models.InterAdsModel;

import java.util.ArrayList;

public class AppUtils {

    public static String adKeyBanner;
    public static String ggAppId;
    /**
     * Starts null, so code that iterates it must assign a list first or check for null.
     */
    public static ArrayList<InterAdsModel> interstitialAds;

    public static String privacyPolicyUrl = "http://site.example/privacy/games";
    public static String facebookPlacement = "fb", facebookPlacement2 = "fb";

    public static String ggInterstitialHome;
    public static String ggInterstitialExit;
    public static String ggNativeStartOne;
    public static String ggInterstitial;
    public static String adKeyRewarded;
    public static String ggInterstitialSplash;
    public static String ggNativeStartTwo;
    /**
     * Each name in this declaration is its own variable that merely starts with the same text, so
     * assigning one leaves the others as they were.
     */
    public static String nativeAdUnitId = "YOUR_NATIVE_AD_UNIT_ID", nativeAdUnitId2 = "YOUR_NATIVE_AD_UNIT_ID",
            nativeAdUnitId3 = "YOUR_NATIVE_AD_UNIT_ID", nativeAdUnitId4 = "YOUR_NATIVE_AD_UNIT_ID",
            nativeAdUnitId5 = "YOUR_NATIVE_AD_UNIT_ID", nativeAdUnitId6 = "YOUR_NATIVE_AD_UNIT_ID";
    public static String emptyAdUnitId = "";
    public static String appOpenAdUnitId = "YOUR_APP_OPEN_AD_UNIT_ID", interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID", interstitialAdUnitId2 = "YOUR_INTERSTITIAL_AD_UNIT_ID", interstitialAdUnitId3 = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    public static String fbInterstitialSplashType;
    public static String fbInterstitialExit;
    public static String fbInterstitial;
    public static String adKeyExit2;
    public static String ggNativeExitFirstOne;
    public static String ggNativeExitFirstTwo;
    public static String ggNativeExitSecondOne;
    public static String ggNativeExitSecondTwo;
    public static String adKeyMenu;
    public static String adKeyDialog;
    public static String adKeyTabs;
    public static String adKeyList;
    public static String adKeyGrid;
    public static String adKeyDetail;
    public static String adKeyCard;
    public static String adKeyOverlay;
    public static String adKeyHero;
    public static String adKeyBadge;
    public static String adKeyStrip;
    public static String adKeyPanel;
    public static String adKeyBox;
    public static String adKeyTile;
    public static String adKeyRow;
    public static String fbNativeBannerExitFirst;
    public static String fbNativeBannerExitSecond;
    public static String fbNativeExitFirst;
    public static String fbNativeExitSecond;
    public static String fbInterstitialSplash;
    public static String defaultFbNative = "", defaultFbNativeBanner = "", defaultFbNativeBannerExitFirst = "", defaultFbNativeBannerExitSecond = "", defaultFbNativeExitFirst = "", defaultFbNativeExitSecond = "", defaultFbInterstitialSplash = "", defaultFbInterstitial = "", defaultFbInterstitialExit = "";
    /**
     * These options are numbers kept as text, so readers must parse them; for example
     * Integer.parseInt(adIntervalTime) gives 1, and a value that is not a number would make such
     * parsing throw NumberFormatException.
     */
    public static String exitInterstitialType = "2", splashInterstitialType = "2", adIntervalTime = "1";
    public static String admobAppId = "YOUR_APP_ID";
    /**
     * The base and the path are joined once, when the class is initialized.
     */
    public static String appListUrl = "http://api.example/" + "GetData/get_app_list";
    public static String floatAdId = "YOUR_FLOAT_PLACEMENT_ID_A";
    public static String floatAdId2 = "YOUR_FLOAT_PLACEMENT_ID_B";
    public static String floatAdId3 = "YOUR_FLOAT_PLACEMENT_ID_C";
    public static String floatAdId4 = "YOUR_FLOAT_PLACEMENT_ID_D";
    public static String floatAdId5 = "YOUR_FLOAT_PLACEMENT_ID_E";
    public static String floatAdId6 = "YOUR_FLOAT_PLACEMENT_ID_F";
    public static String floatAdId7 = "YOUR_FLOAT_PLACEMENT_ID_G";
    public static String floatAdId8 = "YOUR_FLOAT_PLACEMENT_ID_B";
    public static String floatAdId9 = "YOUR_FLOAT_PLACEMENT_ID_C";
    public static String floatAdId10 = "YOUR_FLOAT_PLACEMENT_ID_B";
    public static String floatAdId11 = "YOUR_FLOAT_PLACEMENT_ID_C";
    public static String floatAdId12 = "YOUR_FLOAT_PLACEMENT_ID_B";
    public static String floatAdId13 = "YOUR_FLOAT_PLACEMENT_ID_C";

    public static String frontNative="4";
    public static String innerNative="2";
    public static String interstitialPriority="2";

    // check for is network connect
    public static boolean isNetworkAvailable(Context context) {
        // Returns false when there is no active network at all (a null NetworkInfo). Otherwise it
        // returns true only when that network reports a connected state, so a network that is
        // still connecting counts as unavailable.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    // checked for storage permission
    public static boolean hasStoragePermissions(Context context){

        // Both the read and the write permission must be granted, and if either is denied the
        // result is false; this only checks and never asks the user.
        return ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static void lockOrientation(Activity activity) {
        // Only API level 26 exactly leaves the orientation unspecified; every other level, lower
        // or higher, is locked to portrait.
        if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
