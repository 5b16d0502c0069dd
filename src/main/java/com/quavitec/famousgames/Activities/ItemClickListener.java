package com.quavitec.famousgames.Activities;

import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Models.DBSocialMediaModel;
import com.quavitec.famousgames.R;

import app.ads.ItemRetryRunnable;
import app.storage.RecyclerTouchListener;

/**
 * Handles taps on the main grid. It counts the visit, then opens the detail route through the ad
 * screen. Built with a WebViewActivity instead, it handles taps on the browser's more-links panel.
 */
public class ItemClickListener implements RecyclerTouchListener.RecyclerClickListener {
    public final MainActivity owner;
    public final WebViewActivity host;

    public ItemClickListener(MainActivity owner) {
        this.owner = owner;
        this.host = null;
    }

    public ItemClickListener(WebViewActivity webViewActivity) {
        owner = null;
        host = webViewActivity;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (host != null) {
            onMoreLinkClick(position);
            return;
        }
        try {
            if (owner.connectionChecker.isConnected()) {
                // A null lookup throws on the next line, and the catch drops the tap, counter
                // included.
                DBSocialMediaModel model = owner.database.getByCategoryName(owner.socialMediaItems.get(position).getCategory_name());
                DBSocialMediaModel localmodel = new DBSocialMediaModel(model.getId(), model.getAppid(), model.getCategory_name(), model.getCategory_icon(), model.getCounter(), model.getMostcounter(), model.getDatecounter());
                Log.e("DBENTRIES", model.getId() + " " + model.getAppid() + " " + model.getCategory_name() + " " + model.getCategory_icon() + " " + model.getCounter());
                // Ignore repeated taps within three seconds
                if (SystemClock.elapsedRealtime() - owner.lastItemClickTime < 3000) {
                    return;
                }
                // Counted and updated only when a screen opens. Taps at 0 s, 1 s and 4 s add 2 to
                // the counter and open the screen at 0 s and 4 s.
                owner.database.incrementCounter(localmodel);
                owner.lastItemClickTime = SystemClock.elapsedRealtime();
                // Set here so handleActivityRoute("listDetails") finds the row that opened the ad
                // screen when it returns.
                owner.selectedIndex = position;
                owner.openAdScreen("listDetails");
            } else {
                Handler handler = new Handler();
                // When offline, the retry is posted with the same position after 10 ms.
                handler.postDelayed(new ItemRetryRunnable(this, position), 10);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a view in the browser's more-links panel has been clicked.
     *
     * @param position The position of the view in the list
     */
    public void onMoreLinkClick(final int position) {
        host.selectedPosition = position + 1;
        Log.e("pos", host.selectedPosition + "___" + position);
        if (host.moreLinksIcon.getTag().toString().equalsIgnoreCase(host.openedTag)) {
            Glide.with(host).load(R.drawable.closedarr).into(host.moreLinksIcon);
            host.moreLinksIcon.setTag(host.closedTag);
            host.moreLinksLayout.setVisibility(View.GONE);
            host.slideDown(host.moreLinksLayout);
        }
        if (host.networkChecker.isConnected() == true) {
            Intent i = new Intent(host, ListDetilasActivity.class);
            i.putExtra("id", host.socialMediaList.get(position).getAppid());
            host.startActivity(i);
        } else {
            new Handler().postDelayed(new ItemRetryRunnable(this, position), 10);
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }

}
