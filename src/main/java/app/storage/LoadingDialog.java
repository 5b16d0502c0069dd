/*
 * Dialog subclass configured entirely in its constructor; callers only create it and call show or
 * dismiss.
 */
package app.storage;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.quavitec.famousgames.R;

/**
 * The untitled, non-cancelable ad_load_dialog that the screens show while a page or an ad loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // requestWindowFeature has to come before setContentView, which is why it runs first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);
        setContentView(R.layout.ad_load_dialog);
    }
}
