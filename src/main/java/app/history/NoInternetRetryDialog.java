/*
 * Shows the no-internet dialog again after a retry, from NoInternetDialog or from an earlier
 * instance of this class, has found no connection. It builds the same layout with the same
 * night-mode colours and buttons, and reads the context, the network checker and the entry through
 * the held ItemClickListener. Each failed retry dismisses the dialog and posts a new instance
 * after 10 ms. The loop goes on until the user presses the close button or a retry finds a
 * connection.
 */
package app.history;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Activities.WebViewActivity;
import com.quavitec.famousgames.R;

import app.storage.AppPrefs;

public class NoInternetRetryDialog implements Runnable {

    public final ItemClickListener clickListener;
    /**
     * Shows a no internet dialog where the
     * user can close it, or retry.
     */
    public NoInternetRetryDialog(ItemClickListener c) {
        this.clickListener = c;
    }

    @Override
    public void run() {
        // Returns without showing anything if the adapter's context is null.
        if(clickListener.historyAdapter.context!=null) {
            final Dialog dialog = new Dialog(clickListener.historyAdapter.context);
            dialog.setContentView(R.layout.nointernetdialog);
            dialog.setTitle(R.string.app_name);


            LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);

            TextView textView1 = (TextView) dialog.findViewById(R.id.textView1);
            TextView textView2 = (TextView) dialog.findViewById(R.id.textView2);

            textView1.setTypeface(SplashActivity.ralewayFont);
            textView2.setTypeface(SplashActivity.ralewayFont);

            AppPrefs appPrefs = new AppPrefs(clickListener.historyAdapter.context);
            Boolean nightmode = appPrefs.isSetFlag("NIGHTMODE");
            // Same colour choice as NoInternetDialog: darkbg and darktext when NIGHTMODE is set,
            // lightbg and lighttext otherwise.
            if (nightmode)
            {
                linearLayout.setBackgroundColor(clickListener.historyAdapter.context.getResources().getColor(R.color.darkbg));
                textView2.setTextColor(clickListener.historyAdapter.context.getResources().getColor(R.color.darktext));
                textView1.setTextColor(clickListener.historyAdapter.context.getResources().getColor(R.color.darktext));

            }
            else {

                linearLayout.setBackgroundColor(clickListener.historyAdapter.context.getResources().getColor(R.color.lightbg));
                textView1.setTextColor(clickListener.historyAdapter.context.getResources().getColor(R.color.lighttext));
                textView2.setTextColor(clickListener.historyAdapter.context.getResources().getColor(R.color.lighttext));
            }

            TextView dialogButtonExit = (TextView) dialog.findViewById(R.id.noneedbtn);
            dialogButtonExit.setTypeface(SplashActivity.ralewayFont);
            // if button is clicked, close the custom dialog
            dialogButtonExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing ends the retry chain, because no further instance is posted.
                    dialog.dismiss();

                }
            });


            TextView dialogButtonRetry = (TextView) dialog.findViewById(R.id.retrybtn);
            dialogButtonRetry.setTypeface(SplashActivity.ralewayFont);
            // if button is clicked, open the video when online, else show the dialog again
            dialogButtonRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A connection found here starts WebViewActivity with the entry's title as the
                    // loadurl extra.
                    if(  clickListener.historyAdapter.networkChecker.isConnected()){
                        Intent openVideoIntent = new Intent((clickListener.historyAdapter.context), WebViewActivity.class);
                        openVideoIntent.putExtra("loadurl", ( clickListener.item.video.title));
                        clickListener.historyAdapter.context.startActivity(openVideoIntent);



                    }
                    else
                    {
                        dialog.dismiss();
                        int dialogDelay = 10;
                        // Passes on the same ItemClickListener, so every instance in the chain
                        // targets the same entry and adapter.
                        new Handler().postDelayed(new NoInternetRetryDialog(clickListener),dialogDelay);
                    }
                }
            });

            dialog.show();
        }

    }
}
