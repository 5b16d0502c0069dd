package com.quavitec.famousgames.Activities;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.quavitec.famousgames.R;

import d.c.a.b_2;
import app.ads.DelayedItemOpen;
import app.storage.RecyclerTouchListener;

public class ItemClickListener implements RecyclerTouchListener.RecyclerClickListener {
    public final WebViewActivity host;

    public ItemClickListener(WebViewActivity webViewActivity) {
        host = webViewActivity;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param view     The view that was clicked.
     * @param position The position of the view in the list
     */
    @Override
    public void onItemClick(View view, final int position) {
        host.selectedPosition = position + 1;
        Log.e("pos", host.selectedPosition + "___" + position);
        if (host.moreLinksIcon.getTag().toString().equalsIgnoreCase(host.openedTag)) {
            b_2.e(host).j(R.drawable.closedarr).v(host.moreLinksIcon);
            host.moreLinksIcon.setTag(host.closedTag);
            host.moreLinksLayout.setVisibility(View.GONE);
            host.slideDown(host.moreLinksLayout);
        }
        if (host.networkChecker.isConnected() == true) {
            Intent i = new Intent(host, ListDetilasActivity.class);
            i.putExtra("id", host.socialMediaList.get(position).getAppid());
            host.startActivity(i);
        } else {
            new Handler().postDelayed(new DelayedItemOpen(this, position), 10);
        }
    }

    /**
     * Called when a view has been clicked and held.
     *
     * @param view     The view that was clicked
     * @param position The position of the view in the list
     */
    @Override
    public void onItemLongClick(View view, int position) {
    }
}
