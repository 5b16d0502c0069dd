/*
 * Lists the strings in tabs, one row each with the text and a close icon. Binding attaches a
 * TabLinkClickListener to the text and a TabCloseClickListener to the icon. Both hold the row's
 * position and call the public callback field, which the constructor does not set, so it must be
 * assigned before taps have any effect. Text colour follows the NIGHTMODE preference, which is
 * read on every bind.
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

import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.R;

import java.util.ArrayList;

public class OpenedTabsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * WebViewActivity's tabs dialog: a tap on a tab's text opens it, a tap on its icon closes it.
     */
    public interface OpenedTabsCallback {
        void onItemClicked(int position);

        void onButtonClicked(int position);
    }

    public Context context;
    /**
     * The caller's list itself, not a copy; changes to it show after the adapter is notified.
     */
    public ArrayList<String> tabs;
    public OpenedTabsCallback callback;

    public OpenedTabsAdapter(Context parentContext, ArrayList<String> parentTabs) {
        try {
            tabs = parentTabs;
            context = parentContext;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public static class OpenedTabViewHolder extends RecyclerView.ViewHolder {
        public TextView linkName;
        public ImageView closeIcon;

        public OpenedTabViewHolder(View v) {
            super(v);
            linkName = v.findViewById(R.id.linknametv);
            closeIcon = v.findViewById(R.id.canceltabiv);
        }
    }

    public OpenedTabViewHolder holder;
    public View itemView;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            itemView = LayoutInflater.from(context).inflate(R.layout.single_item_recycler_openedtabs,
                    parent, false);
            holder = new OpenedTabViewHolder(itemView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If inflation throws, the holder from an earlier call is returned, or null on the first
        // call.
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder item, int position) {
        // The cast holds because onCreateViewHolder only creates OpenedTabViewHolder.
        OpenedTabViewHolder viewHolder = (OpenedTabViewHolder) item;
        viewHolder.linkName.setText(tabs.get(position));
        viewHolder.linkName.setTypeface(SplashActivity.ralewayFont);
        AppPrefs prefs = new AppPrefs(context);
        // The flag must be non-null, because the test below unboxes it.
        Boolean nightMode = prefs.isSetFlag("NIGHTMODE");
        if (nightMode)
            viewHolder.linkName.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.darktext));
        else
            viewHolder.linkName.setTextColor(context.getResources().getColor(com.quavitec.famousgames.R.color.lighttext));
        // Both listeners keep the position from this bind, so it matches tabs only until the list
        // changes and the rows are bound again.
        viewHolder.linkName.setOnClickListener(new TabLinkClickListener(this, position));
        viewHolder.closeIcon.setOnClickListener(new TabCloseClickListener(this, position));
    }

}
