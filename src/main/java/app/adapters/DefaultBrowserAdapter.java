/*
 * Lists the available browsers. Each row shows a name in the regular font and an image loaded by
 * Glide. Only the name view takes clicks, and each click goes to a BrowserClickListener that acts
 * through the listener field. The text color follows the NIGHTMODE flag, which is read on each
 * bind.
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
import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppPrefs;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Models.DefaultBrowserModel;
import com.quavitec.famousgames.R;

import java.util.ArrayList;

public class DefaultBrowserAdapter extends RecyclerView.Adapter{

    public ArrayList<DefaultBrowserModel> browsers;
    /**
     * The most recent row and holder. Each onCreateViewHolder call overwrites them.
     */
    public View view; public BrowserViewHolder holder;
    public Context context;
    /**
     * Not set in this class, so it must be assigned from outside. BrowserClickListener ignores
     * taps while it is null and casts it otherwise.
     */
    public BrowserSelectListener listener;
    
    /**
     * Declares no methods and only types the object stored in listener.
     */
    public interface BrowserSelectListener {
    }

    public DefaultBrowserAdapter(Context context, ArrayList<DefaultBrowserModel> list) {
        try {
            this.browsers=list;
            this.context=context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            view = LayoutInflater.from(context).inflate(R.layout.single_item_recycler_default_browser, parent, false);
            holder = new BrowserViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If inflation throws, this returns the earlier holder, or null on the first call.
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final BrowserViewHolder browserViewHolder= (BrowserViewHolder) holder;
        browserViewHolder.name.setText(this.browsers.get(position).getBrowsername());
        browserViewHolder.name.setTypeface(SplashActivity.ralewayFont);

        // Only the name gets this listener. The row and the image get none here.
        browserViewHolder.name.setOnClickListener(new BrowserClickListener(this, position));

        new AppPrefs(context);
        // AppPrefs is constructed before the static read. A set NIGHTMODE flag selects dark
        // text.
        if (AppPrefs.isSetFlag("NIGHTMODE")) {
            browserViewHolder.name.setTextColor(context.getResources().getColor(R.color.darktext));
        }else {
            browserViewHolder.name.setTextColor(context.getResources().getColor(R.color.lighttext));
        }

        // On a recycled row, Glide replaces any earlier load into the same image view with this
        // one.
        Glide.with(context).load(browsers.get(position).getImage()).into(browserViewHolder.image);

    }

    @Override
    public int getItemCount() {
        return browsers.size();
    }

    public static class BrowserViewHolder extends RecyclerView.ViewHolder {

        public TextView name; public ImageView image;

        public BrowserViewHolder(@NonNull View itemView) {
            super(itemView);
            name= itemView.findViewById(R.id.browsername);
            image= itemView.findViewById(R.id.browserimage);
        }
    }
}
