/*
 * Turns the stored page list into rows for HistoryAdapter, adding a HeaderItem whenever a page's
 * date differs from the one before it, and shows the empty-state text if no rows were made. Night
 * mode recolors the background, the toolbar and its title.
 */
package com.quavitec.famousgames.HistoryDateWise;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.R;

import java.util.ArrayList;
import java.util.List;

import app.history.HeaderItem;
import app.history.HistoryAdapter;
import app.history.ListItem;
import app.history.VideoInfo;
import app.history.VideoItem;
import app.storage.AppPrefs;
import app.storage.AppUtils;
import app.storage.FavoriteLinksStore;

/**
 * The visited pages as WebViewActivity stored them (each VideoInfo holds the page in title and
 * its "dd-MMM-yyyy" date in url), in the stored order under a header for each date. A tap opens a
 * page and delete removes it (HistoryAdapter). MainActivity finished itself to come here, so back
 * opens it again.
 */
public class DateWiseHistoryActivity extends AppCompatActivity {

    public List<ListItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.lockOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_wise_history);
        // Made with this screen before the NIGHTMODE check.
        new AppPrefs(this);
        if (AppPrefs.isSetFlag("NIGHTMODE")) {
            findViewById(R.id.linearlayout).setBackgroundColor(getResources().getColor(R.color.darkbg));
            findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.darktoolbar));
            ((TextView) findViewById(R.id.toolbartitle)).setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
        }

        // A null result is handled as no pages.
        ArrayList<VideoInfo> pages = new FavoriteLinksStore().getFavourites(this);
        // Null before the first page, so the first page always starts a header.
        String date = null;
        if (pages != null) {
            for (VideoInfo page : pages) {
                // Only neighbours are compared: dates A, A, B, A give header A with two pages,
                // header B with one, and then header A again with one.
                if (!page.url.equals(date)) {
                    date = page.url;
                    HeaderItem header = new HeaderItem();
                    header.text = date;
                    items.add(header);
                }
                VideoItem item = new VideoItem();
                item.video = page;
                items.add(item);
            }
        }
        // Shown only when no page was read, since any page adds at least one header and one row.
        findViewById(R.id.txt_no).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new HistoryAdapter(this, items));

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started anew and this screen is finished, in place of the default back.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
