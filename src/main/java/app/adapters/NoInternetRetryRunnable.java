/*
 * Builds the same no-connection dialog as NoInternetDialogRunnable and is posted from its Retry
 * button. While the device is still offline, Retry here posts a new instance of this class. Each
 * retry tap therefore closes the dialog and opens a fresh one 10 ms later, until the network is
 * back or the other button is pressed. The colors, context and network check all come from the
 * SocialMediaClickListener held in holder.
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

public class NoInternetRetryRunnable implements Runnable {

    /**
     * Passed on unchanged to each new retry instance, so every repeat keeps the same adapter and
     * nightMode.
     */
    public final SocialMediaClickListener holder;

    public NoInternetRetryRunnable(SocialMediaClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void run() {

        // A null context ends the retry chain, because no dialog and no Retry button are made.
        if (holder.adapter.context != null) {

            final Dialog dialog = new Dialog(holder.adapter.context);
            dialog.setContentView(R.layout.nointernetdialog);
            dialog.setTitle(R.string.app_name);

            LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);
            TextView header = dialog.findViewById(R.id.textView1);
            TextView title = dialog.findViewById(R.id.textView2);

            header.setTypeface(SplashActivity.ralewayFont);
            title.setTypeface(SplashActivity.ralewayFont);
            // Unboxes nightMode, so a null value throws before the dialog is shown.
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

            // dialog is final so both button listeners can capture it and close it.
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

                    // When the network is back, the dialog stays open with only a toast, and the
                    // other button closes it.
                    if (holder.adapter.networkChecker.isOnline()) {
                        Toast.makeText(holder.adapter.context, "No Link Webview", Toast.LENGTH_SHORT).show();
                    } else {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        // Posted after the dismiss, so the old dialog is gone before the new one
                        // appears.
                        new Handler().postDelayed(new NoInternetRetryRunnable(holder), 10);
                    }

                }
            });

            dialog.show();
        }
    }
}
