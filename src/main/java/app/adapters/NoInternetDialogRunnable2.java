/*
 * Builds and shows the offline dialog for a tapped recent item, reaching the adapter's context and
 * network checker through the RecentItemClickListener it is given. The listener's captured
 * nightMode picks dark or light colours for the background and both texts. The cancel button only
 * dismisses. The retry button shows a short toast and leaves the dialog open while connected;
 * while still offline it dismisses the dialog and posts a NoInternetRetryRunnable2, which shows
 * the same dialog again.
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

public class NoInternetDialogRunnable2 implements Runnable {
    public final RecentItemClickListener itemClick;

    public NoInternetDialogRunnable2(RecentItemClickListener c) {
        itemClick = c;
    }

    @Override
    public void run() {
        // With no context, nothing is built or shown.
        if (itemClick.adapter.context != null) {
            Dialog dialog = new Dialog(itemClick.adapter.context);
            dialog.setContentView(R.layout.nointernetdialog);
            dialog.setTitle(R.string.app_name);
            // These views come from the content view set above, so setContentView must run before
            // the lookups.
            LinearLayout ll = dialog.findViewById(R.id.linearlayout);
            TextView titleTxt = dialog.findViewById(R.id.textView1);
            TextView bodyTxt = dialog.findViewById(R.id.textView2);
            titleTxt.setTypeface(SplashActivity.ralewayFont);
            bodyTxt.setTypeface(SplashActivity.ralewayFont);
            if (itemClick.nightMode) {
                ll.setBackgroundColor(itemClick.adapter.context.getResources().getColor(com.quavitec.famousgames.R.color.darkbg));
                bodyTxt.setTextColor(itemClick.adapter.context.getResources().getColor(com.quavitec.famousgames.R.color.darktext));
                titleTxt.setTextColor(itemClick.adapter.context.getResources().getColor(com.quavitec.famousgames.R.color.darktext));
            } else {
                ll.setBackgroundColor(itemClick.adapter.context.getResources().getColor(com.quavitec.famousgames.R.color.lightbg));
                bodyTxt.setTextColor(itemClick.adapter.context.getResources().getColor(com.quavitec.famousgames.R.color.lighttext));
                titleTxt.setTextColor(itemClick.adapter.context.getResources().getColor(com.quavitec.famousgames.R.color.lighttext));
            }
            TextView dialogNoBtn = dialog.findViewById(R.id.noneedbtn);
            dialogNoBtn.setTypeface(SplashActivity.ralewayFont);
            // Dismisses only while showing, so a tap after the dialog has closed does nothing.
            dialogNoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
            TextView dialogYesBtn = dialog.findViewById(R.id.retrybtn);
            dialogYesBtn.setTypeface(SplashActivity.ralewayFont);
            dialogYesBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked at the moment of the tap, not when the dialog was
                    // built.
                    if (itemClick.adapter.networkChecker.isConnected()) {
                        Toast.makeText(itemClick.adapter.context, "No Link Webview",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // still offline: show the dialog again
                        Handler nointernetdialoghandler2 = new Handler();
                        // new Handler() binds to the calling thread's looper, the main thread
                        // running this click, and the next dialog is built 10 ms later rather than
                        // inside the click.
                        nointernetdialoghandler2.postDelayed(new NoInternetRetryRunnable2(itemClick), 10);
                    }
                }
            });

            // show() comes last, after every view is styled and wired.
            dialog.show();
        }
    }
}
