/*
 * Checks the home screen against a served list of three sites. Each test starts from a fresh data
 * folder and home screen. reopen starts another MainActivity to pick up changed preferences or
 * stores, and setOnline switches the reported network off and back on. The tests cover list order
 * and hiding, tapping sites through the ad screen, the recent and most-used cards, search, the
 * offline retry dialog and the drawer rows.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.quavitec.famousgames.Activities.ListDetilasActivity;
import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.PrivacyWebViewActivity;
import com.quavitec.famousgames.Activities.SettingsActivity;
import com.quavitec.famousgames.Activities.WebViewActivity;
import com.quavitec.famousgames.HistoryDateWise.DateWiseHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import app.storage.AppPrefs;
import app.storage.HiddenLinksStore;
import stubserver.StubServer;

/**
 * The home screen, reached from the start page, with the stub server holding own sites.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Names are served in mixed case, one with a double space; the home list shows them
     * title-cased with single spaces, while database lookups use the raw name.
     */
    private static final String SITES = "[{\"id\": \"201\", \"category_name\": \"Zebra Run\", \"category_icon\": \"http://api.example/img/z.png\", \"is_active\": \"1\"},"
            + " {\"id\": \"202\", \"category_name\": \"alpha chess\", \"category_icon\": \"http://api.example/img/a.png\", \"is_active\": \"1\"},"
            + " {\"id\": \"203\", \"category_name\": \"Mango  Puzzle\", \"category_icon\": \"http://api.example/img/m.png\", \"is_active\": \"1\"}]";
    private StubServer server;
    private Path data;
    private MainActivity home;
    private NetworkInfo network;

    @Before
    public void openHome() {
        // showHideList is static and would otherwise carry entries over from an earlier test.
        MainActivity.showHideList.clear();
        data = AppRunner.data("sites.json", SITES);
        server = StubServer.start(data);
        home = AppRunner.openHome();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity reopen() {
        MainActivity again = (MainActivity) AppRunner.start(new Intent(home, MainActivity.class));
        // A second of looper time lets the new instance load its list.
        AppRunner.runUntil(() -> false, 1000);
        return again;
    }

    private void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The original network is kept on the first call, since setting null would lose it; later
        // calls put back that same object.
        if (network == null) network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(online ? network : null);
    }

    @Test
    public void homeListFollowsTheOrderSettingAndLeavesHiddenSitesOut() {
        // By default the rows keep the server's order.
        assertEquals(Arrays.asList("Zebra Run", "Alpha Chess", "Mango Puzzle"), AppRunner.rowTexts(home.recyclerView, R.id.appnametv));

        // Each preference change is checked on a reopened instance, as the expected order shows
        // only there.
        AppPrefs.saveString("ORDERBYONHOME", "Name");
        assertEquals(Arrays.asList("Mango Puzzle", "Zebra Run", "Alpha Chess"), AppRunner.rowTexts(reopen().recyclerView, R.id.appnametv));

        AppPrefs.saveString("ORDERBYONHOME", "Browsing History");
        // Lookup uses the raw name with its double space; one recorded use puts that site first
        // under the Browsing History order.
        home.database.incrementCounter(home.database.getByCategoryName("Mango  Puzzle"));
        assertEquals("Mango Puzzle", AppRunner.rowTexts(reopen().recyclerView, R.id.appnametv).get(0));

        // Hidden sites are matched by their shown name.
        new HiddenLinksStore().saveSaveHideLinks(home, Arrays.asList("Zebra Run"));
        assertFalse(AppRunner.rowTexts(reopen().recyclerView, R.id.appnametv).contains("Zebra Run"));
    }

    @Test
    public void anUnreadableSiteListIsReported() throws Exception {
        // The server's folder is rewritten in place and the next fetch reads the new content; the
        // entry lacks category_name.
        Files.writeString(data.resolve("sites.json"), "[{\"id\": \"205\"}]");
        home.fetchSocialMedia("http://api.example/world_games/");
        AppRunner.runUntil(() -> ShadowToast.getLatestToast() != null, 3000);
        assertEquals("Json parsing error: No value for category_name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapOpensTheSiteLinksByItsAppIdThroughTheAdScreen() {
        // Row 1 is the second site, id 202; the tap also raises its counter to 1.
        AppRunner.tap(home.recyclerView, 1);
        Activity links = AppRunner.throughAdScreen(home);
        assertEquals(ListDetilasActivity.class, links.getClass());
        assertEquals("202", links.getIntent().getStringExtra("id"));
        assertEquals(1, home.database.getByCategoryName("alpha chess").getCounter());

        // An ad screen closed with back returns no intent: the tapped site opens all the same
        home.lastItemClickTime = -10000;
        AppRunner.tap(home.recyclerView, 0);
        // Drops the plain start record of the ad screen, so the next read returns what handling
        // the result started.
        shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertEquals("201", shadowOf(home).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void recentAndMostUsedCardsOpenTheirSiteAndHideOnRequest() {
        // Opening the third site makes it both the recent and the most-used entry.
        AppRunner.tap(home.recyclerView, 2);
        AppRunner.throughAdScreen(home);
        MainActivity again = reopen();
        assertEquals(View.VISIBLE, again.recentUsedCard.getVisibility());
        assertEquals(Arrays.asList("Mango Puzzle"), AppRunner.rowTexts(again.recentRecycler, R.id.appnametv));
        assertEquals(View.VISIBLE, again.mostUsedCard.getVisibility());

        again.lastItemClickTime = -10000;
        again.recentRecycler.getChildAt(0).findViewById(R.id.imageiv).performClick();
        assertEquals("203", AppRunner.throughAdScreen(again).getIntent().getStringExtra("id"));
        again.lastItemClickTime = -10000;
        again.mostRecycler.getChildAt(0).findViewById(R.id.imageiv).performClick();
        assertEquals("203", AppRunner.throughAdScreen(again).getIntent().getStringExtra("id"));

        // Each close asks first; Yes hides the card, and the choice holds for later instances.
        again.closeRecentButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        again.closeMostButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesbutton).performClick();
        assertEquals(View.GONE, again.recentUsedCard.getVisibility());
        assertEquals(View.GONE, reopen().recentUsedCard.getVisibility());
        assertEquals(View.GONE, reopen().mostUsedCard.getVisibility());
    }

    @Test
    public void searchFiltersAsOneTypesAndSubmitsToTheDefaultEngine() {
        home.searchBox.setText("Mango");
        // The filter runs as the text changes; clearing it brings back all three rows.
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Mango Puzzle"), AppRunner.rowTexts(home.recyclerView, R.id.appnametv));
        home.searchBox.setText("");
        ShadowLooper.idleMainLooper();
        assertEquals(3, AppRunner.rowTexts(home.recyclerView, R.id.appnametv).size());

        home.searchBox.setText("chess game");
        // The query is URL-encoded with spaces as plus signs and opened in the app's browser
        // screen.
        home.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("https://www.google.com/search?q=chess+game", browser.getStringExtra("loadurl"));
    }

    @Test
    public void offlineTheRetryDialogDoesTheJobOnceOnline() {
        // With no network a search shows the No Internet dialog instead.
        setOnline(false);
        home.searchBox.setText("chess");
        Dialog dialog = AppRunner.latestDialogAfter(() -> home.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        assertEquals("No Internet Connection", ((TextView) dialog.findViewById(R.id.textView1)).getText().toString());
        // Retry while still offline shows a new dialog rather than reusing the old one.
        Dialog again = AppRunner.latestDialogAfter(() -> dialog.findViewById(R.id.retrybtn).performClick());
        assertTrue(again != dialog && again.isShowing());

        setOnline(true);
        // Once online, retry carries out the search that failed.
        again.findViewById(R.id.retrybtn).performClick();
        assertEquals("https://www.google.com/search?q=chess", shadowOf(home).getNextStartedActivity().getStringExtra("loadurl"));

        // The search is cleared so that row 0 is the first site, id 201, again.
        home.searchBox.setText("");
        ShadowLooper.idleMainLooper();
        setOnline(false);
        // A site tap while offline also gets a retry dialog, and once online its retry opens that
        // site through the ad screen.
        Dialog retry = AppRunner.latestDialogAfter(() -> AppRunner.tap(home.recyclerView, 0));
        setOnline(true);
        retry.findViewById(R.id.retrybtn).performClick();
        assertEquals("201", AppRunner.throughAdScreen(home).getIntent().getStringExtra("id"));
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        home.shareRow.performClick();
        // Share and rate start chooser intents, with the real action inside EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        home.rateRow.performClick();
        assertEquals(Intent.ACTION_VIEW, ((Intent) shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        home.contactRow.performClick();
        assertEquals("Contact Us", shadowOf(home).getNextStartedActivity().getStringExtra("toolbartitle"));
        home.privacyRow.performClick();
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals("Privacy Policy", privacy.getStringExtra("toolbartitle"));

        // What's new and About show dialogs instead of starting screens.
        home.whatsNewRow.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.textView5) != null);
        home.aboutRow.performClick();
        assertEquals("About", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView1)).getText().toString());

        home.historyRow.performClick();
        assertEquals(DateWiseHistoryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Settings is opened from a fresh instance, and that instance is expected to finish when
        // it does so.
        MainActivity again = reopen();
        again.settingsRow.performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
