/*
 * Shows DBSocialMediaModel rows, each with a reformatted name in the bold typeface and an icon,
 * and narrows them by text. filter rebuilds items from the originalItems copy made at construction
 * and notifies RecyclerView. RecyclerView then reads getItemCount again and rebinds the rows. No
 * click listeners are set on the rows.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppPrefs;
import app.utils.StringCaseUtils;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;
import com.quavitec.famousgames.R;

import java.util.ArrayList;

public class SearchableLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * items is the caller's list; originalItems holds its contents from construction and is the
     * source for every filter.
     */
    public ArrayList<DBSocialMediaModel> items, originalItems;

    public SearchableLinksAdapter(Context parentContext, ArrayList<DBSocialMediaModel> parentItems) {
        try {
            context = parentContext;
            items = parentItems;
            originalItems = new ArrayList<>();
            originalItems.addAll(parentItems);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public SearchViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.imageiv);
            name = v.findViewById(R.id.appnametv);
            LinearLayout l1 = v.findViewById(R.id.linearlayout);
        }
    }

    public SearchViewHolder holder;
    public View itemView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            itemView = LayoutInflater.from(context).inflate(R.layout.single_item_recycler,
                    parent, false);
            holder = new SearchViewHolder(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder item, int position) {
        SearchViewHolder viewHolder = (SearchViewHolder) item;
        DBSocialMediaModel model = items.get(position);
        StringBuilder cpParticipatedName = new StringBuilder();
        // Each space-separated piece is lowercased and passed to capitalizeWord; a piece after the
        // first gets a leading space only if it is non-empty.
        String[] strArr1 = model.getCategory_name().toLowerCase().split(" ");
        for (int i3 = 0; i3 < strArr1.length; i3++) {
            String j = strArr1[i3];
            if (i3 > 0 && j.length() > 0) {
                cpParticipatedName.append(" ");
            }
            cpParticipatedName.append(StringCaseUtils.capitalizeWord(j, 0, 1, new StringBuilder(), 1));
        }
        viewHolder.name.setText(cpParticipatedName.toString());
        viewHolder.name.setTypeface(SplashActivity.ralewayBoldFont);
        Glide.with(context).load(model.getCategory_icon()).placeholder(R.mipmap.ic_launcher).into(viewHolder.icon);
        AppPrefs prefs = new AppPrefs(context);
        Boolean nightMode = prefs.isSetFlag("NIGHTMODE");
        // A null flag counts as day mode.
        if (nightMode != null && nightMode) {
            viewHolder.name.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.darktext));
        } else {
            viewHolder.name.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.lighttext));
        }
    }

    /**
     * text must be non-null. Because items is the caller's list, filtering also rewrites that
     * list.
     */
    public void filter(final String text) {
        // Clearing the Items to add the filtered ones
        items.clear();

        // Nothing to filter: restore all items
        if (text.isEmpty() || text.length() == 0 || text.equalsIgnoreCase("")) {
            items.addAll(originalItems);
        } else {
            if (text == "") {
                items.addAll(originalItems);
            } else {
                // Matches are added in the same order as they appear in originalItems.
                for (int i = 0; i < originalItems.size(); i++) {
                    final DBSocialMediaModel item = originalItems.get(i);
                    // The match is case-sensitive and uses the stored name, not the displayed one.
                    // With "Chess", "Puzzle Chess" and "Racing", filter("Chess") keeps the first
                    // two, while filter("chess") keeps none.
                    if (item.getCategory_name().contains(text)) {
                        items.add(item);
                    }
                }
            }
        }
        // The whole list may have changed, so every row is rebound rather than only the changed
        // ones.
        notifyDataSetChanged();
    }
}
