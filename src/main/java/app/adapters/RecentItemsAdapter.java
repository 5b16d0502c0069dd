/*
 * Fills recent-item rows from DBSocialMediaModel entries. RecyclerView sizes the list with
 * getItemCount, inflates rows in onCreateViewHolder and fills them in onBindViewHolder. Each bind
 * reformats the category name, loads the category icon through Glide with the launcher icon as
 * placeholder, and colours the text from the NIGHTMODE preference. The flag and the model go to
 * the icon's listener along with this adapter, whose context and networkChecker that listener can
 * read.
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

import app.callback.ErrorListener;
import app.storage.AppPrefs;
import app.storage.NetworkChecker;
import app.utils.StringCaseUtils;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;
import com.quavitec.famousgames.R;

import java.util.ArrayList;

/**
 * Adapter that shows at most the first three entries of the list it is given. Taps on an icon go
 * to SocialMediaClickListener.
 */
public class RecentItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * items is the list the caller passed in, not a copy; originalItems is a separate list holding
     * its contents as of construction.
     */
    public ArrayList<DBSocialMediaModel> items, originalItems;
    public NetworkChecker networkChecker;
    public ErrorListener listener;

    public RecentItemsAdapter(Context parentContext, ArrayList<DBSocialMediaModel> parentItems,
                              ErrorListener parentListener) {
        // A null parentItems makes addAll throw; the exception is printed, and networkChecker and
        // listener remain null.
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
        // Five entries give three rows; one entry gives one row; an empty list gives none.
        return Math.min(items.size(), 3);
    }

    public static class RecentItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public RecentItemViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.imageiv);
            name = v.findViewById(R.id.appnametv);
        }
    }

    public RecentItemViewHolder holder;
    public View itemView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            itemView = LayoutInflater.from(context).inflate(R.layout.single_item_recycler_recent,
                    parent, false);
            // The new row is also kept in the itemView and holder fields, which the next call
            // overwrites.
            holder = new RecentItemViewHolder(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Returns the field, so after a failed inflation the previous holder, or null, comes back.
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder item, int position) {
        // Safe to cast only because onCreateViewHolder creates nothing but RecentItemViewHolder.
        RecentItemViewHolder viewHolder = (RecentItemViewHolder) item;
        DBSocialMediaModel model = items.get(position);
        Log.e("STACKINADAPTER", model.getCategory_name());
        StringBuilder cpParticipatedName = new StringBuilder();
        // split(" ") drops trailing empty pieces, so "Racing Games " becomes "racing" and "games";
        // an empty piece in the middle adds no extra space below.
        String[] strArr1 = model.getCategory_name().toLowerCase().split(" ");
        for (int i3 = 0; i3 < strArr1.length; i3++) {
            String j = strArr1[i3];
            if (i3 > 0 && j.length() > 0) {
                cpParticipatedName.append(" ");
            }
            cpParticipatedName.append(StringCaseUtils.capitalizeWord(j, 0, 1, new StringBuilder(), 1));
        }
        viewHolder.name.setText(cpParticipatedName.toString());
        viewHolder.name.setTypeface(SplashActivity.ralewayFont);
        Glide.with(context).load(model.getCategory_icon()).placeholder(R.mipmap.ic_launcher).into(viewHolder.icon);
        AppPrefs prefs = new AppPrefs(context);
        // Read fresh on each bind and unboxed in the test below, so the stored flag must be
        // non-null.
        Boolean nightMode = prefs.isSetFlag("NIGHTMODE");
        if (nightMode)
            viewHolder.name.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.darktext));
        else
            viewHolder.name.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.lighttext));

        // The listener receives the flag as it was at bind time, not its later value.
        viewHolder.icon.setOnClickListener(new SocialMediaClickListener(this, model, nightMode));
    }
}
