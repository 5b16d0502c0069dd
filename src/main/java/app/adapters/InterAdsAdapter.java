/*
 * Shows one row per ad app, with the app name formatted word by word and the logo loaded by Glide
 * from its URL. Tapping the card hands the adapter and row position to MediaViewRenderer. ads is
 * the caller's list, not a copy, and its size sets the row count.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Models.InterAdsModel;
import com.quavitec.famousgames.R;

import app.utils.StringCaseUtils;

import java.util.ArrayList;

public class InterAdsAdapter extends RecyclerView.Adapter {

    public ArrayList<InterAdsModel> ads;
    /**
     * The latest inflated row and holder, replaced on each onCreateViewHolder call.
     */
    public View view; public InterAdsViewHolder holder;
    public Context context;


    public InterAdsAdapter(Context context, ArrayList<InterAdsModel> list) {
        try {
            this.ads=list;
            this.context=context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {

            view = LayoutInflater.from(context).inflate(R.layout.single_item_interads, parent, false);
            holder = new InterAdsViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If inflation throws, this returns the holder from the previous call, or null on the
        // first call.
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final InterAdsViewHolder adViewHolder= (InterAdsViewHolder) holder;
        // getApp_name must not return null, because formatCategoryName lowercases it before
        // splitting.
        adViewHolder.name.setText(formatCategoryName(ads.get(position).getApp_name()));
        try {
            // The launcher icon shows until the logo loads. A NullPointerException from this chain
            // is printed, and the rest of the bind still runs.
            Glide.with(context)
                    .load(ads.get(position).getImg_logo_url())
                    .placeholder(R.mipmap.ic_launcher)
                    .into(adViewHolder.image);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // Taps on the card view go to MediaViewRenderer with the position bound here.
        adViewHolder.card.setOnClickListener(new MediaViewRenderer(this, position));

    }

    /**
     * Lowercases the name, splits it on single spaces and passes each piece to
     * StringCaseUtils.capitalizeWord. Empty pieces from repeated spaces get no separator.
     */
    private String formatCategoryName(String category_name) {

        // Example: "word  game" splits into "word", "" and "game". Only "game" gets a space before
        // it, so the two spaces in the input become one separator.
        String newCat="";

        String[] split = category_name.toLowerCase().split(" ");
        for (int i = 0; i < split.length; i++) {
            if (i > 0 && split[i].length() > 0) {
                newCat += " ";
            }

            newCat += StringCaseUtils.capitalizeWord(split[i], 0, 1, new StringBuilder(), 1);
        }
        return newCat;

    }

    @Override
    public int getItemCount() {
        return ads.size();
    }

    public static class InterAdsViewHolder extends RecyclerView.ViewHolder{

        public TextView name; public ImageView image; public CardView card;

        public InterAdsViewHolder(@NonNull View itemView) {
            super(itemView);
            card= itemView.findViewById(R.id.card_view);
            image=itemView.findViewById(R.id.img_app);
            name= itemView.findViewById(R.id.txt_appname);
        }

    }
}
