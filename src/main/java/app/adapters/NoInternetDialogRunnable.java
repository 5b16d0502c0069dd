/*
 * Shows the no-connection dialog for a tapped social media item. SocialMediaClickListener posts it
 * when the device is offline. It builds the dialog on the adapter's context, colors it from the
 * listener's nightMode value, and wires two buttons. One button closes the dialog. Retry either
 * shows a toast when the network is back, or closes the dialog and posts a NoInternetRetryRunnable
 * that shows it again.
 */
package app.adapters;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.R;

public class NoInternetDialogRunnable implements Runnable {

    /**
     * Gives access to the adapter's context and networkChecker, and to the nightMode value fixed
     * when the row's listener was made.
     */
    public final SocialMediaClickListener holder;

    public NoInternetDialogRunnable(SocialMediaClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        // With no context, no dialog is built and the tap has no visible effect.
        if (holder.adapter.context != null) {

            final Dialog dialog = new Dialog(holder.adapter.context);
            dialog.setContentView(R.layout.nointernetdialog);
            dialog.setTitle(R.string.app_name);

            LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);
            TextView header = dialog.findViewById(R.id.textView1);
            TextView title = dialog.findViewById(R.id.textView2);

            header.setTypeface(SplashActivity.ralewayFont);
            title.setTypeface(SplashActivity.ralewayFont);
            // nightMode is a Boolean, so a null value throws here when unboxed.
            if (holder.nightMode) {
                linearLayout.setBackgroundColor(holder.adapter.context.getResources().getColor(R.color.darkbg));
                title.setTextColor(holder.adapter.context.getResources().getColor(R.color.darktext));
                header.setTextColor(holder.adapter.context.getResources().getColor(R.color.darktext));
            }else {
                linearLayout.setBackgroundColor(holder.adapter.context.getResources().getColor(R.color.lightbg));
                title.setTextColor(holder.adapter.context.getResources().getColor(R.color.lighttext));
                header.setTextColor(holder.adapter.context.getResources().getColor(R.color.lighttext));
            }

            TextView noButton = dialog.findViewById(R.id.noneedbtn);
            noButton.setTypeface(SplashActivity.ralewayFont);

            noButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            });

            TextView retryButton = dialog.findViewById(R.id.retrybtn);
            retryButton.setTypeface(SplashActivity.ralewayFont);
            retryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When online, the dialog stays open and only a toast shows.
                    if (holder.adapter.networkChecker.isOnline()) {
                        Toast.makeText(holder.adapter.context, "No Link Webview", Toast.LENGTH_SHORT).show();
                    } else {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        // A Handler built with no arguments posts to the calling thread's Looper,
                        // here the thread running the click, after a 10 ms delay.
                        new Handler().postDelayed(new NoInternetRetryRunnable(holder), 10);
                    }

                }
            });

            dialog.show();
        }
    }
}
