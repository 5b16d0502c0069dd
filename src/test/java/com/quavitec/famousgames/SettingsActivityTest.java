/*
 * Opens settings from home against a stub server that serves three categories in the order Zebra
 * Run, Alpha Chess, Mango Puzzle. Each test changes settings, then uses back to reach a new home
 * and checks where the change is read: the home list, the browser dropdown, the search box, the
 * cards or the toolbar. back presses back, follows the MainActivity it starts and gives it a
 * second to load before returning it. openSettingsFromHome can be called again in a test to change
 * a setting a second time from a fresh home.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.SettingsActivity;
import com.quavitec.famousgames.Activities.WebViewActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.storage.AppPrefs;
import stubserver.StubServer;

/**
 * The settings screen, opened from the home drawer; each setting shows where it is read.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The served order is not alphabetical, so sorting by name shows up as a change in the home
     * list.
     */
    private static final String SITES = "[{\"id\": \"301\", \"category_name\": \"Zebra Run\", \"category_icon\": \"http://api.example/img/z.png\", \"is_active\": \"1\"},"
            + " {\"id\": \"302\", \"category_name\": \"Alpha Chess\", \"category_icon\": \"http://api.example/img/a.png\", \"is_active\": \"1\"},"
            + " {\"id\": \"303\", \"category_name\": \"Mango Puzzle\", \"category_icon\": \"http://api.example/img/m.png\", \"is_active\": \"1\"}]";
    private StubServer server;
    private MainActivity home;
    private SettingsActivity settings;

    @Before
    public void openSettings() {
        server = StubServer.start(AppRunner.data("sites.json", SITES));
        openSettingsFromHome();
    }

    private void openSettingsFromHome() {
        home = AppRunner.openHome();
        home.settingsRow.performClick();
        settings = (SettingsActivity) AppRunner.follow(home, 1000);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private MainActivity back() {
        settings.onBackPressed();
        // The back press starts a new MainActivity, and the one-second wait lets it load its list
        // before the caller reads it.
        MainActivity again = (MainActivity) AppRunner.follow(settings, 1000);
        AppRunner.runUntil(() -> false, 1000);
        return again;
    }

    /**
     * Clicks the radio button whose label equals order; a label that matches none leaves the group
     * as it was.
     */
    private void choose(int group, String order) {
        RadioGroup radios = settings.findViewById(group);
        for (int i = 0; i < radios.getChildCount(); i++) {
            TextView button = (TextView) radios.getChildAt(i);
            if (button.getText().toString().equals(order)) button.performClick();
        }
    }

    /**
     * Finds the Zebra Run row by its label and taps its checkbox, so two calls hide the category
     * and then show it again.
     */
    private void toggleZebraRun() {
        RecyclerView categories = settings.findViewById(R.id.recyclerview);
        // All three served categories must be listed as rows, hidden or not.
        assertEquals(3, categories.getChildCount());
        for (int i = 0; i < categories.getChildCount(); i++) {
            View row = categories.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvName)).getText().toString().equals("Zebra Run")) {
                row.findViewById(R.id.chkSelected).performClick();
            }
        }
    }

    @Test
    public void aHiddenCategoryIsLeftOutOfHomeAndComesBackOnce() {
        toggleZebraRun();
        // With Zebra Run unchecked, home keeps the other two in served order.
        assertEquals(Arrays.asList("Alpha Chess", "Mango Puzzle"), AppRunner.rowTexts(back().recyclerView, R.id.appnametv));
        openSettingsFromHome();
        toggleZebraRun();
        MainActivity again = back();
        assertEquals(Arrays.asList("Zebra Run", "Alpha Chess", "Mango Puzzle"), AppRunner.rowTexts(again.recyclerView, R.id.appnametv));
        // After Zebra Run is shown again, the database holds all three categories, with no extra
        // entry from the second toggle.
        assertEquals(3, again.database.getAll().size());
    }

    @Test
    public void theOrdersApplyOnHomeAndInTheBrowser() {
        choose(R.id.orderonhome, "Name");
        choose(R.id.orderindropdown, "Browsing History");
        MainActivity again = back();
        // Ordering home by name sorts the three labels alphabetically.
        assertEquals(Arrays.asList("Alpha Chess", "Mango Puzzle", "Zebra Run"), AppRunner.rowTexts(again.recyclerView, R.id.appnametv));

        // Raising Mango Puzzle's counter makes it the most browsed, so with the dropdown ordered
        // by browsing history it must come first in the browser's list.
        again.database.incrementCounter(again.database.getByCategoryName("Mango Puzzle"));
        WebViewActivity browser = (WebViewActivity) AppRunner.start(new Intent(again, WebViewActivity.class).putExtra("loadurl", "http://games.example/"));
        List<String> dropdown = new ArrayList<>();
        for (DBSocialMediaModel site : browser.socialMediaList) dropdown.add(site.getCategory_name());
        assertEquals("Mango Puzzle", dropdown.get(0));
    }

    @Test
    public void theChosenSearchEngineIsUsedByHomeSearch() {
        // The default browser row opens a dialog of search engines; the second is Bing, and
        // picking it closes the dialog and updates the label.
        settings.findViewById(R.id.defaultbrowserrow).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView engines = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        engines.getChildAt(1).findViewById(R.id.browsername).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Bing", settings.defaultBrowserName.getText().toString());

        MainActivity again = back();
        again.searchBox.setText("chess");
        again.searchBox.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching from home then builds a Bing search URL for the query and passes it to the
        // next activity under "loadurl".
        assertEquals("https://www.bing.com/search?q=chess", shadowOf(again).getNextStartedActivity().getStringExtra("loadurl"));
    }

    @Test
    public void aCardSwitchedOffAndNightModeShowOnHome() {
        // Tapping the first home row before changing anything gives home a used entry, so the
        // most-used card is expected to be visible on the new home.
        AppRunner.tap(home.recyclerView, 0);
        // Unchecking recent used clears the RECENTUSED flag and checking night mode sets
        // NIGHTMODE, and the next home reads both.
        settings.findViewById(R.id.recentusedcb).performClick();
        settings.findViewById(R.id.nightmodecb).performClick();
        assertFalse(AppPrefs.isEnabledFlag("RECENTUSED"));
        assertTrue(AppPrefs.isSetFlag("NIGHTMODE"));

        MainActivity again = back();
        assertEquals(View.VISIBLE, again.mostUsedCard.getVisibility());
        assertEquals(View.GONE, again.recentUsedCard.getVisibility());
        // In night mode the home toolbar takes the darktoolbar color.
        assertEquals(settings.getResources().getColor(R.color.darktoolbar), ((ColorDrawable) again.toolbar.getBackground()).getColor());
    }
}
