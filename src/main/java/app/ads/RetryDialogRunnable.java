/*
 * Base Runnable behind every no-internet dialog. run() builds the nointernetdialog layout, styles
 * it, wires its two buttons and shows it; subclasses only supply retry(). Running or posting the
 * runnable is what opens the dialog. The Retry button re-posts this same instance, so a subclass's
 * fields must still hold what retry() needs when it fires.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.R;

import app.storage.AppPrefs;
import app.storage.AppUtils;

/**
 * The no-internet dialog shared by the retry runnables below. "No" closes it. "Retry" closes it
 * and, once online, does again what the owner was doing (retry()); while still offline it shows
 * the dialog again 10 ms later, so only one is open at a time. Colours follow NIGHTMODE as it
 * stands when the dialog opens.
 */
public abstract class RetryDialogRunnable implements Runnable {

    /**
     * Used both for the dialog and for the connectivity check; subclasses pass their activity.
     */
    public final Context context;

    public RetryDialogRunnable(Context context) {
        this.context = context;
    }

    /**
     * Does again what the owner was doing when it found no connection.
     */
    public abstract void retry();

    @Override
    public void run() {
        // No dialog is shown without a context.
        if (context == null) {
            return;
        }
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.nointernetdialog);
        dialog.setTitle(R.string.app_name);

        LinearLayout linearLayout = dialog.findViewById(R.id.linearlayout);
        TextView textView1 = dialog.findViewById(R.id.textView1);
        TextView textView2 = dialog.findViewById(R.id.textView2);
        textView1.setTypeface(SplashActivity.ralewayFont);
        textView2.setTypeface(SplashActivity.ralewayFont);

        // Constructed just before the static isSetFlag read; the instance itself is not kept.
        new AppPrefs(context);
        boolean nightmode = AppPrefs.isSetFlag("NIGHTMODE");
        // Night mode picks darktext on darkbg, otherwise lighttext on lightbg; both text views
        // share the one text colour.
        int textColor = context.getResources().getColor(nightmode ? R.color.darktext : R.color.lighttext);
        linearLayout.setBackgroundColor(context.getResources().getColor(nightmode ? R.color.darkbg : R.color.lightbg));
        textView1.setTextColor(textColor);
        textView2.setTextColor(textColor);

        TextView dialogButtonExit = dialog.findViewById(R.id.noneedbtn);
        dialogButtonExit.setTypeface(SplashActivity.ralewayFont);
        dialogButtonExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView dialogButtonRetry = dialog.findViewById(R.id.retrybtn);
        dialogButtonRetry.setTypeface(SplashActivity.ralewayFont);
        dialogButtonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Connectivity is checked when Retry is tapped, not when the dialog was opened.
                if (AppUtils.isNetworkAvailable(context)) {
                    retry();
                } else {
                    // The Handler binds to the current thread's Looper; click handlers run on the
                    // main thread, which has one. The same instance is posted, so the new dialog
                    // uses the same context and the same retry().
                    new Handler().postDelayed(RetryDialogRunnable.this, 10);
                }
            }
        });

        dialog.show();
    }
}
