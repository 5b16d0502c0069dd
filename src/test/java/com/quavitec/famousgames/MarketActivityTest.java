/*
 * Opens the more-apps screen from home against a stub server that serves four generated apps, then
 * checks the featured pager, its automatic advance, the app list and the back button in one pass.
 * Pages and rows are read by the index matching their place in the served list, so titles and
 * links are compared with the "Game n" values that apps builds.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.market.MarketActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * More apps, opened from the home toolbar, with the stub server holding four own apps.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private static String apps(int count) {
        StringBuilder apps = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            apps.append(i > 1 ? "," : "").append("{\"app_name\": \"Game ").append(i).append("\", \"img_logo_url\": \"http://api.example/img/").append(i)
                    .append(".png\", \"native_desc\": \"About game ").append(i).append("\", \"app_link\": \"https://example.com/game").append(i)
                    .append("\", \"app_img\": \"http://api.example/img/big").append(i).append(".png\"}");
        }
        return apps.append("]").toString();
    }

    @Test
    public void featuredPagesAndListShowTheAppsAndOpenTheirLinks() {
        server = StubServer.start(AppRunner.data("apps.json", apps(4)));
        MainActivity home = AppRunner.openHome();
        home.moreIcon.performClick();
        MarketActivity market = (MarketActivity) AppRunner.follow(home, 1000);
        // At least one list row must be bound before the pager and the list are read.
        AppRunner.runUntil(() -> market.recyclerView.getChildCount() > 0, 3000);

        FragmentPagerAdapter pages = (FragmentPagerAdapter) market.viewPager.getAdapter();
        assertEquals(4, pages.getCount());
        for (int i = 0; i < 4; i++) {
            // Switching without animation and then idling the main looper lets page i create its
            // view before page(market, i) reads it.
            market.viewPager.setCurrentItem(i, false);
            ShadowLooper.idleMainLooper();
            assertEquals("Game " + (i + 1), ((TextView) page(market, i).findViewById(R.id.txt_title)).getText().toString());
        }
        // The install button on the fourth page opens game4's link.
        page(market, 3).findViewById(R.id.txt_install).performClick();
        assertEquals("https://example.com/game4", shadowOf(market).getNextStartedActivity().getDataString());

        // Starting from page 0, three seconds of main-looper time move the pager on by exactly one
        // page, which is why item 1 is expected.
        market.viewPager.setCurrentItem(0, false);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(1, market.viewPager.getCurrentItem());

        RecyclerView list = market.recyclerView;
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Game 2", ((TextView) list.getChildAt(1).findViewById(R.id.txt_app_name)).getText().toString());
        // Tapping the second row opens its app_link with ACTION_VIEW.
        list.getChildAt(1).performClick();
        Intent view = shadowOf(market).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/game2", view.getDataString());

        market.findViewById(R.id.img_back).performClick();
        assertTrue(market.isFinishing());
    }

    /**
     * instantiateItem hands back the fragment the adapter already holds for that position, so the
     * view returned is the one the pager shows.
     */
    private static View page(MarketActivity market, int index) {
        return ((Fragment) market.viewPager.getAdapter().instantiateItem(market.viewPager, index)).getView();
    }
}
