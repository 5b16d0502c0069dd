/*
 * Opens a category link from the category list. It writes the link and a "start" marker into
 * fields of the ListDetilasActivity reached through the adapter, then launches TestAdActivity with
 * request code 1000. The adapter's ResultListener must be a ListDetilasActivity, or the cast
 * throws.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import app.callback.ResultListener;

import com.quavitec.famousgames.Activities.ListDetilasActivity;
import com.quavitec.famousgames.Activities.TestAdActivity;
import com.quavitec.famousgames.Models.CategoryDataLinkModel;

public class CategoryLinkClickListener implements View.OnClickListener{

    public final CategoryDataLinkModel model;
    public final int position;
    public final CategoryListAdapter adapter;

    public CategoryLinkClickListener(CategoryListAdapter adapter, int position, CategoryDataLinkModel model) {
        this.adapter=adapter;
        this.position=position;
        this.model=model;
    }

    @Override
    public void onClick(View v) {
        ResultListener listener = adapter.activity;
        String categoryLink = model.getCategory_link();
        ListDetilasActivity activity = (ListDetilasActivity) listener;
        // Both fields are set before the launch, so the activity holds this row's link while
        // TestAdActivity runs.
        activity.loadUrl = categoryLink;
        activity.defaultWhere = "start";
        Intent intent = new Intent(activity, TestAdActivity.class);
        intent.putExtra("where", "start");
        intent.putExtra("issplash", false);
        intent.putExtra("isexit", false);
        activity.startActivityForResult(intent, 1000);
    }
}
