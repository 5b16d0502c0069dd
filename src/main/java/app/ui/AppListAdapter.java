/*
 * Binds a list of InterAdsModel entries to RecyclerView rows inflated from item_download. Each row
 * shows the app name title-cased word by word and the logo loaded by Glide, with the launcher icon
 * as placeholder. It also gets a click listener built from this adapter and the row's position.
 * The list is kept by reference, so getItemCount reads its current size each time it is called.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.quavitec.famousgames.Models.InterAdsModel;
import com.quavitec.famousgames.R;

import app.utils.StringCaseUtils;

import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter {
    public ArrayList<InterAdsModel> items;
    public Context context;

    public AppListAdapter(Context context, ArrayList<InterAdsModel> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_download, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        AppViewHolder holder2 = (AppViewHolder) holder;
        TextView textView = holder2.nameText;
        // The name is lowercased before splitting on single spaces, so "SUPER mario" becomes the
        // words "super" and "mario"; each double space yields an empty word.
        String[] words = this.items.get(position).getApp_name().toLowerCase().split(" ");
        StringBuilder capitalizedStr = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            // A separator goes only before a non-empty word after the first, so the empty word
            // from a double space adds no extra space.
            if (i > 0 && word.length() > 0) {
                capitalizedStr.append(" ");
            }
            capitalizedStr.append(StringCaseUtils.capitalizeWord(word, 0, 1, new StringBuilder(), 1));
        }
        textView.setText(capitalizedStr.toString());
        Glide.with(this.context).load(this.items.get(position).getImg_logo_url()).placeholder(R.mipmap.ic_launcher).into(holder2.thumbImage);
        // The position is fixed when the row is bound, and the listener keeps that index together
        // with this adapter.
        holder2.itemView.setOnClickListener(new AppItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds one row's logo and name views so that binding does not call findViewById again.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbImage;
        public TextView nameText;

        public AppViewHolder(View view) {
            super(view);
            this.thumbImage = (ImageView) view.findViewById(R.id.img_thumb);
            this.nameText = (TextView) view.findViewById(R.id.txt_app_name);
        }
    }
}
