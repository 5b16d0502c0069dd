/*
 * Volley success callback for Mainpage. parseApps turns the answer into InterAdsModel entries,
 * which are appended to the activity's interAdsList. That same list object is then published to
 * AppUtils and shown through a new adapter. parseApps is static and public, and
 * MarketResponseListener reads the same format through it.
 */
package app.core.base.ads;

import com.android.volley.Response;
import com.quavitec.famousgames.Activities.Mainpage;
import com.quavitec.famousgames.Models.InterAdsModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.adapters.InterAdsAdapter;
import app.storage.AppUtils;

/**
 * Takes the get_app_list answer for Mainpage: the apps fill interAdsList, which is also kept as
 * AppUtils.interstitialAds, and are shown in the grid through InterAdsAdapter.
 */
public class AppListSuccessListener implements Response.Listener<String> {
    public final Mainpage activity;

    public AppListSuccessListener(Mainpage activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Entries are appended rather than replaced, so a second answer adds to the apps
            // already listed.
            activity.interAdsList.addAll(parseApps(response));
        } catch (JSONException e) {
            // parseApps returns its list only when every entry parses, so one bad entry adds
            // nothing at all; the adapter below is still set.
            e.printStackTrace();
        }
        AppUtils.interstitialAds = activity.interAdsList;
        activity.adapter = new InterAdsAdapter(activity, activity.interAdsList);
        activity.recyclerView.setAdapter(activity.adapter);
    }

    /**
     * Reads {"data":[{app_name, img_logo_url, native_desc, app_link, app_img}…]}; a missing key
     * throws.
     */
    public static ArrayList<InterAdsModel> parseApps(String response) throws JSONException {
        ArrayList<InterAdsModel> apps = new ArrayList<>();
        JSONArray data = new JSONObject(response).getJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject app = data.getJSONObject(i);
            apps.add(new InterAdsModel(app.getString("app_name"), app.getString("img_logo_url"),
                    app.getString("native_desc"), app.getString("app_link"), app.getString("app_img")));
        }
        return apps;
    }
}
