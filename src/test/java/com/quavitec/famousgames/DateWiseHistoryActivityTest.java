/*
 * Checks the history screen. Visits saved under a fixed past date, plus one made now, show as date
 * headers, each followed by its pages. Tapping a page's text reopens it, and its delete icon
 * removes it from the store and restarts the screen.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.WebViewActivity;
import com.quavitec.famousgames.HistoryDateWise.DateWiseHistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import app.history.VideoInfo;
import app.storage.FavoriteLinksStore;
import stubserver.StubServer;

/**
 * The history screen, opened from the home drawer after pages were visited on two dates.
 */
@RunWith(RobolectricTestRunner.class)
public class DateWiseHistoryActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void pagesShowUnderTheirDatesOpenAndDeleteOneByOne() {
        server = StubServer.start(StubServer.defaultData());
        MainActivity home = AppRunner.openHome();
        // Two pages go straight into the store under the same past date, so they share one header.
        new FavoriteLinksStore().saveFavourites(home, Arrays.asList(
                new VideoInfo("http://games.example/a", "01-Jan-2026"), new VideoInfo("http://games.example/b", "01-Jan-2026")));
        // Loading a page in the browser screen is what records the visit now, which then lists
        // under today's date.
        AppRunner.start(new Intent(home, WebViewActivity.class).putExtra("loadurl", "http://games.example/today"));
        // Formatted with the same day-month-year pattern as the stored dates, in the default
        // locale, so it matches the header text.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());

        home.historyRow.performClick();
        DateWiseHistoryActivity history = (DateWiseHistoryActivity) AppRunner.follow(home, 1000);
        RecyclerView rows = history.findViewById(R.id.recyclerview);
        // Five rows: a header, its two pages, then today's header and today's page.
        assertEquals(Arrays.asList("01-Jan-2026", "http://games.example/a", "http://games.example/b", today, "http://games.example/today"),
                AppRunner.rowTexts(rows, R.id.txt));

        // Row 4 is today's page, the last row.
        rows.getChildAt(4).findViewById(R.id.txt).performClick();
        assertEquals("http://games.example/today", shadowOf(history).getNextStartedActivity().getStringExtra("loadurl"));

        rows.getChildAt(4).findViewById(R.id.deleteiv).performClick();
        ShadowLooper.idleMainLooper();
        List<String> left = new ArrayList<>();
        for (VideoInfo page : new FavoriteLinksStore().getFavourites(history)) left.add(page.title);
        assertEquals(Arrays.asList("http://games.example/a", "http://games.example/b"), left);
        // After a delete the screen starts itself again to show the shorter list.
        assertEquals(DateWiseHistoryActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }
}
