/*
 * Checks WebViewActivity, the in-app browser. The tests cover link following and history, search
 * tabs and the tabs dialog, the more-links panel with its offline retry, and the home, back and
 * SSL dialogs. Before each test a StubServer serves the default data, home is opened so the sites
 * are stored, and the browser is started on a link passed in the loadurl extra. Open tabs are read
 * from static fields of WebViewActivity rather than from the browser instance.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.SslErrorHandler;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.famousgames.Activities.ListDetilasActivity;
import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.WebViewActivity;
import com.quavitec.famousgames.HistoryDateWise.DateWiseHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.history.VideoInfo;
import app.storage.FavoriteLinksStore;
import stubserver.StubServer;

/**
 * The in-app browser, opened as a site's link opens it, after home has stored the sites.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private StubServer server;
    private WebViewActivity browser;

    @Before
    public void openBrowser() {
        server = StubServer.start(StubServer.defaultData());
        // Opening home first stores the sites that the more-links panel lists.
        MainActivity home = AppRunner.openHome();
        // The loadurl extra is the page the browser opens first.
        browser = (WebViewActivity) AppRunner.start(new Intent(home, WebViewActivity.class).putExtra("loadurl", "http://games.example/chess/play"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private WebViewClient client() {
        // Takes the client the activity installed, so tests can fire page events on it directly.
        return shadowOf(browser.webView).getWebViewClient();
    }

    @Test
    public void opensTheLinkAndRecordsEveryPageFollowedInHistory() {
        assertEquals("http://games.example/chess/play", shadowOf(browser.webView).getLastLoadedUrl());
        // A followed link goes through the client, which loads it in the same WebView.
        client().shouldOverrideUrlLoading(browser.webView, "http://games.example/chess/rules");
        assertEquals("http://games.example/chess/rules", shadowOf(browser.webView).getLastLoadedUrl());
        List<String> pages = new ArrayList<>();
        // FavoriteLinksStore keeps the browsed pages; each entry's title holds the page url, in
        // the order visited.
        for (VideoInfo page : new FavoriteLinksStore().getFavourites(browser)) pages.add(page.title);
        assertEquals(List.of("http://games.example/chess/play", "http://games.example/chess/rules"), pages);
    }

    @Test
    public void searchOpensANewTabAndTheTabsDialogOpensAndClosesTabs() {
        browser.searchBox.setText("kart cup");
        // The IME search action builds a Google search url, encoding the space in "kart cup" as +.
        browser.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("https://www.google.com/search?q=kart+cup", shadowOf(browser.webView).getLastLoadedUrl());
        // The search opened a second tab next to the first link.
        assertEquals("2", WebViewActivity.openedTabsText.getText().toString());
        // latestDialogAfter runs the click and returns the dialog it shows.
        Dialog tabs = AppRunner.latestDialogAfter(() -> WebViewActivity.openedTabsText.performClick());
        RecyclerView rows = tabs.findViewById(R.id.recyclerviewopenedtabs);
        assertEquals(2, rows.getChildCount());
        // Row 0 is the first tab; tapping its name loads that url and closes the dialog.
        rows.getChildAt(0).findViewById(R.id.linknametv).performClick();
        assertEquals("http://games.example/chess/play", shadowOf(browser.webView).getLastLoadedUrl());
        assertFalse(tabs.isShowing());

        tabs = AppRunner.latestDialogAfter(() -> WebViewActivity.openedTabsText.performClick());
        ((RecyclerView) tabs.findViewById(R.id.recyclerviewopenedtabs)).getChildAt(0).findViewById(R.id.canceltabiv).performClick();
        assertEquals(List.of("https://www.google.com/search?q=kart+cup"), WebViewActivity.openedTabs);
        assertEquals("1", WebViewActivity.openedTabsText.getText().toString());
        assertEquals("https://www.google.com/search?q=kart+cup", shadowOf(browser.webView).getLastLoadedUrl());
    }

    @Test
    public void theMoreLinksPanelOpensAnotherSiteAlsoAfterARetry() {
        browser.moreLinksIcon.performClick();
        assertEquals(View.VISIBLE, browser.moreLinksLayout.getVisibility());
        // Lets the panel's list lay out its rows before a row is tapped.
        ShadowLooper.idleMainLooper();
        // Row 2 opens ListDetilasActivity for the site with id "103" in the default data.
        AppRunner.tap(browser.recyclerView, 2);
        Intent links = shadowOf(browser).getNextStartedActivity();
        assertEquals(ListDetilasActivity.class.getName(), links.getComponent().getClassName());
        assertEquals("103", links.getStringExtra("id"));

        // The network is saved so it can be restored before the retry.
        ConnectivityManager cm = (ConnectivityManager) browser.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        browser.moreLinksIcon.performClick();
        ShadowLooper.idleMainLooper();
        // While offline, tapping row 0 shows a retry dialog instead of opening the site.
        Dialog retry = AppRunner.latestDialogAfter(() -> AppRunner.tap(browser.recyclerView, 0));
        shadowOf(cm).setActiveNetworkInfo(network);
        // With the network back, retry opens the tapped site, id "101".
        retry.findViewById(R.id.retrybtn).performClick();
        assertEquals("101", shadowOf(browser).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void homeLongPressBackAndSslDialogsDoTheirJobs() {
        // A long press on home opens a dialog whose textView1 leads to the date-wise history and
        // closes the dialog.
        Dialog longPress = AppRunner.latestDialogAfter(() -> browser.homeIcon.performLongClick());
        longPress.findViewById(R.id.textView1).performClick();
        assertEquals(DateWiseHistoryActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
        assertFalse(longPress.isShowing());

        // Index 0 records proceed() and index 1 records cancel(); an array lets the anonymous
        // handler set them.
        final boolean[] proceededOrCancelled = {false, false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                proceededOrCancelled[0] = true;
            }

            @Override
            public void cancel() {
                proceededOrCancelled[1] = true;
            }
        };
        // An expired certificate gets a dialog naming the problem; its positive button cancels the
        // load and never proceeds.
        client().onReceivedSslError(browser.webView, handler, new SslError(SslError.SSL_EXPIRED, (SslCertificate) null, "https://games.example/"));
        AlertDialog ssl = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The certificate has expired. The page can't be opened safely.", ((TextView) ssl.findViewById(android.R.id.message)).getText().toString());
        ssl.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs posted main-looper work before the handler calls are checked.
        ShadowLooper.idleMainLooper();
        assertFalse(proceededOrCancelled[0]);
        assertTrue(proceededOrCancelled[1]);

        // Cancel in the back dialog keeps the browser open, while yes finishes it without starting
        // another screen.
        Dialog back = AppRunner.latestDialogAfter(() -> browser.onBackPressed());
        back.findViewById(R.id.cancelbutton).performClick();
        assertFalse(back.isShowing());
        assertFalse(browser.isFinishing());
        back = AppRunner.latestDialogAfter(() -> browser.onBackPressed());
        back.findViewById(R.id.yesbutton).performClick();
        assertTrue(browser.isFinishing());
        assertEquals(null, shadowOf(browser).getNextStartedActivity());

        // The first browser is finishing, so a fresh one is started to check the home icon.
        browser = (WebViewActivity) AppRunner.start(new Intent(browser, WebViewActivity.class).putExtra("loadurl", "http://games.example/"));
        // A plain tap on home asks first; yes goes to MainActivity.
        Dialog home = AppRunner.latestDialogAfter(() -> browser.homeIcon.performClick());
        home.findViewById(R.id.yesbutton).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
    }
}
