/*
 * Opens a site's link list straight from home with an id extra, then checks its rows, the empty
 * message, opening a link through the ad screen, and Back.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.famousgames.Activities.ListDetilasActivity;
import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * A site's links, opened from home, with the stub server's sites (104 has no links).
 */
@RunWith(RobolectricTestRunner.class)
public class ListDetilasActivityTest {

    private StubServer server;
    private MainActivity home;

    @Before
    public void openHome() {
        server = StubServer.start(StubServer.defaultData());
        home = AppRunner.openHome();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private ListDetilasActivity openSite(String id) {
        ListDetilasActivity links = (ListDetilasActivity) AppRunner.start(new Intent(home, ListDetilasActivity.class).putExtra("id", id));
        // Waits first for the adapter to exist, then 250 ms more of looper time so the rows are
        // laid out before anything counts them.
        AppRunner.runUntil(() -> links.itemAdapter != null, 3000);
        AppRunner.runUntil(() -> false, 200);
        return links;
    }

    @Test
    public void aSiteShowsItsOwnLinksAndOpensOneInTheBrowser() {
        ListDetilasActivity links = openSite("102");
        RecyclerView list = links.recyclerView;
        // Site 102 serves two links, and the first is named Jigsaw.
        assertEquals(2, list.getChildCount());
        assertEquals("Jigsaw", ((TextView) list.getChildAt(0).findViewById(R.id.txt_name)).getText().toString());
        assertEquals(View.GONE, links.emptyText.getVisibility());

        list.getChildAt(1).performClick();
        // Tapping a link passes through the ad screen before the browser opens with that link's
        // address.
        Activity browser = AppRunner.throughAdScreen(links);
        assertEquals(WebViewActivity.class, browser.getClass());
        assertEquals("http://games.example/puzzle/sudoku", browser.getIntent().getStringExtra("loadurl"));

        links.onBackPressed();
        // Back on this screen finishes it.
        assertTrue(links.isFinishing());
    }

    @Test
    public void aSiteWithoutLinksSaysSo() {
        ListDetilasActivity links = openSite("104");
        // Site 104 has no links, so the list is empty and the empty text shows.
        assertEquals(0, links.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, links.emptyText.getVisibility());
    }
}
