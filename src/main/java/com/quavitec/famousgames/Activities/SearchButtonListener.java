/*
 * Submits the main screen's search from the search button with the same steps as its keyboard
 * search action: hide the keyboard, URL-encode the box text, append it to the saved default
 * browser link and open WebViewActivity. It writes searchOpen, encodedQuery and searchUri back
 * into the owner; offline, it posts SearchRetryRunnable after 10 ms.
 */
package com.quavitec.famousgames.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import app.ads.SearchRetryRunnable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SearchButtonListener implements View.OnClickListener {
    public final MainActivity owner;
    public SearchButtonListener(MainActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        try {
            MainActivity.hideKeyboard(owner);
            String query = owner.searchBox.getText().toString();
            // Only a query that is exactly one space is skipped; an empty one still opens the bare
            // link.
            if (query == null || query.equalsIgnoreCase(" ")) {

            } else {
                owner.searchOpen = false;
                try {
                    owner.encodedQuery = URLEncoder.encode(query, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                owner.searchUri = Uri.parse(owner.preferences.getDefaultBrowser("DEFAULTBROWSURL").getLinkurl() + owner.encodedQuery);
                // Checked after the address is stored, so offline the owner still holds the new
                // searchUri.
                if (owner.connectionChecker.isConnected()) {

                    try {
                        Intent webViewActivityIntent = new Intent(owner, WebViewActivity.class);
                        webViewActivityIntent.putExtra("loadurl", owner.searchUri.toString());
                        webViewActivityIntent.putExtra("googledsearch", 1);
                        webViewActivityIntent.putExtra("searchedquery", "" + owner.encodedQuery);
                        owner.startActivity(webViewActivityIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Handler handler = new Handler();
                    handler.postDelayed(new SearchRetryRunnable(this), 10);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
