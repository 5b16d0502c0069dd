/*
 * Shows up to three DBSocialMediaModel rows in a RecyclerView, each with a reformatted category
 * name and an icon. RecyclerView calls getItemCount, then onCreateViewHolder to inflate a row and
 * onBindViewHolder to fill it. Each bind reads the NIGHTMODE preference and gives the model and
 * that flag to a RecentItemClickListener on the icon. That listener reads this adapter's public
 * context, networkChecker and listener fields, so they must be set before any tap.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.MainNavigationListener;
import app.storage.AppPrefs;
import app.storage.NetworkChecker;
import app.utils.StringCaseUtils;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;
import com.quavitec.famousgames.R;

import java.util.ArrayList;

public class MainRecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * items is the caller's own list, so later changes to it show here; originalItems is a copy of
     * its contents made at construction.
     */
    public ArrayList<DBSocialMediaModel> items, originalItems;
    public NetworkChecker networkChecker;
    public MainNavigationListener listener;

    public MainRecentAdapter(Context parentContext, ArrayList<DBSocialMediaModel> parentItems,
                             MainNavigationListener parentListener) {
        // If parentItems is null, addAll throws and the exception is printed, leaving
        // networkChecker and listener null.
        try {
            context = parentContext;
            items = parentItems;
            originalItems = new ArrayList<>();
            originalItems.addAll(parentItems);
            networkChecker = new NetworkChecker(context);
            listener = parentListener;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Caps the row count: a list of 5 gives 3 rows, a list of 2 gives 2.
        return Math.min(items.size(), 3);
    }

    public static class MainRecentViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public MainRecentViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.imageiv);
            name = v.findViewById(R.id.appnametv);
        }
    }

    public MainRecentViewHolder holder;
    public View itemView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            // attachToRoot is false because RecyclerView attaches the row itself.
            itemView = LayoutInflater.from(context).inflate(R.layout.single_item_recycler_recent,
                    parent, false);
            holder = new MainRecentViewHolder(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // On an exception the holder last stored in the field is returned, or null if none was
        // made yet.
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder item, int position) {
        // The cast holds because onCreateViewHolder only builds MainRecentViewHolder instances.
        MainRecentViewHolder viewHolder = (MainRecentViewHolder) item;
        DBSocialMediaModel model = items.get(position);
        Log.e("STACKINADAPTER", model.getCategory_name());
        StringBuilder cpParticipatedName = new StringBuilder();
        // The name is lowercased and split on single spaces; each piece goes through
        // capitalizeWord and is rejoined below.
        String[] strArr1 = model.getCategory_name().toLowerCase().split(" ");
        for (int i3 = 0; i3 < strArr1.length; i3++) {
            String j = strArr1[i3];
            // A space goes only before a non-empty piece after the first, so "Puzzle  Games"
            // splits to "puzzle", "", "games" and comes back with a single space.
            if (i3 > 0 && j.length() > 0) {
                cpParticipatedName.append(" ");
            }
            cpParticipatedName.append(StringCaseUtils.capitalizeWord(j, 0, 1, new StringBuilder(), 1));
        }
        viewHolder.name.setText(cpParticipatedName.toString());
        viewHolder.name.setTypeface(SplashActivity.ralewayFont);
        Glide.with(context).load(model.getCategory_icon()).placeholder(R.mipmap.ic_launcher).into(viewHolder.icon);
        AppPrefs prefs = new AppPrefs(context);
        // Read on every bind, so a change to the flag shows once rows are rebound; the flag must
        // be non-null to unbox in the test below.
        Boolean nightMode = prefs.isSetFlag("NIGHTMODE");
        if (nightMode)
            viewHolder.name.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.darktext));
        else
            viewHolder.name.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.lighttext));

        // The flag is captured now and later picks the dialog colours if the tap happens while
        // offline.
        viewHolder.icon.setOnClickListener(new RecentItemClickListener(this, model, nightMode));
    }
}
