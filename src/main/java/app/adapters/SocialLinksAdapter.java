/*
 * Shows every DBSocialMediaModel in items as a row with a reformatted category name and an icon;
 * the rows have no click handling. RecyclerView asks getItemCount, inflates a
 * single_item_recycler_social row in onCreateViewHolder and fills it in onBindViewHolder. Each
 * bind reads the NIGHTMODE preference to colour the name.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppPrefs;
import app.utils.StringCaseUtils;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;
import com.quavitec.famousgames.R;

import java.util.ArrayList;

public class SocialLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as is; nothing is copied, so changes to it show once the adapter
     * is notified.
     */
    public ArrayList<DBSocialMediaModel> items;
    public Context context;

    public SocialLinksAdapter(Context parentContext, ArrayList<DBSocialMediaModel> parentItems) {
        try {
            this.items = parentItems;
            this.context = parentContext;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // All entries are shown, with no cap on the count.
        return items.size();
    }

    public static class SocialViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public SocialViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.imageiv);
            name = v.findViewById(R.id.appnametv);
        }
    }

    public SocialViewHolder holder;
    public View itemView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            itemView = LayoutInflater.from(context).inflate(R.layout.single_item_recycler_social,
                    parent, false);
            holder = new SocialViewHolder(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If inflation throws, whatever holder the field last held is returned.
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder item, int position) {
        // Every holder comes from onCreateViewHolder, so this cast matches.
        SocialViewHolder viewHolder = (SocialViewHolder) item;
        DBSocialMediaModel model = items.get(position);
        StringBuilder cpParticipatedName = new StringBuilder();
        // "Racing Games " lowercases to "racing games " and splits to "racing" and "games",
        // because split drops the trailing empty piece.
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
        // The launcher icon shows until Glide finishes loading the category icon into the view.
        Glide.with(context).load(model.getCategory_icon()).placeholder(R.mipmap.ic_launcher).into(viewHolder.icon);
        AppPrefs prefs = new AppPrefs(context);
        Boolean nightMode = prefs.isSetFlag("NIGHTMODE");
        // A null flag, as well as false, selects the light text colour.
        if (nightMode != null && nightMode) {
            viewHolder.name.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.darktext));
        } else {
            viewHolder.name.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.lighttext));
        }
    }

}
