package app.storage;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;

import androidx.appcompat.app.AlertController;

import com.quavitec.famousgames.Activities.PermissionActivity;

/**
 * One dialog shared across the app through a static field. That field also keeps the context that
 * built the dialog.
 */
public class PermissionDialog {

    public static c.b.c.h_2 dialog;

    /**
     * callback must implement PermissionActivity.PermissionDialogListener; any other
     * PermissionCallback throws ClassCastException on click. The listener in h reports 1 and the
     * one in j reports 0.
     */
    public static void show(final Context context, String title, String yesMsg, String noMsg, String okMsg, final PermissionCallback callback) {
        // While an earlier dialog is still showing, this call does nothing, so its texts and
        // callback are ignored.
        if (dialog != null && dialog.isShowing()) {
            return;
        }

        c.b.c.h_2.a_2 builder = new c.b.c.h_2.a_2(context);
        AlertController.b_2 params = builder.a;
        params.f = yesMsg;
        params.g = noMsg;
        params.h = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((PermissionActivity.PermissionDialogListener) callback).onDialogResult(1);
            }
        };
        params.i = okMsg;
        params.j = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((PermissionActivity.PermissionDialogListener) callback).onDialogResult(0);
            }
        };

        dialog = builder.a();

        // Button colors are applied only once the dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                dialog.c(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#E74C3C"));
                dialog.c(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#009fff"));
            }
        });

        dialog.show();
    }

    public interface PermissionCallback {
    }
}
