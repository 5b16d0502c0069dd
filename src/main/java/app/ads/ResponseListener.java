/*
 * Volley success callback for ListDetilasActivity. It replaces the activity's static categoryList
 * and fills it from the answer. It then builds a fresh adapter and sets the empty text from the
 * list size.
 */
package app.ads;

import android.view.View;

import com.android.volley.Response;
import com.quavitec.famousgames.Activities.ListDetilasActivity;
import com.quavitec.famousgames.Models.CategoryDataLinkModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.adapters.CategoryListAdapter;

/**
 * Takes a site's links for ListDetilasActivity: {"data":[{category_name, category_link}…]} becomes
 * a new categoryList shown through CategoryListAdapter, and txt_no shows when there are none.
 */
public class ResponseListener implements Response.Listener<String> {
    public final ListDetilasActivity activity;

    public ResponseListener(ListDetilasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // The list is replaced before parsing, so even a bad answer clears the earlier links
        // instead of adding to them.
        ListDetilasActivity.categoryList = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(response).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject link = data.getJSONObject(i);
                ListDetilasActivity.categoryList.add(new CategoryDataLinkModel(link.getString("category_name"), link.getString("category_link")));
            }
        } catch (JSONException e) {
            // A parse error keeps the entries read before it. For example, if the third entry
            // lacks category_link, the first two links are still shown.
            e.printStackTrace();
        }
        activity.itemAdapter = new CategoryListAdapter(activity, ListDetilasActivity.categoryList, activity);
        activity.recyclerView.setAdapter(activity.itemAdapter);
        activity.emptyText.setVisibility(ListDetilasActivity.categoryList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
